/*
 * Drives the account screens end to end under Robolectric: login and registration forms, SMS
 * registration, profile edits, settings, logout, member centre, feedback, merchant comments and
 * the image picker. Most tests type and click on one screen, then take the Intent it started from
 * next() and start the following screen with it, so steps run in the order the app opens screens.
 * Results are checked in three places: views and toasts, the member stored through UserInfoUtil
 * and preferences, and what BackendServer holds in its db JSON or returns over HTTP.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mividex.base.image.ImageConfig;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.SDCardUtils;
import com.mividex.frame.widgets.views.AppUpdateDialog;
import com.mividex.frame.widgets.views.ShareView;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.AboutUsActivity;
import com.mividex.playpoly.constant.IntentConfig;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The account screens, comments and photos, each from its screen against the
 * backend stand-in.
 */
public class AccountActivityTest extends Screens {

    /** The login forms take only an 11-digit mobile number and a password of 8 or more characters; the right password opens Main. */
    @Test
    public void passwordLoginWantsElevenDigitsAndEightCharactersAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("login_type", IntentConfig.LOGIN_TYPE_MAIN));
        // Ten digits keep the check mark hidden. The eleven-digit number typed next makes it
        // visible.
        type(login, R.id.activity_login_phone, "1380000000");
        assertEquals(View.GONE, login.findViewById(R.id.activity_login_correct).getVisibility());
        type(login, R.id.activity_login_phone, "13800000001");
        assertEquals(View.VISIBLE, login.findViewById(R.id.activity_login_correct).getVisibility());
        // Seven characters leave the button disabled. The eight typed next enable it, matching the
        // lower bound of 8.
        type(login, R.id.activity_login_password, "1234567");
        assertFalse(login.findViewById(R.id.activity_login_btn).isEnabled());
        type(login, R.id.activity_login_password, "87654321");
        assertTrue(login.findViewById(R.id.activity_login_btn).isEnabled());
        // 87654321 passes the form rules but not the server, so an error toast appears and no
        // member is stored.
        login.findViewById(R.id.activity_login_btn).performClick();
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoUtil.isLogin());
        // 12345678 is accepted. Login then stores the member, starts MainActivity and finishes the
        // login screen.
        type(login, R.id.activity_login_password, "12345678");
        login.findViewById(R.id.activity_login_btn).performClick();
        await(UserInfoUtil::isLogin);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());

        RegisterActivity register = start(RegisterActivity.class, new Intent());
        // The register screen applies the same eleven-digit rule to its send-code button.
        type(register, R.id.activity_register_phone, "1380000000");
        assertFalse(register.findViewById(R.id.activity_register_send_code).isEnabled());
        type(register, R.id.activity_register_phone, "13800000001");
        assertTrue(register.findViewById(R.id.activity_register_send_code).isEnabled());
    }

    /** A new number registers by SMS code, then completes its profile with a photo from the camera. */
    @Test
    public void smsRegistrationCompletesTheProfile() {
        RegisterActivity register = start(RegisterActivity.class, new Intent().putExtra("login_type", 2));
        type(register, R.id.activity_register_phone, "13900000009");
        register.findViewById(R.id.activity_register_send_code).performClick();
        // The Intent that opens the code screen carries the code in login_code. Typing it back is
        // what leads to the next Intent, which must open FillUserInfoActivity.
        Intent intent = next();
        SecurityCodeActivity code = start(SecurityCodeActivity.class, intent);
        type(code, R.id.activity_security_code_number, intent.getStringExtra("login_code"));
        intent = next();
        assertEquals(FillUserInfoActivity.class.getName(), intent.getComponent().getClassName());

        FillUserInfoActivity fill = start(FillUserInfoActivity.class, intent);
        fill.findViewById(R.id.activity_fill_info_portrait).performClick();
        // Row 0 of the bottom list is followed by the camera Intent. Its RESULT_OK with an empty
        // Intent then leads to the crop Intent.
        clickRow(R.id.dialog_bottom_list, 0);
        Intent camera = next();
        shadowOf(fill).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = next();
        // The crop result hands over a 30 by 30 bitmap in the data extra as the new portrait.
        shadowOf(fill).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        type(fill, R.id.activity_fill_info_nick, "新人");
        fill.findViewById(R.id.activity_fill_info_gender).performClick();
        // Row 1 of the gender list ends up stored as gender 2, which the assertion below checks.
        clickRow(R.id.dialog_bottom_list, 1);
        fill.findViewById(R.id.activity_fill_info_birthday).performClick();
        // Confirms the date picker without changing it, so whatever date it shows is kept.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_date_picker_confirm).performClick();
        // Confirm answers "请上传头像" until the upload has come back
        await(() -> {
            // The toasts are reset on each try, so a null latest toast means this click raised
            // none. The loop repeats until confirm goes through without a toast.
            ShadowToast.reset();
            fill.findViewById(R.id.activity_fill_info_confirm).performClick();
            return ShadowToast.getLatestToast() == null;
        });
        await(fill::isFinishing);
        assertTrue(UserInfoUtil.isLogin());
        assertEquals("新人", UserInfoUtil.getUserName());
        assertEquals(2, (int) UserInfoUtil.getGender());
        // The stored head image is the server's upload URL, which contains /files/upload-.
        assertTrue(UserInfoUtil.getHeadImg().contains("/files/upload-"));
        assertEquals(-1, (int) UserInfoUtil.getIsOutSeller());
    }

    @Test
    public void editedProfileIsSavedOnServerAndDevice() {
        login("13800000002");
        // Opens the profile screen with position 4.
        UserInfoActivity info = start(UserInfoActivity.class, new Intent().putExtra("position", 4));
        type(info, R.id.et_user_name, "夏天");
        info.findViewById(R.id.iv_public).performClick();
        await(info::isFinishing);
        assertEquals("夏天", UserInfoUtil.getUserName());
        assertTrue(UserInfoUtil.isLogin());
        // The server's members array is read at index 1, the entry this test expects for
        // 13800000002, to show that the name reached the server as well as the device.
        assertEquals("夏天", BackendServer.db.getJSONArray("members").getJSONObject(1).getString("name"));
        assertEquals(-1, (int) UserInfoUtil.getIsOutSeller());
    }

    /** The system ends the profile screen while the camera is in front: the photo still goes on to cropping. */
    @Test
    public void cameraPhotoIsCroppedAfterTheScreenIsRecreated() {
        login("13800000002");
        // Camera and storage permissions are granted before the screen is built and the camera row
        // is clicked.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built through an ActivityController rather than start, so the same screen can be
        // recreated below.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(app(), UserInfoActivity.class).putExtra("position", 4)).setup();
        info.get().findViewById(R.id.iv_carmer).performClick();
        clickRow(R.id.dialog_bottom_list, 0);
        // The request code is taken from the old instance before recreate, because the camera
        // result has to be delivered to the new instance under that code.
        int camera = shadowOf(info.get()).getNextStartedActivityForResult().requestCode;
        // Destroys and rebuilds the activity. The result is then handed to the new instance, and a
        // crop Intent must still follow.
        info.recreate();
        shadowOf(info.get()).callOnActivityResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("com.android.camera.action.CROP", next().getAction());
    }

    /** Settings, started from its intent: version, service phone, cache, do-not-disturb, about, dial and share. */
    @Test
    public void settingsShowAndDoTheirItems() throws Exception {
        login("13800000001");
        // 5 × 512 × 1024 = 2,621,440 bytes, which is 2.5 × 1,048,576, so the size reads 2.5MB.
        // After the cache item is clicked it reads 0B.
        File cache = SDCardUtils.getDiskCacheDir(app(), ImageConfig.IMAGE_CACHE_DIR);
        cache.mkdirs();
        Files.write(new File(cache, "picture").toPath(), new byte[5 * 512 * 1024]);
        SystemSettingActivity settings = start(SystemSettingActivity.class, new Intent());
        assertEquals("2.5MB", text(settings, R.id.activity_system_setting_cache_size));
        assertEquals("版本（1.0)", text(settings, R.id.activity_system_setting_version_name));
        settings.findViewById(R.id.activity_system_setting_check_update_root).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        // The service number arrives after start, so it is awaited. The dial item later sends the
        // same number as a tel: URI.
        await(() -> text(settings, R.id.activity_system_setting_photo_number).equals("020-88886666"));
        settings.findViewById(R.id.activity_system_setting_cache).performClick();
        assertEquals("0B", text(settings, R.id.activity_system_setting_cache_size));
        settings.findViewById(R.id.activity_system_setting_message).performClick();
        // The do-not-disturb item stores true under the member's UUID as the preference key.
        assertTrue(PreferenceUtils.getBoolean("app_info", UserInfoUtil.getUUID(), false));

        settings.findViewById(R.id.activity_system_setting_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), next().getComponent().getClassName());
        settings.findViewById(R.id.activity_system_setting_photo_number).performClick();
        assertEquals("tel:020-88886666", next().getDataString());
        settings.findViewById(R.id.activity_system_setting_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareView);
    }

    /** Log out from Mine's settings: the server ends the session and the device forgets the member. */
    @Test
    public void logoutEndsTheSession() throws Exception {
        login("13800000001");
        // The first token is kept because opening the Mine tab replaces it. The newer token is the
        // one checked against the server after logout.
        String first = UserInfoUtil.getToken();
        MainActivity main = start(MainActivity.class, new Intent());
        View unread = main.findViewById(R.id.main_tab_playpoly_red_point);
        // The unread dot is forced visible so that its return to GONE after logout can be checked.
        unread.setVisibility(View.VISIBLE);
        main.findViewById(R.id.main_tab_mine).performClick();
        await(() -> !first.equals(UserInfoUtil.getToken()));
        String token = UserInfoUtil.getToken();
        main.findViewById(R.id.fragment_mine_setting).performClick();
        SystemSettingActivity settings = start(SystemSettingActivity.class, next());
        settings.findViewById(R.id.activity_system_setting_login_out).performClick();
        await(settings::isFinishing);
        assertFalse(UserInfoUtil.isLogin());
        assertEquals(View.GONE, unread.getVisibility());
        // BackendServer.start() gives the base URL. Asking for member info with the logged-out
        // token must answer success false.
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(BackendServer.start() + "/mbapi/api/mb/member/info?token=" + token).build()).execute().body().string();
        assertTrue(answer.contains("\"success\":false"));
    }

    @Test
    public void memberCentreShowsPointsAndLevels() {
        login("13800000003");
        MemberCenterActivity center = start(MemberCenterActivity.class, new Intent().putExtra("position", 3));
        // The points arrive after start, so the text is awaited. 5200 points go with the gold
        // level and the platinum level as the next step.
        await(() -> text(center, R.id.tv_value_number).equals("5200"));
        assertEquals("尊贵的金卡会员", text(center, R.id.tv_iron_user_name));
        assertEquals("可升级至铂金卡会员", text(center, R.id.tv_next_iron));
        assertEquals(4, ((RecyclerView) center.findViewById(R.id.ll_recyclerView_center)).getAdapter().getItemCount());
        // the network back: loaded again, the levels listed once
        center.onNetChange(1);
        quiet();
        assertEquals(4, ((RecyclerView) center.findViewById(R.id.ll_recyclerView_center)).getAdapter().getItemCount());
    }

    /** Feedback with a photo from the camera: the photo is uploaded and sent with the text. */
    @Test
    public void feedbackWithPhotoReachesTheServer() throws Exception {
        login("13800000001");
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager resolves the
        // camera Intent the feedback screen sends.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent().putExtra("position", 10));
        type(feedback, R.id.ed_write, "灯光太暗");
        // Runs pending main-looper work so the picture list is laid out before its iv_picture is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.recyclerView_picture).findViewById(R.id.iv_picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_item1).performClick();
        Intent shot = next();
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's path is made relative to the external cache directory, so the photo
        // file lands where that Uri points. For example, /camera/a.jpg becomes
        // <cache>/camera/a.jpg. The five bytes of "photo" stand for the captured image.
        Files.write(new File(app().getExternalCacheDir(), output.getPath().replace("/camera/", "camera/")).toPath(),
                "photo".getBytes());
        shadowOf(feedback).receiveResult(shot, Activity.RESULT_OK, new Intent());
        feedback.findViewById(R.id.submission).performClick();
        await(feedback::isFinishing);

        JSONArray sent = BackendServer.db.getJSONArray("feedbacks");
        assertEquals("灯光太暗", sent.getJSONObject(0).getString("feedback"));
        assertEquals("13800000001", sent.getJSONObject(0).getString("contactTel"));
        // Downloads the uploaded image from the URL the server stored and expects back exactly the
        // bytes written above.
        String photo = new OkHttpClient().newCall(new Request.Builder()
                .url(sent.getJSONObject(0).getString("feedbackImages")).build()).execute().body().string();
        assertEquals("photo", photo);
    }

    @Test
    public void commentIsPublishedOnTheMerchant() {
        login("13800000001");
        // The merchant id is passed as the string "2", and the server stores it as the integer 2.
        PublishOpinionActivity publish = start(PublishOpinionActivity.class, new Intent().putExtra("comment_id", "2"));
        type(publish, R.id.et_input_publish, "夜景很美");
        publish.findViewById(R.id.tv_publish).performClick();
        await(publish::isFinishing);
        JSONObject comment = BackendServer.db.getJSONArray("merchantComments").getJSONObject(0);
        assertEquals(2, comment.getIntValue("merchantId"));
        assertEquals("夜景很美", comment.getString("comment"));
    }

    /** Photos checked in the picker's grid or in its preview go back to the opener. */
    @Test
    public void photosCheckedInGridOrPreviewGoBack() throws Exception {
        // The two rows get DATE_MODIFIED 2 and 1, so p0 is the newer one. Each row's DATA path is
        // read back and an empty file is created there, so the path exists on disk. The final
        // assertion expects the paths in the order p0, p1.
        String[] photos = new String[2];
        for (int i = 0; i < photos.length; i++) {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".jpg");
            image.put(MediaStore.Images.Media.DATE_MODIFIED, 2 - i);
            Uri row = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            try (Cursor path = app().getContentResolver().query(row, null, null, null, null)) {
                path.moveToFirst();
                photos[i] = path.getString(path.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            new File(photos[i]).getParentFile().mkdirs();
            new File(photos[i]).createNewFile();
        }
        // max_count 2 lets both photos be chosen, so after two checks the button reads (2/2).
        ImagePickerActivity picker = start(ImagePickerActivity.class, new Intent().putExtra("max_count", 2));
        RecyclerView grid = picker.findViewById(R.id.activity_image_picker_list);
        await(() -> grid.getAdapter().getItemCount() == 2);
        // Lets one second of main-looper time pass after the grid has its two items, before its
        // rows are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 0 is checked with its check box, and tapping row 1 opens the preview. Checking there
        // must also update the picker's count, which is still shown.
        row(grid, 0).findViewById(R.id.item_image_picker_check).performClick();
        row(grid, 1).performClick();
        PreviewImageActivity preview = start(PreviewImageActivity.class, next());
        preview.findViewById(R.id.activity_preview_image_checked).performClick();
        assertEquals("确定(2/2)", text(picker, R.id.activity_image_picker_confirm));
        picker.findViewById(R.id.activity_image_picker_confirm).performClick();
        // The picker returns the checked paths as a string list under checked_count.
        assertEquals(Arrays.asList(photos), shadowOf(picker).getResultIntent().getStringArrayListExtra("checked_count"));
    }

    /** Taps a row of the list in the dialog shown last. */
    private static void clickRow(int listId, int position) {
        // row is applied to the list inside the dialog shown last, so the dialog opened by the
        // click just before must still be the latest.
        row(ShadowDialog.getLatestDialog().findViewById(listId), position).performClick();
    }

    /** A number cut short after a full one turns the login button off again. */
    @Test
    public void loginButtonTurnsOffWhenTheNumberIsCutShort() {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("login_type", IntentConfig.LOGIN_TYPE_MAIN));
        // A full number and a valid password enable the button first. The ten-digit number typed
        // after must disable it again.
        type(login, R.id.activity_login_phone, "13800000001");
        type(login, R.id.activity_login_password, "12345678");
        type(login, R.id.activity_login_phone, "1380000000");
        assertFalse(login.findViewById(R.id.activity_login_btn).isEnabled());
    }

    /** Logged in from the settings screen, the member can log out there. */
    @Test
    public void settingsLogOutAfterLoggingInFromThere() {
        // The settings screen is started with no member logged in. Clicking its message item then
        // starts the login screen, which is taken from next().
        SystemSettingActivity settings = start(SystemSettingActivity.class, new Intent());
        settings.findViewById(R.id.activity_system_setting_message).performClick();
        LoginActivity login = start(LoginActivity.class, next());
        type(login, R.id.activity_login_phone, "13800000001");
        type(login, R.id.activity_login_password, "12345678");
        login.findViewById(R.id.activity_login_btn).performClick();
        // The settings screen stays open through the login, and its logout item becoming enabled
        // shows it noticed the new member.
        await(() -> settings.findViewById(R.id.activity_system_setting_login_out).isEnabled());
    }
}
