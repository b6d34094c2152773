/*
 * Event object pairing a change type code with the affected ItemDynamic. The type is a public
 * field read directly, while the dynamic is reached through its getter.
 */
package com.mividex.playpoly.bean.params;

import com.mividex.playpoly.bean.entities.ItemDynamic;

/**
 * <p/>动态变化事件: 20001 发布, 20002 修改, 20003 删除
 */
public class DynamicParam {

    public int type;
    private ItemDynamic dynamic;

    public DynamicParam(int type, ItemDynamic dynamic) {
        this.type = type;
        this.dynamic = dynamic;
    }

    public ItemDynamic getDynamic() {
        return dynamic;
    }
}
