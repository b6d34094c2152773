/*
 * Runs the app's start screen and what follows it: the guide and then Main on a first start, a
 * silent login on a later start, an update dialog only for an older installed version, the
 * download under a German default locale, and nothing opened after an early exit. Time is moved on
 * by the after helper, which advances the main looper by whole seconds and returns the next
 * activity started. The @Before method grants location and storage permissions before each test.
 */
package com.mividex.playpoly.activity.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.widgets.views.AppUpdateDialog;
import com.mividex.playpoly.R;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.service.AppInitService;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.Locale;

/**
 * The app's start against the backend stand-in. With -Dplaypoly.show=true each screen prints
 * what it shows: the start command in README.
 */
public class AppStartActivityTest extends Screens {

    /**
     * Runs before each test, and every test here builds AppStartActivity.
     */
    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstStartOpensGuideThenMain() {
        Activity start = start(AppStartActivity.class, new Intent());
        // Waits until the start has stored a non-empty phone preference before checking that
        // AppInitService is the next service started.
        await(() -> PreferenceUtils.getString("app_info", "phone").length() > 0);
        show(start);
        assertEquals(AppInitService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // Unlike the next test, app_installed is not stored here, and the screen opened three
        // seconds later is the guide.
        Intent next = after(3);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = start(GuideActivity.class, next);
        show(guide);
        ((ViewPager) guide.findViewById(R.id.activity_welcome_pager)).setCurrentItem(2);
        guide.findViewById(R.id.item_activity_guide_image).performClick();
        next = after(0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        show(start(MainActivity.class, next));
    }

    @Test
    public void laterStartWithStoredMemberLogsInSilentlyAndOpensMain() {
        PreferenceUtils.putBoolean("app_info", "app_installed", true);
        // Only id and uuid are stored, so the mobile number checked below has to come from the
        // server's answer to the silent login.
        UserInfoUtil.save("{\"id\":1,\"uuid\":\"5f0c1e9a-0001\"}");
        start(AppStartActivity.class, new Intent());
        await(UserInfoUtil::isLogin);
        assertEquals("13800000001", UserInfoUtil.getMobileno());
        assertEquals(MainActivity.class.getName(), after(3).getComponent().getClassName());
    }

    /** Server version 2: shown to version 1, downloaded and installed through the FileProvider; not to version 2. */
    @Test
    public void updateDialogShowsOnlyForNewerVersion() {
        // As on a device, the public download folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        start(AppStartActivity.class, new Intent());
        await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_app_update_confirm).performClick();
        Intent[] install = new Intent[1];
        // The lambda cannot assign a local variable, so it writes into a one-element array.
        // Started activities are drained until one with ACTION_VIEW appears.
        await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        // The install Intent's data Uri has to come from the app's FileProvider authority.
        assertEquals("com.mividex.playpoly.fileprovider", install[0].getData().getAuthority());

        ShadowDialog.reset();
        // Sets the installed versionCode to 2, equal to the server's version, so no update should
        // be offered.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
        // The phone preference is cleared so the await below waits for this start's fetch, not the
        // value left by the first start.
        PreferenceUtils.putString("app_info", "phone", "");
        start(AppStartActivity.class, new Intent());
        await(() -> PreferenceUtils.getString("app_info", "phone").length() > 0);
        quiet();
        // Moves one second on after quiet, so a dialog shown late would still be caught by the
        // assertion.
        after(1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
    }

    /** On a device set to German the download shows its progress and the APK installs. */
    @Test
    public void updateDownloadsUnderAGermanLocale() {
        Locale locale = Locale.getDefault();
        // The default locale is changed for the whole JVM, and the finally block puts it back so
        // later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            ShadowEnvironment.setExternalStorageDirectory(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
            start(AppStartActivity.class, new Intent());
            await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_update_confirm).performClick();
            Intent[] install = new Intent[1];
            await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Leaving the start screen before its delay ends opens no screen later. */
    @Test
    public void leavingTheStartScreenEarlyOpensNothingLater() {
        // Runs the whole lifecycle through destroy before any delay has passed. Three seconds
        // later, no activity may have been started.
        Robolectric.buildActivity(AppStartActivity.class, new Intent()).setup().pause().stop().destroy();
        assertNull(after(3));
    }

    /** Lets the given seconds pass on the main looper; returns the screen then opened. */
    private Intent after(int seconds) {
        // idleFor runs every task posted within that time. getNextStartedActivity gives null when
        // nothing was started, which the early-exit test relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(app()).getNextStartedActivity();
    }
}
