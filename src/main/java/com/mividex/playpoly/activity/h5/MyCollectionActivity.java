/*
 * H5Activity screen that shows a new MyCollectionFragment per getH5Fragment call and exposes the
 * key "position", also used by other screens, with value 8 here.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.MyCollectionFragment;

/**
 *  描述：我的收藏
 *
 */
public class MyCollectionActivity extends H5Activity {

    public static final int MYCOLLECTION = 8;
    public static final String MYCOLLECTIONPOSITION = "position";

    @Override
    public BaseFragment getH5Fragment() {
        return new MyCollectionFragment();
    }
}
