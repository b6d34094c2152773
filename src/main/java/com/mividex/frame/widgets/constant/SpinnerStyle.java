package com.mividex.frame.widgets.constant;

/**
 * Each constant's note pairs how the view moves with its clipping or layering.
 */
public enum SpinnerStyle {
    //平移+剪裁
    Translate,
    //拉伸+剪裁，弹性和跟随
    Scale,
    //固定+在后面
    FixedBehind,
    //固定+在前面
    FixedFront,
    //平移+剪裁布局,不会出现像 Material效果那么高的FloatingActionButton，如果不幸你不是使用CoordinatorLayout ^_^
    MatchLayout
}
