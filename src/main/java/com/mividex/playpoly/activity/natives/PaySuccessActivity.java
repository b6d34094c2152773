/*
 * Screen shown after a successful payment, with two buttons: one opens the order details for the
 * order id that OrderPayPartyActivity saved in preferences, and the other returns to MainActivity.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;

public class PaySuccessActivity extends CommonActivity {
    @BindView(R.id.btn_look_order)
    Button btnLookOrder;
    @BindView(R.id.btn_home)
    Button btnHome;

    /**
     * Left empty because both buttons are annotation-bound and only need listeners.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int putContentView() {
        return R.layout.layout_pay_success;
    }

    @Override
    public void initListener() {
        btnLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id was stored as text under "app_info"/"order_id", so it is parsed back to
                // an int; a non-numeric stored value makes parseInt throw.
                String orderNoId = PreferenceUtils.getString("app_info", "order_id");
                int orderId = Integer.parseInt(orderNoId);
                openActivity(OrderDetalisActivity.class, "order_id", orderId);
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MainActivity.class);
            }
        });
    }
}
