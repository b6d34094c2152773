/*
 * Runs the login screen. The phone field gates the password field, and both fields gate the login
 * button, which hands the trimmed phone and password to a new LoginPresenter. The presenter
 * answers through onLoginSuccess or onLoginFailed. initView reads mType from the intent bundle,
 * and that value picks where a successful login leads. An incomplete profile in the UserInfoEntity
 * singleton diverts to profile fill-in first. Other screens learn the outcome through EventBus:
 * cancelling from the title bar posts LoginParam 60003, and the default success branch posts
 * LoginParam 60001 or answers an H5 page with H5Param 20003.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.KeyBoardUtils;
import com.mividex.base.tools.RegularUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.constant.IntentConfig;
import com.mividex.playpoly.mvp.presenter.LoginPresenter;
import com.mividex.playpoly.mvp.view.ILoginView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Func:登录页
 *
 */


public class LoginActivity extends CommonActivity implements ILoginView {
    private EditText etPhone;
    private EditText etPassword;
    private ImageView ivCorrect;
    private ImageView ivShow;
    private Button btnLogin;
    private TextView tvToggle;
    /**
     * True while the password is masked; each tap on ivShow flips it together with the input type
     * and the eye icon.
     */
    private boolean isCiphertext = true;
    /**
     * Decides what happens after a successful login. It stays 0 when no extras are passed, and
     * becomes LOGIN_TYPE_MAIN when extras exist without "login_type".
     */
    private int mType =0;

