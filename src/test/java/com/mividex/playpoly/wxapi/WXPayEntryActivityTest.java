/*
 * Checks how the app receives WeChat and Weibo callbacks. The pay test registers a callback that
 * appends each PayResult to a list, starts WXPayEntryActivity and calls onResp directly with a
 * PayResp whose errCode is set. It then checks the result, whether an order screen was launched
 * and whether the entry activity finishes. The second test asks the PackageManager and the
 * registered receivers about the manifest declarations.
 */
package com.mividex.playpoly.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.entities.PayResult;
import com.mividex.playpoly.AppRegister;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.WBShareActivity;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's answers: the pay result reaches the screen that paid; the share callbacks and the
 * WeChat registration are declared for the outside apps to call.
 */
public class WXPayEntryActivityTest extends Screens {

    @Test
    public void payResultReachesThePayingScreenAndAFailedSendOpensTheOrder() {
        List<PayResult> results = new ArrayList<>();
        // results::add is the global pay callback, so each onResp adds one entry in order: index 0
        // is the cancel and index 1 is the failed send.
        OnPayResultCallback.PayCallback.setPayResultCallback(results::add);

        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent());
        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancel);
        assertEquals("取消支付", results.get(0).getResultMsg());
        // A user cancel opens no other screen and finishes the entry activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(entry.isFinishing());

        entry = start(WXPayEntryActivity.class, new Intent());
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        entry.onResp(failed);
        // The result code equals -3, the SDK's value for a failed send, and this case also opens
        // OrderDetalisActivity.
        assertEquals(-3, results.get(1).getResultCode());
        assertEquals(OrderDetalisActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareCallbacksAndRegistrationAreOpenToWeChatAndWeibo() throws Exception {
        PackageManager manager = app().getPackageManager();
        for (Class<?> screen : new Class<?>[]{WXEntryActivity.class, WXPayEntryActivity.class, WBShareActivity.class}) {
            // Each of the three activities must be exported, or the outside apps could not start
            // them.
            assertTrue(manager.getActivityInfo(new ComponentName(app(), screen), 0).exported);
        }
        Intent weibo = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(app().getPackageName());
        assertEquals(WBShareActivity.class.getName(), manager.resolveActivity(weibo, 0).activityInfo.name);
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The refresh broadcast must reach AppRegister first; sending it and idling the main
        // looper runs its onReceive, which must not throw.
        assertTrue(shadowOf(app()).getReceiversForIntent(refresh).get(0) instanceof AppRegister);
        app().sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
