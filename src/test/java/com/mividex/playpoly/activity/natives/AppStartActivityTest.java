package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.application.BaseApplication;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.widgets.views.AppUpdateDialog;
import com.mividex.base.application.BaseApplication;
import com.mividex.playpoly.R;
import com.mividex.playpoly.service.AppInitService;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The start (S1–S3) against the backend stand-in. With -Dplaypoly.show=true each screen prints
 * what it shows: the start command in README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The app's statics outlive each test's application in this JVM: the next application must start
     * as the first one of its process does (its process check reads the old one's process list).
     */
    @After
    public void tearDown() {
        BaseApplication.instance = null;
    }

    @Test
    public void firstStartOpensGuideThenMain() {
        Activity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        await(() -> PreferenceUtils.getString("app_info", "phone").length() > 0);
        show(start);
        assertEquals(AppInitService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent next = after(3);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        show(guide);
        ((ViewPager) guide.findViewById(R.id.activity_welcome_pager)).setCurrentItem(2);
        guide.findViewById(R.id.item_activity_guide_image).performClick();
        next = after(0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        show(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void laterStartWithStoredMemberLogsInSilentlyAndOpensMain() {
        PreferenceUtils.putBoolean("app_info", "app_installed", true);
        UserInfoUtil.save("{\"id\":1,\"uuid\":\"5f0c1e9a-0001\"}");
        Robolectric.buildActivity(AppStartActivity.class).setup();
        await(UserInfoUtil::isLogin);
        assertEquals("13800000001", UserInfoUtil.getMobileno());
        assertEquals(MainActivity.class.getName(), after(3).getComponent().getClassName());
    }

    /** Server version 2: shown to version 1, downloaded and installed through the FileProvider; not to version 2. */
    @Test
    public void updateDialogShowsOnlyForNewerVersion() throws Exception {
        // As on a device, the public download folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Robolectric.buildActivity(AppStartActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_app_update_confirm).performClick();
        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("com.mividex.playpoly.fileprovider", install[0].getData().getAuthority());

        ShadowDialog.reset();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        PreferenceUtils.putString("app_info", "phone", "");
        Robolectric.buildActivity(AppStartActivity.class).setup();
        await(() -> PreferenceUtils.getString("app_info", "phone").length() > 0);
        Thread.sleep(500);
        after(1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }

    /** Lets the given seconds pass on the main looper; returns the screen then opened. */
    private Intent after(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(app).getNextStartedActivity();
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(ok);
    }

    private static Dialog shownDialog;

    /** With -Dplaypoly.show=true, prints the texts and pages the screen and its dialog show. */
    public static void show(Activity activity) {
        if (!Boolean.getBoolean("playpoly.show")) return;
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        dump(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            out.append("-- dialog\n");
            dump(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append("  [picture]\n");
        } else if (view instanceof WebView) {
            out.append("  [page] ").append(((WebView) view).getUrl()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
