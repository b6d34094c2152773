/*
 * Holds a scanned member's int id and uuid. Either one can be checked against the current user
 * with the matching UserInfoEntity.isOneself overload.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>扫到的会员
 */
public class MemberInfoResult {

    private int memberId;
    private String uuid;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
