/*
 * Handles the second step of a phone login: it shows the number passed in the intent bundle, asks
 * SecurityCodePresenter to resend a code, and logs in through LoginPresenter once six characters
 * are entered. The bundle is read in putContentView, and initViewStatus shows the phone taken from
 * it. After a successful login, a profile missing any detail opens FillUserInfoActivity.
 * Otherwise, depending on the login type, the activity opens MainActivity, posts an H5Param, or
 * posts a success LoginParam, and it then finishes.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.RegularUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.frame.widgets.views.TimeButton;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.constant.IntentConfig;
import com.mividex.playpoly.mvp.presenter.LoginPresenter;
import com.mividex.playpoly.mvp.presenter.SecurityCodePresenter;
import com.mividex.playpoly.mvp.view.ILoginView;

import org.greenrobot.eventbus.EventBus;

public class SecurityCodeActivity extends CommonActivity implements IBaseView, ILoginView {

    private int mType;
    private String mPhone;
    private String mCode;

    private TextView tvTips;
    private EditText etCode;
    private Button btnLogin;
    private TimeButton btnResend;

    @Override
    public int putContentView() {
        // Reads the login type (0 when absent), the phone number stored under "security_code" and
        // a value under "login_code"; with no bundle all three keep their defaults, so mPhone
        // stays null.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mType = bundle.getInt("login_type", 0);
            mPhone = bundle.getString("security_code");
            mCode = bundle.getString("login_code");
        }
        return R.layout.activity_security_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tbTitlebar = findViewById(R.id.activity_security_code_titlebar);
        tvTips = findViewById(R.id.activity_security_code_tips);
        etCode = findViewById(R.id.activity_security_code_number);
        btnLogin = findViewById(R.id.activity_security_code_login);
        btnResend = findViewById(R.id.activity_security_code_resend);
        btnResend.onCreate(savedInstanceState);

        setListener();

        initViewStatus();
    }

    @Override
    public void onClickLeftIcon() {
        // 取消登录
        EventBus.getDefault().post(new LoginParam(60003, "取消登录"));
        // The cancel event is posted before the default left-icon handling runs.
        super.onClickLeftIcon();
    }

    private void initViewStatus() {
        btnResend.setShowAgainGet("没收到验证码，点击重发");
        tvTips.setText("我们向" + mPhone + "发送了一个验证码，请在下面输入");
    }

    private void setListener() {
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is built for each click and asked for a code for mPhone with the
                // literal "login".
                new SecurityCodePresenter(SecurityCodeActivity.this).onSecurityCode(mPhone, "login");
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login starts only when the text is exactly six characters, for example on typing
                // the sixth digit; any other length, including a seven-character paste, only greys
                // the login button's background.
                if (s.length() == 6) {
                    new LoginPresenter(SecurityCodeActivity.this).onShortcutLogin(mPhone, s.toString().trim());
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_solid_bg_disable_100);
                }
            }
        });


    }

    private boolean checkLoginName(String loginName) {
        // Rejects an empty name first, then one that fails RegularUtils.isMobileSimple; only a
        // value that passes both returns true.
        boolean isPass = true;
        if (EmptyUtils.isEmpty(loginName)) {
            isPass = false;
        } else if (!RegularUtils.isMobileSimple(loginName)) {
            isPass = false;
        }
        return isPass;
    }

    private void loginButtonStatus(boolean isOk) {
        // Enabled state, background and text colour are switched together, so the button's look
        // matches whether it can be pressed.
        if (isOk) {
            btnLogin.setEnabled(true);
            btnLogin.setBackgroundResource(R.drawable.btn_solid_bg_normal_100);
            btnLogin.setTextColor(getResources().getColor(R.color.colorMain));
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setBackgroundResource(R.drawable.btn_solid_bg_disable_100);
            btnLogin.setTextColor(getResources().getColor(R.color.colorFont_1));
        }
    }

    @Override
    public void onSuccess(String dataJsonStr) {

    }

    @Override
    public void onFailed(ResponseResult result) {
        //重置倒计时
        btnResend.cancelRefreshCountDown(0);
    }

    @Override
    public void onLoginSuccess() {
        // Routing happens only with a complete profile; an incomplete one goes to the fill-in page.
        if (isFillUserInfo()) {
            // mType comes from "login_type" in the bundle; any value other than the two
            // IntentConfig types takes the default branch.
            switch (mType) {
                case IntentConfig.LOGIN_TYPE_MAIN:
                    openActivity(MainActivity.class);
                    break;
                case IntentConfig.LOGIN_TYPE_H5:
                    // For LOGIN_TYPE_H5 the result goes back to the H5 side as JSON under code
                    // 20003.
                    com.mividex.js.h5frame.ResponseResult responseResult = new com.mividex.js.h5frame.ResponseResult();
                    String jsonStr = responseResult.getJSONString();
                    EventBus.getDefault().post(new H5Param(20003, jsonStr));
                    break;
                // Any other login type is reported through a LoginParam event with code 60001.
                default:
                    // 登录成功
                    EventBus.getDefault().post(new LoginParam(60001, "登录成功"));
            }
        } else {//跳转填写用户信息页
            // Passes mType on under "login_type".
            openActivity(FillUserInfoActivity.class, "login_type", mType);
        }
        // Reached on every path, so this screen closes whether or not the profile was complete.
        finish();
    }

    @Override
    public void onLoginFailed() {

    }

    /**
     * 判断是否填写好个人资料： 头像 、 昵称 、 性别 、 生日
     *
     * @return true：填写好了  、false 未填写
     */
    public boolean isFillUserInfo() {
        // Each field is checked in turn, and the first empty one leaves the result false; gender
        // counts only as 1 or 2, so 0 or any other value means the profile is not filled.
        boolean isFill = false;
        String birthday = UserInfoEntity.getInstance().getBirthday();
        if (!EmptyUtils.isEmpty(birthday)) {
            String nickname = UserInfoEntity.getInstance().getName();
            if (!EmptyUtils.isEmpty(nickname)) {
                String head_image = UserInfoEntity.getInstance().getHeadImage();
                if (!EmptyUtils.isEmpty(head_image)) {
                    int sex = UserInfoEntity.getInstance().getGender();
                    if (sex == 1 || sex == 2)
                        isFill = true;
                }
            }
        }
        return isFill;
    }

}
