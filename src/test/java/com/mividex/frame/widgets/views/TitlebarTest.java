/*
 * Builds a Titlebar from a hand-made attribute set and checks each attribute reaches its view: the
 * three texts, the right icon's drawable resource, the font colour on the middle title and right
 * text, the background colour and the underline height. It then taps five views and expects four
 * callbacks, in tap order.
 */
package com.mividex.frame.widgets.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.mividex.frame.R;
import com.mividex.frame.widgets.interfaces.OnTitlebarListener;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TitlebarTest extends Screens {

    @Test
    public void appliesItsXmlAttributesAndReportsItsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.left_title, "Back")
                .addAttribute(R.attr.middle_title, "Title")
                .addAttribute(R.attr.right_title, "Save")
                .addAttribute(R.attr.right_icon, "@drawable/share_wechat")
                .addAttribute(R.attr.font_color, "#ff112233")
                .addAttribute(R.attr.root_background, "@color/colorLine")
                .addAttribute(R.attr.underline_height, "3px")
                .build();
        Titlebar titlebar = new Titlebar(activity, attrs);

        assertEquals("Back", titlebar.getLeftText().getText().toString());
        assertEquals("Title", titlebar.getMiddleTitle().getText().toString());
        assertEquals("Save", titlebar.getRightText().getText().toString());
        // The Robolectric shadow remembers which resource the drawable was created from.
        assertEquals(R.drawable.share_wechat, shadowOf(titlebar.getRightIcon().getDrawable()).getCreatedFromResId());
        // The font colour is checked on both the middle title and the right text.
        assertEquals(0xff112233, titlebar.getMiddleTitle().getCurrentTextColor());
        assertEquals(0xff112233, titlebar.getRightText().getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.colorLine), ((ColorDrawable) titlebar.getTitleLayout().getBackground()).getColor());
        // The "3px" dimension becomes a layout height of 3 pixels.
        assertEquals(3, titlebar.findViewById(R.id.titlebar_common_line).getLayoutParams().height);

        final List<String> clicks = new ArrayList<>();
        titlebar.setOnClickTitlebarListener(new OnTitlebarListener() {
            public void onClickLeftIcon() { clicks.add("left icon"); }
            public void onClickLeftText() { clicks.add("left text"); }
            public void onClickRightText() { clicks.add("right text"); }
            public void onClickRightIcon() { clicks.add("right icon"); }
        });
        titlebar.getLeftIcon().performClick();
        titlebar.getLeftText().performClick();
        titlebar.getRightText().performClick();
        titlebar.getRightIcon().performClick();
        // The middle title has no callback, so this tap adds nothing to the list.
        titlebar.getMiddleTitle().performClick();
        assertEquals("[left icon, left text, right text, right icon]", clicks.toString());
    }
}
