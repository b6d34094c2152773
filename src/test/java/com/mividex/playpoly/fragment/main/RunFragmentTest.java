package com.mividex.playpoly.fragment.main;

import static com.mividex.playpoly.fragment.main.DiscoveryFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mividex.base.application.BaseApplication;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;
import com.mividex.playpoly.activity.natives.MainActivity;
import com.mividex.playpoly.adapter.RunAdapter;
import com.mividex.playpoly.bean.entities.ItemRunData;
import com.mividex.playpoly.mvp.presenter.LoginPresenter;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/**
 * My bookings and orders (R1), their QR codes (R2) and paying for one (R3) on the RunFragment tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RunFragmentTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
    }

    @After
    public void tearDown() {
        PayTask.setResultStatus(null);
        BaseApplication.instance = null;
    }

    /** Logs member 13800000001 in as the start's silent login does. */
    public static void login() {
        UserInfoUtil.save("{\"id\":1,\"uuid\":\"5f0c1e9a-0001\"}");
        new LoginPresenter().onAutoLogin();
        await(UserInfoUtil::isLogin);
    }

    @Test
    public void loggedOutShowsTheLoginPanel() {
        View view = runTab().getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_run_no_login).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_run_data).getVisibility());
        view.findViewById(R.id.btn_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void ordersShowWithTheirStatesAndCodesAndComeFromTheCacheOffline() {
        login();
        RecyclerView list = runList();
        RunAdapter adapter = (RunAdapter) list.getAdapter();
        await(() -> adapter.getData().size() > 0);
        // by day, newest first: tomorrow's booking (paid); today's tickets (paid) and goods (unpaid);
        // goods paid yesterday; a reward
        assertEquals("0 5 0 11 7 0 8 0 1", types(adapter));
        row(list, 6).performClick();
        Intent details = nextScreen();
        assertEquals(OrderDetalisActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("order_id", 0));

        // the goods' code is one QR image; the two tickets are two pages of QR codes
        row(list, 6).findViewById(R.id.btn_evaluate_has_pay_select_ware).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_qr_code)).getDrawable());
        row(list, 3).findViewById(R.id.btn_evaluate_has_pay).performClick();
        dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) dialog.findViewById(R.id.rl_recyclerView);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals("共2页", ((TextView) dialog.findViewById(R.id.tv_count_total)).getText().toString());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("0 5 0 11 7 0 8 0 1", types((RunAdapter) runList().getAdapter()));
    }

    /** The unpaid goods were to be paid by Alipay: one tap pays them once and tells the result. */
    @Test
    public void payNowPaysOnceAndTellsTheResult() throws Exception {
        login();
        RecyclerView list = runList();
        await(() -> list.getAdapter().getItemCount() > 1);
        View pay = row(list, 4).findViewById(R.id.btn_evaluate_no_pay_select_ware);
        pay.performClick();
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        PayTask.setResultStatus("9000");
        pay.performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static String types(RunAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (ItemRunData item : adapter.getData()) s.append(item.getItemType()).append(' ');
        return s.toString().trim();
    }

    private static RunFragment runTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_playpoly).performClick();
        // shown at once: answers from the server wait on the main looper
        main.getSupportFragmentManager().executePendingTransactions();
        return ReflectionHelpers.getField(main, "mPlayPoly");
    }

    private static RecyclerView runList() {
        return (RecyclerView) runTab().getView().findViewById(R.id.recycler_list_run);
    }

    /** The row of the item at index, brought on screen (the list's header comes first). */
    private static View row(RecyclerView list, int index) {
        list.scrollToPosition(index + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
