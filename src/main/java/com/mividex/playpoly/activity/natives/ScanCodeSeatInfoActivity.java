/*
 * Hosts a scanner for seat QR codes: ScanCodeSeatInfoHelper does the scanning, while this activity
 * configures it and forwards lifecycle and permission events. The "is_h5" flag and the "requet_id"
 * request id are read from the intent bundle and set on the helper before its onCreate runs.
 * Leaving through the back icon or the back key always passes a "取消扫码" error result as JSON to
 * onNoticeJS first, and then finishes.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.common.ScanCodeSeatInfoHelper;

/***
 * 扫码座位信息
 */
public class ScanCodeSeatInfoActivity extends CommonActivity {

    private ScanCodeSeatInfoHelper mScanCode;
    private ImageView ivBack;

    @Override
    public int putContentView() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.activity_scan_code_back);
        mScanCode = new ScanCodeSeatInfoHelper(this);
        if (getIntentBundle() != null) {
            boolean isH5 = getIntentBundle().getBoolean("is_h5");
            // Without a bundle both setters are skipped, so the helper keeps the values it was
            // constructed with.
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
        // Intercepts only the down event of the back key; returning true keeps the default back
        // handling from finishing the activity without the cancel notice.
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
        // Calling the helper's onResume again after a granted permission lets scanning begin
        // straight away.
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
