package com.ixlalio.delivery_user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlalio.delivery_user.mactivity.LoginActivity;
import com.ixlalio.delivery_user.mactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: does the host's part. Starts the app from its launcher activity under
 * Robolectric against the back end at the delivery.server setting, logs in with login.phone and
 * login.password, and prints what each screen shows. Surefire runs it only when it is named
 * (-Dtest=StartExample).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print("登录", login);
        ((EditText) login.findViewById(R.id.login_phone)).setText(System.getProperty("login.phone", "13800000001"));
        ((EditText) login.findViewById(R.id.login_paw)).setText(System.getProperty("login.password", "123456"));
        login.findViewById(R.id.login_btn).performClick();
        settle();
        if (shadowOf(login).peekNextStartedActivity() == null) {
            print("登录失败", login);
            return;
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        settle();
        print("首页", main);
        main.findViewById(R.id.activity_main_mailrb).performClick();
        settle();
        print("包裹", main);
        main.findViewById(R.id.activity_main_merb).performClick();
        settle();
        print("我的", main);
    }

    /** Lets the answers of the back end arrive and the screen lay out. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(String screen, Activity activity) {
        System.out.println("==== " + screen + " ====");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
