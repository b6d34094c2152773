/*
 * Builds the login requests for three ways of signing in: SMS code, password, and a silent
 * re-login from saved member data. Each method starts from a fresh getRequestParam() and adds its
 * body fields under the server's names, with the phone number sent as mobileNo. It then passes the
 * URL, the parameters and the caller's callback to the inherited onPost.
 */
package com.mividex.playpoly.mvp.model.impl;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.model.CommonModel;
import com.mividex.playpoly.mvp.model.params.RequestParam;

public class LoginModelImpl extends CommonModel {

    /**
     * 短信登录
     *
     * @param mobile
     * @param code
     * @param callback
     */
    public void shortcutLogin(String mobile, String code, RequestCallback callback) {
        String url = ApiConfig.SHORTCUT_LOGIN;
        RequestParam params = getRequestParam();
        params.addBodyParam("mobileNo", mobile);
        params.addBodyParam("code", code);
        // Only the SMS-code login sends a from field, and its value is always 2; passwordLogin
        // sends no such field.
        params.addBodyParam("from", 2);
        onPost(url, params, callback);
    }

    /**
     * 密码登录
     *
     * @param mobile
     * @param password
     * @param callback
     */
    public void passwordLogin(String mobile, String password, RequestCallback callback) {
        String url = ApiConfig.PASSWORD_LOGIN;
        RequestParam params = getRequestParam();
        params.addBodyParam("mobileNo", mobile);
        params.addBodyParam("password", password);
        onPost(url, params, callback);
    }

    /**
     * 自动登录
     *
     * @param callback
     */
    public void autoLogin(RequestCallback callback) {
        String url = ApiConfig.AUTO_LOGIN;
        RequestParam params = getRequestParam();
        //获取保存的用户信息
        String menberInfo = PreferenceUtils.getString("app_info", "MENBERINFO");
        // These defaults make missing saved data fail the guard below, because an id of 0 and a
        // null uuid both stop the request.
        String uuid = null;
        long id = 0;
        if (!EmptyUtils.isEmpty(menberInfo)) {
            // The stored string is parsed as a LoginResult only when it is non-empty, and only its
            // uuid and id are used.
            LoginResult userInfo = JsonUtils.fromJson(menberInfo, LoginResult.class);
            uuid = userInfo.getUuid();
            id = userInfo.getId();
        }
        //用户数据为空时不发起请求
        if (id <= 0 || EmptyUtils.isEmpty(uuid)) {
            return;
        }
        params.addBodyParam("id", id);
        params.addBodyParam("uuid", uuid);
        onPost(url, params, callback);
    }
}
