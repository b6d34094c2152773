/*
 * Walks the wallet and outside-seller screens as member 1, with balance 860.5, and member 2, with
 * balance 0 and no card of their own. The tests read and change BackendServer.db and
 * BackendServer.codes directly, so the balances, cards and settings they assert are those stored
 * on the server side, not only what a screen shows. Each next screen is started from the intent
 * the previous click produced, so it gets the extras the app set. rows() counts an adapter's data
 * rather than its laid-out children.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.DeepReservationActivity;
import com.mividex.playpoly.activity.h5.InComeRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import backend.BackendServer;

/**
 * The wallet and outside-seller screens of the Mine tab against the backend stand-in.
 */
public class WalletActivityTest extends Screens {

    @Test
    public void walletShowsBalanceAndItsDetails() {
        login("13800000001");
        MyMoneyActivity money = start(MyMoneyActivity.class, new Intent().putExtra("position", 15));
        // The balance prints with a ￥ prefix and no trailing zero: 860.5 shows as ￥860.5 and 0 as
        // ￥0.
        await(() -> text(money, R.id.tv_total_money).equals("￥860.5"));
        money.findViewById(R.id.tv_details).performClick();
        BalanceDetailsActivity details = start(BalanceDetailsActivity.class, next());
        // Member 1 has two balance records.
        await(() -> rows(details, R.id.recyclerView_balance) == 2);
    }

    /** A member without a card binds one with the SMS code, sees it in the list and unbinds it. */
    @Test
    public void newCardIsBoundThenUnbound() {
        login("13800000002");
        MyMoneyActivity money = start(MyMoneyActivity.class, new Intent().putExtra("position", 15));
        await(() -> text(money, R.id.tv_total_money).equals("￥0"));
        money.findViewById(R.id.btn_cash_withdrawal).performClick();
        AddBankCarActivity add = start(AddBankCarActivity.class, next());
        type(add, R.id.ev_real_name, "刘杰");
        type(add, R.id.ev_id_number, "440106199311200031");
        type(add, R.id.ev_bank_number, "6222021234567890123");
        type(add, R.id.ev_bank_photo, "13800000002");
        // Tapping rl_layout asks for an SMS code. The code is then read from BackendServer.codes
        // under the key phone|purpose, here 13800000002|myWalletBindBankCard.
        add.findViewById(R.id.rl_layout).performClick();
        await(() -> BackendServer.codes.containsKey("13800000002|myWalletBindBankCard"));
        type(add, R.id.et_photo_code, BackendServer.codes.get("13800000002|myWalletBindBankCard"));
        add.findViewById(R.id.btn_cash).performClick();
        // The form closes itself once the bind succeeds.
        await(add::isFinishing);

        money.findViewById(R.id.btn_bank_car).performClick();
        MyBandCarActivity cards = start(MyBandCarActivity.class, next());
        // The cards load on create and again on resume: both answers in before the unbind
        quiet();
        // After binding, member 2 has one card in the list.
        assertEquals(1, rows(cards, R.id.recyclerView_bank));
        row(cards.findViewById(R.id.recyclerView_bank), 0).findViewById(R.id.btn_relieve).performClick();
        // btn_true confirms the unbind dialog; without it the card stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_true).performClick();
        quiet();
        // The cards table is back to one entry after the unbind.
        assertEquals(1, BackendServer.db.getJSONArray("cards").size());
        // The open list must empty itself without the screen being reopened.
        assertEquals(0, rows(cards, R.id.recyclerView_bank));
    }

    @Test
    public void withdrawalShowsTheFeeAndSucceeds() {
        login("13800000001");
        MyMoneyActivity money = start(MyMoneyActivity.class, new Intent().putExtra("position", 15));
        await(() -> text(money, R.id.tv_total_money).equals("￥860.5"));
        money.findViewById(R.id.btn_cash_withdrawal).performClick();
        CashMoneyActivity cash = start(CashMoneyActivity.class, next());
        // Typing waits until both the card's bank name and the balance show.
        await(() -> text(cash, R.id.tv_bank_name).equals("招商银行") && text(cash, R.id.tv_current_money).equals("860.5"));
        type(cash, R.id.et_money_number, "100");
        // The fee updates as the amount is typed: 100 gives a fee of 10 at the stored rate.
        assertEquals("扣除手续费：10元", text(cash, R.id.tv_service));
        cash.findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ApplyCashSuccessActivity success = start(ApplyCashSuccessActivity.class, next());
        assertEquals("100元", text(success, R.id.tv_total_number));
        // The amount shows as typed (100元) but the fee as a double (10.0元).
        assertEquals("10.0元", text(success, R.id.tv_number));
        // The balance falls by amount plus fee: 860.5 − 100 − 10 = 750.5.
        assertEquals(750.5, BackendServer.db.getJSONArray("members").getJSONObject(0).getDoubleValue("balance"), 0.001);
    }

