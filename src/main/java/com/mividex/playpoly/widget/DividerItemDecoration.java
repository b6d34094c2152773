/*
 * Forwards context and orientation straight to the support library's DividerItemDecoration and
 * adds no behaviour of its own.
 */
package com.mividex.playpoly.widget;

import android.content.Context;

/**
 * 列表分割线，同 support 库的 DividerItemDecoration
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
