/*
 * Screen showing the customer-service WeChat id and QR code. initView binds the views and asks a
 * ServiceMessagePresenter to load the data. The result comes back through the IServiceMessageView
 * callbacks, which fill in the text and image or show the error message as a toast.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemServiceMessage;
import com.mividex.playpoly.mvp.presenter.ServiceMessagePresenter;
import com.mividex.playpoly.mvp.view.IServiceMessageView;

/**
 * 添加客服：显示客服微信号和二维码
 */
public class AddServiceActivity extends CommonActivity implements IServiceMessageView {

    private TextView tvWechat;
    private ImageView ivQrcode;

    @Override
    public int putContentView() {
        return R.layout.activity_add_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // tbTitlebar is inherited from CommonActivity, not declared in this class.
        tbTitlebar = findViewById(R.id.activity_add_service_titlebar);
        tvWechat = findViewById(R.id.activity_add_service_wechat);
        ivQrcode = findViewById(R.id.activity_add_service_qrcode);
        // The presenter is created only after the views are bound, because its callbacks write
        // into them. No reference to it is kept.
        new ServiceMessagePresenter(this).getServiceMessageList();
    }

    @Override
    public void onServiceMessageSuccess(ItemServiceMessage itemServiceMessage) {
        tvWechat.setText("客服微信：" + itemServiceMessage.getCustomServiceWechat());
        ImageLoader.load(itemServiceMessage.getCustomServiceWechatQrcode(), ivQrcode);
    }

    @Override
    public void onServiceMessageFail(ResponseResult responseResult) {
        ToastUtils.getInstance().showMsg(responseResult.getMessage());
    }
}
