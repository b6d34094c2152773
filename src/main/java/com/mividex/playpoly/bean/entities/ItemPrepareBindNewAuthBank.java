/*
 * Carries the data needed before binding a new bank card: an integer real-name authentication flag
 * and a list of supported banks, each a nested name and icon bean.
 */
package com.mividex.playpoly.bean.entities;

import java.util.List;

/**
 * <p/>准备绑定新的银行卡: 是否已实名认证, 支持的银行
 */
public class ItemPrepareBindNewAuthBank {

    /**
     * Kept as an int rather than a boolean, so callers compare it against whatever codes are set
     * into it.
     */
    private int isRealNameAuth;
    /**
     * Null until setAllBankCardIcon is called; the getter returns the stored list reference.
     */
    private List<AllBankCardIconBean> allBankCardIcon;

    public int getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public void setIsRealNameAuth(int isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public List<AllBankCardIconBean> getAllBankCardIcon() {
        return allBankCardIcon;
    }

    public void setAllBankCardIcon(List<AllBankCardIconBean> allBankCardIcon) {
        this.allBankCardIcon = allBankCardIcon;
    }

    public static class AllBankCardIconBean {

        private String name;
        private String icon;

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
    }
}
