/*
 * Hosts a QR scanning screen whose work is done by ScanCodeHelper, while the activity only
 * configures it and relays lifecycle and permission events. initView reads the "is_h5" flag and
 * the "requet_id" request id from the intent bundle, passes them to the helper and only then calls
 * its onCreate. Leaving by the back icon or the back key sends a "取消扫码" error result as JSON
 * through the helper's onNoticeJS before the activity finishes.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.common.ScanCodeHelper;

/**
 * 扫码,主要用于H5获取二维码中的数据
 */
public class ScanCodeActivity extends CommonActivity {

    private ScanCodeHelper mScanCode;
    private ImageView ivBack;

    @Override
    public int putContentView() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.activity_scan_code_back);
        mScanCode = new ScanCodeHelper(this);
        // Without a bundle the setters are skipped, so the helper keeps whatever values it was
        // constructed with.
        if (getIntentBundle() != null) {
            boolean isH5 = getIntentBundle().getBoolean("is_h5");
            String reqestId = getIntentBundle().getString("requet_id");
            mScanCode.setH5(isH5);
            mScanCode.setResutId(reqestId);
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
        // Only the down event of the back key is taken over; returning true stops the default back
        // handling, so the cancel notice is sent before finish.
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
        // A granted permission runs the helper's onResume again, so scanning can start without
        // waiting for another lifecycle resume.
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
