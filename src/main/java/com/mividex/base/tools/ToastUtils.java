/*
 * Shows toasts through one shared instance, cancelling the previous toast so only the newest
 * message is on screen.
 */
package com.mividex.base.tools;

import android.widget.Toast;

import com.mividex.base.application.BaseApplication;

/**
 * Toast工具类
 */
public class ToastUtils {

    private static ToastUtils instance;

    /**
     * The last toast shown, kept so the next call can cancel it.
     */
    private Toast mToast;

    public static ToastUtils getInstance() {
        if (instance == null) instance = new ToastUtils();
        return instance;
    }

    /**
     * 显示短时间提示
     * @param msg 提示内容
     */
    public void showMsg(String msg) {
        showMsg(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示，前一条未消失时直接替换
     * @param msg 提示内容
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public void showMsg(String msg, int duration) {
        // Cancelling first makes a new message replace the old one at once, instead of queueing
        // behind it.
        if (mToast != null) mToast.cancel();
        // The application context is used, so the toast does not hold on to any Activity.
        mToast = Toast.makeText(BaseApplication.getInstance(), msg, duration);
        mToast.show();
    }
}
