/*
 * H5Activity screen whose content is a RewardFragment, built anew on each getH5Fragment call.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.RewardFragment;

public class RewardActivity extends H5Activity {
    @Override
    public BaseFragment getH5Fragment() {
        return new RewardFragment();
    }
}
