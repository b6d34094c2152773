/*
 * Event object carrying a contact change type code and the ItemFans it concerns. Both are fixed at
 * construction and only read afterwards.
 */
package com.mividex.playpoly.bean.params;

import com.mividex.playpoly.bean.entities.ItemFans;

/**
 * <p/>联系人变化事件: 70001 添加关注, 70002 取消关注
 */
public class ContactsParam {

    private int type;
    private ItemFans itemFans;

    public ContactsParam(int type, ItemFans itemFans) {
        this.type = type;
        this.itemFans = itemFans;
    }

    public int getType() {
        return type;
    }

    public ItemFans getItemFans() {
        return itemFans;
    }
}
