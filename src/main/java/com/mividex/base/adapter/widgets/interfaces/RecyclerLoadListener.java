/*
 * Callback fired when the user asks for the data to load again.
 */
package com.mividex.base.adapter.widgets.interfaces;

public interface RecyclerLoadListener {

    /**
     *  重新加载数据
     */
    void onReLoadData();

}