    @Override
    public int putContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_login_titlebar);
        etPhone = findViewById(R.id.activity_login_phone);
        etPassword = findViewById(R.id.activity_login_password);
        ivCorrect = findViewById(R.id.activity_login_correct);
        ivShow = findViewById(R.id.activity_login_show);
        btnLogin = findViewById(R.id.activity_login_btn);
        tvToggle = findViewById(R.id.activity_login_toggle);
        setListener();
        Bundle bundle = getIntentBundle();
        if (bundle!=null){
            // LOGIN_TYPE_MAIN opens MainActivity, LOGIN_TYPE_H5 answers the H5 page, and any other
            // value broadcasts a LoginParam success event.
            mType = bundle.getInt("login_type",IntentConfig.LOGIN_TYPE_MAIN);
        }
    }

    @Override
    public void onClickLeftIcon() {
        //取消登录
        EventBus.getDefault().post(new LoginParam(60003,"取消登录"));
        super.onClickLeftIcon();
    }

    @Override
    public void onClickRightIcon() {
        // Passes the literal type 2 and does not finish, so this login page stays on the stack
        // under registration.
        openActivity(RegisterActivity.class,"login_type",2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard tied to the password field so it does not outlive the screen.
        KeyBoardUtils.closeKeybord(etPassword, this);
    }

    private void setListener() {
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCiphertext) {
                    // Changing the input type moves the cursor, so the click ends by putting the
                    // cursor back at the end of the text.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShow.setImageResource(R.drawable.ic_password_invisible);
                    isCiphertext = false;
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShow.setImageResource(R.drawable.ic_password_visible);
                    isCiphertext = true;
                }
                String content = etPassword.getText().toString().trim();
                // Uses the trimmed length, so a password ending in spaces leaves the cursor before
                // those spaces.
                etPassword.setSelection(content.length());
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginName = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // A fresh presenter is built on every tap, and each one reports back to this
                // activity through ILoginView.
                LoginPresenter loginPresenter = new LoginPresenter(LoginActivity.this);
                loginPresenter.onPasswordLogin(loginName, password);
            }
        });
        tvToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOGIN_TYPE_MAIN with finish() replaces this page with registration instead of
                // stacking it.
                openActivity(RegisterActivity.class,"login_type",IntentConfig.LOGIN_TYPE_MAIN);
                finish();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The format check runs only at exactly 11 characters. For example, typing a 10th
                // digit greys the button, and the 11th digit triggers checkLoginName.
                if (s.length() == 11) {
                    boolean isComplete = checkLoginName(s.toString().trim());
                    if (isComplete) {
                        ivCorrect.setVisibility(View.VISIBLE);
                        // Unlocks the password field once the phone is valid; nothing in this
                        // listener locks it again.
                        etPassword.setEnabled(true);
                        etPassword.setFocusable(true);
                        etPassword.setFocusableInTouchMode(true);
                        // Re-checks a password that was typed earlier, so the button turns on as
                        // soon as the phone number becomes valid.
                        checkLoginPassword(etPassword.getText().toString().trim());
                    } else { //校验不通过置灰
                        ivCorrect.setVisibility(View.GONE);
                        btnLogin.setEnabled(false);
                        btnLogin.setBackgroundResource(R.drawable.btn_solid_bg_disable_100);
                    }
                } else { //号码位数不够置灰
                    ivCorrect.setVisibility(View.GONE);
                    btnLogin.setEnabled(false);
                    btnLogin.setBackgroundResource(R.drawable.btn_solid_bg_disable_100);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks only at password length; the phone number's validity is handled by the
                // phone watcher.
                checkLoginPassword(s.toString().trim());
            }
        });
    }

    private boolean checkLoginName(String loginName) {
        // Returns true only for a non-empty string that RegularUtils.isMobileSimple accepts.
        if (!EmptyUtils.isEmpty(loginName) && RegularUtils.isMobileSimple(loginName)) {
            return true;
        } else {
            return false;
        }
    }

    private void checkLoginPassword(String password) {
        // Length is counted after trimming. For example, "abc1234 " trims to 7 characters and
        // stays disabled, while "abcd1234" enables the button and switches it to white text.
        if (password.length() >= 8) {
            btnLogin.setEnabled(true);
            btnLogin.setBackgroundResource(R.drawable.btn_solid_bg_normal_100);
            btnLogin.setTextColor(getResources().getColor(R.color.white));
        } else { //校验不通过置灰
            btnLogin.setEnabled(false);
            btnLogin.setBackgroundResource(R.drawable.btn_solid_bg_disable_100);
            btnLogin.setTextColor(getResources().getColor(R.color.colorFont_1));
        }
    }

    @Override
    public void onLoginSuccess() {
        // An incomplete profile always goes to the fill-in page, which routes on mType afterwards.
        if (!isFillUserInfo()) {//跳转填写用户信息页
            openActivity(FillUserInfoActivity.class, "login_type", mType);
        } else {
            switch (mType) {
                case IntentConfig.LOGIN_TYPE_MAIN:
                    openActivity(MainActivity.class);
                    break;

                case IntentConfig.LOGIN_TYPE_H5:
                    ResponseResult responseResult = new ResponseResult();
                    // Answers the H5 page with code 20003 and the JSON of a new, empty
                    // ResponseResult; no user data is attached.
                    EventBus.getDefault().post(new H5Param(20003,responseResult.getJSONString()));
                    break;
                default:
                    // Any mType other than the two named ones, including the default 0, ends with
                    // this success broadcast, which screens such as MerchantSceneActivity listen
                    // for.
                    EventBus.getDefault().post(new LoginParam(60001,"登录成功"));
                    break;
            }
        }
        // Reports the sign-in to Umeng analytics under the singleton's user id turned into a
        // string; id 0 becomes "0".
        MobclickAgent.onProfileSignIn(""+ UserInfoEntity.getInstance().getId());
        // Runs on every success path, including the detour to the fill-in page, so login never
        // stays behind it.
        finish();
    }

    @Override
    public void onLoginFailed() {

    }

    /**
     * Complete means birthday, name and head image are non-empty and gender is exactly 1 or 2.
     */
    public boolean isFillUserInfo() {
        // Each field is read fresh from the singleton, and the check stops at the first missing
        // value.
        String birthday = UserInfoEntity.getInstance().getBirthday();
        if (EmptyUtils.isEmpty(birthday)) {
            return false;
        }
        String name = UserInfoEntity.getInstance().getName();
        if (EmptyUtils.isEmpty(name)) {
            return false;
        }
        String imageUrl = UserInfoEntity.getInstance().getHeadImage();
        if (EmptyUtils.isEmpty(imageUrl)) {
            return false;
        }
        int gender = UserInfoEntity.getInstance().getGender();
        if (gender != 1 && gender != 2) {
            return false;
        }
        return true;
    }
}
