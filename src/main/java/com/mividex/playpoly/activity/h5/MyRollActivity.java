/*
 * H5Activity screen that shows a new MyRollFragment per getH5Fragment call and exposes the shared
 * key "position" with value 7.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.MyRollFragment;

public class MyRollActivity extends H5Activity {

    public static final int MYROLL = 7;
    public static final String MYROLLPOSITION = "position";

    @Override
    public BaseFragment getH5Fragment() {
        return new MyRollFragment();
    }
}
