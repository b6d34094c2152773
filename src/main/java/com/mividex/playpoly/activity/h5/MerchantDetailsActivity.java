/*
 * Plugs a MerchantDetailsFragment into the H5Activity base; each getH5Fragment call builds a fresh
 * instance rather than reusing one.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.MerchantDetailsFragment;

/**
 * @Description 商家详情
 */
public class MerchantDetailsActivity extends H5Activity {

    @Override
    public BaseFragment getH5Fragment() {
        return new MerchantDetailsFragment();
    }
}
