/*
 * Profile of a member: identity and login values, contact and display details, a level name and
 * icon, several int flags and a referrer name. Fields are stored and returned exactly as set, with
 * no validation, and the class is not Serializable.
 */
package com.mividex.playpoly.bean.entities;

public class ItemMemberInfo {

    /**
     * An untyped Object, so any value or null fits and callers cast on read; QRCodeUrl below is a
     * separate String.
     */
    private Object agentQrCode;
    /**
     * isRealNameAuth, isRecommendAgent, hasAddCsWechat and isOutSeller are ints, not booleans, so
     * any int is stored, including values other than 0 and 1.
     */
    private int isRealNameAuth;

    private int isRecommendAgent;
    private int hasAddCsWechat;
    private String openId;
    private String headImage;
    private int isOutSeller;
    /**
     * levelName and levelIcon are stored apart from ItemMemberCenter's level fields; nothing links
     * them.
     */
    private String levelName;
    private String mobileNo;
    private String uuid;
    /**
     * token, uuid and openId are plain Strings returned unchanged; nothing checks that they are
     * present, so each is null until set.
     */
    private String token;
    private String name;
    private String recommandMemberName;
    /**
     * gender and genderTxt are set separately; changing one never updates the other, so they agree
     * only if both setters are called.
     */
    private int gender;
    private String genderTxt;
    /**
     * A primitive int, so an unset id reads 0 rather than null.
     */
    private int id;
    private String levelIcon;
    private String QRCodeUrl;
    /**
     * Kept as text; nothing parses or checks its format.
     */
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIsRecommendAgent() {
        return isRecommendAgent;
    }

    public void setIsRecommendAgent(int isRecommendAgent) {
        this.isRecommendAgent = isRecommendAgent;
    }

    public String getQRCodeUrl() {
        return QRCodeUrl;
    }

    public void setQRCodeUrl(String QRCodeUrl) {
        this.QRCodeUrl = QRCodeUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHasAddCsWechat() {
        return hasAddCsWechat;
    }

    public void setHasAddCsWechat(int hasAddCsWechat) {
        this.hasAddCsWechat = hasAddCsWechat;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getIsOutSeller() {
        return isOutSeller;
    }

    public void setIsOutSeller(int isOutSeller) {
        this.isOutSeller = isOutSeller;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public Object getAgentQrCode() {
        return agentQrCode;
    }

    public void setAgentQrCode(Object agentQrCode) {
        this.agentQrCode = agentQrCode;
    }

    public int getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public void setIsRealNameAuth(int isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecommandMemberName() {
        return recommandMemberName;
    }

    public void setRecommandMemberName(String recommandMemberName) {
        this.recommandMemberName = recommandMemberName;
    }

    public String getGenderTxt() {
        return genderTxt;
    }

    public void setGenderTxt(String genderTxt) {
        this.genderTxt = genderTxt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }
}
