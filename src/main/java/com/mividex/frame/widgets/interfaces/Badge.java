/*
 * A builder-style contract for a badge view. Each setter returns the Badge so calls can be
 * chained, and bindTarget attaches the badge to a view. Drag listeners receive the state together
 * with the badge and its target.
 */
package com.mividex.frame.widgets.interfaces;

import android.view.View;

/**
 * 角标
 */
public interface Badge {

    /**
     * Sets the number the badge shows.
     */
    Badge setBadgeNumber(int number);

    /**
     * @param isSpValue true：size为sp，false：size为px
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /**
     * @param isDpValue true：偏移为dp，false：偏移为px
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Attaches the badge to the given view.
     */
    Badge bindTarget(View targetView);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        /**
         * 拖出角标，角标消失
         */
        int STATE_SUCCEED = 5;

        /**
         * dragState can be compared with STATE_SUCCEED to know when a drag has dismissed the
         * badge.
         */
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
