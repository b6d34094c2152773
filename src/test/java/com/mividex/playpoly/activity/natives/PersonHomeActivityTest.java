package com.mividex.playpoly.activity.natives;

import static com.mividex.playpoly.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.mividex.base.application.BaseApplication;
import com.mividex.playpoly.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A member's page (So4): profile, moments and follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    @After
    public void tearDown() {
        BaseApplication.instance = null;
    }

    @Test
    public void memberPageShowsMomentsAndFollowTogglesBack() throws Exception {
        login("13800000001");
        PersonHomeActivity page = start(PersonHomeActivity.class, new Intent().putExtra("member_id", 2));
        View screen = page.getWindow().getDecorView();
        await(() -> find(screen, "第一次去 Livehouse") != null && find(screen, "年龄：33岁") != null);
        click(screen, "第一次去 Livehouse");
        assertEquals(2, next().getIntExtra("dynamic_id", 0));
        click(screen, "聊天");
        assertEquals("请先关注,才能聊天", ShadowToast.getTextOfLatestToast());

        click(screen, "关注");
        await(() -> find(screen, "取消关注") != null);
        View again = start(PersonHomeActivity.class, new Intent().putExtra("member_id", 2)).getWindow().getDecorView();
        await(() -> find(again, "取消关注") != null);
        click(screen, "取消关注");
        await(() -> find(screen, "取消关注") == null && find(screen, "关注") != null);
    }

    @Test
    public void ownPageOffersNoFollow() throws Exception {
        login("13800000001");
        PersonHomeActivity page = start(PersonHomeActivity.class, new Intent().putExtra("member_id", 1));
        await(() -> find(page.getWindow().getDecorView(), "只给自己看的一条") != null);
        assertEquals(View.GONE, page.findViewById(R.id.activity_person_home_attention_root).getVisibility());
    }
}
