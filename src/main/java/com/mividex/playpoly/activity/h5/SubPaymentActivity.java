/*
 * H5Activity screen that shows a new SubPaymentFragment per getH5Fragment call and exposes the key
 * "position", shared with other screens, with value 0 for this one.
 */
package com.mividex.playpoly.activity.h5;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.frame.base.H5Activity;
import com.mividex.playpoly.fragment.h5.SubPaymentFragment;

/**
 *  描述：赠送payment
 *
 */
public class SubPaymentActivity extends H5Activity {

    public static final String SUBPAYMENTPOSITION = "position";
    public static final int PAYMENT = 0;

    @Override
    public BaseFragment getH5Fragment() {
        return new SubPaymentFragment();
    }
}
