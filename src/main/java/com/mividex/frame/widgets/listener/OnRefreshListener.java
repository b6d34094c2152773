/*
 * Callback that receives the refreshing layout when a pull-to-refresh starts.
 */
package com.mividex.frame.widgets.listener;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
