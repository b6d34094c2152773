/*
 * Supplies H5Activity with a MineCollectFragment, creating a new instance on every getH5Fragment
 * call instead of caching one.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.MineCollectFragment;

/**
 * @Description 我的收藏
 */
public class MineCollectActivity extends H5Activity {

    @Override
    public BaseFragment getH5Fragment() {
        return new MineCollectFragment();
    }
}
