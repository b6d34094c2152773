/*
 * Runs a QR scan screen on top of the Capture base and acts as the view for ScanCodePresenter. A
 * decoded code is sent to the presenter only if it starts with a server prefix, and the presenter
 * answers through onScanCodeSuccess or onScanCodeFailed. In H5 mode each outcome is posted on
 * EventBus as an H5Param carrying mResutId. In native mode a seat code opens PleaseMeActivity, or
 * LoginActivity first when no token is stored. In that case the target is kept in mCurrentClz/mMap
 * and the helper listens for LoginParam until login finishes or is cancelled. Call setH5 and
 * setResutId before scanning so that replies are routed.
 */
package com.mividex.playpoly.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.mividex.base.activty.BaseActivity;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.bean.BaseResult;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.natives.PleaseMeActivity;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.bean.results.ScanCodeResult;
import com.mividex.playpoly.bean.results.SeatInfoResult;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.presenter.ScanCodePresenter;
import com.mividex.playpoly.mvp.view.IScanCodeView;
import com.mividex.qr.Capture;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanCodeSeatInfoHelper extends Capture implements IScanCodeView {
    /**
     * When true, results go to the page through onNoticeJS and no native screen is opened.
     */
    private boolean isH5 = false;
    /**
     * Echoed back in every H5Param posted by onNoticeJS.
     */
    private String mResutId;
    /**
     * Last decoded text; in H5 mode this, not the server data, is what a successful scan returns.
     */
    private String mQRcode;
    private Context mContext;
    /**
     * Stays null when the activity is not a BaseActivity; the native success path then returns
     * without calling onClose.
     */
    private BaseActivity baseActivity;
    /**
     * Recomputed from the stored token on each native success, and set true by login event 60001.
     */
    private boolean isLogin;
    /**
     * Pending destination and extras, kept while LoginActivity is open and cleared once the
     * destination opens.
     */
    private Class<?> mCurrentClz;
    private Map mMap;
    private String token;

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    public void setResutId(String resutId){
        this.mResutId = resutId;
    }

    public ScanCodeSeatInfoHelper(Activity activity) {
        super(activity);
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
    }


    @Override
    public int getSurfaceViewId() {
        return R.id.activity_scan_code_surface;
    }

    @Override
    public int getScanCodeViewId() {
        return R.id.activity_scan_code_view;
    }

    @Override
    public void onHandleDecode(Result result, Bitmap barcode, float v) {
        super.onHandleDecode(result, barcode, v);
        String code = result.getText();
        mQRcode = code;
        if (code.startsWith(ApiConfig.SERVER_IP) || code.startsWith(ApiConfig.SERVER_IP_OLD)) {
            new ScanCodePresenter(this).onScanCode(code);
        } else {
            ToastUtils.getInstance().showMsg("无法识别该二维码");
            ResponseResult responseResult = ResponseResult.responseErrorResult("failed");
            onNoticeJS(responseResult.getJSONString());
            onFailed();
        }
    }

    @Override
    public void onScanCodeSuccess(BaseResult result) {
        if (result.isSuccess()) {
            if (isH5){
                ResponseResult responseResult = new ResponseResult(mQRcode);
                onNoticeJS(responseResult.getJSONString());
            }else {
                if (baseActivity == null) {
                    return;
                }
                ScanCodeResult info = JsonUtils.fromJson(result.getDataObject(), ScanCodeResult.class);
                if (info == null) {
                    ToastUtils.getInstance().showMsg("查询失败");
                    onFailed();
                    return;
                }
                // Login state comes from the member info stored under "app_info"/"MENBERINFO",
                // read again on every scan.
                String value = PreferenceUtils.getString("app_info", "MENBERINFO");
                token = null;
                if (!EmptyUtils.isEmpty(value)) {
                    LoginResult res = JsonUtils.fromJson(value, LoginResult.class);
                    token = res.getToken();
                }
                isLogin = !EmptyUtils.isEmpty(token);
                // The values must be Serializable because openActivity takes Map<String,
                // Serializable>; scan_code_type 1 marks a seat scan.
                Map<String, Serializable> param = new HashMap<>();
                // Only type "seatInfo" leads anywhere; its info string is parsed a second time as
                // SeatInfoResult.
                if (info.getType().equals("seatInfo")) {
                    SeatInfoResult seatInfo = JsonUtils.fromJson(info.getInfo(), SeatInfoResult.class);

                    long seatId = seatInfo.getSeatId();
                    String seatIdStr = String.valueOf(seatId);

                    param.put("scan_code_type", 1);
                    param.put("merchant_id", seatInfo.getMerchantId());
                    param.put("seat_code", seatInfo.getSeatCode());
                    param.put("lackOfMinConsumption", seatInfo.getLackOfMinConsumption());
                    param.put("seatName", seatInfo.getSeatName());
                    param.put("seat_id", seatInfo.getSeatId());
                    param.put("member_logo", seatInfo.getMerchantLogo());
                    param.put("member_name", seatInfo.getMerchantName());
                    toNextActivity(PleaseMeActivity.class, param);
                } else {
                    ToastUtils.getInstance().showMsg("请向商户员工出示桌台二维码");
                }
            }
            onClose();
        } else {
            ToastUtils.getInstance().showMsg(result.getErrorMessage());
            onFailed();
        }
    }

    /**
     * Shows the non-seat message in an AlertDialog, after setting bottom gravity and a zero y
     * offset on the activity's window.
     */
    private void seatInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.setMessage("请向商户员工出示桌台二维码").create();
        Window window = activity.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        window.setAttributes(lp);
        builder.show();
    }


    @Override
    public void onScanCodeFailed(com.mividex.base.https.response.body.ResponseResult result) {
        ResponseResult responseResult = ResponseResult.responseErrorResult(result.getMessage());
        ToastUtils.getInstance().showMsg("请扫描桌台二维码");
        onNoticeJS(responseResult.getJSONString());
        onFailed();
    }

    /**
     * Does nothing outside H5 mode; otherwise posts event type 20002.
     */
    public void onNoticeJS(String json) {
        if (isH5) {
            EventBus.getDefault().post(new H5Param(20002, json, mResutId));
        }
    }

    /**
     * 登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param) {
        // For 60001, unregistering and setting isLogin first makes toNextActivity take its
        // logged-in branch and open the saved target. For 60003 the target is dropped. For 60004
        // the helper stays registered, and other types are ignored.
        switch (param.type) {
            case 60001:
                isLogin = true;
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
                toNextActivity(mCurrentClz, mMap);
                break;
            case 60003:
                mCurrentClz = null;
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
                break;
            case 60004:
                UserInfoEntity.getInstance().updateUserInfo();
                break;
        }

    }

    /**
     * Does nothing for a null class. If the user is logged in, it opens clz and then clears the
     * pending target; mMap is cleared only after openActivity returns. Otherwise it saves the
     * target and opens LoginActivity. The isRegistered guard prevents a second EventBus
     * registration, which EventBus rejects.
     */
    private void toNextActivity(Class<?> clz, Map<String, Serializable> map) {
        if (clz != null) {
            if (isLogin) {// 已登录
                baseActivity.openActivity(clz, map);
                if (mCurrentClz != null) {
                    mCurrentClz = null;
                }
                if (!EmptyUtils.isEmpty(mMap)) {
                    mMap.clear();
                    mMap = null;
                }
            } else {
                mCurrentClz = clz;
                mMap = map;
                // 登录成功(60001)后在onLoginStatus中继续跳转
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                baseActivity.openActivity(LoginActivity.class);
            }
        }

    }

}
