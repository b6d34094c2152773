/*
 * On API 21 and later, lets the activity's content draw from the top of the screen beneath a
 * transparent status bar; older versions are left unchanged.
 */
package com.mividex.playpoly.uilts;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 图片顶到状态栏下：状态栏透明，内容从屏幕顶部开始布局（API 21起）
     */
    public static void setImgTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            // LAYOUT_STABLE keeps the insets given to the layout constant when system bars are
            // shown or hidden.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
