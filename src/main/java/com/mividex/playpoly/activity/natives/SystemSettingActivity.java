/*
 * Settings screen for message notices, the image cache, sharing, update checks, an about page, the
 * service phone and logout. initView fills the checkbox and the cache size before setListener
 * attaches listeners, so those first values start no handlers. The activity registers on the event
 * bus in putContentView and unregisters in onDestroy. Login outcomes arrive in onLoginStatus, and
 * isCheck carries a pending checkbox choice from the checkbox listener to that handler. Logout and
 * the service phone go through presenters that call back into the ILoginOutView and
 * IServerPhoneView methods here.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DeviceUtils;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.utils.SharePlatformAdapter;
import com.mividex.frame.widgets.views.ShareView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.AboutUsActivity;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.bean.entities.ItemServicePhone;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.evnet.LoginOutEvent;
import com.mividex.playpoly.mvp.presenter.AppUpdatePresenter;
import com.mividex.playpoly.mvp.presenter.LoginOutPresenter;
import com.mividex.playpoly.mvp.presenter.ServerPhonePresenter;
import com.mividex.playpoly.mvp.view.ILoginOutView;
import com.mividex.playpoly.mvp.view.IServerPhoneView;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSettingActivity extends CommonActivity implements ILoginOutView,IServerPhoneView{

    private CheckBox cbMessage;

    private TextView tvCacheSize, tvCheckUpdate,tvVersionName;

    private LinearLayout llCacheRoot, llShare, llCheckUpdateRoot, llAboutUs;

    private TextView tvServeNumber,tvPhone;

    private Button btnLoginOut;

    private String phoneNumber;

   /**
    * isCheck is set when the box is ticked while logged out and cleared once the login answers.
    */
   private boolean isCheck,isLogin,isUserCancel;

    private ServerPhonePresenter phonePresenter;

    private AppUpdatePresenter mUpdatePresenter;

    @Override
    public int putContentView() {
        // The isRegistered check keeps a repeated call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_system_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_syetem_setting_titlebar);
        cbMessage = findViewById(R.id.activity_system_setting_message);
        tvCacheSize = findViewById(R.id.activity_system_setting_cache_size);
        llCacheRoot = findViewById(R.id.activity_system_setting_cache);
        llShare = findViewById(R.id.activity_system_setting_share);
        llCheckUpdateRoot = findViewById(R.id.activity_system_setting_check_update_root);
        tvVersionName = findViewById(R.id.activity_system_setting_version_name);
        tvCheckUpdate = findViewById(R.id.activity_system_setting_check_update);
        tvServeNumber = findViewById(R.id.activity_system_setting_serve_number);
        llAboutUs = findViewById(R.id.activity_system_setting_about_us);
        tvPhone = findViewById(R.id.activity_system_setting_photo_number);
        btnLoginOut = findViewById(R.id.activity_system_setting_login_out);

        mUpdatePresenter = new AppUpdatePresenter(this);

        phonePresenter=new ServerPhonePresenter(this);
        // The number arrives in onServerPhoneSuccess; until then phoneNumber is null.
        phonePresenter.getServerPhone();

        // Logout stays disabled unless initStaste finds a logged-in user.
        btnLoginOut.setEnabled(false);
        initViewStastu();
        initStaste();
        setListener();
    }

    private void initStaste() {
        if (UserInfoUtil.isLogin()){
            btnLoginOut.setEnabled(true);
        }

    }

    private boolean isCheckLogin() {
       return UserInfoUtil.isLogin();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK opened from the share dialog receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the share SDK's hold on this activity when the screen is destroyed.
        UMShareAPI.get(this).release();
    }


    private void initViewStastu() {
        long size = ImageLoader.getDiskCacheSize(this);
        // Integer division by 1024 before formatting, so a reported 5000 becomes 4.
        size /= 1024;
        tvCacheSize.setText(FileUtils.convertFileSize(size));
        tvVersionName.setText("版本（" + DeviceUtils.getAppVersionName(this)+")");
        // Ticked only for a logged-in user whose flag in app_info, keyed by the user's uuid, is
        // true.
        cbMessage.setChecked(isCheckLogin() && PreferenceUtils.getBoolean("app_info", UserInfoEntity.getInstance().getUuid(), false));

    }

    private void setListener() {

        cbMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Not logged in: the choice is saved once the login answers 60001
                if (isCheckLogin()) {
                    // Logged in: the new state is stored at once under the user's uuid.
                    onMsgDisturb(isChecked);
                } else if (isChecked) {
                    isCheck = true;
                    openActivity(LoginActivity.class);
                }
            }
        });

        llCacheRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoader.clearAllCache(SystemSettingActivity.this);
                ToastUtils.getInstance().showMsg("清除成功");
                // The label is set to 0B directly rather than measured again.
                tvCacheSize.setText("0B");
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePlatformAdapter adapter = ShareView.getSharePlatformAdapter();
                ShareView shareDialog = new ShareView(SystemSettingActivity.this, adapter, ApiConfig.SHARE_URL);
                shareDialog.show();
            }
        });

        llCheckUpdateRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdatePresenter.checkVersion(true);
            }
        });

        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AboutUsActivity.class);
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dialer opens before the server has answered.
                if (phoneNumber == null) {
                    return;
                }
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                intent.setAction(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        });


        btnLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The presenter answers through onLoginOutSuccess or onLoginOutFailed.
                if (isCheckLogin()){
                    // Logged in: the presenter answers through onLoginOutSuccess or
                    // onLoginOutFailed; logged out, the button is just disabled.
                    btnLoginOut.setEnabled(true);
                    new LoginOutPresenter(SystemSettingActivity.this).onLoginOut();
                }else {
                    btnLoginOut.setEnabled(false);
                }



            }
        });


    }

    private void onMsgDisturb(boolean isChecked) {

        // The flag is per user, keyed by uuid, so it is written only while a user is logged in.
        PreferenceUtils.putBoolean("app_info",UserInfoEntity.getInstance().getUuid(),isChecked);

    }


    @Override
    public void onLoginOutSuccess() {
        // Removes the stored member info, ends the session, then notifies other screens. This
        // activity also receives the 60004 LoginParam but has no case for it.
        PreferenceUtils.removeKey("app_info","MENBERINFO");
        UserInfoUtil.logout();
        EventBus.getDefault().post(new LoginOutEvent());
        EventBus.getDefault().post(new LoginParam(60004,"退出登录成功"));
        finish();
    }

    @Override
    public void onLoginOutFailed() {
        // A failed logout closes the screen without touching the session.
        finish();

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param){
        switch (param.type){
            case 60001:
                // Stores isCheck, which is true only when the checkbox started this login; the
                // user now exists, so logout is enabled.
                onMsgDisturb(isCheck);
                isCheck=false;
                btnLoginOut.setEnabled(true);

                break;
            case 60003:
                isUserCancel=true;
                isCheck=false;
                // Unticking while logged out runs the listener with false, which does nothing, so
                // no second login screen opens.
                cbMessage.setChecked(isCheck);

                break;
        }
    }

    @Override
    public void onServerPhoneSuccess(ItemServicePhone item) {
        tvPhone.setText(item.getServicePhone());
        // The number is also kept in app_info under phone.
        phoneNumber = item.getServicePhone();
        PreferenceUtils.putString("app_info", "phone", phoneNumber);
    }

    /**
     * On failure phoneNumber stays unset, so tapping the number opens no dialer.
     */
    @Override
    public void onServerPhoneFail(ResponseResult result) {
    }
}
