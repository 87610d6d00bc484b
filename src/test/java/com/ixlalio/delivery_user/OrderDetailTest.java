/*
 * Reaches the shipment detail the way the app does: a search on the home tab queries the shipper
 * lookup, and the intent it starts is used to build OrderDetailActivity. The detail then requests
 * the traces and shows the shipper, the number, the progress step and the trace list. On back it
 * returns RESULT_OK, so MainActivity reloads the search history. A second case covers a reply with
 * no logistics and no reply at all.
 */
package com.ixlalio.delivery_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlalio.delivery_user.mactivity.MainActivity;
import com.ixlalio.delivery_user.mactivity.OrderDetailActivity;
import com.ixlalio.delivery_user.widget.OrderProgressView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the shipment detail, opened from a search as the app opens it. */
public class OrderDetailTest extends AppTestBase {
    /**
     * Kept so the back result can be delivered to the same activity that opened the detail.
     */
    private MainActivity main;
    /**
     * The intent the search started, reused when handing the result back.
     */
    private Intent detailIntent;

    /**
     * Each call starts a new MainActivity, so two calls in one test each get a fresh search; a
     * null detail leaves no answer for the trace request.
     */
    private OrderDetailActivity openDetail(String detail) throws InterruptedException {
        answers.put("historicallist.do", "{\"historicallist\":[]}");
        answers.put("AdminInquirykdgs.do", HomeTest.shippers("555", HomeTest.SF));
        if (detail == null) {
            answers.remove("AdminInquirykdxq.do");
        } else {
            answers.put("AdminInquirykdxq.do", detail);
        }
        main = startLoggedIn(2);
        ((EditText) main.findViewById(R.id.fragment_home_edit)).setText("555");
        click(main.findViewById(R.id.activity_main_fl), R.id.fragment_home_search);
        detailIntent = nextStarted(main);
        return Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
    }

    @Test
    public void showsTheStepAndTheTracesNewestFirstAndBackReloadsHistory() throws Exception {
        OrderDetailActivity detail = openDetail("{\"state\":\"202\",\"stateEx\":\"202\",\"location\":\"上海\",\"traces\":["
                + "{\"acceptStation\":\"北京已揽收\",\"acceptTime\":\"2020-01-01 08:00\",\"location\":\"北京\"},"
                + "{\"acceptStation\":\"上海派件中\",\"acceptTime\":\"2020-01-02 09:00\",\"location\":\"上海\"}]}");
        RecyclerView traces = (RecyclerView) detail.findViewById(R.id.activity_order_detail_rv);
        waitFor(() -> traces.getChildCount() == 2);
        String form = lastCall("AdminInquirykdxq.do");
        // The form holds the number, the shipper code from the lookup, the account id and the
        // shipper name percent-encoded.
        for (String part : new String[]{"expNo=555", "expCode=SF", "aid=7", "hname=%E9%A1%BA%E4%B8%B0"}) {
            assertTrue(form, form.contains(part));
        }
        assertEquals("顺丰", text(detail, R.id.activity_order_detail_name));
        assertEquals("快递单号 ：555", text(detail, R.id.activity_order_detail_order));
        // For state 202 the third step button is checked.
        assertTrue(((RadioButton) detail.findViewById(R.id.activity_order_detail_tvRb3)).isChecked());
        OrderProgressView progress = (OrderProgressView) detail.findViewById(R.id.activity_order_detail_progView);
        // Read by reflection because the view keeps its labels in private fields; the start label
        // is the oldest trace's location.
        assertEquals("北京", field(progress, "startText"));
        assertEquals("上海", field(progress, "endText"));
        // The server lists traces oldest first, and the list shows them newest first.
        assertEquals("上海派件中", ((TextView) traces.getChildAt(0).findViewById(R.id.order_detail_item_acceptStation)).getText().toString());
        assertEquals("北京已揽收", ((TextView) traces.getChildAt(1).findViewById(R.id.order_detail_item_acceptStation)).getText().toString());

        int loads = calls.size();
        click(detail.getWindow().getDecorView(), R.id.titlebar_left);
        assertTrue(detail.isFinishing());
        // Back finishes with RESULT_OK; passing that to MainActivity triggers exactly one history
        // reload, posted with only the account id.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(detailIntent, Activity.RESULT_OK, null);
        waitFor(() -> calls.size() == loads + 1);
        assertEquals("aid=7", lastCall("historicallist.do"));
    }

    @Test
    public void noLogisticsOrAServerDownShowAToast() throws Exception {
        // State 0 with stateEx 401 yields the no-logistics toast.
        openDetail("{\"state\":\"0\",\"stateEx\":\"401\"}");
        waitFor(() -> "无此物流信息！".equals(ShadowToast.getTextOfLatestToast()));
        // With no answer at all, the request fails and the server-busy toast appears.
        openDetail(null);
        waitFor(() -> "服务器繁忙！".equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getDeclaredField looks only at the exact class, so a field inherited from a parent class, or
     * a renamed one, throws NoSuchFieldException.
     */
    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
