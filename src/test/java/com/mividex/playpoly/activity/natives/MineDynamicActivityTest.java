/*
 * Exercises a member's moments through the list screen and the detail screen against the server
 * data seeded for the logged-in member. Views are located by their text across each window's decor
 * view with find() and click(), and server round-trips are waited on with await(). One test
 * follows a moment from the list to its details, through a reply, a deletion of the member's own
 * comment, a visibility change and deleting the moment. The other two toggle a like, one waiting
 * for each answer and one clicking twice before any answer.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My moments: the list, a moment's details with comments, replies, deletes and visibility.
 */
public class MineDynamicActivityTest extends Screens {

    @Test
    public void myMomentTakesCommentsRepliesDeletesAndVisibility() {
        login("13800000001");
        MineDynamicActivity mine = start(MineDynamicActivity.class, new Intent());
        // The whole decor view is searched so that rows can be found by their text wherever the
        // list puts them.
        View list = mine.getWindow().getDecorView();
        await(() -> find(list, "周五的蓝调太棒了") != null);
        click(mine.tbTitlebar.getRightIcon());
        assertEquals(HistoryInteractActivity.class.getName(), next().getComponent().getClassName());
        click(list, "周五的蓝调太棒了");
        DetailsDynamicActivity details = start(DetailsDynamicActivity.class, next());
        View screen = details.getWindow().getDecorView();
        await(() -> find(screen, "阿杰：下次带上我") != null);

        // Someone else's comment: a reply to it, no delete
        click(screen, "阿杰：下次带上我");
        // Someone else's comment opens no action dialog; it only turns the input into a reply,
        // shown by the hint.
        assertNull(ShadowDialog.getLatestDialog());
        EditText input = details.findViewById(R.id.activity_dynamic_details_input_text);
        assertEquals("回复阿杰：", input.getHint().toString());
        input.setText("好啊");
        details.findViewById(R.id.activity_dynamic_details_input_send).performClick();
        await(() -> find(screen, "小夏回复阿杰：好啊") != null);

        // My own comment: delete
        click(screen, "小夏回复阿杰：好啊");
        // The member's own comment opens a dialog, and its delete removes the row once the server
        // answers.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        await(() -> find(screen, "小夏回复阿杰：好啊") == null);

        Titlebar titlebar = details.findViewById(R.id.activity_dynamic_details_titlebar);
        click(titlebar.getRightIcon());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设为私密动态");
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        click(titlebar.getRightIcon());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        await(details::isFinishing);
        // Deleting the moment finishes the detail screen, and the list screen must drop the moment
        // as well.
        await(() -> find(list, "周五的蓝调太棒了") == null);
    }

    /** A like shows my avatar among the moment's likes; a second tap takes both back. */
    @Test
    public void likeInTheDetailsTogglesBack() {
        login("13800000001");
        DetailsDynamicActivity details = start(DetailsDynamicActivity.class, new Intent().putExtra("dynamic_id", 1));
        // The like views exist only after the details load, so the test waits for them before
        // looking them up.
        await(() -> details.findViewById(R.id.item_dynamic_parise_list) != null);
        RecyclerView likes = details.findViewById(R.id.item_dynamic_parise_list);
        TextView like = details.findViewById(R.id.item_dynamic_content_praise);
        assertEquals(1, likes.getAdapter().getItemCount());
        click(like);
        // A like adds the member's avatar and raises the count from 1 to 2, and a second tap
        // brings both back to 1.
        await(() -> likes.getAdapter().getItemCount() == 2 && "2".equals(like.getText().toString()));
        click(like);
        await(() -> likes.getAdapter().getItemCount() == 1 && "1".equals(like.getText().toString()));
    }

    /** Two taps on like before the first answer: the second answer undoes the first. */
    @Test
    public void likeTappedTwiceBeforeTheAnswerEndsWhereItStarted() {
        login("13800000001");
        DetailsDynamicActivity details = start(DetailsDynamicActivity.class, new Intent().putExtra("dynamic_id", 1));
        await(() -> details.findViewById(R.id.item_dynamic_content_praise) != null);
        TextView like = details.findViewById(R.id.item_dynamic_content_praise);
        like.performClick();
        like.performClick();
        // Both clicks are sent before any answer, and quiet() lets both answers arrive, so the
        // count must end at its starting "1".
        quiet();
        assertEquals("1", like.getText().toString());
    }
}
