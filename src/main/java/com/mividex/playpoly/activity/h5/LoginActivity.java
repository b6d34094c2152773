/*
 * H5Activity screen that returns one LoginFragment held in a field, so repeated getH5Fragment
 * calls return the same instance.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.LoginFragment;

/**
 *  描述：登陆页面
 *
 */
public class LoginActivity extends H5Activity {

    private LoginFragment login = new LoginFragment();

    @Override
    public BaseFragment getH5Fragment() {
        return login;
    }
}
