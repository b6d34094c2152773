/*
 * Loads the web login page. When a LoginParam event is posted on the bus, it calls back into that
 * page so the page learns that login succeeded.
 */
package com.mividex.playpoly.fragment.h5;

import android.os.Bundle;
import android.view.View;

import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.fragment.H5CommonFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

public class LoginFragment extends H5CommonFragment {

   /**
    * Kept so the callback reaches the same page that was loaded. It stays null until onViewCreated
    * runs.
    */
   String url = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        url = getlocalUrl("login");
        loadUrl(url);
    }

    /**
     * 成功登录,回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginParam event) {
        //通知H5页面 登录成功
        onJavaScriptCallBack(url, "");
    }

}
