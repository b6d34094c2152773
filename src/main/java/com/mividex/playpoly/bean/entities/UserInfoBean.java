/*
 * Plain holder for a member's completed profile: a long id, name, head image, gender, birthday
 * string, mobile number, level icon, openId and QR code URL. It mirrors the profile fields of
 * LoginResult but has no uuid, token or isOutSeller, so it cannot replace a login session record.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>完善后的用户信息
 */
public class UserInfoBean {

    /**
     * A long id, matching the id type of LoginResult and UserInfoEntity.getId.
     */
    private long id;
    private String name;
    private String headImage;
    private int gender;
    /**
     * Birthday is kept as a String, so its format is whatever was set.
     */
    private String birthday;
    private String mobileNo;
    private String levelIcon;
    private String openId;
    /**
     * The capitalised name QRCodeUrl is used unchanged by getQRCodeUrl and setQRCodeUrl.
     */
    private String QRCodeUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getQRCodeUrl() {
        return QRCodeUrl;
    }

    public void setQRCodeUrl(String QRCodeUrl) {
        this.QRCodeUrl = QRCodeUrl;
    }
}
