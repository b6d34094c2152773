/*
 * Walks the main shell's tabs and the Mine fragment's entries. Each tab click is followed by
 * idling the main looper, and shown() then finds the single visible fragment in the content
 * container. The member's name is changed in BackendServer.db before the first load and again
 * before Mine is shown a second time, so each refresh can be seen in UserInfoUtil. Each Mine
 * entry's intent is checked for its screen and its "position" extra, then that screen is started.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.ConsumedActivity;
import com.mividex.playpoly.activity.h5.MessageActivity;
import com.mividex.playpoly.activity.h5.MyCollectionActivity;
import com.mividex.playpoly.activity.h5.MyRollActivity;
import com.mividex.playpoly.activity.h5.PaidActivity;
import com.mividex.playpoly.activity.h5.SubPaymentActivity;
import com.mividex.playpoly.fragment.main.DiscoveryFragment;
import com.mividex.playpoly.fragment.main.HomeFragment;
import com.mividex.playpoly.fragment.main.MineFragment;
import com.mividex.playpoly.fragment.main.RunFragment;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.Test;

import backend.BackendServer;

/**
 * The main shell: each tab shows its fragment, and the Mine tab refreshes the member and opens its
 * screens with their "position".
 */
public class MainActivityTest extends Screens {

    @Test
    @SuppressWarnings("unchecked")
    public void eachTabOpensItsFragmentAndMineOpensItsScreens() throws Exception {
        login("13800000001");
        // The name is set on the server before MainActivity starts, so the first Mine refresh must
        // store it locally.
        BackendServer.db.getJSONArray("members").getJSONObject(0).put("name", "小明");
        MainActivity main = start(MainActivity.class, new Intent());
        // Home comes last, so the loop leaves the home tab selected before Mine is reopened below.
        int[] tabs = {R.id.main_tab_discovery, R.id.main_tab_playpoly, R.id.main_tab_mine, R.id.main_tab_home};
        Class<?>[] fragments = {DiscoveryFragment.class, RunFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper lets the fragment transaction commit before shown() looks for
            // the visible fragment.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(main).getClass());
            show(main);
        }
        // Mine, first shown and shown again: the member is logged in again by uuid and stored as the server has it
        await(() -> "小明".equals(UserInfoUtil.getUserName()));
        BackendServer.db.getJSONArray("members").getJSONObject(0).put("name", "小红");
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reselecting Mine must fetch the member again, since only the server copy holds the new
        // name.
        await(() -> "小红".equals(UserInfoUtil.getUserName()));
        int[] items = {R.id.fragment_mine_sub_payment, R.id.fragment_mine_paid, R.id.fragment_mine_consumed,
                R.id.fragment_mine_member_center, R.id.fragment_mine_message, R.id.fragment_mine_user_info,
                R.id.fragment_mine_my_roll, R.id.fragment_mine_collection, R.id.fragment_mine_feedback,
                R.id.fragment_mine_money, R.id.fragment_mine_cause, R.id.fragment_mine_setting};
        Class<?>[] screens = {SubPaymentActivity.class, PaidActivity.class, ConsumedActivity.class,
                MemberCenterActivity.class, MessageActivity.class, UserInfoActivity.class, MyRollActivity.class,
                MyCollectionActivity.class, FeedbackActivity.class, MyMoneyActivity.class, MyCauseActivity.class,
                SystemSettingActivity.class};
        // Positions line up with the items by index: member center is 3, message and user info
        // both send 4, and setting's -1 is also the default read below, so it passes with no extra
        // at all.
        int[] positions = {0, 1, 2, 3, 4, 4, 7, 8, 10, 15, 16, -1};
        for (int i = 0; i < items.length; i++) {
            shown(main).getView().findViewById(items[i]).performClick();
            Intent next = next();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(positions[i], next.getIntExtra("position", -1));
            // The unchecked cast is safe here because every entry of screens is an Activity
            // subclass.
            show(start((Class<Activity>) screens[i], next));
        }
    }

    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.activity_main_content && !fragment.isHidden()) {
                // At most one non-hidden fragment may sit in the content container; a second one
                // fails the test. If none is shown, null is returned.
                assertTrue(shown == null);
                shown = fragment;
            }
        }
        return shown;
    }
}
