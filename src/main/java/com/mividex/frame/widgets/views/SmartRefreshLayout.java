/*
 * SwipeRefreshLayout that fulfils the app's RefreshLayout contract. It moves an inflated
 * MaterialHeader behind the content, wraps the app's refresh listener in the platform one and maps
 * colour resources onto the spinner. finishRefresh stops the spinner.
 */
package com.mividex.frame.widgets.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.mividex.frame.widgets.listener.RefreshLayout;

/**
 * 下拉刷新布局，刷新头为MaterialHeader（Material风格的圆形进度）
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 布局中的刷新头移到内容之后，第一个内容视图才是下拉的目标
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walks backwards so that removing a child does not shift indices still to be visited.
        // Each header is appended after index i, so it is not visited again.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                removeViewAt(i);
                addView(child);
            }
        }
    }

    /**
     * 类内的OnRefreshListener指SwipeRefreshLayout的同名接口，这里写全名
     */
    public void setOnRefreshListener(final com.mividex.frame.widgets.listener.OnRefreshListener listener) {
        // Each call replaces the platform listener. The layout passed back is this instance, so
        // the callee can call finishRefresh on it.
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    /**
     * @param primaryColorIds 刷新头背景色、进度颜色
     */
    public void setPrimaryColorsId(int... primaryColorIds) {
        // The first id is required and sets the spinner background; an empty array throws
        // ArrayIndexOutOfBoundsException. A second id colours the progress, and any further ids
        // are ignored.
        setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), primaryColorIds[0]));
        if (primaryColorIds.length > 1) setColorSchemeResources(primaryColorIds[1]);
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }
}
