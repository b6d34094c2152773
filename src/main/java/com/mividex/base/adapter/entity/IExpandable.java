package com.mividex.base.adapter.entity;

import java.util.List;

/**
 * Expandable 扩展
 *
 * @param <T>
 */
public interface IExpandable<T> {

    /**
     * 检查是否关闭或者开启。
     * @return true to expand, false to collapse.
     */
    boolean isExpanded();

    /**
     * 用于判断条目的位置，即顶级条目，最低条目或中级条目。
     * 因此，中间条目应该在展开级别时扩展。
     * @return the level of current item. MUST GREATER THAN -1.
     */
    int getLevel();

    /**
     * 获取扩展条目
     * @return
     */
    List<T> getSubItems();

    /**
     * 条目扩展关闭状态
     * @param expanded
     */
    void setExpanded(boolean expanded);
}
