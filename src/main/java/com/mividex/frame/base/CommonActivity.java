/*
 * A base Activity for the framework that wires the title bar and transition animations on top of
 * the permission-aware base. init runs the enter animation, then the subclass's initView, and
 * finally connects the title bar's clicks to this activity. By default only the left icon does
 * something, and it closes the screen.
 */
package com.mividex.frame.base;

import android.os.Bundle;

import com.mividex.base.activty.BasePermissionActivity;
import com.mividex.frame.R;
import com.mividex.frame.widgets.interfaces.OnTitlebarListener;
import com.mividex.frame.widgets.views.Titlebar;

/**
 * 框架内activity基类：titlebar、权限、转场动画
 */
public abstract class CommonActivity extends BasePermissionActivity implements OnTitlebarListener {

    /**
     * 子类在initView中赋值，init随后为它设置点击监听
     */
    public Titlebar tbTitlebar;

    /**
     * The order matters: tbTitlebar is assigned in initView, so the listener can only be set after
     * it. If the field is still null, title bar clicks are never connected.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        if (isAnimation()) setIntoAnimation();
        initView(savedInstanceState);
        if (tbTitlebar != null) tbTitlebar.setOnClickTitlebarListener(this);
    }

    /**
     * *<br/>初始化界面
     * *@param savedInstanceState
     **/
    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void setIntoAnimation() {
        // The new screen slides in from the right while the old one stays put.
        addAnimation(R.anim.activity_slide_in_right, R.anim.activity_stay);
    }

    @Override
    public void setOutAnimation() {
        // When leaving, the screen slides out to the right over the one that stays.
        addAnimation(R.anim.activity_stay, R.anim.activity_slide_out_right);
    }

    /**
     * 左边图标默认关闭界面
     */
    @Override
    public void onClickLeftIcon() {
        // Subclasses that override this must call finish themselves if they still want to close.
        finish();
    }

    /**
     * The remaining title bar clicks do nothing by default; subclasses override the ones they use.
     */
    @Override
    public void onClickLeftText() {

    }

    @Override
    public void onClickRightText() {

    }

    @Override
    public void onClickRightIcon() {

    }
}
