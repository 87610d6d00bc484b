package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush client SDK (no registry serves it): a plain stand-in for the push
 * service, with only the members the app calls. It connects to no push server; a notice reaches
 * the app as the SDK delivers it, a broadcast with these action and extra names, sent to the app's
 * package with its JPUSH_MESSAGE permission.
 */
public class JPushInterface {
    /* 收到通知 */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /* 用户点开了通知 */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /* 通知的附加字段（JSON） */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.d("JPush", "init " + context.getPackageName() + " (stand-in: no push server)");
        }
    }
}
