package com.mividex.playpoly.fragment.playpoly;

import static com.mividex.playpoly.fragment.H5CommonFragmentTest.async;
import static com.mividex.playpoly.fragment.H5CommonFragmentTest.freshBus;
import static com.mividex.playpoly.fragment.H5CommonFragmentTest.page;
import static com.mividex.playpoly.fragment.H5CommonFragmentTest.post;
import static com.mividex.playpoly.fragment.H5CommonFragmentTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mividex.base.application.BaseApplication;
import com.mividex.frame.widgets.views.ShareView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.h5.SpecialDetailsActivity;
import com.mividex.playpoly.activity.natives.LookShopMapActivity;
import com.mividex.playpoly.activity.natives.OrderPayPartyActivity;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/**
 * The party and special detail pages (D2, D3): their header's favourite and share, and their own jumps.
 */
@RunWith(RobolectricTestRunner.class)
public class H5CommonPartyFragmentTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        freshBus();
    }

    @After
    public void tearDown() throws Exception {
        BaseApplication.instance = null;
        freshBus();
    }

    /** D2: a favourite before login asks for login; after it, the favourite shows; the page opens the order and the map. */
    @Test
    public void partyPageFavouritesAndOpensOrderAndMap() throws Exception {
        Activity party = start(PartyDetailsActivity.class, new Intent().putExtra("party_id", 1).putExtra("type", 2));
        party.findViewById(R.id.iv_thumbs_up).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        UserInfoUtil.save(post(ApiConfig.PASSWORD_LOGIN, "mobileNo=13800000001&password=12345678"));
        party.findViewById(R.id.iv_thumbs_up).performClick();
        await(party, R.drawable.icon_thumbs_up_color);

        WebView page = page(party);
        async(page, "1", "jumpToNativeView", "{\"viewName\":\"partyOrder\",\"id\":\"1\"}");
        assertEquals("1", next().getStringExtra("id"));
        async(page, "2", "jumpToNativeView", "{\"viewName\":\"map\",\"name\":\"Bar\",\"longitude\":\"113.3\",\"latitude\":\"23.1\"}");
        Intent map = next();
        assertEquals(LookShopMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Bar", map.getStringExtra("member_name"));
        assertEquals("23.1", map.getStringExtra("latitude"));
    }

    /** D3: a favourite shows on the special, and share offers its link. */
    @Test
    public void specialPageShowsItsFavouriteAndShares() throws Exception {
        UserInfoUtil.save(post(ApiConfig.PASSWORD_LOGIN, "mobileNo=13800000001&password=12345678"));
        Activity special = start(SpecialDetailsActivity.class, new Intent().putExtra("detail_id", 1).putExtra("type", 1));
        special.findViewById(R.id.iv_thumbs_up).performClick();
        await(special, R.drawable.icon_thumbs_up_color);
        special.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareView);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void await(Activity activity, int icon) throws InterruptedException {
        ImageView thumbs = activity.findViewById(R.id.iv_thumbs_up);
        for (int i = 0; i < 100 && shadowOf(thumbs.getDrawable()).getCreatedFromResId() != icon; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(icon, shadowOf(thumbs.getDrawable()).getCreatedFromResId());
    }
}
