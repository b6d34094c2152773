/*
 * Shows interaction notices for the logged-in member. The new notices appear on the first visit,
 * and each notice's root and portrait open its moment or member by id. The history screen still
 * lists the notice after that, and a second visit to the new-notice screen shows the empty text.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;

import org.junit.Test;

/**
 * Interaction notices: the new ones once, then the history; each opens its moment or member.
 */
public class NewInteractActivityTest extends Screens {

    @Test
    public void newInteractionsShowOnceThenInTheHistory() {
        login("13800000001");
        NewInteractActivity notices = start(NewInteractActivity.class, new Intent());
        View screen = notices.getWindow().getDecorView();
        await(() -> find(screen, "下次带上我") != null);
        click(notices.findViewById(R.id.item_interact_content_root));
        // The notice's body opens moment 1, and its portrait opens member 2.
        assertEquals(1, next().getIntExtra("dynamic_id", 0));
        click(notices.findViewById(R.id.item_interact_portrait));
        assertEquals(2, next().getIntExtra("member_id", 0));

        click(screen, "查看历史互动");
        View history = start(HistoryInteractActivity.class, next()).getWindow().getDecorView();
        await(() -> find(history, "下次带上我") != null);
        View again = start(NewInteractActivity.class, new Intent()).getWindow().getDecorView();
        // A new-notice screen opened again shows the empty text, because the first visit used up
        // the new notices while the history keeps them.
        await(() -> find(again, "暂无数据") != null);
    }
}
