/*
 * Bottom navigation bar with switches for item text scaling, label visibility and horizontal item
 * shift, each mapped onto a BottomNavigationView setter.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

import com.mividex.frame.R;

/**
 * 底部导航，可关闭选中动画与位移模式
 */
public class NavigationViewExpand extends BottomNavigationView {

    public NavigationViewExpand(Context context) {
        super(context);
    }

    public NavigationViewExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 关闭时选中与未选中的文字同样大小，选中项不再放大
     */
    public void enableAnimation(boolean enable) {
        if (!enable) {
            // Passing true does nothing, so this style stays in effect once it has been set.
            setItemTextAppearanceActive(R.style.NavigationViewExpandText);
            setItemTextAppearanceInactive(R.style.NavigationViewExpandText);
        }
    }

    /**
     * 关闭时所有条目都显示文字
     */
    public void enableShiftingMode(boolean enable) {
        // AUTO labels every item when there are three or fewer and otherwise only the selected
        // one; LABELED shows every label.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * 关闭时选中条目不再水平位移
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}
