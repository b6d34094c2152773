/*
 * Lets the user compose and publish a post made of text, pictures from the inherited picture grid,
 * and an optional location. Both the title bar's right text and the publish button show a loading
 * dialog and start the inherited uploadImage. The upload step then calls back into
 * uploadImageComplete with a flag string. That method either stops, or passes the text, flag and
 * mLocation to SendDynamicPresenter. A successful send posts a DynamicParam event on the default
 * EventBus and closes the screen, and the location is chosen in LocationActivity and returned
 * through onActivityResult.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemDynamic;
import com.mividex.playpoly.bean.entities.ItemLocation;
import com.mividex.playpoly.bean.params.DynamicParam;
import com.mividex.playpoly.mvp.presenter.SendDynamicPresenter;
import com.mividex.playpoly.mvp.view.ISendDynamicView;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Description：编辑动态
 */

public class SendDynamicActivity extends SendPublishActivity implements ISendDynamicView {

    private Button btnSend; // 发布按钮
    private EditText etContent; // 内容输入EditText
    private LinearLayout llLocationRoot;
    private TextView tvLocation; // 位置

    private SendDynamicPresenter mDynamicPresenter;

    /**
     * Identifies the location picker's reply in onActivityResult.
     */
    private static final int LOCATION_REQUEST_CODE = 300; // 请求定位码

    /**
     * Null until a location has been picked, and sent to the presenter as it is.
     */
    private ItemLocation mLocation;

    @Override
    public int putContentView() {

        return R.layout.activity_send_dynamic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initGridPicture();

        tbTitlebar = findViewById(R.id.activity_send_dynamic_titlebar);

        etContent = findViewById(R.id.activity_send_dynamic_content);
        llLocationRoot = findViewById(R.id.activity_send_dynamic_location_root);
        tvLocation = findViewById(R.id.activity_send_dynamic_location);
        btnSend = findViewById(R.id.activity_send_dynamic_publish);

        setListener();

        mDynamicPresenter = new SendDynamicPresenter(this);
        // The right title text is styled as the publish action, and taps on it reach
        // onClickRightText.
        tbTitlebar.getRightText().setText("发布");
        tbTitlebar.getRightText().setTextColor(getResources().getColor(R.color.colorMain));
        tbTitlebar.getRightText().setTextSize(18F);
    }

    /**
     * 重写右上角发布按钮点击事件
     */
    @Override
    public void onClickRightText() {
        // 调用上传图片
        if (mLoading != null && mLoading.isShowing())
            return;
        // The guard above returns early while the loading dialog is showing, so a second tap does
        // not start another upload.
        showLoading();
        uploadImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOCATION_REQUEST_CODE:
                    // Only a successful reply for this request code is read, and its
                    // "location_info" extra is cast to ItemLocation and its name shown.
                    mLocation = (ItemLocation) data.getSerializableExtra("location_info");
                    tvLocation.setText(mLocation.getName());
                    break;
            }
        }
    }

    @Override
    public void uploadImageComplete(String flag) {

        // A flag of "0" ends the attempt by closing the dialog without sending.
        if ("0".equals(flag)) {// 加载失败
            closeLoading();
        } else {
            String content = etContent.getText().toString().trim();
            // A post needs text or the upload flag, e.g. content "   " trims to empty and with an
            // empty flag the toast is shown and nothing is sent.
            if (EmptyUtils.isEmpty(content) && EmptyUtils.isEmpty(flag)) {
                ToastUtils.getInstance().showMsg("动态内容不能为空，至少包含文字或图片");
                closeLoading();
            } else {
                setTips("");
                // The loading dialog stays open here and is closed by the send callbacks.
                mDynamicPresenter.onSendDynamic(content, flag, mLocation);
            }

        }
    }

    private void setListener() {

        llLocationRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any location has been picked, a fixed id string is passed instead of
                // mLocation's id.
                String poiId = mLocation == null ? "0000000000" : mLocation.getId();
                openResultActivity(LocationActivity.class, "poi_id", poiId, LOCATION_REQUEST_CODE);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用上传图片
                showLoading();
                uploadImage();
            }
        });
    }

    @Override
    public void onSendDynamicSuccess(ItemDynamic itemDynamic) {
        // 通知动态刷新
        EventBus.getDefault().post(new DynamicParam(20001, itemDynamic));
        closeLoading();
        finish();
    }

    @Override
    public void onSendDynamicFailed(ResponseResult result) {
        // Only the dialog is closed, so the screen and its typed content stay for another attempt.
        closeLoading();
    }
}
