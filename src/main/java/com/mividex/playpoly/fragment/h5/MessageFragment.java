/*
 * Opens the web push-message page with the user's token, which is read from the member info stored
 * in app_info preferences.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.fragment.H5CommonFragment;

import java.util.Map;

public class MessageFragment extends H5CommonFragment {

    private String token;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //解析token
        String userinfo = PreferenceUtils.getString("app_info", "MENBERINFO");
        // With no stored member info, token stays null and is still put in the map.
        if (!EmptyUtils.isEmpty(userinfo)) {
            // The stored value is JSON for a LoginResult, and only its token is used here.
            LoginResult result = JsonUtils.fromJson(userinfo, LoginResult.class);
            token = result.getToken();
        }

        Map<String, Object> params = getParams();
        params.put("token", token);
        String url = getlocalUrl("pushMessage", params);
        loadUrl(url);
    }

}
