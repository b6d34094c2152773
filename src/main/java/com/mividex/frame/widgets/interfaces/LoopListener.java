package com.mividex.frame.widgets.interfaces;

/**
 * LoopView选中监听
 */
public interface LoopListener {

    /**
     * @param item 选中项在列表中的下标
     */
    void onItemSelect(int item);
}
