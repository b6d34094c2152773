/*
 * Describes a merchant's live scene: merchant id, name, logo and poster, a total count, a flag for
 * whether it is within business hours, and a list of members. totalCount is a separate int, and
 * nothing ties it to the size of members.
 */
package com.mividex.playpoly.bean.results;

import com.mividex.playpoly.bean.entities.ItemMember;

import java.util.List;

/**
 * <p/>商家现场
 */
public class SceneResult {

    private int merchantId;
    private String merchantName;
    private String logo;
    private String poster;
    private int totalCount;
    /**
     * A flag set from outside; this class does not compute it from any time value.
     */
    private boolean inBusinessTimeRange;
    /**
     * Null until setMembers is called.
     */
    private List<ItemMember> members;

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isInBusinessTimeRange() {
        return inBusinessTimeRange;
    }

    public void setInBusinessTimeRange(boolean inBusinessTimeRange) {
        this.inBusinessTimeRange = inBusinessTimeRange;
    }

    public List<ItemMember> getMembers() {
        return members;
    }

    public void setMembers(List<ItemMember> members) {
        this.members = members;
    }
}
