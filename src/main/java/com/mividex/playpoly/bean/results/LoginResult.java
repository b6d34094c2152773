/*
 * Holds the member returned by login: the identity and session fields id, uuid and token, plus
 * profile fields and an isOutSeller flag. UserInfoEntity stores a whole instance as JSON in
 * preferences and reads its fields through it.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>登录的会员
 */
public class LoginResult {

    /**
     * Defaults to 0 in a fresh instance; UserInfoEntity.isOneself(int) treats 0 as no logged-in
     * member.
     */
    private long id;
    private String uuid;
    /**
     * Exposed through UserInfoEntity.getToken, which has no matching setter, so it changes there
     * only when the stored member is reloaded.
     */
    private String token;
    private String name;
    private String headImage;
    /**
     * Gender code read by UserInfoEntity.getGenderStr.
     */
    private int gender;
    private String birthday;
    private String mobileNo;
    private String levelIcon;
    private String openId;
    private String QRCodeUrl;
    /**
     * An int flag; UserInfoEntity does not read it.
     */
    private int isOutSeller;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public int getIsOutSeller() {
        return isOutSeller;
    }

    public void setIsOutSeller(int isOutSeller) {
        this.isOutSeller = isOutSeller;
    }
}
