/*
 * Modal dialog telling the user the camera could not be opened. Constructing it is enough to
 * display it, since the themed constructor inflates the layout, wires both buttons and calls
 * show(). Back presses and outside touches cannot close it, so the buttons are the only way out.
 * Either button also finishes the host when the context is an Activity.
 */
package com.mividex.qr.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mividex.qr.R;

public class CameraErrorDialog extends Dialog implements View.OnClickListener {

    /**
     * These match the platform's LayoutParams MATCH_PARENT and WRAP_CONTENT values and are passed
     * to setParams for full width and content height.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    private Context mContext;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;

    public CameraErrorDialog(Context context) {
        this(context, R.style.CameraErrorDialogStyle);

    }

    /**
     * Delegation runs first, so the dialog is already showing when the text is set; a null or
     * empty cause keeps the layout's default content text.
     */
    public CameraErrorDialog(Context context, String cause){
        this(context, R.style.CameraErrorDialogStyle);
        if(cause != null && cause.length() > 0){
            tvContent.setText(cause);
        }
    }

    public CameraErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        //加载布局，找到控件，设置点击事件
        final Window window = getWindow();
        window.setContentView(R.layout.dialog_open_camera_failed);
        initView(window);
        //设置dialog属性
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setParams(window, Gravity.CENTER, MATCH_PARENT, WRAP_CONTENT);
        show();
    }

    private void initView(Window window) {
        tvTitle = window.findViewById(R.id.open_camera_failed_title);
        tvContent = window.findViewById(R.id.open_camera_failed_content);
        btnCancel = window.findViewById(R.id.open_camera_failed_cancel);
        btnConfirm = window.findViewById(R.id.open_camera_failed_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.open_camera_failed_confirm) {

        }
        // Both buttons reach this point: the host is finished only when the context is an
        // Activity, and then the dialog dismisses.
        if(mContext instanceof Activity){
            ((Activity)mContext).finish();
        }
        dismiss();
    }

    /**
     * 设置dialog显示的宽、高度及位置
     * @param window
     * @param gravity
     * @param width
     * @param height
     */
    public void setParams(Window window, int gravity, int width, int height) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }
}