    /** An amount typed before the withdrawal settings have come (here: logged out) shows a fee of 0. */
    @Test
    public void amountTypedBeforeTheSettingsShowsNoFee() {
        // With no login and no myWalletId, the settings never arrive.
        CashMoneyActivity cash = start(CashMoneyActivity.class, new Intent());
        type(cash, R.id.et_money_number, "100");
        assertEquals("扣除手续费：0元", text(cash, R.id.tv_service));
    }

    /** The fee follows the server's rate: 30% of 100 is 30, 0.5% of 100 is 0.5. */
    @Test
    public void feeFollowsTheRate() {
        login("13800000001");
        // Each pair is a rate string as the server stores it and the fee expected for 100. A whole
        // fee prints without decimals (30% gives 30), and a fractional one keeps them (0.5% gives
        // 0.5).
        for (String[] rate : new String[][]{{"30%", "30"}, {"0.5%", "0.5"}}) {
            // The rate is written before the screen starts, so the new screen loads the changed
            // setting.
            BackendServer.db.getJSONObject("settings").put("commissionRatio", rate[0]);
            // Each rate gets a newly started screen, which loads the settings again.
            CashMoneyActivity cash = start(CashMoneyActivity.class, new Intent().putExtra("myWalletId", 1));
            await(() -> text(cash, R.id.tv_current_money).equals("860.5"));
            type(cash, R.id.et_money_number, "100");
            assertEquals("扣除手续费：" + rate[1] + "元", text(cash, R.id.tv_service));
        }
    }

    /** Where the decimal mark is a comma, a fee with cents is shown and the withdrawal goes through. */
    @Test
    public void withdrawalWorksWhereTheDecimalMarkIsAComma() {
        Locale locale = Locale.getDefault();
        // The Italian locale writes decimals with a comma, so this run checks that 860.5 is still
        // read and shown with a point.
        Locale.setDefault(Locale.ITALY);
        try {
            login("13800000001");
            CashMoneyActivity cash = start(CashMoneyActivity.class, new Intent().putExtra("myWalletId", 1));
            await(() -> text(cash, R.id.tv_current_money).equals("860.5"));
            type(cash, R.id.et_money_number, "805");
            cash.findViewById(R.id.btn_apply).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            assertEquals(ApplyCashSuccessActivity.class.getName(), next().getComponent().getClassName());
            // The stored balance is 860.5 − 805 = 55.5 once the withdrawal goes through.
            assertEquals(55.5, BackendServer.db.getJSONArray("members").getJSONObject(0).getDoubleValue("balance"), 0.001);
        } finally {
            // Restored in finally, so later tests run under the original locale even if an
            // assertion fails.
            Locale.setDefault(locale);
        }
    }

    /** Bank cards and ID numbers the forms refuse, and an amount above the balance. */
    @Test
    public void formsRefuseBadCardsAndAmountsAboveTheBalance() {
        login("13800000002");
        AddBankCarActivity add = start(AddBankCarActivity.class, new Intent());
        type(add, R.id.ev_real_name, "刘杰");
        // A 10-digit ID number and a 13-digit card number; both are too short.
        type(add, R.id.ev_id_number, "4401061993");
        type(add, R.id.ev_bank_number, "6222021234567");
        type(add, R.id.ev_bank_photo, "13800000002");
        type(add, R.id.et_photo_code, "123456");
        add.findViewById(R.id.btn_cash).performClick();
        // Asserted without an await, so the card-number refusal comes on the click itself.
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.ev_bank_number, "6222021234567890123");
        add.findViewById(R.id.btn_cash).performClick();
        // With a 19-digit card the form gets past that check. The refusal of the name and ID
        // number is awaited, and no card is added.
        await(() -> "请填写真实姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendServer.db.getJSONArray("cards").size() == 1);

        login("13800000001");
        CashMoneyActivity cash = start(CashMoneyActivity.class, new Intent().putExtra("myWalletId", 1));
        await(() -> text(cash, R.id.tv_current_money).equals("860.5"));
        // 900 is above the 860.5 balance.
        type(cash, R.id.et_money_number, "900");
        assertEquals(View.VISIBLE, cash.findViewById(R.id.rl_input_than_money).getVisibility());
        // The over-balance notice shows and the apply button is disabled.
        assertFalse(cash.findViewById(R.id.btn_apply).isEnabled());
    }

