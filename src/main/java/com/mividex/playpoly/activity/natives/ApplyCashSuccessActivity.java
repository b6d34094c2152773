/*
 * Confirmation screen shown after a withdrawal request. It reads the withdrawn amount and the
 * commission from the intent bundle and displays both in yuan. Its button returns to
 * MyMoneyActivity.
 */
package com.mividex.playpoly.activity.natives;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;

public class ApplyCashSuccessActivity extends CommonActivity {


    @BindView(R.id.btn_config)
    Button btnConfig;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private int extractAmount;
    private double commisCharge;

    @Override
    public int putContentView() {
        // Reads the extras before returning the layout, so they are ready when initView fills the
        // text. With no bundle both stay 0 and display as "0元" and "0.0元".
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            extractAmount = bundle.getInt("extractingAmount");
            commisCharge = bundle.getDouble("commissionCharge");
        }
        return R.layout.layout_cash_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTotalNumber = findViewById(R.id.tv_total_number);
        tvNumber = findViewById(R.id.tv_number);
        initViewStaute();
    }

    private void initViewStaute() {
        // The amount is an int and the commission a double, so 100 and 2.5 display as "100元" and
        // "2.5元".
        tvTotalNumber.setText(String.valueOf(extractAmount) + "元");
        tvNumber.setText(String.valueOf(commisCharge) + "元");
    }

    @Override
    public void initListener() {
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyCashSuccessActivity.this, MyMoneyActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MyMoneyActivity
                // in the task, including this one, instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
