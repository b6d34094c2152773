/*
 * Hosts a subclass-supplied H5 fragment in the activity_h5_content container. When the call-phone
 * permission is granted, it posts a CallPhoneParam event on EventBus for subscribers to place the
 * call; other permission codes are ignored.
 */
package com.mividex.frame.base;

import android.os.Bundle;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.frame.R;
import com.mividex.frame.bean.CallPhoneParam;

import org.greenrobot.eventbus.EventBus;

/**
 * 可加载H5的activity
 */

public abstract class H5Activity extends CommonActivity {

    @Override
    public int putContentView() {
        return R.layout.activity_h5_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        defaultShowFragment( getH5Fragment(), R.id.activity_h5_content);
    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        switch (permissionCode) {
            // 拨打电话权限
            case PermissionUtils.PERMISSION_CODE_CALL_PHONE:
                EventBus.getDefault().post(new CallPhoneParam());

                break;
            default:
        }
    }

    public abstract BaseFragment getH5Fragment();
}
