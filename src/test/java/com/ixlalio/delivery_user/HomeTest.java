/*
 * Drives the logged-in main screen under Robolectric against the local server of AppTestBase,
 * whose answers each test sets before acting. Each test enters through startLoggedIn, so
 * LoginActivity's restore path opens MainActivity; it then clicks views and waits on the main
 * looper for replies. The tests check that tab switching adds each fragment once, and that search
 * and scan turn a number into the detail screen or a shipper picker. They also check that the
 * history list renders, opens and deletes rows, and that a recreated activity shows one tab.
 */
package com.ixlalio.delivery_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalio.delivery_user.fragment.mainfg.HomeFragment;
import com.ixlalio.delivery_user.fragment.mainfg.MailFragment;
import com.ixlalio.delivery_user.fragment.mainfg.MineFragment;
import com.ixlalio.delivery_user.mactivity.MainActivity;
import com.ixlalio.delivery_user.mactivity.OrderDetailActivity;
import com.mining.zxing.activity.MipcaActivityCapture;

import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 5 and 7: the tabs, search, scan and the query history. */
public class HomeTest extends AppTestBase {
    /**
     * Shipper objects shaped like ShippersBean; only the first has imgUrl, which the search test
     * expects to reach the detail intent unchanged.
     */
    static final String SF = "{\"shipperName\":\"顺丰\",\"shipperCode\":\"SF\",\"imgUrl\":\"android.resource://com.ixlalio.delivery_user/mipmap/ic_launcher\"}";
    static final String YD = "{\"shipperName\":\"韵达\",\"shipperCode\":\"YD\"}";
    static final String ZT = "{\"shipperName\":\"中通\",\"shipperCode\":\"ZTO\"}";
    static final String EMS = "{\"shipperName\":\"EMS\",\"shipperCode\":\"EMS\"}";

    /**
     * Builds a found lookup reply; for example, shippers("111", SF) gives one shipper under
     * logisticCode 111.
     */
    static String shippers(String number, String... list) {
        return "{\"kdgsBean\":{\"success\":true,\"logisticCode\":\"" + number + "\",\"shippers\":["
                + String.join(",", list) + "]}}";
    }

    void search(MainActivity main, String number) {
        ((EditText) main.findViewById(R.id.fragment_home_edit)).setText(number);
        // The search button is looked up inside the fragment container, and click idles the looper
        // afterwards.
        click(main.findViewById(R.id.activity_main_fl), R.id.fragment_home_search);
    }

    @Test
    public void tabsShowOneFragmentEachAddedOnce() throws Exception {
        answers.put("historicallist.do", "{\"historicallist\":[]}");
        MainActivity main = startLoggedIn(2);
        waitFor(() -> lastCall("historicallist.do") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_home_empty).getVisibility());
        // Shown by hand so that the end of the test can check that switching tabs hides it.
        main.findViewById(R.id.activity_main_circle).setVisibility(View.VISIBLE);

        // Mail, mine, then mail again: the second visit must reuse the mail fragment rather than
        // add another.
        main.findViewById(R.id.activity_main_mailrb).performClick();
        main.findViewById(R.id.activity_main_merb).performClick();
        main.findViewById(R.id.activity_main_mailrb).performClick();
        shadowOf(main.getMainLooper()).idle();

