/*
 * Shows the wallet balance and sends the user either to bind a bank card or to withdraw. When the
 * network is up, initData asks the wallet presenter and the bind-preparation presenter for data,
 * both at setup and on every resume. The wallet callback stores the bind flag and wallet id and
 * toggles the hint view, and the other callback stores the real-name flag. The withdraw button
 * reads those stored values to pick the next screen, so where it leads depends on which responses
 * have arrived.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.entities.ItemMyWallet;
import com.mividex.playpoly.bean.entities.ItemPrepareBindNewAuthBank;
import com.mividex.playpoly.mvp.presenter.MyWalletPresenter;
import com.mividex.playpoly.mvp.presenter.PrepareBindNewAuthBankPresenter;
import com.mividex.playpoly.mvp.view.IMyWalletView;
import com.mividex.playpoly.mvp.view.IPrepareBindNewAuthBankView;

import java.text.DecimalFormat;

/**
 * 类的功能描述： 我的余额
 */

public class MyMoneyActivity extends CommonActivity implements IMyWalletView, IPrepareBindNewAuthBankView{

    public static final int MYMONEY = 15;
    public static final String MYMONEYPOSITION = "position";

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.btn_bank_car)
    Button btnBankCar;

    @BindView(R.id.btn_cash_withdrawal)
    Button btnCashWithdrawal;

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;

    @BindView(R.id.tv_details)
    TextView tvDetails;

    private TextView tvNeedBankCar;

    /**
     * Bind flag from the wallet response: 0 leads to the bind path, 1 to the withdraw path, and
     * any other value makes the tap do nothing. It is 0 until a response arrives.
     */
    private int walletCode;
    private MyWalletPresenter mMyWalletPresenter;
    private int myWalletId;
    private PrepareBindNewAuthBankPresenter mNewAuthBankPresenter;
    /**
     * Set from the bind-preparation response: 1 picks AddRealNameBankCarActivity and any other
     * value picks AddBankCarActivity. It starts at 0.
     */
    private int isRealNameAuth;

    @Override
    public int putContentView() {
        return R.layout.activity_my_money;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ibBack = findViewById(R.id.ib_back);
        btnBankCar = findViewById(R.id.btn_bank_car);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        tvNeedBankCar = findViewById(R.id.tv_need_bing_bank_car);
        mMyWalletPresenter = new MyWalletPresenter(this);
        mNewAuthBankPresenter = new PrepareBindNewAuthBankPresenter(this);
        initData();

    }

    private void initData() {
        if(NetworkUtils.getInstance().isNetworkAvailable()) {
            mMyWalletPresenter.getOnMyWallet();
            mNewAuthBankPresenter.getPrepareBindNewAuthBankList();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refetches after returning from any screen opened here, such as the bind-card or withdraw
        // screens, so the balance and bind flag reflect changes made there.
        initData();
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(BalanceDetailsActivity.class);
            }
        });

        btnCashWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBindCardOrWithdraw();
            }
        });

        btnBankCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MyBandCarActivity.class);
            }
        });
    }

    private void openBindCardOrWithdraw() {
        //没绑定
        if(walletCode ==0){
            // If a tap comes before any response, walletCode and isRealNameAuth are both still 0,
            // so it opens AddBankCarActivity.
            if(isRealNameAuth==1) {
                openActivity(AddRealNameBankCarActivity.class);
            }else{
                openActivity(AddBankCarActivity.class);
            }
            tvNeedBankCar.setVisibility(View.VISIBLE);
        }else if(walletCode==1){
            //否则绑定了，直接去提现
            openActivity(CashMoneyActivity.class,"myWalletId",myWalletId);
            tvNeedBankCar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyWalletSuccess(ItemMyWallet item) {
        double balance = item.getBalance();
        // "0.##" keeps at least one integer digit, at most two decimals and no grouping: 1234.5
        // shows as ￥1234.5, 3.0 as ￥3 and 0.456 as ￥0.46, since DecimalFormat rounds half-even.
        DecimalFormat df = new DecimalFormat("0.##");
        String balanceStr = df.format(balance);
        tvTotalMoney.setText("￥"+balanceStr);
        walletCode = item.getWhetherBindBankCard();
        myWalletId = item.getMyWalletId();
        // Only 0 and 1 change the hint; any other value leaves its visibility as it was.
        if(walletCode == 0){
            tvNeedBankCar.setVisibility(View.VISIBLE);
        }
        if(walletCode == 1){
            tvNeedBankCar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyWalletFail(ResponseResult result) {
        // A failure only shows the response message; walletCode and myWalletId keep their earlier
        // values.
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onPrepareBindNewAuthBankSuccess(ItemPrepareBindNewAuthBank bankItem) {
        // The flag is only stored here and takes effect on the next withdraw tap.
        isRealNameAuth = bankItem.getIsRealNameAuth();
    }

    @Override
    public void onPrepareBindNewAuthBankFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }
}
