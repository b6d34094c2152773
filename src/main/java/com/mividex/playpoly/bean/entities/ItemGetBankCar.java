/*
 * Describes one bound bank card by id, name, icon and card string.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>已绑定的银行卡
 */
public class ItemGetBankCar {

    private int id;
    private String name;
    private String icon;
    /**
     * Kept as a String, so leading zeros and any masking in the stored value survive unchanged,
     * and nothing here formats it.
     */
    private String bankCard;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
