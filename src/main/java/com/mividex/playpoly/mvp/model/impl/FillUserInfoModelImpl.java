/*
 * Completes a user's profile by posting the avatar, name, gender, birthday and token in a single
 * request.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class FillUserInfoModelImpl extends CommonModel{

    /**
     * 补充用户信息
     * @param headImage 头像
     * @param name 姓名
     * @param gender 性别
     * @param birthday 出生年月日
     * @param token 唯一标识
     * @param callback
     */
    public void fillUserInfo(String headImage, String name, int gender, String birthday, String token, RequestCallback callback) {
        String url = ApiConfig.FILL_USER_INFO;
        RequestParam params = getRequestParam();
        params.addBodyParam("headImage", headImage);
        params.addBodyParam("name", name);
        // Gender is an int code and birthday a string, both sent as passed in.
        params.addBodyParam("gender", gender);
        params.addBodyParam("birthday", birthday);
        // The token comes from the argument rather than addToken, and no field is checked for null
        // or empty values before sending.
        params.addBodyParam("token", token);
        onPost(url, params, callback);
    }
}
