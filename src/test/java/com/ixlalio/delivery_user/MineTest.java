/*
 * Opens the mine tab of a logged-in MainActivity in a chosen login state and follows each row to
 * its screen or dialog. It checks the toasts, posted forms, result codes and saved preferences.
 * The state passed in decides what the tab allows: 0 and 1 refuse a phone change, 1 hides the
 * password row and opens set-password, and 2 opens change-password and change-phone. It also runs
 * the update check end to end through the download service and its notifications, and the
 * switch-account dialog.
 */
package com.ixlalio.delivery_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixlalio.delivery_user.mactivity.AboutActivity;
import com.ixlalio.delivery_user.mactivity.ChangeActivity;
import com.ixlalio.delivery_user.mactivity.ChangePawActivity;
import com.ixlalio.delivery_user.mactivity.LoginActivity;
import com.ixlalio.delivery_user.mactivity.MainActivity;
import com.ixlalio.delivery_user.mactivity.SetPawActivity;
import com.ixlalio.delivery_user.service.UpdateService;
import com.ixlalio.delivery_user.utils.UserManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 to 19: the mine tab and the account screens it opens. */
public class MineTest extends AppTestBase {
    /**
     * Reassigned by every mine call, so it points at the activity built last; openFrom and the
     * started-screen assertions read it.
     */
    private MainActivity main;

    /**
     * Starts a new logged-in activity for the given state and selects the mine tab. It drains the
     * main looper so the tab's fragment is attached, then returns the container holding its rows.
     */
    private View mine(int statenum) {
        main = startLoggedIn(statenum);
        main.findViewById(R.id.activity_main_merb).performClick();
        shadowOf(main.getMainLooper()).idle();
        return main.findViewById(R.id.activity_main_fl);
    }

