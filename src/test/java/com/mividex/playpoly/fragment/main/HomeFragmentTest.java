package com.mividex.playpoly.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.natives.BusinessDetailsActivty;
import com.mividex.playpoly.activity.natives.MainActivity;
import com.mividex.playpoly.activity.natives.ScanCodeActivity;
import com.mividex.playpoly.activity.natives.SearchMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/**
 * The home feed of the default city against the backend stand-in, its taps, and the feed again offline
 * from its cache.
 */
public class HomeFragmentTest extends Screens {

    @Test
    public void feedShowsTheCityOpensItsScreensAndComesFromTheCacheOffline() {
        // six ads in the city: the sixth opens its bar too
        for (int bar : new int[]{2, 3}) BackendServer.db.getJSONArray("ads").add(new JSONObject().fluentPut("cityId", 1)
                .fluentPut("type", 1).fluentPut("sourceId", bar).fluentPut("ad", "ad-1.png"));
        View home = home();
        assertEquals("广州", ((TextView) home.findViewById(R.id.titlebar_main_location)).getText().toString());
        assertEquals(2, count(home, R.id.rl_bar_recyclerView));
        assertEquals(4, count(home, R.id.rl_thing_recyclerView));

        // The nearest bar first; a tap opens its details
        RecyclerView bars = home.findViewById(R.id.rl_recyclerView);
        row(bars, 0).performClick();
        Intent next = next();
        assertEquals(BusinessDetailsActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("member_id"));

        // A tap on the first ad (type 1, bar 1)
        View ads = home.findViewById(R.id.riv_advertisement);
        long now = SystemClock.uptimeMillis();
        ads.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("1", next().getStringExtra("member_id"));
        ((ViewPager) ads).setCurrentItem(6000 + 5, false);
        shadowOf(Looper.getMainLooper()).idle();
        ads.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("3", next().getStringExtra("member_id"));

        // Search and scan
        home.findViewById(R.id.imb_search).performClick();
        assertEquals(SearchMainActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.imb_scan).performClick();
        assertEquals(ScanCodeActivity.class.getName(), next().getComponent().getClassName());

        // The offline banner's reconnect reloads the feed, whose answer hides the banner
        MainActivity main = (MainActivity) home.getContext();
        View banner = ReflectionHelpers.getField(main, "rlNetWork");
        main.onNetChange(-1);
        banner.findViewById(R.id.tv_reconnect).performClick();
        await(() -> banner.getVisibility() == View.GONE);

        offline();
        home = home();
        assertEquals(2, count(home, R.id.rl_bar_recyclerView));
        assertEquals(4, count(home, R.id.rl_thing_recyclerView));
    }

    /** Located in another city than the chosen one, home offers the located city and switches on confirm. */
    @Test
    public void locatedCityIsOfferedAndTaken() {
        PreferenceUtils.putString("app_info", "current_city_code", "010");
        PreferenceUtils.putString("app_info", "current_city", "北京");
        PreferenceUtils.putString("app_info", "old_city_code", "020");
        View home = home();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("你的定位当前正在北京前往查看附近的商家",
                ((TextView) offer.findViewById(R.id.tv_new_city_code)).getText().toString());
        offer.findViewById(R.id.btn_editing).performClick();
        TextView city = home.findViewById(R.id.titlebar_main_location);
        await(() -> city.getText().toString().equals("北京"));
    }

    /** The home tab of a new main screen, once its nearby bars are shown and all its answers are in. */
    private static View home() {
        MainActivity main = start(MainActivity.class, new Intent());
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        await(() -> count(home, R.id.rl_recyclerView) == 3);
        quiet();
        return home;
    }

    private static int count(View home, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(list)).getAdapter();
        return adapter.getItemCount();
    }
}
