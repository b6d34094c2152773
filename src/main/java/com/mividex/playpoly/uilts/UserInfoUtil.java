/*
 * Keeps the logged-in user's record as one JSON string under key MENBERINFO in the app_info
 * preferences and reads single fields back out of it. save writes the raw JSON, and logout clears
 * the whole app_info store. Each getter re-reads and re-parses the JSON into LoginResult on every
 * call, so every value reflects the last save with nothing cached in memory. When no record is
 * stored, each getter returns a fixed default without parsing.
 */
package com.mividex.playpoly.uilts;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.bean.results.LoginResult;

import java.io.Serializable;

public class UserInfoUtil implements Serializable {
    public static void save(String userInfoJson) {
        PreferenceUtils.putString("app_info", "MENBERINFO", userInfoJson);
    }

    public static void logout() {
        // Clears every key in app_info, not only MENBERINFO, so values such as member_name and
        // member_logo read by the share dialogs are removed too.
        PreferenceUtils.clear("app_info");
    }

    /**
     * Logged in means a stored record exists and its token is non-empty; an absent record or one
     * without a token both give false.
     */
    public static boolean isLogin() {
        boolean isLogin = false;
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            String token = result.getToken();
            if (EmptyUtils.isEmpty(token)){
                isLogin= false;
            }else {
                isLogin= true;
            }
        }
        return isLogin;
    }

    public static String getUserJson() {
        return PreferenceUtils.getString("app_info", "MENBERINFO");
    }

    /**
     * Returns an empty string when no record is stored, otherwise whatever token the parsed record
     * holds.
     */
    public static String getToken() {
        String token = "";
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
             token = result.getToken();
        }
        return token;
    }

    /**
     * The String getters from here on follow the same pattern: an empty string when no record is
     * stored, otherwise the matching field of the parsed LoginResult.
     */
    public static String getHeadImg() {
        String headImg = "";
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            headImg = result.getHeadImage();
        }
        return headImg;
    }

    public static String getUserName() {
        String userName = "";
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            userName = result.getName();
        }
        return userName;
    }

    public static String getBirthday() {
        String birthday = "";
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            birthday = result.getBirthday();
        }
        return birthday;
    }

    /**
     * Defaults to -1 when no record is stored; the int is boxed to Integer on return.
     */
    public static Integer getGender() {
        int gender = -1;
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            gender = result.getGender();
        }
        return gender;
    }

    /**
     * Defaults to 0 when no record is stored; the long is boxed to Long on return.
     */
    public static Long getId() {
        long id = 0;
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            id = result.getId();
        }
        return id;
    }

    public static String getUUID() {
        String uuid = "";
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            uuid = result.getUuid();
        }
        return uuid;
    }

    public static String getMobileno() {
        String mobileno = "";
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            mobileno = result.getMobileNo();
        }
        return mobileno;
    }

    public static String getLevelicon() {
        String levelIcon = "";
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            levelIcon = result.getLevelIcon();
        }
        return levelIcon;
    }

    /**
     * Defaults to -5 when no record is stored, otherwise the isOutSeller value parsed from the
     * record.
     */
    public static Integer getIsOutSeller() {
        int isOutSeller = -5;
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        if (!EmptyUtils.isEmpty(value)) {
            LoginResult result = JsonUtils.fromJson(value, LoginResult.class);
            isOutSeller = result.getIsOutSeller();
        }
        return isOutSeller;
    }

}
