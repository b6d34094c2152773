/*
 * Checks that each web-page screen, started with extras given as name and value pairs, loads the
 * bundled h5 index page with its expected route and query, and that the party and topic list
 * screens fill their adapters. Stored preferences are written before any screen starts, because
 * some expected URLs carry values that no extra supplies: ReservationActivity expects cityId=1 and
 * MessageActivity token=t1. Both tests start screens through the inherited start helper and wait
 * with await.
 */
package com.mividex.playpoly.activity.h5;

import static com.mividex.playpoly.fragment.H5CommonFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.natives.ScanQrActivity;
import com.mividex.playpoly.constant.ApiConfig;

import org.junit.Test;

import java.io.Serializable;

/**
 * Each h5 screen, started with the extras its
 * opener passes, loads its page with its parameters; the party and topic lists show their items.
 */
public class H5ScreensTest extends Screens {

    /**
     * Each row's second element is appended to this prefix as it stands, so LoginActivity must
     * load PAGE + "login" exactly, query order included.
     */
    private static final String PAGE = "file:///android_asset/h5/index.html?name=/";

    @Test
    public void eachScreenLoadsItsPage() {
        // The token t1 and city id 1 stored here are the values that rows without extras, such as
        // MessageActivity and ReservationActivity, expect in their URLs.
        PreferenceUtils.putString("app_info", "MENBERINFO", "{\"token\":\"t1\"}");
        PreferenceUtils.putString("app_info", "city_id", "1");
        PreferenceUtils.putString("app_info", "current_city", "Guangzhou");
        // A row holds the activity class, the expected route and query after PAGE, then optional
        // extra names and values in pairs. For example, NearbyBarActivity gets city_id 21 and must
        // load storeList&cityId=21. A row with an odd number of trailing elements would make the
        // loop read past its end. The boxed type chosen here is the type put into the Intent: 7L
        // goes in as a Long and 7 as an Integer.
        Object[][] screens = {
                {LoginActivity.class, "login"},
                {TradeAreaActivity.class, "storeList&areaId=3&areaName=Bund&cityId=21",
                        "city_name", "Shanghai", "city_id", 21, "trade_area_name", "Bund", "trade_area_id", 3},
                {TradeAreaMoreActivity.class, "areaList&cityName=Guangzhou&cityId=1", "city_id", 1, "city_name", "Guangzhou"},
                {NearbyBarActivity.class, "storeList&cityId=21", "city_id", 21},
                {ReservationActivity.class, "storeList&cityId=1"},
                {MerchantListActivity.class, "storeList&tradeCode=KTV&storeName=Bar&id=3",
                        "trade_area_id", 3, "store_name", "Bar", "store_type", "KTV"},
                {SearchActivity.class, "searchStoreList&searchName=Bar", "search_name", "Bar"},
                {SeatInfoActivity.class, "menu&reserveType=Scan&merchantId=7&needMinConsumption=100&seatCode=A1",
                        "merchant_id", 7L, "seat_code", "A1", "lackOfMinConsumption", 100},
                {ScanQrActivity.class, "reward&sellerID=5", "employeeId", "5"},
                {ScanCodeResultActivity.class, "drindList&merchantId=7&seatCode=A1",
                        "scan_code_type", 1, "merchant_id", 7L, "seat_code", "A1"},
                {ReserveActivity.class, "reserve&reserveType=Booking&merchantId=7", "member_id", "7"},
                {RewardActivity.class, "goReward&exchangeRate=10&storeid=7", "member_id", "7", "exchangeRate", "10"},
                {UserEvaluationActivity.class, "appraiseList&merchantId=7", "member_id", "7"},
                {DrinkListActivity.class, "drinkList&id=7", "merchant_id", 7},
                {GiveTAActivity.class, "reserve&reserveType=Invite&merchantId=7", "member_id", "7"},
                {MerchantDetailsActivity.class, "storeMessage&storeid=7", "merchant_id", 7},
                {TopicDetailsActivity.class, "subjectsMessage&id=9", "topic_id", 9},
                {OrderDetalisActivity.class, "orderDetails&orderId=11", "order_id", 11},
                {MoreOrderActivity.class, "moreOrder&orderId=11", "order_id", 11},
                {OrderCommentActivity.class, "orderComment&orderId=11", "order_id", 11},
                {SubPaymentActivity.class, "orderList&OrderNav=2"},
                {PaidActivity.class, "orderList&OrderNav=1"},
                {ConsumedActivity.class, "orderList&OrderNav=3"},
                {MineOrderActivity.class, "mineOrder"},
                {MyCollectionActivity.class, "collect"},
                {MineCollectActivity.class, "collect"},
                {MineCouponActivity.class, "coupon"},
                {MineCardsActivity.class, "cards"},
                {MyRollActivity.class, "card"},
                {MessageActivity.class, "pushMessage&token=t1"},
                {MineMsgActivity.class, "pushMsg"},
                {MineInfoActivity.class, "mineInfo"},
                {ModifyMsgActivity.class, "modifyMsg"},
                {ModifyPhoneActivity.class, "modifyPhone"},
                {CheckPhoneActivity.class, "checkPhone"},
                {InComeRecordActivity.class, "commissionList&myWalletId=4", "myWalletId", 4},
                {DeepReservationActivity.class, "reserve&reserveType=BookingFor&merchantId=7", "merchant_id", 7},
                {ShallowReservationActivity.class, "mildReserve&mildReserveType=BookingFor&merchantId=7", "merchant_id", 7},
                {DepthPromotionActivity.class, "reserve&reserveType=BookingShare&merchantId=7", "merchant_id", 7},
                {ShallowPromotionActivity.class, "mildReserve&mildReserveType=BookingShare&merchantId=7", "merchant_id", 7},
        };
        for (Object[] screen : screens) {
            Intent intent = new Intent();
            // The index starts at 2 and steps by two, so screen[i] is always a key and screen[i +
            // 1] its value. The cast selects the Serializable overload of putExtra for String,
            // Integer and Long values alike.
            for (int i = 2; i < screen.length; i += 2) intent.putExtra((String) screen[i], (Serializable) screen[i + 1]);
            @SuppressWarnings("unchecked")
            Class<Activity> activity = (Class<Activity>) screen[0];
            // page, imported from H5CommonFragmentTest, supplies the view whose shadow records the
            // last URL loaded. That URL is compared whole against PAGE plus the row's route.
            assertEquals(PAGE + screen[1], shadowOf(page(start(activity, intent))).getLastLoadedUrl());
        }
        // AboutUsActivity loads ApiConfig.ABOUT_US rather than a PAGE route, so it is checked
        // outside the table.
        assertEquals(ApiConfig.ABOUT_US, shadowOf(page(start(AboutUsActivity.class, new Intent()))).getLastLoadedUrl());
    }

    @Test
    public void partyAndTopicListsShowTheCitysItems() {
        // The city code is stored before either list screen starts.
        PreferenceUtils.putString("app_info", "current_city_code", "020");
        BaseQuickAdapter<?, ?> parties = list(start(PartyListActivity.class, new Intent()), R.id.fragment_discovery_party_list);
        BaseQuickAdapter<?, ?> topics = list(start(TopicListActivity.class, new Intent()), R.id.fragment_discovery_topic_list);
        // Both adapters may fill after start returns, so the check is repeated until both data
        // lists hold at least one item.
        await(() -> !parties.getData().isEmpty() && !topics.getData().isEmpty());
    }

    /**
     * Finds the RecyclerView by id and casts its adapter. A missing view ends in a
     * NullPointerException, and an adapter of another type ends in a ClassCastException.
     */
    private static BaseQuickAdapter<?, ?> list(Activity activity, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }
}
