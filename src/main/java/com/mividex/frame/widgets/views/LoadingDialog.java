/*
 * Shows a loading indicator dialog with an optional tip line. The constructors put in the layout
 * through customViewStyle and then set the tip. showLoading changes the tip and shows the dialog,
 * and close dismisses it only while it is showing.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.R;

/**
 * 描述：加载弹窗
 */

public class LoadingDialog extends BaseDialog {

    private Context mContext;
    private TextView tvTips;
    private LinearLayout llLoadingLayout;

    public LoadingDialog(@NonNull Context context)
    {
        // An empty tip hides the tip view, so this form shows the indicator alone.
        this(context, "");
    }

    public LoadingDialog(@NonNull Context context, String tips)
    {
        this(context, R.style.BaseDialogStyle, tips);
    }

    public LoadingDialog(@NonNull Context context, int themeResId, String tips)
    {
        super(context, themeResId);
        mContext = context;
        customViewStyle(context);
        // setTips runs after customViewStyle because tvTips is found by initView.
        setTips(tips);
    }

    @Override
    public void customViewStyle(Context context)
    {
        putContentView(context, R.layout.dialog_loading_layout);
        setTouch(false);
        setCancel(true);
    }

    @Override
    public void initView(Window view)
    {
        llLoadingLayout = findViewById(R.id.dialog_loading_layout);
        tvTips = findViewById(R.id.dialog_loading_tv_tips);
    }

    public void setTips(String tips)
    {
        // Empty tips set GONE rather than leaving an empty line, and later text makes the view
        // VISIBLE again.
        if (EmptyUtils.isEmpty(tips))
            tvTips.setVisibility(View.GONE);
        else
        {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
        }
    }

    public void setTipsSize(float size)
    {
        tvTips.setTextSize(size);
    }

    public void setTipsColor(int colorResId)
    {
        // The color resource is resolved to a color int before it goes to setTextColor.
        tvTips.setTextColor(mContext.getResources().getColor(colorResId));
    }

    public void setLoadBackground(int resId)
    {
        llLoadingLayout.setBackgroundResource(resId);
    }

    public void showLoading(String tips)
    {
        setTips(tips);
        show();
    }

    public void close()
    {
        // Checking isShowing lets close be called when the dialog is already gone.
        if (isShowing())
            dismiss();
    }

}
