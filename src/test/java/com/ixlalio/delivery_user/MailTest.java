/*
 * Logs in, opens the mail tab and checks that its two pages fill from separate canned replies to
 * the same endpoint, one for each eflag value. It checks each row's labels, the two times and the
 * coloured phone span. It then triggers a refresh on the waiting page, and detaches and reattaches
 * the tab to see it reload and react to a push notice. Last, it feeds the two adapters directly.
 */
package com.ixlalio.delivery_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixlalio.delivery_user.adapter.HasTakeAdapter;
import com.ixlalio.delivery_user.adapter.WaitTakeAdapter;
import com.ixlalio.delivery_user.entity.WaitTakeEntity;
import com.ixlalio.delivery_user.fragment.WaitTakeFragment;
import com.ixlalio.delivery_user.fragment.mainfg.MailFragment;
import com.ixlalio.delivery_user.mactivity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Jobs 8 and 9: the parcels waiting at and taken from the pickup points. */
public class MailTest extends AppTestBase {
    /**
     * Fields shared by the waiting parcel and the taken parcel; only the taken one adds an
     * eendtime.
     */
    static final String PARCEL = "\"ename\":\"顺丰\",\"enumo\":\"111\",\"mname\":\"东门驿站\",\"mtel\":\"12345\","
            + "\"mtime\":\"9:00-21:00\",\"maddress\":\"东门1号\"";
    /**
     * Date-style fields: the year counts from 1900 and the month from zero, so year 120, month 0,
     * date 5 show as 2020-1-5.
     */
    static final String TIME = "{\"year\":120,\"month\":0,\"date\":5,\"hours\":18,\"minutes\":30,\"seconds\":0}";

    @Test
    public void pagesListWaitingAndTakenParcelsAndRefresh() throws Exception {
        // The query string is part of the key, so each page gets its own reply.
        answers.put("findadminExpress.do?eflag=1", "{\"expresslist\":[{" + PARCEL + ",\"estrtime\":" + TIME + "}]}");
        answers.put("findadminExpress.do?eflag=2", "{\"expresslist\":[{" + PARCEL + ",\"estrtime\":" + TIME
                + ",\"eendtime\":{\"year\":121,\"month\":1,\"date\":6,\"hours\":8,\"minutes\":0,\"seconds\":9}}]}");
        MainActivity main = startLoggedIn(2);
        main.findViewById(R.id.activity_main_mailrb).performClick();
        // Both pages load asynchronously; rows returns -1 until a list is in the view tree, so the
        // poll waits for both lists to exist and hold one row each.
        waitFor(() -> rows(main, R.id.fragment_waittake_rv) == 1 && rows(main, R.id.fragment_hastake_rv) == 1);
        RecyclerView waiting = (RecyclerView) main.findViewById(R.id.fragment_waittake_rv);
        RecyclerView taken = (RecyclerView) main.findViewById(R.id.fragment_hastake_rv);
        assertTrue(lastCall("findadminExpress.do").contains("atel=13800000001"));

        View row = waiting.getChildAt(0);
        assertEquals("顺丰", text(row, R.id.fragment_waittake_item_name));
        assertEquals("快递单号 : 111", text(row, R.id.fragment_waittake_item_order));
        assertEquals("营业时间 : 9:00-21:00", text(row, R.id.fragment_waittake_item_officeTime));
        assertEquals("地址 : 东门1号", text(row, R.id.fragment_waittake_item_address));
        assertEquals("代收点 : 东门驿站", text(row, R.id.fragment_waittake_item_takePoint));
        // TIME traced: 120 + 1900 = 2020, month 0 + 1 = 1, and minutes and seconds print without
        // zero padding, giving 18:30:0.
        assertEquals("投递时间 : 2020-1-5 18:30:0", text(row, R.id.fragment_waittake_item_time));
        CharSequence phone = ((TextView) row.findViewById(R.id.fragment_waittake_item_officePhone)).getText();
        // Unlike the other labels, this one uses a full-width colon.
        assertEquals("商家电话 ：12345", phone.toString());
        ForegroundColorSpan span = ((Spanned) phone).getSpans(0, phone.length(), ForegroundColorSpan.class)[0];
        // The colour span starts at offset 6, after the four-character label, the space and the
        // colon, so only 12345 is coloured.
        assertEquals(6, ((Spanned) phone).getSpanStart(span));

        // Year 121 and month 1 give 2021-2, and 8 hours, 0 minutes and 9 seconds print unpadded.
        assertEquals("取件时间 : 2021-2-6 8:0:9", text(taken.getChildAt(0), R.id.fragment_hastake_item_time));

        int loads = calls.size();
        MailFragment mail = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last MailFragment seen; the test expects exactly one to be present.
            mail = fragment instanceof MailFragment ? (MailFragment) fragment : mail;
        }
        for (Fragment fragment : mail.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WaitTakeFragment) {
                ((WaitTakeFragment) fragment).onRefresh();
            }
        }
        // One refresh makes exactly one request, and it is for the waiting page only.
        waitFor(() -> calls.size() == loads + 1);
        assertTrue(lastCall("findadminExpress.do").contains("eflag=1"));

        // The tab's view is built again: a notice while it is gone is dropped, the pages come back.
        main.getSupportFragmentManager().beginTransaction().detach(mail).commitNow();
        // Posted while the tab is detached.
        EventBus.getDefault().post("push==1");
        main.getSupportFragmentManager().beginTransaction().attach(mail).commitNow();
        waitFor(() -> rows(main, R.id.fragment_waittake_rv) == 1 && rows(main, R.id.fragment_hastake_rv) == 1);
        EventBus.getDefault().post("push==1");
        // After reattaching, the same notice shows the waiting-page badge.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mail_waitCircle).getVisibility());

        // The adapters keep their own copy, so the same list handed twice keeps its rows.
        List<WaitTakeEntity.ExpresslistBean> list = new ArrayList<>(Arrays.asList(new WaitTakeEntity.ExpresslistBean()));
        WaitTakeAdapter waitAdapter = new WaitTakeAdapter(main);
        HasTakeAdapter takenAdapter = new HasTakeAdapter(main);
        waitAdapter.addAll(list);
        waitAdapter.addAll(list);
        takenAdapter.addAll(list);
        takenAdapter.addAll(list);
        // Each addAll replaces the rows rather than appending, so two calls with a one-item list
        // leave one row.
        assertEquals(1, waitAdapter.getItemCount());
        assertEquals(1, takenAdapter.getItemCount());
    }

    static int rows(MainActivity main, int id) {
        RecyclerView list = (RecyclerView) main.findViewById(id);
        // -1 marks a list that is not yet in the view tree; getChildCount counts laid-out rows,
        // not adapter items.
        return list == null ? -1 : list.getChildCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
