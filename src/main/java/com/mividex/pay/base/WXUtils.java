/*
 * Static helpers for WeChat login and payment through one lazily created IWXAPI that is shared and
 * bound to the application context. login and doPay send requests. The app's WeChat callback entry
 * point must then pass the delivered intent to handleIntent, which stores the listener and lets
 * the shared handler turn the response's error code into one listener method. The state string
 * stored by login filters out authorization responses that do not match the latest login request.
 * The listener is cleared after each handled response, so each handleIntent call serves one
 * response.
 */
package com.mividex.pay.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

public class WXUtils {
    private static final String APPID = "YOUR_WECHAT_APP_ID";
    private static final String TYPE_WEB = "webpage";

    /**
     * Set by handleIntent and reset to null by the handler after each response it processes.
     */
    private static OnWXRequestListener sOnWXRequestListener;
    /**
     * Random UUID of the latest login request; an authorization response whose state differs is
     * ignored.
     */
    private static String sLoginState;


    private static IWXAPI sWXApi;
    /**
     * Only authorization and payment responses are mapped. Other response types match no case but
     * still clear the listener.
     */
    private static IWXAPIEventHandler sWXHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {

        }

        @Override
        public void onResp(BaseResp baseResp) {
            switch (baseResp.getType()) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    //登錄信息
                    SendAuth.Resp res = (SendAuth.Resp) baseResp;
                    // Drops responses that belong to a different login attempt. It returns before
                    // the listener is cleared, so the listener stays set for the next response.
                    if (!TextUtils.equals(sLoginState, res.state))
                        return;

                    // Error codes not listed here call no listener method.
                    switch (res.errCode) {
                        case BaseResp.ErrCode.ERR_BAN:
                            sOnWXRequestListener.ban();
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            sOnWXRequestListener.authDenied();
                            break;
                        case BaseResp.ErrCode.ERR_UNSUPPORT:
                            sOnWXRequestListener.unsupport();
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            sOnWXRequestListener.ok(baseResp);
                            break;
                        case BaseResp.ErrCode.ERR_SENT_FAILED:
                            sOnWXRequestListener.sentFailed();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            sOnWXRequestListener.userCancel();
                            break;
                        case BaseResp.ErrCode.ERR_COMM:
                            sOnWXRequestListener.unknownError();
                            break;
                    }
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    //微信支付完成回调
                    switch (baseResp.errCode) {
                        case BaseResp.ErrCode.ERR_BAN:
                            sOnWXRequestListener.ban();
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            sOnWXRequestListener.authDenied();
                            break;
                        case BaseResp.ErrCode.ERR_UNSUPPORT:
                            sOnWXRequestListener.unsupport();
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            sOnWXRequestListener.ok(baseResp);
                            break;
                        case BaseResp.ErrCode.ERR_SENT_FAILED:
                            sOnWXRequestListener.sentFailed();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            sOnWXRequestListener.userCancel();
                            break;
                        case BaseResp.ErrCode.ERR_COMM:
                            sOnWXRequestListener.unknownError();
                            break;
                    }
                    break;
            }
            // Cleared so that the next response needs a fresh handleIntent call to have a
            // listener.
            sOnWXRequestListener = null;
        }
    };

    /**
     * Created once with the application context rather than the caller's. Later calls reuse it
     * whatever context they pass.
     */
    private static void ensureWXAPI(Context context) {
        if (sWXApi == null) {
            sWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APPID);
            sWXApi.registerApp(APPID);
        }
    }

    /**
     * @param context
     * @return 判断是否安装微信
     */
    public static boolean isWXAppInstalled(Context context) {
        ensureWXAPI(context);
        return sWXApi.isWXAppInstalled();
    }

    /**
     * Sends an authorization request with a fresh state, and the answer arrives through
     * handleIntent. A later login replaces the state, so responses to the earlier request are
     * ignored.
     */
    public static void login(Context context) {
        ensureWXAPI(context);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        sLoginState = UUID.randomUUID().toString();
        req.state = sLoginState;
        sWXApi.sendReq(req);
    }

    /**
     * Returns the result of sendReq, which reports whether the request was sent and not the
     * payment outcome. The outcome comes back through handleIntent.
     */
    public static boolean doPay(final Context context, final String partnerid,
                                final String prepayid, final String packageX, final String noncestr, final String timestamp,
                                final String sign, final String callbackClassName) {
        ensureWXAPI(context);
        PayReq payReq = new PayReq();
        payReq.appId = APPID;
        payReq.partnerId = partnerid;
        payReq.prepayId = prepayid;
        payReq.packageValue = packageX;
        payReq.nonceStr = noncestr;
        payReq.timeStamp = timestamp;
        payReq.sign = sign;
        // A non-empty callbackClassName is attached through PayReq.Options to choose the class the
        // SDK returns the response to. A null or empty value leaves the SDK's default.
        if (!TextUtils.isEmpty(callbackClassName)) {
            PayReq.Options options = new PayReq.Options();
            options.callbackClassName = callbackClassName;
            payReq.options = options;
        }
        return sWXApi.sendReq(payReq);
    }

    public interface OnWXRequestListener {
        void sentFailed(); //发送失败

        void userCancel(); //用户取消微信请求

        void authDenied(); //微信认证失败

        void unsupport(); //不支持微信版本

        void unknownError(); //微信未知错误;

        void ban(); //用户被禁止使用微信

        void ok(BaseResp response); //微信请求成功
    }


    /**
     * The SDK calls the handler from within handleIntent, so the listener has to be stored before
     * that call.
     */
    public static boolean handleIntent(Context context,
                                       Intent intent, OnWXRequestListener listener) {
        ensureWXAPI(context);
        sOnWXRequestListener = listener;
        return sWXApi.handleIntent(intent, sWXHandler);
    }

    /**
     * Appends the current millisecond time to the type: for example, "webpage" at 12345 ms gives
     * "webpage12345". A null type gives just the time.
     */
    private static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes a drawable resource at quality 85 in the given format and recycles the bitmap after
     * its bytes are copied out. A zero or negative resource id returns an empty array without
     * decoding anything.
     */
    private static byte[] obtainThumbData(Context context, int thumbDrawable, Bitmap.CompressFormat format) {
        byte[] thumData = new byte[0];
        if (thumbDrawable > 0) {
            try {
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), thumbDrawable);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                thumb.compress(format, 85, outputStream);
                thumData = outputStream.toByteArray();
                thumb.recycle();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return thumData;
    }
}