    /**
     * Clicks a row, checks which screen the click asked for, and builds that screen from the very
     * same intent so its extras match what the app sent.
     */
    private <T extends Activity> T openFrom(View mine, int row, Class<T> screen) {
        click(mine, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The set-password, change-password and change-phone screens share these field and button ids,
     * so one helper fills any of them.
     */
    private void submit(Activity form, String first, String second) {
        type(form, R.id.form_first, first);
        type(form, R.id.form_second, second);
        click(form.getWindow().getDecorView(), R.id.form_ok);
    }

    @Test
    public void accountShowsThePhoneAndThePasswordRowPerState() {
        View mine = mine(2);
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.visiblephone)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.visiblepaw).getVisibility());
        assertEquals(View.GONE, mine(1).findViewById(R.id.visiblepaw).getVisibility());
        // The saved password must not appear in any log message while the tab is shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("123456"));
        }
    }

    @Test
    public void setPasswordSavesItAndReturns200() throws Exception {
        answers.put("setPaw.do", "{\"success\":true,\"msg\":\"设置成功\"}");
        View mine = mine(1);
        SetPawActivity set = openFrom(mine, R.id.pawlv, SetPawActivity.class);
        // Setting a password needs only the first field; the second is left empty.
        submit(set, "abc123", "");
        waitFor(set::isFinishing);
        assertTrue(lastCall("setPaw.do").contains("apassword=abc123"));
        // On success the screen finishes with 200 as its result code.
        assertEquals(200, shadowOf(set).getResultCode());
        // Having a password moves the login state from 1 to 2.
        assertEquals(2, prefs("state").getInt("statenum", 0));
        assertEquals("abc123", prefs("state").getString("apassword", null));
    }

    @Test
    public void changePasswordRefusesAWrongOldOne() throws Exception {
        answers.put("changePaw.do", "{\"success\":false,\"msg\":\"原密码错误！\"}");
        ChangePawActivity change = openFrom(mine(2), R.id.pawlv, ChangePawActivity.class);
        submit(change, "bad", "new1");
        waitFor(() -> "原密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change keeps the screen open and the stored password unchanged, so the same
        // screen is submitted again.
        assertFalse(change.isFinishing());
        assertEquals("123456", prefs("state").getString("apassword", null));

        answers.put("changePaw.do", "{\"success\":true,\"msg\":\"修改成功\"}");
        submit(change, "123456", "new1");
        waitFor(change::isFinishing);
        String form = lastCall("changePaw.do");
        // The change form carries the old password, the new one and the account id 7.
        assertTrue(form, form.contains("oldpassword=123456") && form.contains("apassword=new1") && form.contains("aid=7"));
        assertEquals("new1", prefs("state").getString("apassword", null));
    }

    @Test
    public void changePhoneNeedsAPasswordAccountAndShowsTheNewPhone() throws Exception {
        // States 0 and 1 refuse the phone change with different toasts and open nothing.
        click(mine(0), R.id.numlv);
        assertEquals("登录方式不正确", ShadowToast.getTextOfLatestToast());
        click(mine(1), R.id.numlv);
        assertEquals("您还没设置过密码，无法修改账号", ShadowToast.getTextOfLatestToast());

        answers.put("changeTel.do", "{\"success\":true,\"msg\":\"修改成功\"}");
        View mine = mine(2);
        ChangeActivity change = openFrom(mine, R.id.numlv, ChangeActivity.class);
        submit(change, "1380000", "123456");
        // The seven-digit number fails the phone check on the click itself, with no wait.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        submit(change, "15000000002", "123456");
        waitFor(change::isFinishing);
        assertTrue(lastCall("changeTel.do").contains("atel=15000000002"));
        assertEquals("15000000002", prefs("state").getString("phone", null));
        assertEquals("15000000002", UserManager.getInstance().getAtel());
        // Handing the change screen's result back to MainActivity is what refreshes the phone
        // shown on the tab.
        shadowOf(main).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), null);
        assertEquals("15000000002", ((TextView) mine.findViewById(R.id.visiblephone)).getText().toString());
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        AboutActivity about = openFrom(mine(2), R.id.aboutlv, AboutActivity.class);
        // Borrows the text helper from OrderDetailTest.
        assertEquals("版本号 v1.00", OrderDetailTest.text(about, R.id.about_version));
        click(about.getWindow().getDecorView(), R.id.titlebar_left);
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareHandsTheTextToTheShareSheet() {
        click(mine(2), R.id.shlv);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share row wraps a plain send intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("包裹·早知道", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("赶快来下载"));
    }

    @Test
    public void updateCheckOffersANewerVersionAndDownloadsIt() throws Exception {
        // A version code of 1 counts as current here, so only a toast follows.
        answers.put("update.do", "{\"versioncode\":1,\"updateinfo\":\"\",\"url\":\"\"}");
        View mine = mine(2);
        click(mine, R.id.updatelv);
        waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));

        // The download link points at the same test server, whose app.apk answer becomes the file
        // body.
        String url = server.url("/51express/download/app.apk").toString();
        answers.put("update.do", "{\"versioncode\":3,\"updateinfo\":\"修复\",\"url\":\"" + url + "\"}");
        answers.put("app.apk", "APK-CONTENT");
        click(mine, R.id.updatelv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Version code 3 appears in the dialog title as 3.0.
        assertEquals("新版v3.0", ((TextView) dialog.findViewById(R.id.titlemsg)).getText().toString());
        // This button closes the dialog and only asks for the download service to start.
        dialog.findViewById(R.id.downloadbtn2).performClick();
        assertFalse(dialog.isShowing());
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(url, start.getStringExtra("Key_Down_Url"));

        // Robolectric only records the start, so the service is built and started by hand with the
        // recorded intent and start id 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getNotification(1) != null);
        // The progress notice uses the layout id as its notification id, and the finished notice
        // uses id 1.
        assertTrue(shadowOf(manager).getNotification(R.layout.notification_item).contentView != null);
        Notification install = shadowOf(manager).getNotification(1);
        assertEquals("下载完成，点击安装", shadowOf(install).getContentText());
        Intent view = shadowOf(install.contentIntent).getSavedIntent();
        // The install intent points at a content URI with a read grant, not a file path.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(service.getFilesDir(), "包裹·早知道.apk");
        // The file is saved in the app's files directory, named after the app, with exactly the
        // bytes served.
        assertEquals("APK-CONTENT", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // Reading through the resolver yields the first byte 'A' of that file, so the URI really
        // maps to it.
        assertEquals('A', service.getContentResolver().openInputStream(view.getData()).read());
        // The service stops itself once the download is done.
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A failed download ends the progress notice and says so.
        start.putExtra("Key_Down_Url", server.url("/51express/download/missing.apk").toString());
        // No answer is registered for missing.apk, so this second run, with start id 2, fails.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 2);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the progress notice loses its ongoing flag.
        assertEquals(0, shadowOf(manager).getNotification(R.layout.notification_item).flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void switchAccountAsksAndOpensTheLogin() {
        View mine = mine(2);
        click(mine, R.id.changelv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("切换账号", ((TextView) dialog.findViewById(R.id.titlemsg)).getText().toString());
        // Cancel closes the dialog and keeps the user on the main screen.
        dialog.findViewById(R.id.canclebtn1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        click(mine, R.id.changelv);
        // The confirm button reuses the update dialog's button id.
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadbtn2).performClick();
        // Confirming removes the isFirst key outright, finishes the main screen and opens the
        // login screen.
        assertFalse(prefs("isFirst").contains("isFirst"));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
