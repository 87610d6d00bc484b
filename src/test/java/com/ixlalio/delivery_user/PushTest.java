/*
 * Sends push notices to the running app as JPush-style broadcasts and checks how MainActivity
 * reacts. A received notice shows a toast and a dot on the mail tab, plus a dot on one of the mail
 * sub-tabs: eflag "1" marks the waiting tab and "2" marks the taken tab. Opening the mail tab and
 * then its sub-tabs clears those dots. An opened notice restarts MainActivity with CLEAR_TOP on
 * the mail tab. It relies on AppTestBase's answers, calls, startLoggedIn, click and waitFor.
 */
package com.ixlalio.delivery_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;

import com.ixlalio.delivery_user.mactivity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: push notices, delivered as the SDK delivers them, to the running app. */
public class PushTest extends AppTestBase {

    /**
     * notice() returns only after the receivers have run, so the assertions that follow can read
     * the screen directly.
     */
    private void notice(String action, String extra) {
        Intent intent = new Intent(action).addCategory("com.ixlalio.delivery_user")
                .setPackage("com.ixlalio.delivery_user").putExtra(JPushInterface.EXTRA_EXTRA, extra);
        // The permission limits delivery to receivers that hold JPUSH_MESSAGE, which is the same
        // way the stubbed SDK delivers a notice.
        RuntimeEnvironment.getApplication().sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
        // Idling the main looper runs the queued receivers and any UI posts before the test goes
        // on.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    @Test
    public void noticesMarkTheTabsAndAPageWithADotReloads() throws Exception {
        // This canned reply lists a single parcel, which both the waiting list and the taken list
        // show as one row, as the wait at 39 expects.
        answers.put("findadminExpress.do", "{\"expresslist\":[{" + MailTest.PARCEL + ",\"estrtime\":" + MailTest.TIME
                + ",\"eendtime\":" + MailTest.TIME + "}]}");
        MainActivity main = startLoggedIn(2);
        View tabs = main.findViewById(R.id.activity_main_homerb).getRootView();
        click(tabs, R.id.activity_main_mailrb);
        waitFor(() -> MailTest.rows(main, R.id.fragment_waittake_rv) == 1 && MailTest.rows(main, R.id.fragment_hastake_rv) == 1);
        // The test leaves the mail tab so that the following notices arrive while another tab is
        // showing.
        click(tabs, R.id.activity_main_homerb);

        notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"eflag\":\"1\"}");
        assertEquals("您有新的包裹！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_circle).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mail_waitCircle).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_mail_hasCircle).getVisibility());
        notice(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"eflag\":\"2\"}");
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mail_hasCircle).getVisibility());

        main.findViewById(R.id.activity_main_mailrb).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_circle).getVisibility());
        ((TabLayout) main.findViewById(R.id.fragment_mail_tablayout)).getTabAt(0).select();
        waitFor(() -> main.findViewById(R.id.fragment_mail_waitCircle).getVisibility() == View.GONE
                && main.findViewById(R.id.fragment_mail_hasCircle).getVisibility() == View.GONE);
        assertEquals(5, calls.size());

        notice(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}");
        Intent reopen = shadowOf(main).getNextStartedActivity();
        // The check requires exactly FLAG_ACTIVITY_CLEAR_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, reopen.getFlags());
        // Building a fresh activity from the captured intent shows what MainActivity does when the
        // opened notice relaunches it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, reopen).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.activity_main_mailrb)).isChecked());
    }
}
