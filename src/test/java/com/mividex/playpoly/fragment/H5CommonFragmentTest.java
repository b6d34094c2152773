package com.mividex.playpoly.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.JsPromptResult;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.R;
import com.mividex.frame.widgets.views.LoadingDialog;
import com.mividex.frame.widgets.views.ShareView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.js.interfaces.AndroidJavaScript;
import com.mividex.playpoly.Screens;
import com.mividex.playpoly.activity.h5.DepthPromotionActivity;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.MineCardsActivity;
import com.mividex.playpoly.activity.h5.MineInfoActivity;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.h5.SpecialDetailsActivity;
import com.mividex.playpoly.activity.h5.TradeAreaActivity;
import com.mividex.playpoly.activity.natives.BusinessDetailsActivty;
import com.mividex.playpoly.activity.natives.MainActivity;
import com.mividex.playpoly.activity.natives.OrderPayPartyActivity;
import com.mividex.playpoly.activity.natives.PersonHomeActivity;
import com.mividex.playpoly.activity.natives.PreviewImageActivity;
import com.mividex.playpoly.activity.natives.PublishOpinionActivity;
import com.mividex.playpoly.activity.natives.ScanCodeActivity;
import com.mividex.playpoly.activity.natives.ScanCodeEmployeeInfoActivity;
import com.mividex.playpoly.activity.natives.SendAppraiseActivity;
import com.mividex.playpoly.activity.h5.ReserveActivity;
import com.mividex.playpoly.activity.h5.SeatInfoActivity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.uilts.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/**
 * The bridge's actions as an h5 page calls them: prompt() for the sync ones, ptvAction and the
 * jiejueh5 scheme for the async ones; the answers come back through JIEJUEH5.callBackJs.
 */
public class H5CommonFragmentTest extends Screens {

