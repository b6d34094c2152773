package com.mividex.base.adapter.entity;

/**
 * 多类型条目
 */
public interface MultiItemEntity {

    /**
     * @return 条目类型，对应BaseMultiItemQuickAdapter.addItemType的type
     */
    int getItemType();
}
