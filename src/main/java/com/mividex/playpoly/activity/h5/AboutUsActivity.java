/*
 * Activity that returns a new AboutUsFragment from getH5Fragment for its H5Activity base.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.AboutUsFragment;

/**
 *  描述：关于我们
 *
 */
public class AboutUsActivity extends H5Activity {

    @Override
    public BaseFragment getH5Fragment() {
        return new AboutUsFragment();
    }
}
