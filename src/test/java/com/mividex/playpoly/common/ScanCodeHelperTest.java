/*
 * Feeds decoded QR texts into the scan screens and checks where each one leads. QR is the server's
 * address plus /mbapi/api/qr/, and codes under it name a seat, a member or an employee; the same
 * path on any other host is refused. scan() reaches a screen's private mScanCode helper by
 * reflection and calls onHandleDecode as a camera decode would. Page collects the H5Param answers
 * a scan screen posts on EventBus when an h5 page asked for the scan.
 */
package com.mividex.playpoly.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.SeatInfoActivity;
import com.mividex.playpoly.activity.natives.PersonHomeActivity;
import com.mividex.playpoly.activity.natives.ScanCodeActivity;
import com.mividex.playpoly.activity.natives.ScanCodeEmployeeInfoActivity;
import com.mividex.playpoly.activity.natives.ScanQrActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.qr.Capture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanning: the server's seat, member and employee codes open their screens, after a login when
 * needed; other codes are refused; an h5 page's scan answers the page.
 */
public class ScanCodeHelperTest extends Screens {

    /**
     * Read from the playpoly.server system property; if that is unset, string concatenation makes
     * the prefix start with "null".
     */
    public static final String QR = System.getProperty("playpoly.server") + "/mbapi/api/qr/";

    @Test
    public void codesOpenTheirScreensAfterLogin() {
        Activity scan = start(ScanCodeActivity.class, new Intent());
        // The same path on another host is refused with a toast.
        scan(scan, "http://elsewhere.example/mbapi/api/qr/seat/1");
        assertEquals("无法识别该二维码", ShadowToast.getTextOfLatestToast());
        // A valid seat code while logged out opens LoginActivity and finishes the scanner.
        scan(scan, QR + "seat/1");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(scan.isFinishing());

        login("13800000001");
        // Posting LoginParam 60001 after login must carry on with the seat code, so the next
        // intent is SeatInfoActivity without a second scan.
        EventBus.getDefault().post(new LoginParam(60001, "登录成功"));
        Intent seat = next();
        assertEquals(SeatInfoActivity.class.getName(), seat.getComponent().getClassName());
        // Seat 1 is merchant 1's seat A01 with 500 for lackOfMinConsumption; the merchant id goes
        // as a long.
        assertEquals(1L, seat.getLongExtra("merchant_id", 0));
        assertEquals("A01", seat.getStringExtra("seat_code"));
        assertEquals(500, seat.getIntExtra("lackOfMinConsumption", 0));

        scan(start(ScanCodeActivity.class, new Intent()), QR + "member/5f0c1e9a-0002");
        Intent member = next();
        assertEquals(PersonHomeActivity.class.getName(), member.getComponent().getClassName());
        // The member code 5f0c1e9a-0002 must open member 2's page, with member_id as an int.
        assertEquals(2, member.getIntExtra("member_id", 0));
        scan(start(ScanCodeActivity.class, new Intent()), QR + "employee/2");
        Intent employee = next();
        assertEquals(ScanQrActivity.class.getName(), employee.getComponent().getClassName());
        // employeeId goes as a String.
        assertEquals("2", employee.getStringExtra("employeeId"));
    }

    @Test
    public void employeeScanTakesOnlyTheBarsOwnStaff() {
        login("13800000001");
        // This scanner is bound to merchant "1" and takes only that merchant's staff.
        Activity scan = start(ScanCodeEmployeeInfoActivity.class, new Intent().putExtra("merchant_id", "1"));
        scan(scan, QR + "employee/2");
        await(() -> "请扫描该商家的员工二维码".equals(ShadowToast.getTextOfLatestToast()));
        // The refused employee code must start no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        scan(scan, QR + "employee/1");
        assertEquals("1", next().getStringExtra("employeeId"));
    }

    /** For an h5 page the scanned code goes back to it under its request id; leaving cancels. */
    @Test
    public void h5ScanAnswersThePage() {
        Page page = new Page();
        EventBus.getDefault().register(page);
        // requet_id "7" is the id each answer must carry back.
        Intent intent = new Intent().putExtra("is_h5", true).putExtra("requet_id", "7");
        scan(start(ScanCodeActivity.class, intent), QR + "seat/1");
        await(() -> page.answers.size() == 1);
        // Tapping back on a second scanner sends the cancel answer at once, so no await is needed
        // before counting.
        start(ScanCodeActivity.class, intent).findViewById(R.id.activity_scan_code_back).performClick();
        assertEquals(2, page.answers.size());
        for (H5Param answer : page.answers) {
            assertEquals(20002, answer.type);
            assertEquals("7", answer.getRequestId());
        }
        // The first answer's message is the scanned text itself; the second is the cancel message.
        assertEquals(QR + "seat/1", JSON.parseObject(page.answers.get(0).getContent()).getString("message"));
        assertEquals("取消扫码", JSON.parseObject(page.answers.get(1).getContent()).getString("message"));
    }

    /** The h5 page waiting for a scan. */
    public static class Page {
        /**
         * Filled in the order the answers arrive, so index 0 is the scan and index 1 the cancel.
         */
        final List<H5Param> answers = new ArrayList<>();

        @Subscribe
        public void onAnswer(H5Param answer) {
            answers.add(answer);
        }
    }

    /** Hands the scan screen's helper a decoded code, as its camera does. */
    public static void scan(Activity screen, String code) {
        // Depends on the private field name mScanCode; if that field is renamed, the reflection
        // lookup fails.
        Capture helper = ReflectionHelpers.getField(screen, "mScanCode");
        // The 8x8 bitmap and the 1f value only fill the callback's other arguments; nothing checks
        // them.
        helper.onHandleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 1f);
    }
}
