/*
 * One test carries a logged-in user from the city's scene list into a venue, through check-in, the
 * people present and a wall photo, then back to the same venue's wall filtered by date. The venue
 * activity and its wall view stay in use across the steps, so the last step acts on the screen
 * opened first. The login info and the stored city code are shared state that the steps set, clear
 * and restore in order.
 */
package com.mividex.playpoly.fragment.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.natives.DetailsPhotoActivity;
import com.mividex.playpoly.activity.natives.MerchantSceneActivity;
import com.mividex.playpoly.activity.natives.ScenePersonActivity;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.LoginParam;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The venue scene: scenes of the city, check-in, who is there, the photo wall and a photo's
 * details.
 */
public class SceneFragmentTest extends Screens {

    @Test
    public void sceneCheckInPeopleWallAndPhoto() {
        login("13800000001");
        // Granted up front so the photo download near the end can save without a permission
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stored before the fragment is hosted, so its first load already uses this city.
        PreferenceUtils.putString("app_info", "current_city_code", "020");
        View scenes = host(new SceneFragment()).getWindow().getDecorView();
        // The list fills later, so tapping waits until a venue's count text is there.
        await(() -> find(scenes, "2人在现场") != null);
        click(scenes, "蓝调酒吧");

        MerchantSceneActivity scene = start(MerchantSceneActivity.class, next());
        RecyclerView wall = scene.findViewById(R.id.activity_merchant_scene_photo_wall);
        // Both must hold: the title shows the venue loaded, and more than one wall child is needed
        // because child 1 is tapped below.
        await(() -> find(scene.getWindow().getDecorView(), "蓝调酒吧现场") != null && wall.getChildCount() > 1);
        click(scene.findViewById(R.id.activity_merchant_scene_sign_in));
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap must not check in again; only the already-checked-in toast comes back.
        click(scene.findViewById(R.id.activity_merchant_scene_sign_in));
        await(() -> "您已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        click(scene.findViewById(R.id.merchant_scene_info_root));
        ScenePersonActivity people = start(ScenePersonActivity.class, next());
        // The list showed 2 people before the check-in; with this user it reads 3.
        await(() -> find(people.getWindow().getDecorView(), "在场(3)") != null);

        click(wall.getChildAt(1));
        Intent photo = next();
        assertEquals(1, photo.getIntExtra("photo_id", 0));
        // Logged out: the like opens the login page and is made once the login has answered
        UserInfoEntity.getInstance().clearLoginInfo();
        DetailsPhotoActivity details = start(DetailsPhotoActivity.class, photo);
        View screen = details.getWindow().getDecorView();
        // The "1KB" text marks the details as loaded; it is also the download control tapped at
        // the end.
        await(() -> find(screen, "1KB") != null);
        TextView praises = details.findViewById(R.id.activity_photo_details_praise_count);
        click(details.findViewById(R.id.activity_photo_details_praise));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login("13800000001");
        // Logging in alone is not enough: this event is what releases the pending like, after
        // which the count reads 1.
        EventBus.getDefault().post(new LoginParam(60001, ""));
        await(() -> "1".equals(praises.getText().toString()));
        click(details.findViewById(R.id.activity_photo_details_praise));
        // Unliking leaves the count text empty rather than "0".
        await(() -> praises.getText().length() == 0);
        click(screen, "1KB");
        await(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));

        // The wall by date: the picker starts on today; its photos and older ones
        click(scene.findViewById(R.id.merchant_scene_date_text));
        // Confirmed without moving the picker, so the date stays today.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pop_date_picker_confirm));
        // Lets the delayed work from the picker run before the remaining tasks are drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        quiet();
        assertEquals(6, wall.getAdapter().getItemCount());
    }
}
