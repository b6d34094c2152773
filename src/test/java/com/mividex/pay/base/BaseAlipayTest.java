/*
 * Pays a fixed order through BaseAlipay for SDK versions 1 and 2 and checks the result code and
 * message the callback gets for the status PayTask is set to answer with.
 */
package com.mividex.pay.base;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.mividex.pay.entities.PayResult;
import com.mividex.playpoly.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaseAlipayTest extends Screens {

    /** Alipay answers "not completed" for both SDK versions: the callback gets the cancel code, never success. */
    @Test
    public void unpaidOrderReachesCallbackAsCancel() throws Exception {
        for (int version = 1; version <= 2; version++) {
            PayResult result = pay(version);
            assertEquals(6001, result.getResultCode());
            assertEquals("取消支付", result.getResultMsg());
        }
        // "9000" makes the callback report success; Screens.cleanUp sets the status back to null
        // after the test.
        PayTask.setResultStatus("9000");
        assertEquals("支付成功", pay(1).getResultMsg());
    }

    private PayResult pay(int version) throws InterruptedException {
        // A one-slot array lets the lambda hand its result out.
        final PayResult[] result = new PayResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The empty braces make an anonymous subclass of BaseAlipay.
        new BaseAlipay(activity, payResult -> {
            result[0] = payResult;
            done.countDown();
        }) {
        }.pay("out_trade_no=1&total_amount=10", version);
        // Blocks until the callback counts the latch down, failing the test if that takes over 5
        // seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result[0];
    }
}
