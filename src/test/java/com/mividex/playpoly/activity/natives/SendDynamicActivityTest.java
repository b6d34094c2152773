package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Posting a moment with a photo from the album and a place from the location picker.
 */
public class SendDynamicActivityTest extends Screens {

    @Test
    public void momentWithPhotoAndPlaceShowsInMyMoments() throws Exception {
        login("13800000001");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SendDynamicActivity send = start(SendDynamicActivity.class, new Intent());
        View screen = send.getWindow().getDecorView();

        click(screen, "发布"); // refused while empty: the grid keeps its add cell
        // The album hands back the picked photo
        File photo = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(send.findViewById(R.id.item_activity_send_publish_picture));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地相册");
        Intent picker = next();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("checked_count", picked));

        // AMap location reports no fix here (no network): the fix comes as the SDK hands it over;
        // the nearby search fails, and the picker keeps its two fixed rows
        click(screen, "所在位置");
        Intent where = next();
        LocationActivity location = start(LocationActivity.class, where);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.1189);
        fix.setLongitude(113.3245);
        fix.setCity("广州市");
        fix.setStreet("华夏路");
        fix.setPoiName("蓝调酒吧");
        location.onLocationSuccess(fix);
        await(() -> find(location.getWindow().getDecorView(), "蓝调酒吧") != null);
        click(location.getWindow().getDecorView(), "蓝调酒吧");
        shadowOf(send).receiveResult(where, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        await(() -> find(screen, "蓝调酒吧") != null);

        ((EditText) send.findViewById(R.id.activity_send_dynamic_content)).setText("今晚的乐队");
        click(screen, "发布");
        await(send::isFinishing);
        View mine = start(MineDynamicActivity.class, new Intent()).getWindow().getDecorView();
        await(() -> find(mine, "今晚的乐队") != null && find(mine, "广州市 · 蓝调酒吧") != null);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.item_dynamic_content_images).getVisibility());
    }
}
