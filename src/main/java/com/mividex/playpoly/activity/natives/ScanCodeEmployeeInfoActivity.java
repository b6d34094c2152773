/*
 * Hosts a scanner for employee QR codes, delegating the work to ScanCodeEmployeeInfoHelper while
 * the activity relays lifecycle and permission events. initView reads "is_h5", "requet_id" and
 * "merchant_id" from the intent bundle and hands all three to the helper before calling its
 * onCreate. Both the back icon and the back key route to onBack, which reports a "取消扫码" error
 * result as JSON through onNoticeJS and then finishes.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.common.ScanCodeEmployeeInfoHelper;

/**
 * 扫描员工二维码
 */
public class ScanCodeEmployeeInfoActivity extends CommonActivity {

    private ScanCodeEmployeeInfoHelper mScanCode;
    private ImageView ivBack;
    /**
     * Taken from the "merchant_id" extra; it stays null when the intent carries no bundle.
     */
    private String merchantId;

    @Override
    public int putContentView() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.activity_scan_code_back);
        mScanCode = new ScanCodeEmployeeInfoHelper(this);
        if (getIntentBundle() != null) {
            boolean isH5 = getIntentBundle().getBoolean("is_h5");
            String reqestId = getIntentBundle().getString("requet_id");
            merchantId = getIntentBundle().getString("merchant_id");
            mScanCode.setH5(isH5);
            mScanCode.setResutId(reqestId);
            mScanCode.setMerchantId(merchantId);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        mScanCode.onCreate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnFlag;
        // Handles only ACTION_DOWN of the back key and returns true, so the default back behaviour
        // does not also run; other keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            returnFlag = true;
        } else {
            returnFlag = super.onKeyDown(keyCode, event);
        }
        return returnFlag;
    }

    @Override
    public void onResume() {
        super.onResume();
        mScanCode.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScanCode.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mScanCode.onDestroy();
    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        super.onPermissionSuccess(permissionCode);
        // After a granted permission the helper's onResume runs again, so scanning can start
        // without another lifecycle resume.
        mScanCode.onResume();
    }

    @Override
    public void onPermissionFailed(int permissionCode) {
        super.onPermissionFailed(permissionCode);
        onTipsUserPermission(permissionCode);
    }

    /***
     * 返回
     */
    private void onBack() {
        ResponseResult result = ResponseResult.responseErrorResult("取消扫码");
        mScanCode.onNoticeJS(result.getJSONString());
        finish();
    }
}
