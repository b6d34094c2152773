/*
 * Holds the load-more row's status and switches visibility among its three child views when the
 * adapter binds the row. Subclasses supply the layout and the three view ids.
 */
package com.mividex.base.adapter.widgets.views;

import android.view.View;

import com.mividex.base.adapter.base.BaseViewHolder;

/**
 * 加载更多的尾部视图：加载中、加载失败、没有更多三种状态
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * A status change shows only when the adapter rebinds the row, since nothing here redraws.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    /**
     * 按状态显示对应的视图，默认状态也显示加载中
     */
    public void convert(BaseViewHolder holder) {
        boolean isFail = mLoadMoreStatus == STATUS_FAIL;
        boolean isEnd = mLoadMoreStatus == STATUS_END;
        // Default and loading both show the loading view; fail and end each show only their own
        // view.
        holder.getView(getLoadingViewId()).setVisibility(isFail || isEnd ? View.GONE : View.VISIBLE);
        holder.getView(getLoadFailViewId()).setVisibility(isFail ? View.VISIBLE : View.GONE);
        holder.getView(getLoadEndViewId()).setVisibility(isEnd ? View.VISIBLE : View.GONE);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
