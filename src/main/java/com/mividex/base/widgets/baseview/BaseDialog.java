/*
 * Abstract Dialog base that uses the BaseDialogStyle theme unless a theme id is given, puts a
 * layout resource into the dialog's window and then hands that window to the subclass's initView.
 * putSystemContentView does the same but first makes the window a system-level type so it can
 * appear outside an activity. setParams, setTouch and setCancel adjust position, size and
 * dismissal.
 */
package com.mividex.base.widgets.baseview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mividex.base.R;

/**
 * @description：自定义of Dialog属性
 */
public abstract class BaseDialog extends Dialog {
    /**
     * 当前设备可用的屏幕尺寸全部填充
     */
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * 仅仅包围所有子控件
     */
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Window putContentView(Context context, int res){
        // Content is set before initView so the subclass can find views of the new layout through
        // the window; the window is returned for a follow-up setParams call.
        Window window = getWindow();
        window.setContentView(res);
        initView(window);
        return window;
    }

    public Window putSystemContentView(Context context, int res){
        Window window = getWindow();
        // O and later use TYPE_APPLICATION_OVERLAY; KITKAT and later use TYPE_TOAST; earlier
        // versions use TYPE_PHONE. Set this before show(), since a window's type cannot change
        // once it is added.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            window.setType(WindowManager.LayoutParams.TYPE_TOAST);
        }else {
            window.setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        window.setContentView(res);
        initView(window);
        return window;
    }

    public void setTouch(boolean isTouchCancel){
        setCanceledOnTouchOutside(isTouchCancel);
    }

    public void setCancel(boolean isBackCancel){
        setCancelable(isBackCancel);
    }

    /**
     * Reads the current attributes, overwrites gravity, width and height, and writes them back;
     * width and height take pixels or the MATCH_PARENT and WRAP_CONTENT constants above.
     */
    public void setParams(Window window, int gravity, int width, int height){
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    public abstract void customViewStyle(Context context);

    public abstract void initView(Window window);

    public int getColor(int color){
        return getContext().getResources().getColor(color);
    }
}
