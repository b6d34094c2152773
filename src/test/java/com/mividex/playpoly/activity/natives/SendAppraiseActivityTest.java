/*
 * Reviews order 1 of merchant 2 as member 1. The screen must show three rating rows and take a
 * star rating, text and one album photo. Publishing must close it with 发布成功 and post an H5Param of
 * type 20001 on EventBus. A second review of the same order must be refused with 订单已评价 and leave
 * the screen open. The test registers itself on the default EventBus before each test and gathers
 * every H5Param into posted. open() waits for the rating rows, and photo() writes a small PNG for
 * the picker result.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.bean.params.H5Param;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reviewing an order in the native screen the order page's "appraise" opens.
 */
public class SendAppraiseActivityTest extends Screens {

    /**
     * Filled by onH5Param in the order events arrive, so posted.get(0) is the first H5Param seen
     * after registration.
     */
    private final List<H5Param> posted = new ArrayList<>();

    @Before
    public void listen() {
        // Registering in @Before means the first publish's event is already caught.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onH5Param(H5Param param) {
        posted.add(param);
    }

    @Test
    public void ratingsTextAndPhotoSentOnce() throws Exception {
        login("13800000001");
        SendAppraiseActivity appraise = open();
        LinearLayout items = appraise.findViewById(R.id.send_publish_item_root);
        // Three rating rows, one RatingBar each; only the first gets a rating.
        assertEquals(3, items.getChildCount());
        ((RatingBar) items.getChildAt(0).findViewById(R.id.activity_send_appraise_count)).setRating(5);
        ((EditText) appraise.findViewById(R.id.activity_send_appraise_content)).setText("乐队很棒");

        // a photo from the album joins the grid, before the add tile
        RecyclerView photos = appraise.findViewById(R.id.activity_send_publish_picture);
        // With no photo yet, position 0 is the add tile, and tapping it opens a bottom list
        // dialog.
        row(photos, 0).performClick();
        // Entry 1 of that list is the album choice, which must start ImagePickerActivity for a
        // result.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_list), 1).performClick();
        Intent picker = shadowOf(appraise).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo().getAbsolutePath());
        // The result carries file paths under checked_count. One path makes two grid items: the
        // photo plus the add tile.
        shadowOf(appraise).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("checked_count", chosen));
        assertEquals(2, photos.getAdapter().getItemCount());

        appraise.findViewById(R.id.activity_send_appraise_publish).performClick();
        await(appraise::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Only the first captured event is checked; its type must be 20001.
        assertEquals(20001, posted.get(0).type);

        // the order keeps its one review
        SendAppraiseActivity again = open();
        again.findViewById(R.id.activity_send_appraise_publish).performClick();
        await(() -> "订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must keep the user on the form rather than finishing it.
        assertTrue(!again.isFinishing());
    }

    private static SendAppraiseActivity open() {
        // The same merchant and order pair is used for both reviews, so the second one hits an
        // order that is already reviewed.
        SendAppraiseActivity appraise = start(SendAppraiseActivity.class, new Intent().putExtra("merchant_id", 2).putExtra("order_id", 1));
        LinearLayout items = appraise.findViewById(R.id.send_publish_item_root);
        // The rating rows are added after the screen starts, so callers get an activity whose rows
        // can be read at once.
        await(() -> items.getChildCount() > 0);
        return appraise;
    }

    private static File photo() throws Exception {
        File file = new File(app().getCacheDir(), "bar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 ARGB bitmap compressed to PNG at quality 100 gives the picker a real image
            // file to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
