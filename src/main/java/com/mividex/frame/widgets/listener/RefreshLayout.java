package com.mividex.frame.widgets.listener;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    /**
     * 结束刷新
     */
    void finishRefresh();
}
