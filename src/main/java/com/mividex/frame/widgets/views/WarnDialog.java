/*
 * Builds a centered dialog from dialog_warn_layout with a title, an optional message and cancel
 * and confirm buttons, and fills them in during construction. The constructor first sets up the
 * window through customViewStyle and then applies the texts. The text and color setters use the
 * view fields that initView fills from the dialog window, so they work only once the layout is in
 * place. A single View.OnClickListener serves both buttons, so it has to tell them apart by view
 * id. That listener is taken from the Context when it implements the interface, or given later
 * through setListener.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.R;

/**
 * 提示对话框
 */

public class WarnDialog extends BaseDialog {

    // 提示框标题，提示内容，取消按钮，确定按钮
    private TextView tvTitle, tvContent;
    private Button btnCancel, btnConfirm;
    // 暴露出去的按钮点击回调
    private View.OnClickListener mListener;

    /**
     * 构造方法
     *
     * @param context
     * @param themeResId
     * @param title
     * @param content
     * @param cance
     * @param confirm
     */
    public WarnDialog(Context context, int themeResId, String title, String content, String cance,
                      String confirm) {
        // The listener must be captured before initViewStatus so that setListener can attach it. A
        // context that is not a View.OnClickListener leaves both buttons without handlers until
        // setListener(listener) is called.
        super(context, themeResId);
        // 获取暴露的点击事件接口
        if (context instanceof View.OnClickListener) mListener = (View.OnClickListener) context;
        // 自定义对话框样式
        customViewStyle(context);
        // 初始化控件信息
        initViewStatus(title, content, cance, confirm);
    }
    /**
     * Replaces the listener and attaches it to both buttons at once. Passing null only clears the
     * field: setListener skips null, so the buttons keep whatever listener they already had.
     */
    public void setListener(View.OnClickListener mListener) {
        this.mListener = mListener;
        setListener();
    }

    /**
     * 简单提示框
     *
     * @param context
     * @param content
     */
    public WarnDialog(Context context, String content) {
        // The empty title and button labels fall back to the default title, cancel and confirm
        // strings, so only the content is shown as passed.
        this(context, R.style.BaseDialogStyle, "", content, "", "");
    }

    /**
     * @param context
     * @param title   提示框的标题
     * @param content 提示框的提示内容
     * @param cance   取消按钮名称
     * @param confirm 确认按钮名称
     */
    public WarnDialog(Context context, String title, String content, String cance, String confirm) {
        // Uses the same BaseDialogStyle theme as the simple constructor, and empty arguments still
        // fall back to the defaults.
        this(context, R.style.BaseDialogStyle, title, content, cance, confirm);
    }

    /**
     * 方法重写--自定义View样式
     * <p>
     */
    @Override
    public void customViewStyle(Context context) {
        // 将自定义的view设置进去
        Window root = putContentView(context, R.layout.dialog_warn_layout);
        // 设置自定义Dialog的样式
        setTouch(true);
        // setCancelable(true) lets the back key dismiss the dialog.
        setCancelable(true);
        // The window spans the full width and wraps its content's height, centered on screen.
        setParams(root, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 初始化控件对象
     */
    @Override
    public void initView(Window root) {
        // These ids must exist in dialog_warn_layout, because every setter below dereferences the
        // fields without a null check.
        tvTitle = root.findViewById(R.id.dialog_warn_title);
        tvContent = root.findViewById(R.id.dialog_warn_content);
        btnCancel = root.findViewById(R.id.dialog_warn_cancel);
        btnConfirm = root.findViewById(R.id.dialog_warn_confirm);
    }

    /**
     * 初始化控件的状态
     */
    private void initViewStatus(String title, String content, String cance, String confirm) {
        // The title and both buttons always get text, but the content may end up hidden, as
        // setContent shows.
        setTitle(title);
        setContent(content);
        setCancel(cance);
        setConfirm(confirm);
        // 设置点击事件
        setListener();
    }

    /**
     * 设置按钮的监听器
     */
    private void setListener() {
        // With no listener the buttons are left untouched rather than cleared.
        if (mListener != null) {
            btnConfirm.setOnClickListener(mListener);
            btnCancel.setOnClickListener(mListener);
        }
    }

    /**
     * 设置提示框的标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // EmptyUtils.isEmpty decides the fallback: a title of "" or null shows the
        // dialog_default_title string instead.
        if (EmptyUtils.isEmpty(title)) tvTitle.setText(R.string.dialog_default_title);
        else tvTitle.setText(title);
    }

    /**
     * 设置提示框的内容
     *
     * @param content
     */
    public void setContent(String content) {
        // Empty content hides the view with GONE so no blank line is left. A later non-empty call
        // makes it visible again.
        if (EmptyUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    /**
     * 设置取消按钮
     *
     * @param cance
     */
    public void setCancel(String cance) {
        // An empty label falls back to the R.string.cancel resource.
        if (EmptyUtils.isEmpty(cance)) btnCancel.setText(R.string.cancel);
        else btnCancel.setText(cance);
    }

    /**
     * 设置确认按钮
     *
     * @param confirm
     */
    public void setConfirm(String confirm) {
        // An empty label falls back to the R.string.confirm resource.
        if (EmptyUtils.isEmpty(confirm)) btnConfirm.setText(R.string.confirm);
        else btnConfirm.setText(confirm);
    }

    /**
     * 设置取消按钮的颜色
     *
     * @param color
     */
    public void setCancelColor(int color) {
        btnCancel.setTextColor(getColor(color));
    }

    /**
     * 设置确认按钮的颜色
     *
     * @param color
     */
    public void setConfirmColor(int color) {
        btnConfirm.setTextColor(getColor(color));
    }

    /**
     * 设置标题的颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        tvTitle.setTextColor(getColor(color));
    }

    /**
     * 设置内容的颜色
     *
     * @param color
     */
    public void setContentColor(int color) {
        // The color is applied even while the content view is hidden, so it still holds if
        // setContent shows the view later.
        tvContent.setTextColor(getColor(color));
    }
}
