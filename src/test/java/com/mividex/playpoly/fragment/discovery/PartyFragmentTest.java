package com.mividex.playpoly.fragment.discovery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.h5.TopicDetailsActivity;

import org.junit.Test;

/**
 * The party and topic lists of the city, each item opening its details.
 */
public class PartyFragmentTest extends Screens {

    @Test
    public void partiesAndTopicsOfTheCityOpenTheirDetails() {
        PreferenceUtils.putString("app_info", "current_city_code", "020");
        Intent party = open(new PartyFragment(), "周五爵士夜");
        assertEquals(PartyDetailsActivity.class.getName(), party.getComponent().getClassName());
        assertEquals(1, party.getIntExtra("party_id", 0));
        Intent topic = open(new TopicFragment(), "广州十大爵士酒吧");
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("topic_id", 0));
    }

    /** Shows the list in a screen and taps the item with this title; returns the screen it opens. */
    private static Intent open(Fragment list, String title) {
        View screen = host(list).getWindow().getDecorView();
        await(() -> find(screen, title) != null);
        click(screen, title);
        return next();
    }
}
