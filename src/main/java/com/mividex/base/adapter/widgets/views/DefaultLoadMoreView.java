/*
 * Points LoadMoreView at the built-in load-more layout and the ids of its loading, failed and
 * end-of-data child views.
 */
package com.mividex.base.adapter.widgets.views;

import com.mividex.base.R;

public final class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.load_more_default_layout;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.default_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.default_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.default_load_more_end;
    }
}
