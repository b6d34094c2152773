/*
 * Abstract PopupWindow base that builds the popup in initContentView, which the constructor does
 * not call, so it has to be invoked separately. It fixes size, a transparent background and touch
 * and focus flags, then calls the subclass hooks in a set order: setPopupWindowStyle,
 * putContentView for a layout id, inflation through mContext, initView on the inflated root, and
 * finally setContentView.
 */
package com.mividex.base.widgets.baseview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mividex.base.tools.ScreenUtils;

/**
 * @description：弹出框基类
 */
public abstract class BasePopupWindow extends PopupWindow{
    /**
     * 当前设备可用的屏幕尺寸全部填充
     */
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * 仅仅包围所有子控件
     */
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 根布局
     */
    public View mRootLayout;
    /**
     * 上下文参数
     */
    public Context mContext;
    public BasePopupWindow(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * 初始化弹出框
     * @param width 弹出框的宽度，
     * @param height 弹出框的高度
     */
    public void initContentView(int width , int height) {
        //设置弹出框的宽度
        setWidth(width);
        //设置弹出框的高度
        setHeight(height);
        //透明背景
        setBackgroundDrawable(new ColorDrawable(0));
        //设置可触摸
        setTouchable(true);
        //设置可获取焦点
        setFocusable(true);
        //设置外部可触摸
        setOutsideTouchable(true);

        // Runs after the defaults above, so a subclass can override any of them here, but before
        // inflation, so it cannot reach views yet.
        setPopupWindowStyle();

        mRootLayout = loadContentView(putContentView());

        initView(mRootLayout);
        setContentView(mRootLayout);
    }

    /**
     * 初始化加载布局view
     * @param layoutResId 指定布局id
     */
    public View loadContentView(int layoutResId){
        // Inflated with no parent, so the root layout's own layout_width and layout_height are not
        // turned into LayoutParams; the popup's size comes from setWidth and setHeight instead.
        return LayoutInflater.from(mContext).inflate(layoutResId,null);
    }

    /**
     * 加载view
     * @return 返回布局id
     */
    public abstract int putContentView();
    /**
     * 初始化view
     * 此方法是在putContentView()之后调用
     */
    public abstract void initView(View mRootLayout);

    /**
     * 设置popupWindow自定义类型
     */
    public abstract void setPopupWindowStyle();

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(){
        return ScreenUtils.getScreenWidth(mContext);
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(){
        return ScreenUtils.getScreenHeight(mContext);
    }

    /**
     * 设置view大小
     */
    private void setViewSize(View view , int width , int height){
        // Needs a view that already has LayoutParams; a view inflated with no parent, such as
        // mRootLayout, has none until it is added to one.
        ViewGroup.LayoutParams linearParams = view.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = width;// 设置控件的宽
        linearParams.height = height;// 设置控件的高
        view.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }
}
