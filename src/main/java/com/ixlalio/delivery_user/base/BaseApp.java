/*
 * Application subclass whose startup only switches the JPush SDK into debug logging.
 */
package com.ixlalio.delivery_user.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

public class BaseApp extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志

    }
}
