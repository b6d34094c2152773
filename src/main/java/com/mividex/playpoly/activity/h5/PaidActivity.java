package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.PaidFragment;

/**
 *  描述：已支付
 *
 */
public class PaidActivity extends H5Activity {

    /**
     * The extra key "position" is shared with other screens; this screen's value is 1.
     */
    public static final String PAIDPOSITION = "position";
    public static final int PAID = 1;

    @Override
    public BaseFragment getH5Fragment() {
        return new PaidFragment();
    }
}
