/*
 * Buys party tickets on the order screen. open() starts it with a party id and waits for the
 * theme. Quantity, payment method and date are then set by clicks, and each payment attempt is
 * followed through next(). The order id the screen stores in the "app_info" preferences must match
 * the order_id extra of the details screen that opens. Alipay's outcome is set through
 * PayTask.setResultStatus, and WeChat, not installed under Robolectric, always ends unpaid.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying party tickets as the party page's "partyOrder" opens it, paid through the billing stand-ins.
 */
public class OrderPayPartyActivityTest extends Screens {

    @Test
    public void ticketsOrderedAndPaidByAlipay() {
        login("13800000001");
        OrderPayPartyActivity order = open("1");
        assertEquals("周五爵士夜", text(order, R.id.tv_theme));
        // Ticket prices are compared as strings: 88.0 at the start, and one plus makes 176.0, that
        // is 2 × 88.0.
        assertEquals("88.0", text(order, R.id.tv_total_money));
        RecyclerView days = order.findViewById(R.id.iv_select_data);
        assertEquals(4, days.getAdapter().getItemCount());
        // the reconnect button loads again: each date once
        order.findViewById(R.id.tv_reconnect).performClick();
        quiet();
        // The reconnect reload must replace the dates rather than add to them, so the count stays
        // 4.
        assertEquals(4, days.getAdapter().getItemCount());

        order.findViewById(R.id.iv_alipay_select).performClick();
        order.findViewById(R.id.iv_plus_number).performClick();
        assertEquals("176.0", text(order, R.id.tv_total_money));
        // The second date is picked before paying.
        days.getChildAt(1).performClick();
        // Alipay answers unpaid: the order's details open
        order.findViewById(R.id.btn_go_payment).performClick();
        Intent next = next();
        assertEquals(OrderDetalisActivity.class.getName(), next.getComponent().getClassName());
        // The order id is read from preferences because the screen stores it there after creating
        // the order.
        String orderId = PreferenceUtils.getString("app_info", "order_id");
        assertEquals(Integer.parseInt(orderId), next.getIntExtra("order_id", 0));

        // Status "9000" makes the next Alipay attempt succeed, so the success screen opens instead
        // of the details.
        PayTask.setResultStatus("9000");
        order.findViewById(R.id.btn_go_payment).performClick();
        next = next();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        PaySuccessActivity success = start(PaySuccessActivity.class, next);
        success.findViewById(R.id.btn_look_order).performClick();
        next = next();
        assertEquals(OrderDetalisActivity.class.getName(), next.getComponent().getClassName());
        // The success screen's button must open the same stored order.
        assertEquals(Integer.parseInt(PreferenceUtils.getString("app_info", "order_id")), next.getIntExtra("order_id", 0));
    }

    /** Logged out the login page opens; without tickets no order is made; WeChat, not installed, ends unpaid. */
    @Test
    public void loginTicketsAndAnUnpaidWeChatOrder() {
        OrderPayPartyActivity order = open("2");
        order.findViewById(R.id.btn_go_payment).performClick();
        // Logged out, the pay button only routes to login.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        login("13800000001");
        order.findViewById(R.id.iv_reduce_number).performClick();
        order.findViewById(R.id.iv_reduce_number).performClick();
        order.findViewById(R.id.iv_reduce_number).performClick();
        // Three decrements bring the total to "0". With no tickets, payment must be refused before
        // any order is made.
        assertEquals("0", text(order, R.id.tv_money_total));
        order.findViewById(R.id.btn_go_payment).performClick();
        // The refusal and the WeChat hint (the screen tries WeChat at once) come in either order
        quiet();
        assertTrue(ShadowToast.showedToast("至少购买2张"));
        // No screen may start after the refusal.
        assertNull(shadowOf(app()).getNextStartedActivity());

        order.findViewById(R.id.iv_plus_number).performClick();
        order.findViewById(R.id.iv_plus_number).performClick();
        // Two increments reach the minimum of 2, so an order is made and, with WeChat missing, its
        // details open unpaid.
        order.findViewById(R.id.btn_go_payment).performClick();
        Intent next = next();
        assertEquals(OrderDetalisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.parseInt(PreferenceUtils.getString("app_info", "order_id")), next.getIntExtra("order_id", 0));
    }

    private static OrderPayPartyActivity open(String partyId) {
        OrderPayPartyActivity order = start(OrderPayPartyActivity.class, new Intent().putExtra("id", partyId));
        // The theme fills in only after the party loads, so callers wait for non-empty text.
        await(() -> text(order, R.id.tv_theme).length() > 0);
        return order;
    }
}
