/*
 * Turns two JPush notification broadcasts into string events on the default EventBus and ignores
 * every other action.
 */
package com.ixlalio.delivery_user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送的通知：收到时发出 "push==" + eflag（1 新包裹待取，2 包裹已取走），点开时发出 openNotify
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // A notification without extras is parsed as an empty object, so getString throws and
            // only a log line is written.
            String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            try {
                EventBus.getDefault().post("push==" + new JSONObject(extra == null ? "{}" : extra).getString("eflag"));
            } catch (JSONException e) {
                Log.e("tag", "通知没有 eflag：" + e);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Carries no data; subscribers learn only that a notification was tapped.
            EventBus.getDefault().post("openNotify");
        }
    }
}
