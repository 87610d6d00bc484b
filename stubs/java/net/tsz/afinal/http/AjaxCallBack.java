package net.tsz.afinal.http;

/**
 * Stand-in for afinal's AjaxCallBack (no registry serves it). FinalHttp calls these on the main
 * thread.
 */
public abstract class AjaxCallBack<T> {

    /* count: total bytes, current: bytes so far */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, String strMsg) {
    }
}
