/*
 * Wraps one shared OkHttpClient: post and get build a request, enqueue runs it on OkHttp's own
 * threads, and deliver moves the outcome to the main thread before calling the callback.
 */
package com.ixlalio.delivery_user.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：回调都在主线程，失败和非 2xx 的应答都走 onFailure
 */
public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper so that callbacks may touch views and show toasts.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnRequestCallBack {
        void onSucceed(String result);

        void onFailure(String error);
    }

    /*表单 post*/
    public static void post(String url, Map<String, String> params, OnRequestCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null value are left out of the form; for example, {aid=7, code=null}
            // posts only aid=7.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    public static void get(String url, OnRequestCallBack callBack) {
        enqueue(new Request.Builder().url(url).build(), callBack);
    }

    private static void enqueue(Request request, final OnRequestCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null; String.valueOf turns it into the text null for
                // onFailure.
                deliver(callBack, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // The body is read for every status, so a failure carries the code and the
                // server's text; for example, a 404 with an empty body gives 404 and a trailing
                // space.
                deliver(callBack, response.isSuccessful(), response.isSuccessful() ? body : response.code() + " " + body);
            }
        });
    }

    private static void deliver(final OnRequestCallBack callBack, final boolean ok, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSucceed(text);
                } else {
                    callBack.onFailure(text);
                }
            }
        });
    }
}
