/*
 * H5Activity screen that shows a new ConsumedFragment per getH5Fragment call and exposes the key
 * "position" with value 2 for this screen.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.ConsumedFragment;

/**
 *  描述： 已消费
 *
 */
public class ConsumedActivity extends H5Activity {

    public static final String CONSUMEDPOSITION = "position";
    public static final int CONSUMED = 2;

    @Override
    public BaseFragment getH5Fragment() {
        return new ConsumedFragment();
    }
}