    /** A member who is not a seller yet applies and is sent to add the service WeChat. */
    @Test
    public void becomingSellerOpensAddService() {
        login("13800000002");
        MyCauseActivity cause = start(MyCauseActivity.class, new Intent().putExtra("position", 16));
        // The row routes on the member info: tapped once it has come back
        quiet();
        // For member 2, who is not a seller, this row opens a dialog, and btn_config accepts it.
        cause.findViewById(R.id.rl_layout_money_making).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_config).performClick();
        AddServiceActivity service = start(AddServiceActivity.class, next());
        // The cause screen finishes itself as it sends the member on.
        assertTrue(cause.isFinishing());
        // Member 2 is index 1 in members; isOutSeller stays 0, so applying does not make the
        // member a seller.
        assertEquals(0, BackendServer.db.getJSONArray("members").getJSONObject(1).getIntValue("isOutSeller"));
        // The service WeChat id arrives after the screen opens, hence the await.
        await(() -> text(service, R.id.activity_add_service_wechat).equals("客服微信：bar_service"));
    }

    @Test
    public void earningsShowAndLeadToRecordsAndStrategy() {
        login("13800000001");
        MyCauseActivity cause = start(MyCauseActivity.class, new Intent().putExtra("position", 16));
        // Earnings print as doubles with one decimal: 120.0 today, 200.0 for the week and the
        // month, and 66.0 back.
        await(() -> text(cause, R.id.tv_today_money).equals("120.0"));
        assertEquals("200.0", text(cause, R.id.tv_week_money));
        assertEquals("200.0", text(cause, R.id.tv_month_money));
        assertEquals("66.0", text(cause, R.id.tv_back_money));
        cause.findViewById(R.id.tv_look_more_money).performClick();
        Intent records = next();
        assertEquals(InComeRecordActivity.class.getName(), records.getComponent().getClassName());
        // Member 1's wallet id 1 is passed on to the income records page.
        assertEquals(1, records.getIntExtra("myWalletId", 0));
        cause.findViewById(R.id.rl_layout_money_strategy).performClick();
        MoneyStrategyActivity strategy = start(MoneyStrategyActivity.class, next());
        assertTrue(((WebView) strategy.findViewById(R.id.webView)).getUrl().startsWith("https://mp.weixin.qq.com/"));
    }

    /** A seller's list of merchants to promote opens a merchant, whose deep cooperation books for a customer. */
    @Test
    public void merchantsToPromoteOpenTheirDetails() {
        login("13800000001");
        MyCauseActivity cause = start(MyCauseActivity.class, new Intent().putExtra("position", 16));
        // For member 1, a seller, the same row opens the merchant list instead of the dialog.
        quiet();
        cause.findViewById(R.id.rl_layout_money_making).performClick();
        ExtensionListActivity merchants = start(ExtensionListActivity.class, next());
        // Member 1 has four merchants to promote.
        await(() -> rows(merchants, R.id.recyclerView_list) == 4);
        row(merchants.findViewById(R.id.recyclerView_list), 0).findViewById(R.id.ll_layout).performClick();
        ExtensionBusinessActivity merchant = start(ExtensionBusinessActivity.class, next());
        await(() -> text(merchant, R.id.tv_shop_name).equals("蓝调酒吧"));
        // The commission shows as 佣金 plus a one-decimal percent: 8.0%.
        assertEquals("佣金8.0%", text(merchant, R.id.tv_money_commission));
        merchant.findViewById(R.id.btn_reserve).performClick();
        Intent reserve = next();
        assertEquals(DeepReservationActivity.class.getName(), reserve.getComponent().getClassName());
        // merchant_id 1 belongs to the first merchant in the list, the one opened.
        assertEquals(1, reserve.getIntExtra("merchant_id", 0));
    }

    /**
     * Counts the adapter's data list, not the RecyclerView's children, so rows that are not laid
     * out still count. The cast fails if the list's adapter is not a BaseQuickAdapter.
     */
    private static int rows(Activity activity, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData().size();
    }
}