    /** A call before login opens the login page; its put stores the member, and the caller's id hears success. */
    @Test
    public void loginPageStoresTheMemberAndAnswersTheCaller() throws Exception {
        WebView reserve = page(start(ReserveActivity.class, new Intent().putExtra("member_id", "1")));
        async(reserve, "3", "popUpNativeView", "{\"viewName\":\"login\"}");
        Intent next = next();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = start(LoginActivity.class, next);
        WebView page = page(login);
        String member = post(ApiConfig.PASSWORD_LOGIN, "mobileNo=13800000001&password=12345678");
        prompt(page, "put", JSON.toJSONString(JSON.parseObject("{\"key\":\"MENBERINFO\"}").fluentPut("value", member)));
        assertTrue(UserInfoUtil.isLogin());
        prompt(page, "hideNativeView", "{\"type\":\"login\"}");
        assertTrue(login.isFinishing());
        // the first answer to reach the caller's id: login succeeded (a favourite state follows)
        while (!shadowOf(reserve).getLastLoadedUrl().startsWith("javascript:")) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(callBack("{\"status\":0,\"message\":{\"type\":\"success\"}}", "3"), shadowOf(reserve).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();

        async(reserve, "4", "popUpNativeView", "{\"viewName\":\"login\"}");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The booking page's sync calls reach the title bar, the dialogs, the toast and the dialer. */
    @Test
    public void syncCallsReachTheTitlebarDialogsAndDialer() {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity reserve = start(ReserveActivity.class, new Intent().putExtra("member_id", "1"));
        WebView page = page(reserve);
        Titlebar titlebar = reserve.findViewById(R.id.fragment_h5_titlebar);
        String answer = JSON.parseObject(prompt(page, "serverBaseUrl", "")).getString("message");
        assertEquals(ApiConfig.SERVER_IP, JSON.parseObject(answer).getString("baseUrl"));
        assertEquals("{\"message\":\"success\",\"status\":0}", prompt(page, "checkLogin", ""));
        assertEquals(1, JSON.parseObject(prompt(page, "nope", "")).getIntValue("status"));

        prompt(page, "setTitle", "{\"type\":\"text\",\"value\":\"Booking\"}");
        prompt(page, "setTopRightBar", "{\"type\":\"text\",\"value\":\"Rules\"}");
        assertEquals("Booking", titlebar.getMiddleTitle().getText().toString());
        assertEquals("Rules", titlebar.getRightText().getText().toString());
        prompt(page, "dismissTopbar", "");
        assertEquals(View.GONE, titlebar.getTitlebar().getVisibility());

        prompt(page, "hideNativeView", "{\"type\":\"loading\"}");
        assertEquals(View.GONE, reserve.findViewById(R.id.rl_layout).getVisibility());
        prompt(page, "showWaitDialog", "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        prompt(page, "dismissDialog", "");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        prompt(page, "makeText", "{\"text\":\"Booked\",\"duration\":0}");
        assertEquals("Booked", ShadowToast.getTextOfLatestToast());
        prompt(page, "webviewReaload", "");
        assertEquals(1, shadowOf(page).getReloadInvocations());

        prompt(page, "call", "{\"tel\":\"02088886666\"}");
        Intent dial = next();
        assertEquals("tel:02088886666", dial.getDataString());

        // the back key, no longer held by the page, closes the screen
        prompt(page, "overrideBackPressed", "{\"bound\":false}");
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reserve.isFinishing());
    }

    /** From a bar list the page's jumps open each native screen with its extras. */
    @Test
    public void jumpsOpenTheirScreensWithTheirExtras() {
        WebView page = page(start(TradeAreaActivity.class, new Intent().putExtra("city_id", 1)));
        Object[][] jumps = {
                {"{\"viewName\":\"storeDetails\",\"id\":\"2\"}", BusinessDetailsActivty.class, "member_id", "2"},
                {"{\"viewName\":\"subjectDetails\",\"id\":\"5\"}", SpecialDetailsActivity.class, "detail_id", 5},
                {"{\"viewName\":\"patryDetails\",\"id\":\"6\"}", PartyDetailsActivity.class, "party_id", 6},
                {"{\"viewName\":\"home\"}", MainActivity.class, null, null},
                {"{\"viewName\":\"scan\",\"merchantId\":\"2\"}", ScanCodeEmployeeInfoActivity.class, "merchant_id", "2"},
                {"{\"viewName\":\"partyOrder\",\"id\":\"1\"}", OrderPayPartyActivity.class, "id", "1"},
                {"{\"viewName\":\"PersonalPage\",\"memberId\":2}", PersonHomeActivity.class, "member_id", 2},
                {"{\"viewName\":\"appraise\",\"orderId\":1,\"merchantId\":2}", SendAppraiseActivity.class, "order_id", 1},
                {"{\"viewName\":\"ImageBrowse\",\"images\":[{\"url\":\"a.png\"}],\"index\":0}", PreviewImageActivity.class, "start_position", 0},
                {"{\"viewName\":\"comment\",\"id\":\"2\"}", PublishOpinionActivity.class, "comment_id", "2"},
        };
        for (Object[] jump : jumps) {
            async(page, "9", "jumpToNativeView", (String) jump[0]);
            Intent next = next();
            assertEquals(((Class<?>) jump[1]).getName(), next.getComponent().getClassName());
            if (jump[2] != null) assertEquals(jump[3], next.getExtras().get((String) jump[2]));
        }

        prompt(page, "navigate", "{\"latitude\":23.1,\"longitude\":113.3,\"merchantName\":\"Bar\"}");
        assertEquals("请安装（百度、高德、腾讯）地图软件，再选择导航", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        async(page, "10", "popUpNativeView", "{\"viewName\":\"navigate\",\"latitude\":23.1,\"longitude\":113.3,\"merchantName\":\"Bar\"}");
        row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_list), 0).performClick();
        assertTrue(next().getDataString().startsWith("androidamap://route?"));
    }

    /** The order page pays through the billing stand-ins; each unpaid answer reaches its own callback id. */
    @Test
    public void payAnswersUnpaidToItsCallbackId() throws Exception {
        login("13800000001");
        String order = JSON.parseObject(post(ApiConfig.BUYPARTYTICKETS, "token=" + UserInfoUtil.getToken()
                + "&partyId=1&buyNum=1&payableAmount=88&consumeDate=" + (System.currentTimeMillis() + 2 * 86400000L)))
                .getString("id");
        WebView page = page(start(OrderDetalisActivity.class, new Intent().putExtra("order_id", Integer.parseInt(order))));

        async(page, "21", "alipay", "{\"productOrder\":\"" + order + "\"}");
        await(() -> callBack("{\"status\":0,\"message\":{\"resultStatus\":6001}}", "21").equals(shadowOf(page).getLastLoadedUrl()));
        async(page, "22", "weixinPay", "{\"orderNo\":\"" + order + "\"}");
        await(() -> callBack("{\"status\":0,\"message\":{\"resultStatus\":-1}}", "22").equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals("微信未安装或微信版本过低", ShadowToast.getTextOfLatestToast());
    }

    /** The profile page (MineInfo): takePhoto opens the camera, pickPicture the picker; the cropped picture goes back as base64. */
    @Test
    public void photoGoesBackToThePageAsBase64() throws Exception {
        Activity mine = start(MineInfoActivity.class, new Intent());
        WebView page = page(mine);
        async(page, "31", "takePhoto", "{}");
        Intent camera = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        async(page, "32", "pickPicture", "{}");
        Intent picker = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(1, picker.getIntExtra("max_count", 0));
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
        shadowOf(mine).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("checked_count", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        Intent crop = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(mine).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(page).getLastLoadedUrl();
        // a JPEG in base64 ("/9j/..."), escaped for the script
        assertTrue(url, url.contains("{\\u0022status\\u0022:0,\\u0022message\\u0022:{\\u0022pictureString\\u0022:\\u0022\\u005c/9j")
                && url.endsWith("','32')"));
    }

    /** The seat page and the profile page: the seat choice is kept through get/put; a profile change keeps the login. */
    @Test
    public void getPutAndProfileChangesAreStored() throws Exception {
        WebView seat = page(start(SeatInfoActivity.class, new Intent().putExtra("merchant_id", 1L).putExtra("seat_code", "A1")));
        prompt(seat, "put", "{\"key\":\"seatJson\",\"value\":\"[1,2]\"}");
        assertEquals("{\"message\":\"[1,2]\",\"status\":0}", prompt(seat, "get", "{\"key\":\"seatJson\",\"defValue\":\"\"}"));
        assertEquals("[1,2]", PreferenceUtils.getString("app_info", "selectInfo"));
        prompt(seat, "put", "{\"key\":\"city\",\"value\":\"020\"}");
        assertEquals("{\"message\":\"020\",\"status\":0}", prompt(seat, "get", "{\"key\":\"city\",\"defValue\":\"\"}"));

        WebView mine = page(start(MineInfoActivity.class, new Intent()));
        prompt(mine, "put", JSON.toJSONString(JSON.parseObject("{\"key\":\"MENBERINFO\"}")
                .fluentPut("value", post(ApiConfig.PASSWORD_LOGIN, "mobileNo=13800000001&password=12345678"))));
        prompt(mine, "modifiedUserInfo", "{\"name\":\"Ann\",\"mobileNo\":\"13800000001\",\"birthday\":\"2000-01-01\"}");
        assertEquals("Ann", UserInfoUtil.getUserName());
        assertTrue(UserInfoUtil.isLogin());
    }

    /** The cards page scans natively and hears the scan on its id; a promotion page shares. */
    @Test
    public void scanAndShareOpenTheirNativeViews() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        WebView cards = page(start(MineCardsActivity.class, new Intent()));
        async(cards, "41", "jumpToNativeView", "{\"viewName\":\"scanCode\"}");
        Intent scan = next();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("41", scan.getStringExtra("requet_id"));
        EventBus.getDefault().post(new H5Param(20002, "{\"status\":0}", "41"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(callBack("{\"status\":0}", "41"), shadowOf(cards).getLastLoadedUrl());

        WebView promotion = page(start(DepthPromotionActivity.class, new Intent().putExtra("merchant_id", 1)));
        async(promotion, "42", "popUpNativeView", "{\"viewName\":\"share\",\"link\":\"http://share/1\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareView && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Another site's page calls no native action, and a link to it opens in the browser; the app's own pages stay. */
    @Test
    public void otherSitesOpenInTheBrowserAndCallNothing() {
        WebView page = page(start(ReserveActivity.class, new Intent().putExtra("member_id", "1")));
        assertNull(prompt(page, "https://example.com/", "checkLogin", ""));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/");
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/", browser.getDataString());
        assertFalse("https://example.com/".equals(shadowOf(page).getLastLoadedUrl()));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiConfig.ABOUT_US);
        assertEquals(ApiConfig.ABOUT_US, shadowOf(page).getLastLoadedUrl());
    }

    public static WebView page(Activity activity) {
        return activity.findViewById(R.id.fragment_h5_webview);
    }

    /** A sync call: the app page's prompt(action, args), answered through JsPromptResult. */
    public static String prompt(WebView webView, String action, String args) {
        return prompt(webView, "file:///android_asset/h5/index.html", action, args);
    }

    /** The same call from the page at url. */
    public static String prompt(WebView webView, String url, String action, String args) {
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, url, "{\"action\":\"" + action + "\"}", args, result);
        return result.getStringResult();
    }

    /** An async call: queued on ptvAction under its id, then the page navigates to the scheme. */
    public static void async(WebView webView, String id, String action, String args) {
        ((AndroidJavaScript) shadowOf(webView).getJavascriptInterface("ptvAction"))
                .setCmdAndArg(id, "{\"action\":\"" + action + "\"}", args);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "jiejueh5://request?id=" + id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String callBack(String body, String id) {
        return "javascript:JIEJUEH5.callBackJs('" + body.replace("\"", "\\u0022") + "','" + id + "')";
    }

    /** What the page itself sends to the server: a form post, answered with the envelope's data. */
    public static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next()).getString("dataObject");
        }
    }
}
