/*
 * Start-up screen for the app. While the layout is being prepared, it requests the location
 * permission and switches to fullscreen. It then starts an init service, auto-logs in when a saved
 * UUID and id both exist, fetches the customer-service phone and checks for updates. Both
 * permission results lead to close(3), and onNextActivity uses a stored flag to choose the guide
 * screen on first run and the main screen afterwards.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.base.ExitActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemServicePhone;
import com.mividex.playpoly.mvp.presenter.AppUpdatePresenter;
import com.mividex.playpoly.mvp.presenter.ServerPhonePresenter;
import com.mividex.playpoly.mvp.presenter.UuidLoginPresenter;
import com.mividex.playpoly.mvp.view.IServerPhoneView;
import com.mividex.playpoly.mvp.view.IuuidLoginView;
import com.mividex.playpoly.service.AppInitService;
import com.mividex.playpoly.uilts.UserInfoUtil;

public class AppStartActivity extends ExitActivity implements IuuidLoginView, IServerPhoneView {

    private UuidLoginPresenter loginPresenter;
    private AppUpdatePresenter mUpdatePresenter;
    private ServerPhonePresenter phonePresenter;

    @Override
    public int putContentView() {
        // Requests PERMISSION_CODE_ACCESS_FINE_LOCATION before the layout is returned.
        applyPermission(PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION);
        setFullscreen();
        return R.layout.activity_start_up;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        startService(new Intent(this, AppInitService.class));
        loginPresenter = new UuidLoginPresenter(this);
        // Auto-login runs only when the UUID is non-empty and the id is non-zero; an empty UUID or
        // an id of 0 skips it.
        String UUID = UserInfoUtil.getUUID();
        long id = UserInfoUtil.getId();
        if (!(EmptyUtils.isEmpty(UUID) || id == 0)) {
            loginPresenter.onAutoLogin(id, UUID);
        }
        mUpdatePresenter = new AppUpdatePresenter(this);
        phonePresenter = new ServerPhonePresenter(this);
        // Both requests go out whether or not auto-login ran; the phone result is cached in
        // preferences, and a failure is ignored.
        phonePresenter.getServerPhone();
        mUpdatePresenter.checkVersion(false);
    }

    @Override
    public void onNextActivity() {
        // The flag is written before the guide opens, so only the first launch reaches
        // GuideActivity and every later launch goes straight to MainActivity.
        boolean installed = PreferenceUtils.getBoolean("app_info", "app_installed", false);
        if (installed) {
            openActivity(MainActivity.class);
        } else {
            PreferenceUtils.putBoolean("app_info", "app_installed", true);
            openActivity(GuideActivity.class);
        }
    }

    /**
     * Unlike onPermissionSuccess, this does not call the superclass method before handling the
     * code; any other permission code does nothing.
     */
    @Override
    public void onPermissionFailed(int permissionCode) {
        // PERMISSION_CODE_ACCESS_FINE_LOCATION and PERMISSION_CODE_WRITE_EXTERNAL_STORAGE both call
        // close(3), on failure and on success alike.
        switch (permissionCode) {
            case PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION:
                close(3);
                break;
            case PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE:
                close(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionSuccess(int permissionCode) {
        super.onPermissionSuccess(permissionCode);
        switch (permissionCode) {
            case PermissionUtils.PERMISSION_CODE_ACCESS_FINE_LOCATION:
                close(3);
                break;
            case PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE:
                close(3);
                break;
            default:
                break;
        }
    }


    /**
     * Android requires requestWindowFeature to run before the content view is set, which is why it
     * runs from putContentView.
     */
    public void setFullscreen() {
        /** 设置全屏 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onLoginSuccess(String jsonStr) {
        // The raw login JSON is handed to UserInfoUtil to store; a failed login is ignored and
        // start-up continues.
        UserInfoUtil.save(jsonStr);
    }

    @Override
    public void onLoginFail(ResponseResult result) {

    }

    @Override
    public void onServerPhoneSuccess(ItemServicePhone item) {
        // Stores the number under app_info/phone, the same preference file that holds the
        // first-run flag.
        PreferenceUtils.putString("app_info", "phone", item.getServicePhone());
    }

    @Override
    public void onServerPhoneFail(ResponseResult result) {

    }
}
