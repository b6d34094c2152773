/*
 * Keeps the logged-in member as a lazily created singleton that wraps a LoginResult, loaded from
 * and saved to preferences as JSON. The constructor reads the stored member once and
 * updateUserInfo re-reads it. The setters change only the in-memory copy until saveLoginInfo
 * writes it back. clearLoginInfo deletes the stored entry and resets the copy to an empty member.
 */
package com.mividex.playpoly.bean.entities;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.bean.results.LoginResult;

/**
 * <p/>当前登录的会员, 保存在 "app_info" 的 "MENBERINFO" 中
 */
public class UserInfoEntity {

    /**
     * Created on the first getInstance call and then shared for the rest of the process.
     */
    private static UserInfoEntity instance;
    /**
     * Replaced with an empty LoginResult when no JSON is stored and again after clearLoginInfo.
     */
    private LoginResult member;

    private UserInfoEntity() {
        updateUserInfo();
    }

    /**
     * synchronized so that two threads racing on the first call cannot each build an instance.
     */
    public static synchronized UserInfoEntity getInstance() {
        if (instance == null) {
            instance = new UserInfoEntity();
        }
        return instance;
    }

    /**
     * 重新读取保存的会员信息
     */
    public void updateUserInfo() {
        String json = PreferenceUtils.getString("app_info", "MENBERINFO");
        // When EmptyUtils reports the stored string as empty, a fresh LoginResult is used, which
        // gives id 0 and null strings.
        member = EmptyUtils.isEmpty(json) ? new LoginResult() : JsonUtils.fromJson(json, LoginResult.class);
    }

    /**
     * 保存修改后的会员信息
     */
    public void saveLoginInfo() {
        // Writes the whole member, so call it after setName, setHeadImage or the other setters.
        // Otherwise their changes are lost at the next updateUserInfo.
        PreferenceUtils.putString("app_info", "MENBERINFO", JsonUtils.toJson(member));
    }

    /**
     * 清除登录信息
     */
    public void clearLoginInfo() {
        PreferenceUtils.removeKey("app_info", "MENBERINFO");
        // Also resets the in-memory member, so getId and isOneself report no user at once.
        member = new LoginResult();
    }

    public boolean isOneself(int memberId) {
        // Requires a positive id, so an empty member with id 0 never matches memberId 0. For
        // example, a stored id of 12 and a memberId of 12 give true.
        return member.getId() > 0 && member.getId() == memberId;
    }

    public boolean isOneself(String uuid) {
        // An empty uuid is rejected first, so a blank argument never counts as the current user.
        return !EmptyUtils.isEmpty(uuid) && uuid.equals(member.getUuid());
    }

    public long getId() {
        return member.getId();
    }

    public String getUuid() {
        return member.getUuid();
    }

    public String getToken() {
        return member.getToken();
    }

    public String getName() {
        return member.getName();
    }

    public void setName(String name) {
        member.setName(name);
    }

    public String getHeadImage() {
        return member.getHeadImage();
    }

    public void setHeadImage(String headImage) {
        member.setHeadImage(headImage);
    }

    public int getGender() {
        return member.getGender();
    }

    public void setGender(int gender) {
        member.setGender(gender);
    }

    /**
     * 1 男, 2 女
     */
    public String getGenderStr() {
        // Any value other than 1 or 2, including the default 0, gives an empty string.
        return member.getGender() == 1 ? "男" : member.getGender() == 2 ? "女" : "";
    }

    public String getBirthday() {
        return member.getBirthday();
    }

    public void setBirthday(String birthday) {
        member.setBirthday(birthday);
    }

    /**
     * The mobile number has a setter here but no getter.
     */
    public void setMobileNo(String mobileNo) {
        member.setMobileNo(mobileNo);
    }
}
