/*
 * Keeps one static Dialog: show always dismisses the current one before building the next, so
 * callers never close the old dialog themselves.
 */
package com.ixlalio.delivery_user.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 同一时间只显示一个对话框：加载框或自定义内容框，dismissLoadingCBDialog 关闭正在显示的那个
 */
public class CBDialogUtils {

    private static Dialog dialog;

    public static void showLoadingCBDialog(Context context) {
        show(context, new ProgressBar(context));
    }

    public static void showCustomCBDialog(Context context, View view) {
        show(context, view);
    }

    public static void dismissLoadingCBDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so this class stops holding the dialog
        // and its context.
        dialog = null;
    }

    private static void show(Context context, View view) {
        dismissLoadingCBDialog();
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
    }
}
