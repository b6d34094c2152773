package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.widgets.views.LoadingDialog;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choosing a city from the home tab: the A-Z index finds its city, relocating shows the located one, and
 * home shows the chosen one.
 */
public class CityActivityTest extends Screens {

    @Test
    public void chosenCityIsShownOnHome() {
        MainActivity main = start(MainActivity.class, new Intent());
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        TextView cityName = home.findViewById(R.id.titlebar_main_location);
        await(() -> cityName.getText().toString().equals("广州"));
        cityName.performClick();
        Intent pick = next();

        CityActivity city = start(CityActivity.class, pick);
        ListView list = city.findViewById(R.id.rl_layout_city_listView);
        await(() -> list.getAdapter().getCount() == 4);
        // Rows: the located city, then 北京 (B), 广州 (G), 上海 (S)
        View index = city.findViewById(R.id.city_char_view);
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, index.getHeight() * 18.5f / 26, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getSelectedItemPosition());
        // the network back: the list loads again, each city once
        city.onNetChange(1);
        quiet();
        assertEquals(4, list.getAdapter().getCount());

        // Relocating through AMap: the located city heads the list
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        city.findViewById(R.id.tv_recapture).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        AMapLocation fix = new AMapLocation("gps");
        fix.setCityCode("021");
        city.onLocationSuccess(fix);
        assertEquals("上海", ((TextView) city.findViewById(R.id.tv_name_chain)).getText().toString());

        list.performItemClick(null, 1, 1);
        assertEquals("010", PreferenceUtils.getString("app_info", "old_city_code"));
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        await(() -> cityName.getText().toString().equals("北京"));
    }

    /** A fix whose city is not in the list (offline, AMap gives no city code) keeps the city shown. */
    @Test
    public void locatedCityNotInTheListKeepsTheShownCity() {
        CityActivity city = start(CityActivity.class, new Intent());
        ListView list = city.findViewById(R.id.rl_layout_city_listView);
        await(() -> list.getAdapter().getCount() == 4);
        String shown = ((TextView) city.findViewById(R.id.tv_name_chain)).getText().toString();
        city.onLocationSuccess(new AMapLocation("gps"));
        assertEquals(shown, ((TextView) city.findViewById(R.id.tv_name_chain)).getText().toString());
    }
}
