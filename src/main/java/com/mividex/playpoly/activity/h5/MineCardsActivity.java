/*
 * Keeps one MineCardsFragment in a field, so that the permission callbacks reach the same fragment
 * the activity returned. After the base class handles a permission result, success opens the
 * fragment's code scanner whatever the code was. A failure or cancel for the camera code sends the
 * page an unauthorized ResponseResult with code 1, tagged with the fragment's current request ID.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.frame.base.H5Activity;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.fragment.h5.MineCardsFragment;

/**
 * @Description 我的卡包
 */
public class MineCardsActivity extends H5Activity {

    /**
     * Created together with the activity, so getH5Fragment and the callbacks share it.
     */
    private MineCardsFragment mineCards = new MineCardsFragment();

    @Override
    public BaseFragment getH5Fragment() {
        return mineCards;
    }


    @Override
    public void onPermissionSuccess(int permissionCode) {
        super.onPermissionSuccess(permissionCode);
        mineCards.openScanCode();
    }

    @Override
    public void onPermissionFailed(int permissionCode) {
        super.onPermissionFailed(permissionCode);
        onJsCallback(permissionCode);
    }

    @Override
    public void onCancel(int permissionCode) {
        super.onCancel(permissionCode);
        onJsCallback(permissionCode);
    }

    /**
     * JS回调
     */
    private void onJsCallback(int permissionCode) {
        // Only PERMISSION_CODE_CAMERA answers the page. Other codes get no JS reply.
        switch (permissionCode) {
            case PermissionUtils.PERMISSION_CODE_CAMERA:
                ResponseResult result = new ResponseResult("未授权", 1);
                mineCards.onJavaScriptCallBack(result.getJSONString(), mineCards.getRequestId());
                break;
        }
    }
}
