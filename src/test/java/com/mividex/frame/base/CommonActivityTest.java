/*
 * Drives TestCommonActivity, which records each callback it receives as a string, through the
 * permission flow, the titlebar and a connectivity broadcast. Each test then asserts the recorded
 * order, on an activity of its own built with Robolectric.
 */
package com.mividex.frame.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import com.mividex.base.R;
import com.mividex.base.widgets.views.DefaultTipsAuthorizateDialog;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonActivityTest extends Screens {

    @Test
    public void grantedAndDeniedPermissionsReachTheirCallbacksWithTheirCodes() {
        TestCommonActivity activity = Robolectric.buildActivity(TestCommonActivity.class).setup().get();
        // Grants only the camera beforehand, so storage is the one permission left to ask for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // 4001 is reported as granted at once; 7002 waits for the outcome of the storage request.
        activity.requestPermission(7002, 4001);
        // the camera is granted already; storage is asked for
        assertEquals("[success 4001]", activity.calls.toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Answers the pending request as the system would, with a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[success 4001, failed 7002]", activity.calls.toString());

        // a denial shows the tips dialog; giving up reports the same code
        DefaultTipsAuthorizateDialog dialog = (DefaultTipsAuthorizateDialog) ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.dialog_default_force_authorizate_give_up)).performClick();
        assertEquals("[success 4001, failed 7002, cancel 7002]", activity.calls.toString());
    }

    @Test
    public void titlebarClicksReachTheScreenAndTheLeftIconClosesIt() {
        TestCommonActivity activity = Robolectric.buildActivity(TestCommonActivity.class).setup().get();

        // The right text goes to the recorded override; the left icon, which TestCommonActivity
        // does not override, ends up finishing the activity.
        activity.tbTitlebar.getRightText().performClick();
        assertEquals("[right text]", activity.calls.toString());
        activity.tbTitlebar.getLeftIcon().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNetworkChangeReachesTheCurrentScreen() {
        TestCommonActivity activity = Robolectric.buildActivity(TestCommonActivity.class).setup().get();
        // With no active network, the change is reported as -1 and isNetConnect turns false.
        offline();

        activity.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is handled on the main looper, so the looper is run before asserting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[net -1]", activity.calls.toString());
        assertFalse(activity.isNetConnect());
    }
}