        int mails = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MailFragment) {
                mails++;
                assertTrue(fragment.isVisible());
            } else if (fragment instanceof HomeFragment || fragment instanceof MineFragment) {
                assertTrue(fragment.isHidden());
            }
        }
        // One mail fragment, visible, with the home and mine fragments hidden rather than removed.
        assertEquals(1, mails);
        assertEquals(View.GONE, main.findViewById(R.id.activity_main_circle).getVisibility());
    }

    @Test
    public void searchChecksInputAndOpensTheDetailOrAPicker() throws Exception {
        MainActivity main = startLoggedIn(2);
        search(main, "");
        assertEquals("订单不能为空！", ShadowToast.getTextOfLatestToast());

        search(main, "000"); // no answer: the request fails
        waitFor(() -> "服务器繁忙！".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog must be closed after a failed search too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        answers.put("AdminInquirykdgs.do", "{\"kdgsBean\":{\"success\":false}}");
        search(main, "000");
        waitFor(() -> "无此订单！".equals(ShadowToast.getTextOfLatestToast()));

        answers.put("AdminInquirykdgs.do", shippers("111", SF));
        // Padded on purpose: the request body checked below shows the number is trimmed before
        // sending.
        search(main, " 111 ");
        Intent detail = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The whole form body is expNo=111, so no other field is sent.
        assertEquals("expNo=111", lastCall("AdminInquirykdgs.do"));
        assertEquals("111", detail.getStringExtra("expNo"));
        assertEquals("SF", detail.getStringExtra("expCode"));
        assertEquals("顺丰", detail.getStringExtra("hname"));
        assertEquals("android.resource://com.ixlalio.delivery_user/mipmap/ic_launcher", detail.getStringExtra("img"));

        answers.put("AdminInquirykdgs.do", shippers("222", SF, YD));
        search(main, "222");
        ListView list = waitForPicker("顺丰");
        // A second search while the picker is open must show the new reply's shippers in the
        // picker.
        answers.put("AdminInquirykdgs.do", shippers("333", ZT, EMS));
        search(main, "333");
        list = waitForPicker("中通");
        // Two rows; tapping the second opens the detail with that row's shipper code.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        detail = nextStarted(main);
        assertEquals("333", detail.getStringExtra("expNo"));
        assertEquals("EMS", detail.getStringExtra("expCode"));
    }

    /** The shipper picker once it shows two rows, the first of them that shipper. */
    ListView waitForPicker(String first) throws InterruptedException {
        // A one-slot array lets the lambda hand the list back, since captured locals must be
        // effectively final.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            list[0] = dialog == null ? null : (ListView) dialog.findViewById(R.id.popupwindow_layout_lv);
            // Requiring both rows and the expected first name keeps a picker left from an earlier
            // search from counting.
            return list[0] != null && list[0].getChildCount() == 2 && first.equals(((TextView) list[0].getChildAt(0)
                    .findViewById(R.id.popupwindow_item_name)).getText().toString());
        });
        return list[0];
    }

    @Test
    public void scanAsksForTheCameraAndSearchesWhatItReads() throws Exception {
        MainActivity main = startLoggedIn(2);
        click(main.findViewById(R.id.activity_main_fl), R.id.fragment_home_scan);
        // Without the camera permission, tapping scan requests it instead of starting the scanner.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by calling onRequestPermissionsResult directly with the recorded
        // request code.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了扫码权限访问！", ShadowToast.getTextOfLatestToast());
        shadowOf(main).getNextStartedActivity(); // the permission request

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answers.put("AdminInquirykdgs.do", shippers("444", SF));
        click(main.findViewById(R.id.activity_main_fl), R.id.fragment_home_scan);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        // The test takes the scanner's first content child as a form, types the number into its
        // child 0 and presses child 1 instead of scanning.
        View form = ((android.view.ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) ((android.view.ViewGroup) form).getChildAt(0)).setText("444");
        ((android.view.ViewGroup) form).getChildAt(1).performClick();
        assertTrue(capture.isFinishing());
        // The scanner's result intent is handed back to the main screen, which searches the number
        // and opens the detail.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("444", nextStarted(main).getStringExtra("expNo"));

        click(main.findViewById(R.id.activity_main_fl), R.id.fragment_home_scan);
        scan = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        assertEquals("订单号有误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsRowsOpensAndDeletes() throws Exception {
        // java.util.Date uses the same year and month layout as HtimeBean, so these fields date
        // the first row today.
        Date now = new Date();
        String today = "{\"year\":" + now.getYear() + ",\"month\":" + now.getMonth() + ",\"date\":" + now.getDate()
                + ",\"hours\":9,\"minutes\":5,\"seconds\":3}";
        // Two rows, one dated today and one on a fixed date, each with the hid, number, shipper
        // code and htype that the assertions below rely on.
        answers.put("historicallist.do", "{\"historicallist\":["
                + "{\"hid\":11,\"hnum\":\"111\",\"hname\":\"顺丰\",\"hcompany\":\"SF\",\"htype\":202,\"htime\":" + today + "},"
                + "{\"hid\":12,\"hnum\":\"222\",\"hname\":\"韵达\",\"hcompany\":\"YD\",\"htype\":3,"
                + "\"htime\":{\"year\":120,\"month\":0,\"date\":5,\"hours\":18,\"minutes\":30,\"seconds\":0}}]}");
        answers.put("historicaldel.do", "{\"msg\":\"删除成功！\"}");
        MainActivity main = startLoggedIn(2);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_home_rv);
        waitFor(() -> list.getChildCount() == 2);
        // The history request sends only aid, restored from the saved login.
        assertEquals("aid=7", lastCall("historicallist.do"));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_home_empty).getVisibility());
        // A date of today shows the today label with unpadded time: hours 9, minutes 5 and seconds
        // 3 give 9:5:3.
        assertRow(list.getChildAt(0), "顺丰", "快递单号 ：111", "派件中", "今天 9:5:3");
        // Other dates show in full, unpadded: year 120, month 0 and date 5 give 2020-1-5.
        assertRow(list.getChildAt(1), "韵达", "快递单号 ：222", "已签收", "2020-1-5 18:30:0");

        click(list.getChildAt(1), R.id.mailhistory_item_ll);
        Intent detail = nextStarted(main);
        assertEquals("222", detail.getStringExtra("expNo"));
        assertEquals("YD", detail.getStringExtra("expCode"));

        // Deleting sends the row's hid, shows the server's msg and drops the list to one row.
        click(list.getChildAt(0), R.id.mailhistory_item_delete);
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hid=11", lastCall("historicaldel.do"));
        waitFor(() -> list.getChildCount() == 1);
        assertRow(list.getChildAt(0), "韵达", "快递单号 ：222", "已签收", "2020-1-5 18:30:0");

        // A list that arrives after the view is gone is dropped.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Detaching destroys the fragment's view while the fragment stays, so a list that arrives
        // now has no view to fill.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        home.getHistoryData();
        // About half a second of looper runs gives any reply time to arrive, as there is no
        // condition to wait for when nothing should happen.
        for (int i = 0; i < 50; i++) {
            shadowOf(main.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("aid=7", lastCall("historicallist.do"));
    }

    @Test
    public void recreatedActivityShowsOneTab() {
        // A second MainActivity is built from the intent that startLoggedIn used, so this
        // controller can recreate it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startLoggedIn(2).getIntent()).setup();
        controller.get().findViewById(R.id.activity_main_merb).performClick();
        // recreate rebuilds the activity as on a configuration change, keeping the fragments the
        // old one had added.
        MainActivity main = controller.recreate().get();
        shadowOf(main.getMainLooper()).idle();
        int homes = 0, shown = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeFragment ? 1 : 0;
            shown += fragment.isVisible() ? 1 : 0;
        }
        // After recreation there must be one home fragment and one visible fragment, with the
        // visiblephone view shown.
        assertEquals(1, homes);
        assertEquals(1, shown);
        assertTrue(main.findViewById(R.id.visiblephone).isShown());
    }

    static void assertRow(View row, String... texts) {
        int[] ids = {R.id.mailhistory_item_name, R.id.mailhistory_item_order, R.id.mailhistory_item_type, R.id.mailhistory_item_time};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }
}
