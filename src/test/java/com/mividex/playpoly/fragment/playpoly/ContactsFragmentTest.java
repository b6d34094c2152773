/*
 * Drives the contacts fragment against the local backend: each test logs in, hosts the fragment
 * and waits for the followed member to show, then clicks through its views. A screen opened by a
 * click is read back with next() as an intent and started from it by hand, so follows, fans, new
 * fans, member search and a member's page are checked across activities.
 */
package com.mividex.playpoly.fragment.playpoly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.natives.NewFansListActivity;
import com.mividex.playpoly.activity.natives.PersonHomeActivity;
import com.mividex.playpoly.activity.natives.SearchMemberActivity;

import org.junit.Before;
import org.junit.Test;

import backend.BackendServer;

/**
 * Contacts: my follows and fans, new fans and member search.
 */
public class ContactsFragmentTest extends Screens {

    /**
     * host is the activity holding the fragment, and screen is its decor view, which every test
     * searches by text.
     */
    private FragmentActivity host;
    private View screen;

    @Before
    public void setUp() {
        // Login comes before the fragment is hosted, so the fragment's first load already runs as
        // a logged-in user.
        login("13800000001");
        host = host(new ContactsFragment());
        screen = host.getWindow().getDecorView();
        await(() -> find(screen, "Momo") != null);
    }

    @Test
    public void followsFansNewFansAndSearch() {
        // The page size is changed only after this text appears, so the load started in setUp has
        // finished first.
        await(() -> find(screen, "2") != null);
        // fans a page at a time: the second page loads as the list ends
        BackendServer.db.getJSONObject("settings").put("pageSize", 1);
        // The follows title opens a popup, and the fans entry is clicked inside that popup's
        // content view.
        click(screen, "我的关注");
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), "粉丝");
        RecyclerView list = host.findViewById(R.id.fragment_playpoly_contacts_list);
        // With pageSize 1 each backend page holds one row (page 1 gives row 0, page 2 gives row
        // 1), so two adapter rows prove the second page was fetched.
        await(() -> find(screen, "我的粉丝") != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        click(host.findViewById(R.id.fragment_playpoly_contacts_new_fans));
        View fans = start(NewFansListActivity.class, next()).getWindow().getDecorView();
        await(() -> find(fans, "阿杰") != null && find(fans, "Momo") != null);

        click(host.findViewById(R.id.fragment_playpoly_contacts_add));
        SearchMemberActivity search = start(SearchMemberActivity.class, next());
        EditText text = search.findViewById(R.id.activity_search_member_content);
        text.setText("13800000009");
        // IME_ACTION_SEARCH acts as the keyboard's search key; an unknown number must show the
        // not-found message before a known one is tried.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> find(search.getWindow().getDecorView(), "没有找到该会员") != null);
        text.setText("13800000002");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> find(search.getWindow().getDecorView(), "阿杰") != null);
        click(search.getWindow().getDecorView(), "阿杰");
        // Clicking the found member must ask for a page with member_id 2.
        assertEquals(2, next().getIntExtra("member_id", 0));
    }

    /** Unfollowing on the page opened from my follows takes the member off the list. */
    @Test
    public void unfollowOnTheMemberPageLeavesMyFollows() {
        click(screen, "Momo");
        Intent page = next();
        assertEquals(3, page.getIntExtra("member_id", 0));
        View member = start(PersonHomeActivity.class, page).getWindow().getDecorView();
        await(() -> find(member, "取消关注") != null);
        click(member, "取消关注");
        // The wait runs on the fragment's own screen, so it passes only once the fragment drops
        // the member from its list after the unfollow.
        await(() -> find(screen, "Momo") == null);
    }

    /** Offline, my follows come from the cache of the last load. */
    @Test
    public void offlineFollowsComeFromTheCache() {
        offline();
        // A fresh fragment is hosted after offline(), so its list can only come from what the
        // setUp load left cached.
        View offline = host(new ContactsFragment()).getWindow().getDecorView();
        await(() -> find(offline, "Momo") != null);
    }
}
