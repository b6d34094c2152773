/*
 * Adds addToken on top of the framework's request params, which copies the saved member's token
 * into the body params under the key token.
 */
package com.mividex.playpoly.mvp.model.params;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.mvp.model.params.BaseRequestParams;
import com.mividex.playpoly.bean.results.LoginResult;

/**
 * 功能 : 封装token
 */
public class RequestParam extends BaseRequestParams {
    private String token;

    public void addToken() {
        String memberJson = PreferenceUtils.getString("app_info", "MENBERINFO");
        // If no member JSON is saved, token keeps its prior value, which is null on a fresh
        // instance, and that value is still put below.
        if (!EmptyUtils.isEmpty(memberJson)) {
            LoginResult localOrderEntity = JsonUtils.fromJson(memberJson, LoginResult.class);
            this.token = localOrderEntity.getToken();
        }
        getBodyParams().put("token", token);

    }
}
