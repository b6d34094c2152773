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
     * Here PAID holds the key "position" and PAIDPOSITION holds the value 1.
     */
    public static final String PAID = "position";
    public static final int PAIDPOSITION = 1;

    @Override
    public BaseFragment getH5Fragment() {
        return new PaidFragment();
    }
}
