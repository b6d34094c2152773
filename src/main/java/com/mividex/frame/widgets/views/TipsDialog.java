/*
 * A centered dialog with a title, an optional message and one confirm button. Each constructor
 * chains to the five-argument one, which builds the window and then fills the texts through the
 * setters. In those setters an empty string picks a default title or confirm text, or hides the
 * message. The confirm button's click listener is the context when it implements
 * View.OnClickListener, or whatever setListener supplies later.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.widgets.baseview.BaseDialog;
import com.mividex.frame.R;

public class TipsDialog extends BaseDialog {
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnConfirm;
    private View.OnClickListener mListener;

    public TipsDialog(Context context, String content){
        // The empty title and confirm fall back to the default title and confirm strings.
        this(context, "", content, "");
    }

    public TipsDialog(Context context, String title, String content , String confirm){
        this(context, R.style.BaseDialogStyle, title, content, confirm);
    }

    public TipsDialog(Context context, int themeResId, String title, String content, String confirm) {
        super(context, themeResId);
        // Checked before the views are filled, so initViewStatus can attach it to the confirm
        // button.
        if(context instanceof View.OnClickListener) mListener = (View.OnClickListener) context;
        customViewStyle(context);
        // Writes to the views that initView looks up, so those lookups must already have happened
        // or the setters dereference null.
        initViewStatus(title, content, confirm);
    }

    public void setListener(View.OnClickListener listener){
        mListener = listener;
        // Reattaches at once, so this also works after construction.
        setListener();
    }

    @Override
    public void customViewStyle(Context context) {
        Window window = putContentView(context, R.layout.dialog_tips_layout);
        setTouch(true);
        setCancelable(true);
        setParams(window, Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initView(Window window) {
        tvTitle = window.findViewById(R.id.dialog_tips_title);
        tvContent = window.findViewById(R.id.dialog_tips_content);
        btnConfirm = window.findViewById(R.id.dialog_tips_confirm);
    }

    private void initViewStatus(String title, String content, String confirm){
        setTitle(title);
        setContent(content);
        setConfirm(confirm);
        setListener();
    }

    private void setListener(){
        // A null listener leaves whatever listener the button already has.
        if(mListener != null){
            btnConfirm.setOnClickListener(mListener);
        }
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        // A title that EmptyUtils reports as empty shows the dialog_default_title string.
        if(EmptyUtils.isEmpty(title)){
            tvTitle.setText(R.string.dialog_default_title);
        }else{
            tvTitle.setText(title);
        }
    }

    /**
     * 设置内容
     * @param content
     */
    public void setContent(String content){
        if(EmptyUtils.isEmpty(content)){
            // GONE rather than INVISIBLE, so an empty message takes no space.
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    /**
     * 设置确定的文本
     * @param confirm
     */
    public void setConfirm(String confirm){
        if(EmptyUtils.isEmpty(confirm)){
            btnConfirm.setText(R.string.confirm);
            return;
        }
        btnConfirm.setText(confirm);
    }

    /**
     * 设置确定文本的颜色
     * @param confirmColor
     */
    public void setConfirmColor(int confirmColor){
        btnConfirm.setTextColor(getColor(confirmColor));
    }

    /**
     * 设置标题文本的颜色
     * @param titleColor
     */
    public void setTitleColor(int titleColor){
        tvTitle.setTextColor(getColor(titleColor));
    }

    /**
     * 设置内容文本的颜色
     * @param contentColor
     */
    public void setContentColor(int contentColor){
        tvContent.setTextColor(getColor(contentColor));
    }
}
