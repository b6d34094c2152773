/*
 * Supplies H5Activity with a MineOrderFragment, creating a new instance on every getH5Fragment
 * call instead of caching one.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.MineOrderFragment;

/**
 * @Description 我的订单
 */
public class MineOrderActivity extends H5Activity {

    @Override
    public BaseFragment getH5Fragment() {
        return new MineOrderFragment();
    }
}
