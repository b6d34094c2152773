package com.mividex.playpoly.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;
import com.mividex.playpoly.activity.natives.BusinessDetailsActivtyTest;
import com.mividex.playpoly.activity.natives.MainActivity;
import com.mividex.playpoly.adapter.RunAdapter;
import com.mividex.playpoly.bean.entities.ItemRunData;
import com.mividex.playpoly.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * My bookings and orders, their QR codes and paying for one on the RunFragment tab.
 */
public class RunFragmentTest extends Screens {

    @Test
    public void loggedOutShowsTheLoginPanel() {
        View view = runTab().getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_run_no_login).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_run_data).getVisibility());
        view.findViewById(R.id.btn_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void ordersShowWithTheirStatesAndCodesAndComeFromTheCacheOffline() {
        login("13800000001");
        RunFragment tab = runTab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_list_run);
        RunAdapter adapter = (RunAdapter) list.getAdapter();
        await(() -> adapter.getData().size() > 0);
        // by day, newest first: tomorrow's booking (paid); today's tickets (paid) and goods (unpaid);
        // goods paid yesterday; a reward
        assertEquals("0 5 0 11 7 0 8 0 1", types(adapter));
        row(list, 1 + 6).performClick();
        Intent details = next();
        assertEquals(OrderDetalisActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("order_id", 0));
        assertEquals("您在星空 Lounge的V1 包厢", ((TextView) row(list, 1 + 6).findViewById(R.id.tv_to_paid)).getText().toString());
        // the reward row: the tipped employee's gender
        assertEquals(R.drawable.icon_man, shadowOf(((ImageView) row(list, 1 + 8).findViewById(R.id.tv_gender)).getDrawable()).getCreatedFromResId());

        // the goods' code is one QR image; the two tickets are two pages of QR codes
        row(list, 1 + 6).findViewById(R.id.btn_evaluate_has_pay_select_ware).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable());
        row(list, 1 + 3).findViewById(R.id.btn_evaluate_has_pay).performClick();
        dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = dialog.findViewById(R.id.rl_recyclerView);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals("共2页", ((TextView) dialog.findViewById(R.id.tv_count_total)).getText().toString());
        // the booking opens its own order and shows its own code
        row(list, 1 + 1).performClick();
        assertEquals(4, next().getIntExtra("order_id", 0));
        row(list, 1 + 1).findViewById(R.id.btn_evaluate_pay).performClick();
        assertEquals("R0004", ReflectionHelpers.getField(tab, "QrCode"));

        offline();
        assertEquals("0 5 0 11 7 0 8 0 1", types((RunAdapter) runList().getAdapter()));
    }

    /** The unpaid goods were to be paid by Alipay: one tap pays them once and tells the result. */
    @Test
    public void payNowPaysOnceAndTellsTheResult() throws Exception {
        login("13800000001");
        RunFragment tab = runTab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_list_run);
        await(() -> list.getAdapter().getItemCount() > 1);
        View pay = row(list, 1 + 4).findViewById(R.id.btn_evaluate_no_pay_select_ware);
        pay.performClick();
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        PayTask.setResultStatus("9000");
        pay.performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        quiet();
        assertEquals(2, ShadowToast.shownToastCount());

        // WeChat could not send: answered with a refresh and no message, as BaseWeChatPay hands the tab on
        OnPayResultCallback.PayCallback.setPayResultCallback(tab);
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        start(WXPayEntryActivity.class, new Intent()).onResp(failed);
        quiet();
        assertEquals(2, ShadowToast.shownToastCount());

        // the server hears of the payment: the goods now show their own pick-up code
        BusinessDetailsActivtyTest.staff("paid&orderId=3&payMethod=1");
        tab.onRefresh();
        await(() -> types((RunAdapter) list.getAdapter()).equals("0 5 0 11 8 0 8 0 1"));
        row(list, 1 + 4).findViewById(R.id.btn_evaluate_has_pay_select_ware).performClick();
        assertEquals("P3", ReflectionHelpers.getField(tab, "QrCode"));
    }

    private static String types(RunAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (ItemRunData item : adapter.getData()) s.append(item.getItemType()).append(' ');
        return s.toString().trim();
    }

    private static RunFragment runTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_playpoly).performClick();
        // shown at once: answers from the server wait on the main looper
        main.getSupportFragmentManager().executePendingTransactions();
        return ReflectionHelpers.getField(main, "mPlayPoly");
    }

    private static RecyclerView runList() {
        return runTab().getView().findViewById(R.id.recycler_list_run);
    }

}
