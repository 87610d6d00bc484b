/*
 * Drives LoginActivity under Robolectric against canned server replies keyed by endpoint name. It
 * then checks the started screen, the form that was posted, the saved preferences and the
 * UserManager singleton. One case logs in by password and relaunches to show that the saved
 * session skips the login form. One shows that the input checks refuse a login before anything is
 * sent. The last logs in by SMS code and follows the mine tab to the set-password screen.
 */
package com.ixlalio.delivery_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixlalio.delivery_user.mactivity.LoginActivity;
import com.ixlalio.delivery_user.mactivity.MainActivity;
import com.ixlalio.delivery_user.mactivity.SetPawActivity;
import com.ixlalio.delivery_user.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: logging in from the launcher activity. */
public class LoginTest extends AppTestBase {

    /**
     * Builds a fresh activity through its whole create-start-resume cycle on each call, so a
     * second call in the same test runs the launch check again against whatever the preferences
     * hold by then.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginSavesTheSessionAndRelaunchGoesStraightToMain() throws Exception {
        // Canned login reply; its aid 7 is what later lands in the preferences and in UserManager.
        answers.put("loginPaw.do", "{\"admin\":{\"aid\":7,\"atel\":\"13800000001\",\"apassword\":\"123456\",\"aalias\":\"小王\"}}");
        LoginActivity login = open();
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_paw, "123456");
        click(login.getWindow().getDecorView(), R.id.login_btn);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        String form = lastCall("loginPaw.do");
        assertTrue(form, form.contains("atel=13800000001") && form.contains("apassword=123456"));
        assertEquals("13800000001", prefs("state").getString("phone", null));
        assertEquals(7, prefs("state").getInt("aid", 0));
        assertEquals("123456", prefs("state").getString("apassword", null));
        // A password login records state 2, against 1 for a code login in the third case; the mine
        // tab reads this to choose its password screen and rows.
        assertEquals(2, prefs("state").getInt("statenum", 0));
        assertEquals(7, UserManager.getInstance().getAid());

        // Dropping the in-memory session leaves only the preferences, so the relaunch must rebuild
        // aid and phone from them and open MainActivity without any typing.
        UserManager.getInstance().release();
        LoginActivity again = open();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", UserManager.getInstance().getAtel());
        assertEquals(7, UserManager.getInstance().getAid());
    }

    @Test
    public void badPhoneEmptyFieldsAndAWrongPasswordShowAToastAndStay() throws Exception {
        answers.put("loginPaw.do", "{\"msg\":\"密码错误！\"}");
        LoginActivity login = open();
        type(login, R.id.login_phone, "12800000001");
        click(login.getWindow().getDecorView(), R.id.login_btn);
        // This check runs synchronously on the click, so the toast can be read at once without
        // polling.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, "13800000001");
        click(login.getWindow().getDecorView(), R.id.login_btn);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        // The code button with an empty code field is refused the same way.
        click(login.getWindow().getDecorView(), R.id.login_codebtn);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached the server.
        assertTrue(calls.isEmpty());

        type(login, R.id.login_paw, "654321");
        click(login.getWindow().getDecorView(), R.id.login_btn);
        // This toast carries the server's message and arrives with the reply, so the test polls
        // for it.
        waitFor(() -> "密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A rejected login leaves the isFirst preference unset or false.
        assertFalse(prefs("isFirst").getBoolean("isFirst", false));
    }

    @Test
    public void smsCodeLoginOfANewPhoneLeavesNoPasswordToChange() throws Exception {
        answers.put("getCode.do", "{\"success\":true,\"msg\":\"验证码已发送\"}");
        answers.put("loginCode.do", "{\"admin\":{\"aid\":9,\"atel\":\"15900000009\"}}");
        LoginActivity login = open();
        type(login, R.id.login_phone, "15900000009");
        click(login.getWindow().getDecorView(), R.id.login_getcode);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code request carries only the phone.
        assertEquals("atel=15900000009", lastCall("getCode.do"));

        type(login, R.id.login_code, "4321");
        click(login.getWindow().getDecorView(), R.id.login_codebtn);
        Intent main = nextStarted(login);
        assertTrue(lastCall("loginCode.do").contains("code=4321"));
        // A code login stores state 1 and no password.
        assertEquals(1, prefs("state").getInt("statenum", 0));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        home.findViewById(R.id.activity_main_merb).performClick();
        // Runs the queued tab switch so the mine tab's rows exist before they are clicked.
        shadowOf(home.getMainLooper()).idle();
        click(home.findViewById(R.id.activity_main_fl), R.id.pawlv);
        // In state 1 the password row leads to setting a password rather than changing one.
        assertEquals(SetPawActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
