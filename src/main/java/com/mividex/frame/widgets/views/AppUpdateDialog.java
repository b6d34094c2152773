/*
 * Shows an app update prompt and follows the update through the IAppUpdateView callbacks. show
 * fills the title, content and button texts and displays the dialog. onConfirm switches the
 * content to an in-progress message and locks both buttons, and onProgress moves the bar and
 * percent text. onFailed shows a retry message and unlocks the buttons, while onCancel or
 * onSuccess dismiss the dialog. The buttons' click handler comes from setListener, which can only
 * attach it once initView has found the views.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.R;
import com.mividex.frame.mvp.view.IAppUpdateView;

/**
 * 描述：应用升级弹窗
 */

public class AppUpdateDialog extends BaseDialog implements IAppUpdateView {

    private Button btnCancel,btnConfirm;//取消、急性升级按钮
    private TextView tvTitle,tvContent,tvPercent;
    private ProgressBar pbProgress;
    private View.OnClickListener mListener;

    public View.OnClickListener getListener()
    {
        return mListener;
    }

    public AppUpdateDialog(Context context)
    {
        super(context);
        customViewStyle(context);
    }

    @Override
    public void customViewStyle(Context context)
    {
        Window view = putContentView(context, R.layout.dialog_app_update_layout);
        setCancel(false);
        setTouch(false);
        setParams(view, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView(Window view)
    {
        tvTitle = findViewById(R.id.dialog_app_update_title);
        tvContent = findViewById(R.id.dialog_app_update_content);
        tvPercent = findViewById(R.id.dialog_app_update_percent);
        pbProgress = findViewById(R.id.dialog_app_update_progress);
        btnCancel = findViewById(R.id.dialog_app_update_cancel);
        btnConfirm = findViewById(R.id.dialog_app_update_confirm);
    }

    /**
     * The same listener goes to both buttons, so it has to tell them apart by view id. btnCancel
     * and btnConfirm are null until initView has run.
     */
    public void setListener(View.OnClickListener listener)
    {
        mListener = listener;
        btnCancel.setOnClickListener(listener);
        btnConfirm.setOnClickListener(listener);
    }

    public AppUpdateDialog show(String titleTtext, String contentText, String cancelText, String confirmText)
    {
        setTitleText(titleTtext);
        setContentText(contentText);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        show();
        return this;
    }

    /**
     * md5 and url belong to the download, which the presenter runs; the buttons keep the
     * cancel/confirm strings.
     */
    @Override
    public AppUpdateDialog showUpdateView(String titleTtext, String contentText, String md5, String url) {
        return show(titleTtext, contentText, null, null);
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onConfirm() {
        tvContent.setText("正在升级…");
        // Locking both buttons during the download stops a second confirm; onFailed is the place
        // that unlocks them.
        btnCancel.setEnabled(false);
        btnConfirm.setEnabled(false);
    }

    @Override
    public void onProgress(int progress) {
        pbProgress.setProgress(progress);
        // The bar takes the raw value and the text shows it with a percent sign, so 42 gives
        // "42%".
        tvPercent.setText(progress+"%");
    }

    @Override
    public void onSuccess() {
       dismiss();
    }

    @Override
    public void onFailed() {
        tvContent.setText("升级失败，请重试！");
        btnCancel.setEnabled(true);
        btnConfirm.setEnabled(true);
    }

    public void setTitleText(String titleText)
    {
        // An empty title hides the view rather than leaving a blank line; the content text works
        // the same way.
        if (EmptyUtils.isEmpty(titleText))
            tvTitle.setVisibility(View.GONE);
        else
        {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
        }
    }

    public void setContentText(String contentText)
    {
        if (EmptyUtils.isEmpty(contentText))
            tvContent.setVisibility(View.GONE);
        else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentText);
        }
    }

    public void setCancelText(String cancelText)
    {
        // Cancel and confirm never hide: empty text falls back to the string resource.
        if (EmptyUtils.isEmpty(cancelText))
            btnCancel.setText(getContext().getString(R.string.cancel));
        else
            btnCancel.setText(cancelText);
    }

    public void setConfirmText(String confirmText)
    {
        if (EmptyUtils.isEmpty(confirmText))
            btnConfirm.setText(getContext().getString(R.string.confirm));
        else
            btnConfirm.setText(confirmText);
    }

}
