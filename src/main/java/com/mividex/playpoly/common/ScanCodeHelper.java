/*
 * Handles scans of seat, member and employee QR codes and routes each to its own screen. A decoded
 * code is checked against the two server prefixes in ApiConfig and handed to ScanCodePresenter
 * with this helper as its IScanCodeView. In H5 mode only the raw text goes back to the page over
 * EventBus; otherwise the response type picks SeatInfoActivity, PersonHomeActivity or
 * ScanQrActivity, with extras in a map. Jumps made while logged out are held in mCurrentClz and
 * mMap, the login screen opens, and a LoginParam event of type 60001 replays them.
 */
package com.mividex.playpoly.common;

import android.app.Activity;
import android.graphics.Bitmap;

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
import com.mividex.playpoly.activity.h5.SeatInfoActivity;
import com.mividex.playpoly.activity.natives.PersonHomeActivity;
import com.mividex.playpoly.activity.natives.ScanQrActivity;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.bean.results.EmployeeInfoResult;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.bean.results.MemberInfoResult;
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

/**
 * 文件描述：扫描二维码（桌位、会员、员工）
 */
public class ScanCodeHelper extends Capture implements IScanCodeView {
    /**
     * Request ID sent with every H5Param this helper posts.
     */
    private String mResutId;
    private boolean isH5;
    private boolean isLogin;
    private String token;
    private BaseActivity baseActivity;
    private String mQRcode; // 保存二维码地址
    /**
     * Target activity waiting for login, with its extras in mMap; null when nothing is pending.
     */
    private Class<?> mCurrentClz;
    private Map mMap;

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    public void setResutId(String resutId) {
        this.mResutId = resutId;
    }

    public ScanCodeHelper(Activity activity) {
        super(activity);
        // Navigation needs a BaseActivity; with any other activity, onScanCodeSuccess returns
        // early outside H5 mode.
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
    public void onHandleDecode(Result result, Bitmap barcode, float scalaFactor) {
        super.onHandleDecode(result, barcode, scalaFactor);
        String code = result.getText();
        mQRcode = code;
        // Only codes starting with either server prefix are sent for lookup; anything else shows a
        // toast, posts a "failed" error to the page in H5 mode, and calls onFailed.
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
            // In H5 mode the raw scanned text, not the parsed response, goes back to the page.
            if (isH5) {
                ResponseResult responseResult = new ResponseResult(mQRcode);
                onNoticeJS(responseResult.getJSONString());
            } else {
              // This return, and the one after a null info, skip onClose.
              if (baseActivity == null) return;
                ScanCodeResult info = JsonUtils.fromJson(result.getDataObject(), ScanCodeResult.class);
                if (info == null) {
                    ToastUtils.getInstance().showMsg("查询失败");
                    onFailed();
                    return;
                }
                // Login is inferred from a non-empty token in the stored member info; isLogin is
                // recomputed on every scan.
                String value = PreferenceUtils.getString("app_info", "MENBERINFO");
                // Cleared first so a token from an earlier scan cannot outlive a logged-out state.
                token = null;
                if (!EmptyUtils.isEmpty(value)) {
                    LoginResult res = JsonUtils.fromJson(value, LoginResult.class);
                    token = res.getToken();
                }
                isLogin = !EmptyUtils.isEmpty(token);
                Map<String, Serializable> param = new HashMap<>();
                // A type matching no case opens nothing but still reaches onClose.
                switch (info.getType()) {
                    case "seatInfo":
                        //保存桌位信息
                        SeatInfoResult seatInfo = JsonUtils.fromJson(info.getInfo(), SeatInfoResult.class);
                        long seatId = seatInfo.getSeatId();
                        String cartId = String.valueOf(seatId);
                        // The seat branch sends scan_code_type 1; the employee branch sends 2.
                        param.put("scan_code_type", 1);
                        param.put("merchant_id", seatInfo.getMerchantId());
                        param.put("seat_code", seatInfo.getSeatCode());
                        param.put("lackOfMinConsumption", seatInfo.getLackOfMinConsumption());
                        param.put("seatName", seatInfo.getSeatName());
                        param.put("seat_id", seatInfo.getSeatId());
                        param.put("lackOfMinConsumption", seatInfo.getLackOfMinConsumption());
                        toNextActivity(SeatInfoActivity.class, param);
                        break;

                    case "memberInfo":
                        //保存会员详情信息Activity
                        MemberInfoResult memberInfo = JsonUtils.fromJson(info.getInfo(), MemberInfoResult.class);
                        // A null member parse calls onFailed here, and onClose still runs after
                        // the switch.
                        if (memberInfo != null) {
                            param.put("member_id", memberInfo.getMemberId());
                            param.put("uuid", memberInfo.getUuid());
                            toNextActivity(PersonHomeActivity.class, param);
                        } else {
                            onFailed();
                        }
                        break;

                    case "employeeInfo":
                        EmployeeInfoResult employeeInfo = JsonUtils.fromJson(info.getInfo(), EmployeeInfoResult.class);
                        int emplpyeeid = employeeInfo.getEmployeeId();
                        String emplpyeeId = String.valueOf(emplpyeeid);
                        // No merchant check is made here; any employee code with a successful
                        // response is forwarded with its employee ID and the raw code.
                        param.put("employeeId", emplpyeeId);
                        param.put("scan_code_type", 2);
                        param.put("scan_code_result", mQRcode);
                        toNextActivity(ScanQrActivity.class, param);
                        break;
                }
            }
            // Reached after the H5 notice or after any type, whether or not a screen opened.
            onClose();
        } else {
            // An unsuccessful lookup shows the server's message and calls onFailed; nothing is
            // posted to the page here.
            ToastUtils.getInstance().showMsg(result.getErrorMessage());
            onFailed();
        }
    }

    @Override
    public void onScanCodeFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // Request failures post the error message to the page in H5 mode, then call onFailed.
        ResponseResult responseResult = ResponseResult.responseErrorResult(result.getMessage());
        onNoticeJS(responseResult.getJSONString());
        onFailed();
    }

    /**
     * Does nothing outside H5 mode; otherwise posts the JSON with code 20002 and mResutId.
     */
    public void onNoticeJS(String json) {
        if (isH5) {
            EventBus.getDefault().post(new H5Param(20002, json, mResutId));
        }
    }

    /**
     * Registered by toNextActivity when a jump waits for login; events arrive on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param) {
        switch (param.type) {
            case 60001:
                // Unregisters, then replays the held jump, which now takes the logged-in branch.
                isLogin = true;
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
                toNextActivity(mCurrentClz, mMap);
                break;
            case 60003:
                // Drops the pending target but leaves mMap as it is, and stops listening.
                mCurrentClz = null;
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
                break;
            case 60004:
                UserInfoEntity.getInstance().updateUserInfo();
                break;
            default:
                break;
        }
    }

    private void toNextActivity(Class<?> clz, Map<String, Serializable> map) {
        // A null class, as after 60003, makes this a no-op.
        if (clz == null) return;
        if (isLogin) {
            baseActivity.openActivity(clz, map);
            // Clears the pending target and empties and drops the held map after opening, so a
            // later login event has nothing to replay.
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
