/*
 * H5Activity screen that shows a new MessageFragment per getH5Fragment call and exposes the shared
 * key "position" with value 4 for this screen.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.MessageFragment;

/**
 *  描述：站内信
 *
 */
public class MessageActivity extends H5Activity {

    public static final String MESSAGEPOSITION = "position";
    public static final int MESSAGE = 4;

    @Override
    public BaseFragment getH5Fragment() {
        return new MessageFragment();
    }
}
