/*
 * Drives the member page while logged in as member 1. Member 2's page must show a moment and the
 * profile age, pass the tapped moment's id on, and refuse chat until followed. The follow state
 * must hold on a second page opened for the same member, and member 1's own page must list private
 * moments and hide the follow row. The second test keeps member 2's page open while member 1 posts
 * a moment, then checks that page's moment count is unchanged.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A member's page: profile, moments and follow; my own page offers no follow.
 */
public class PersonHomeActivityTest extends Screens {

    @Test
    public void memberPageShowsMomentsAndFollowTogglesBack() {
        login("13800000001");
        PersonHomeActivity page = start(PersonHomeActivity.class, new Intent().putExtra("member_id", 2));
        View screen = page.getWindow().getDecorView();
        // Both texts are awaited before any click, so the taps below never run against a page that
        // has not loaded.
        await(() -> find(screen, "第一次去 Livehouse") != null && find(screen, "年龄：33岁") != null);
        click(screen, "第一次去 Livehouse");
        assertEquals(2, next().getIntExtra("dynamic_id", 0));
        click(screen, "聊天");
        // Before following, the chat button must give this toast rather than open a chat.
        assertEquals("请先关注,才能聊天", ShadowToast.getTextOfLatestToast());

        click(screen, "关注");
        await(() -> find(screen, "取消关注") != null);
        // A fresh page for member 2 must also show 取消关注, so the follow outlives the page that set
        // it.
        View again = start(PersonHomeActivity.class, new Intent().putExtra("member_id", 2)).getWindow().getDecorView();
        await(() -> find(again, "取消关注") != null);
        // The unfollow goes through the first page, which must swap its button back to 关注.
        click(screen, "取消关注");
        await(() -> find(screen, "取消关注") == null && find(screen, "关注") != null);

        // My own page: my private moments too, and no follow
        PersonHomeActivity own = start(PersonHomeActivity.class, new Intent().putExtra("member_id", 1));
        await(() -> find(own.getWindow().getDecorView(), "只给自己看的一条") != null);
        // The follow root is GONE on one's own page, so it takes no space in the layout.
        assertEquals(View.GONE, own.findViewById(R.id.activity_person_home_attention_root).getVisibility());
    }

    /** A moment I post stays off another member's page that is open. */
    @Test
    public void myNewMomentStaysOffAnotherMembersPage() {
        login("13800000001");
        PersonHomeActivity other = start(PersonHomeActivity.class, new Intent().putExtra("member_id", 2));
        await(() -> find(other.getWindow().getDecorView(), "第一次去 Livehouse") != null);
        RecyclerView.Adapter<?> moments = ((RecyclerView) other.findViewById(R.id.activity_person_home_dynamic_list)).getAdapter();
        // The count is taken after the page has loaded, so only the post below could change it.
        int shown = moments.getItemCount();
        SendDynamicActivity send = start(SendDynamicActivity.class, new Intent());
        ((EditText) send.findViewById(R.id.activity_send_dynamic_content)).setText("今晚的乐队");
        click(send.getWindow().getDecorView(), "发布");
        await(send::isFinishing);
        // The same adapter is read before and after, so member 1's post must not be added to
        // member 2's open list.
        assertEquals(shown, moments.getItemCount());
    }
}
