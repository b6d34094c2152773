package com.mividex.base.tools;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.mividex.base.application.BaseApplication;

/**
 * 与像素尺寸Density有关的工具类
 *
 */
public class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px (像素)
     */
    public static int dp2px(float dpVal) {
        // The cast truncates. For example, 10.5dp at density 1.5 gives 15.75, which becomes 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px (像素)
     */
    public static int sp2px(float spVal) {
        // Sp uses scaledDensity, so the result also follows the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dp(float pxVal) {
        // No rounding here. For example, 45px at density 3.0 gives 15.0dp.
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (pxVal / scale);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static float px2sp(float pxVal) {
        return (pxVal / BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().scaledDensity);
    }

    /**
    * 获取设备像素密度
    * @return density 像素密度
    */
    public static float getDensity(){
        //根据是否进行横竖屏切换这里需要注意以下屏幕分辨率是否变化了
        DisplayMetrics metric = BaseApplication.getInstance().getApplicationContext().getApplicationContext().getResources().getDisplayMetrics();
        // Read from the current resources on each call, so it reflects the configuration at call
        // time.
        return metric.density;//获取设备像素密度
    }
}
