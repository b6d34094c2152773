/*
 * Phone-number screen that starts a code-based login or sign-up. A "login_type" value read from
 * the intent in putContentView picks the title and is passed on with the result. The send button
 * is enabled only once the number is 11 characters long and passes RegularUtils.isMobileSimple. A
 * click asks SecurityCodePresenter for a code with purpose "login". onSuccess parses the JSON
 * reply, opens SecurityCodeActivity with the number, the type and the code, and closes this
 * screen. Leaving through the back icon posts a cancel LoginParam, so screens waiting on the login
 * can drop their pending target.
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
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.KeyBoardUtils;
import com.mividex.base.tools.RegularUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.mvp.view.IBaseView;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.bean.results.VerificationCodeResult;
import com.mividex.playpoly.constant.IntentConfig;
import com.mividex.playpoly.mvp.presenter.SecurityCodePresenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * RegisterActivity
 *
 * @desc 用户登录
 */
public class RegisterActivity extends CommonActivity implements IBaseView {

    private TextView tvTips;
    private EditText etPhone;
    private Button btnSendCode;
    private TextView tvToggle;


    private SecurityCodePresenter mPresenter;
    /**
     * 0 when the intent has no bundle or no "login_type". IntentConfig.LOGIN_TYPE_MAIN and any
     * unknown value show the login title, and 2 shows the register title.
     */
    private int mType = 0;

    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            mType = bundle.getInt("login_type", 0);
        }
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbTitlebar = findViewById(R.id.activity_register_titlebar);
        tvTips = findViewById(R.id.activity_register_tips);
        etPhone = findViewById(R.id.activity_register_phone);
        btnSendCode = findViewById(R.id.activity_register_send_code);
        tvToggle = findViewById(R.id.activity_register_toggle);

        switch (mType) {
            case IntentConfig.LOGIN_TYPE_MAIN:
                tbTitlebar.setTitle(R.string.shortcut_login_title);
                break;
            case 2:
                tbTitlebar.setTitle(R.string.shortcut_register_title);
                break;
            default:
                tbTitlebar.setTitle(R.string.shortcut_login_title);
                break;
        }
        setListener();
    }

    @Override
    public void onClickLeftIcon() {
        // Posted before the screen closes, so subscribers such as MineDynamicActivity clear a
        // pending target before control returns to them.
        EventBus.getDefault().post(new LoginParam(60003, "取消登录"));
        super.onClickLeftIcon();
    }

    private void setListener() {
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is created on each tap, bound to this activity as its IBaseView.
                mPresenter = new SecurityCodePresenter(RegisterActivity.this);
                String phone = etPhone.getText().toString().trim();
                mPresenter.onSecurityCode(phone, "login");
                // The keyboard is closed after the request is sent, so the user can see the button
                // and the result.
                KeyBoardUtils.closeKeybord(etPhone, RegisterActivity.this);
            }
        });

        tvToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the other login screen and finishes this one, so Back doesn't return
                // here.
                openActivity(LoginActivity.class);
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
                // Checks only when the raw text is exactly 11 characters. For example, the 10th
                // digit keeps the button disabled, and the 11th triggers validation; leading or
                // trailing spaces count toward the 11 but are trimmed before the check.
                if (s.length() == 11) {
                    boolean isOk = checkLoginName(s.toString().trim());
                    sendCodeButtonStatus(isOk);
                } else {
                    // Disables the button and shows the disabled background.
                    btnSendCode.setEnabled(false);
                    btnSendCode.setBackgroundResource(R.drawable.btn_solid_bg_disable_100);
                }
            }
        });
    }


    private boolean checkLoginName(String loginName) {
        // Rejects an empty string before the mobile-number pattern check in RegularUtils.
        if (EmptyUtils.isEmpty(loginName)) return false;
        if (!RegularUtils.isMobileSimple(loginName)) return false;
        return true;
    }

    private void sendCodeButtonStatus(boolean isOk) {
        if (isOk) {
            btnSendCode.setEnabled(true);
            btnSendCode.setBackgroundResource(R.drawable.btn_solid_bg_normal_100);
            // Text color is set along with the background, so the enabled and disabled looks each
            // stay consistent when the validity changes.
            btnSendCode.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setBackgroundResource(R.drawable.btn_solid_bg_disable_100);
            btnSendCode.setTextColor(getResources().getColor(R.color.colorFont_1));
        }
    }

    @Override
    public void onSuccess(String dataJsonStr) {
        // Parses the reply into VerificationCodeResult to read the code. The number is read again
        // from the field, so it reflects the text at the moment the reply arrives.
        VerificationCodeResult result = JsonUtils.fromJson(dataJsonStr, VerificationCodeResult.class);
        String code = result.getIdentifyingCode();
        String phone = etPhone.getText().toString().trim();

        Map<String, Serializable> data = new HashMap<>();
        // The phone number is passed under the "security_code" key, next to the login type and the
        // code returned by the server.
        data.put("security_code", phone);
        data.put("login_type", mType);
        data.put("login_code", code);
        openActivity(SecurityCodeActivity.class, data);
        // Finishing here means Back on the code-entry screen skips this number-entry screen.
        finish();
    }

    @Override
    public void onFailed(ResponseResult result) {

    }
}
