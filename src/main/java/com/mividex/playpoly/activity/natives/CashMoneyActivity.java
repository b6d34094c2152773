/*
 * Runs the withdrawal screen: it loads the wallet's balances, limits and fee rate, and the user's
 * bank cards, through three presenters. It checks the typed amount on every edit and shows the
 * fee, then confirms with a dialog before sending the request. The prepare callback fills the
 * limit fields, and the bank callback fills listBank and the selected card. The amount watcher and
 * both dialogs read those fields. The selected card's name, number, icon and id are shared by the
 * card picker, the confirm dialog and the request, and the last card picked or loaded wins.
 */
package com.mividex.playpoly.activity.natives;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.CashAddBankCarAdapter;
import com.mividex.playpoly.bean.entities.ItemApplyForWithdrawal;
import com.mividex.playpoly.bean.entities.ItemGetBankCar;
import com.mividex.playpoly.bean.entities.ItemPrepareforwithdrawal;
import com.mividex.playpoly.mvp.presenter.ApplyForWithdrawalPresenter;
import com.mividex.playpoly.mvp.presenter.AuthBankPresenter;
import com.mividex.playpoly.mvp.presenter.PrepareWithDawalPresenter;
import com.mividex.playpoly.mvp.view.IApplyWithdrawalView;
import com.mividex.playpoly.mvp.view.IAuthBankView;
import com.mividex.playpoly.mvp.view.IPrepareforWithdawalView;
import com.mividex.playpoly.widget.MaxHeightRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *  提现界面
 */
public class CashMoneyActivity extends CommonActivity implements IApplyWithdrawalView,
        IPrepareforWithdawalView,IAuthBankView {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_one_cash_number)
    TextView tvOneCashNumber;
    @BindView(R.id.et_money_number)
    EditText etMoneyNumber;
    @BindView(R.id.tv_all_number)
    TextView tvAllNumber;
    @BindView(R.id.rl_lower_than)
    RelativeLayout rlLowerThan;
    @BindView(R.id.btn_apply)
    Button btnApply;
    private RoundedImageView image;
    @BindView(R.id.rl_exceeding_than)
    RelativeLayout rlExceedingThan;
    @BindView(R.id.tv_current_money)
    TextView tvCurrentMoney;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.rl_service_charge)
    RelativeLayout rlServiceCharge;
    @BindView(R.id.rl_input_than_money)
    RelativeLayout rlInputThanMoney;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.rl_layout_money)
    RelativeLayout rlLayoutMoney;
    @BindView(R.id.rl_two_decimal)
    RelativeLayout rlTwoDecimal;
    @BindView(R.id.tv_min_number)
    TextView tvMinNumber;
    @BindView(R.id.tv_every_number)
    TextView tvEveryNumber;
    @BindView(R.id.tv_tast)
    TextView tvTast;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    private CashAddBankCarAdapter mBankCarAdapter;
    // 金额
    private double balance;
    // 其中包含多少金额是可提现的金额（提现的金额不能大于这里）
    private double brokerageBalance;
    // 最大提现限额
    private double maxWithdrawalLimit;
    /**
     * Lowest amount allowed; 0 until onPreparForWithdaralSuccess sets it, together with the other
     * limits.
     */
    private double minWithdrawalAmount;
    private RelativeLayout rlSelectCashBank;
    private ApplyForWithdrawalPresenter mApplyPresenter;
    private PrepareWithDawalPresenter mPrepareDawalPresenter;
    private AuthBankPresenter mAuthBankPresenter;
    /**
     * Wallet id from the launching intent, sent as a string with each withdrawal request.
     */
    private int myWalletId;
    /**
     * Cards from the last non-empty bank response; the picker dialog lists them, and they are
     * refilled in place so the list object stays the same.
     */
    private List<ItemGetBankCar> listBank;
    /**
     * Last non-empty text the watcher saw; the confirm dialog parses it, so the apply button must
     * only be enabled after the watcher has set it.
     */
    private String imputMoneyNumber;
    private double feeRate;
    /**
     * Which request the confirm dialog sends: 1 sends the typed amount with the fee charged on
     * top, 2 sends the net amount with the fee taken out, and 3 is case 2 with the net amount
     * below the minimum.
     */
    private int allWithdrawal = 0;
    private String bankCarName,bankCarNumber,bankIcon;
    /**
     * Fee rate as a percent string from the prepare response, parsed again on every use.
     */
    private String commisRatio;
    /**
     * Net amount worked out in showBankApplyDialog for cases 2 and 3; case 1 sends
     * imputMoneyNumber instead.
     */
    private String amount;
    private int bankCardId;

    @Override
    public int putContentView() {
        // The wallet id is read here, before the layout is returned; if there is no bundle, it
        // stays 0.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            myWalletId = bundle.getInt("myWalletId");
        }
        return R.layout.layout_withdraw_cash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btnApply = findViewById(R.id.btn_apply);
        rlSelectCashBank = findViewById(R.id.rl_select_cash_bank_name);
        image = findViewById(R.id.image);
        // Stays disabled until the watcher finds an amount that passes every limit check.
        btnApply.setEnabled(false);
        initData();
    }

    private void initData() {
        listBank = new ArrayList<>();
        mApplyPresenter = new ApplyForWithdrawalPresenter(this);

        mPrepareDawalPresenter = new PrepareWithDawalPresenter(this);

        mAuthBankPresenter = new AuthBankPresenter(this);
        // 网络加载
        loadData();
    }

    private void loadData() {
        // Both requests are skipped when offline, leaving limits at 0 and the card list empty
        // until a later reload.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            // 提现准备
            mPrepareDawalPresenter.getOnPrepareWithDawal();
            mAuthBankPresenter.getAuthBankList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            // Reloads the cards on each resume, so a card added through the picker's "add" entry
            // shows up on return; the reload also resets the selection to the first card.
            mAuthBankPresenter.getAuthBankList();
        }

    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 点击全部提现
        tvAllNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This fills in brokerageBalance, and the watcher then trims and validates it like
                // typed input.
                etMoneyNumber.setText(String.valueOf(brokerageBalance));
                etMoneyNumber.setSelection(etMoneyNumber.getText().length());
            }
        });

        etMoneyNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                // Calling setText inside this callback fires the watcher again with the new text,
                // so each correction below ends in one more pass that then finds nothing to fix.
                if (charSequence.toString().length() != 0) {
                    if (charSequence.toString().contains(".")) {
                        // Keeps at most two digits after the point: for "12.345" the point is at
                        // index 2, and 6-1-2=3 is more than 2, so the text is cut to "12.34".
                        if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                            charSequence = charSequence.toString().subSequence(0,
                                    charSequence.toString().indexOf(".") + 3);
                            etMoneyNumber.setText(charSequence);
                            etMoneyNumber.setSelection(charSequence.length());
                        }
                    }
                    // Matches only when the whole text is a lone ".", which becomes "0." with the
                    // cursor after the point.
                    if (charSequence.toString().trim().substring(0).equals(".")) {
                        charSequence = "0" + charSequence;
                        etMoneyNumber.setText(charSequence);
                        etMoneyNumber.setSelection(2);
                    }

                    // A leading zero may only be followed by a point: "05" is cut back to "0",
                    // while "0.5" is kept.
                    if (charSequence.toString().startsWith("0")
                            && charSequence.toString().trim().length() > 1) {
                        if (!charSequence.toString().substring(1, 2).equals(".")) {
                            etMoneyNumber.setText(charSequence.subSequence(0, 1));
                            etMoneyNumber.setSelection(1);
                        }
                    }
                } else {
                    btnApply.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etMoneyNumber.getText().toString().length() != 0) {
                    String moneyNumber = etMoneyNumber.getText().toString();
                    imputMoneyNumber = moneyNumber;
                    // The value is compared with the fields set by the prepare response; the panel
                    // shown last in each path wins.
                    double numberSize = Double.parseDouble(moneyNumber);
                    // Below the minimum, the button stays disabled on every path, and the later
                    // checks only swap which warning is shown.
                    if (numberSize < minWithdrawalAmount) {
                        rlLowerThan.setVisibility(View.VISIBLE);
                        rlLayoutMoney.setVisibility(View.GONE);
                        rlServiceCharge.setVisibility(View.GONE);
                        btnApply.setEnabled(false);

                        // When the commission balance is under the maximum limit, the over-limit
                        // warning replaces the over-balance one. Otherwise the order is reversed,
                        // so over-balance replaces over-limit.
                        if (brokerageBalance < maxWithdrawalLimit) {
                            // 当输入的金额 大于 收益值
                            if (numberSize > brokerageBalance) {
                                rlInputThanMoney.setVisibility(View.VISIBLE);
                                rlLowerThan.setVisibility(View.GONE);
                                rlLayoutMoney.setVisibility(View.GONE);
                                rlServiceCharge.setVisibility(View.GONE);
                                btnApply.setEnabled(false);

                                // 当输入的金额 大于 最大限额
                                if (numberSize > maxWithdrawalLimit) {
                                    rlExceedingThan.setVisibility(View.VISIBLE);
                                    rlInputThanMoney.setVisibility(View.GONE);
                                    rlLayoutMoney.setVisibility(View.GONE);
                                    rlLowerThan.setVisibility(View.GONE);
                                    rlServiceCharge.setVisibility(View.GONE);
                                    btnApply.setEnabled(false);
                                } else {
                                    rlExceedingThan.setVisibility(View.GONE);
                                }
                            } else {
                                rlInputThanMoney.setVisibility(View.GONE);
                            }
                        } else {
                            if (numberSize > maxWithdrawalLimit) {
                                rlExceedingThan.setVisibility(View.VISIBLE);
                                rlInputThanMoney.setVisibility(View.GONE);
                                rlLayoutMoney.setVisibility(View.GONE);
                                rlLowerThan.setVisibility(View.GONE);
                                rlServiceCharge.setVisibility(View.GONE);
                                btnApply.setEnabled(false);

                                if (numberSize > brokerageBalance) {
                                    rlInputThanMoney.setVisibility(View.VISIBLE);
                                    rlLowerThan.setVisibility(View.GONE);
                                    rlLayoutMoney.setVisibility(View.GONE);
                                    rlServiceCharge.setVisibility(View.GONE);
                                    rlExceedingThan.setVisibility(View.GONE);
                                    btnApply.setEnabled(false);
                                } else {
                                    rlInputThanMoney.setVisibility(View.GONE);
                                }
                            } else {
                                rlExceedingThan.setVisibility(View.GONE);
                                rlInputThanMoney.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        // The fee rate arrives as a percent string and is parsed with the
                        // US percent format, so "10%" becomes 0.1. If parsing fails,
                        // the rate stays 0 and the fee shown is 0.
                        NumberFormat nf = NumberFormat.getPercentInstance(Locale.US);
                        // Stays 0 if the parse throws, for example before the prepare response has
                        // set commisRatio.
                        Number parsedRate = 0;
                        try {
                            parsedRate = nf.parse(commisRatio);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //提前转费率
                        double rawRate = parsedRate.doubleValue();
                        // 出入金额
                        BigDecimal typedAmount = new BigDecimal(numberSize);
                        // 保留四位小数
                        BigDecimal rate = BigDecimal.valueOf(rawRate).setScale(4, BigDecimal.ROUND_HALF_UP);
                        // 保留两位小数
                        BigDecimal fee = typedAmount.multiply(rate).setScale(2, BigDecimal.ROUND_UP);
                        // "0.##" drops trailing zeros, so a fee of 0.60 is shown as "0.6".
                        DecimalFormat format = new DecimalFormat("0.##");
                        String feeStr = format.format(fee);
                        double total = Double.parseDouble(moneyNumber) + fee.doubleValue();
                        // Example: with rate "0.6%", or 0.0060, and 100 typed, the fee is 0.60. If
                        // 100.6 fits in the commission balance, the fee is shown as charged on
                        // top.
                        if (total  <= brokerageBalance) {
                            tvService.setText("扣除手续费：" + feeStr + "元");
                            rlServiceCharge.setVisibility(View.VISIBLE);
                        } else if (total > brokerageBalance) {
                            // If the fee does not fit, it is taken out of the amount. Example:
                            // with balance 100, typed 100 and rate 0.01, 100/1.01 rounds down to
                            // 99.00, and 99.00×0.01 gives a fee of 0.99.
                            BigDecimal onePlusRate = rate.add(BigDecimal.ONE);
                            BigDecimal includedFee = typedAmount.divide(onePlusRate, 2, BigDecimal.ROUND_DOWN)
                                    .multiply(rate).setScale(2, BigDecimal.ROUND_UP);
                            String includedFeeStr = format.format(includedFee);
                            tvService.setText("扣除手续费：" + includedFeeStr + "元");
                            rlServiceCharge.setVisibility(View.VISIBLE);
                        }
                        rlExceedingThan.setVisibility(View.GONE);
                        rlInputThanMoney.setVisibility(View.GONE);
                        rlLayoutMoney.setVisibility(View.GONE);
                        rlLowerThan.setVisibility(View.GONE);
                        // The button is enabled here, and the limit checks below disable it again
                        // if the typed amount is over the commission balance or the maximum. The
                        // typed amount is compared, not amount plus fee.
                        btnApply.setEnabled(true);

                        // Same panel priority as in the below-minimum branch; these checks also
                        // hide the fee line whenever they disable the button.
                        if (brokerageBalance < maxWithdrawalLimit) {
                            // 当输入的金额 大于 收益值
                            if (numberSize > brokerageBalance) {
                                rlInputThanMoney.setVisibility(View.VISIBLE);
                                rlLayoutMoney.setVisibility(View.GONE);
                                rlServiceCharge.setVisibility(View.GONE);
                                btnApply.setEnabled(false);

                                // 当输入的金额 大于 最大限额
                                if (numberSize > maxWithdrawalLimit) {
                                    rlExceedingThan.setVisibility(View.VISIBLE);
                                    rlInputThanMoney.setVisibility(View.GONE);
                                    rlLayoutMoney.setVisibility(View.GONE);
                                    rlServiceCharge.setVisibility(View.GONE);
                                    btnApply.setEnabled(false);
                                } else {
                                    rlExceedingThan.setVisibility(View.GONE);
                                }
                            } else {
                                rlInputThanMoney.setVisibility(View.GONE);
                            }
                        } else {
                            // 当输入的金额 大于 最大限额
                            if (numberSize > maxWithdrawalLimit) {
                                rlExceedingThan.setVisibility(View.VISIBLE);
                                rlInputThanMoney.setVisibility(View.GONE);
                                rlLayoutMoney.setVisibility(View.GONE);
                                rlServiceCharge.setVisibility(View.GONE);
                                btnApply.setEnabled(false);

                                if (numberSize > brokerageBalance) {
                                    rlInputThanMoney.setVisibility(View.VISIBLE);
                                    rlLayoutMoney.setVisibility(View.GONE);
                                    rlServiceCharge.setVisibility(View.GONE);
                                    rlExceedingThan.setVisibility(View.GONE);
                                    btnApply.setEnabled(false);
                                } else {
                                    rlInputThanMoney.setVisibility(View.GONE);
                                }
                            } else {
                                rlExceedingThan.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Empty text: the warnings are hidden and the balance area comes back.
                    rlLowerThan.setVisibility(View.GONE);
                    rlInputThanMoney.setVisibility(View.GONE);
                    rlLayoutMoney.setVisibility(View.VISIBLE);
                    btnApply.setEnabled(false);
                }
            }
        });

        // 弹出提现的银行卡
        rlSelectCashBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBankCarDialog();
            }
        });


        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankApplyDialog();
            }
        });

    }

    /**
     * Works out the amount and fee again from imputMoneyNumber and commisRatio, using the same
     * formulas as the watcher. It stores the case in allWithdrawal and the net amount in amount,
     * for the confirm button to read when clicked.
     */
    private void showBankApplyDialog() {
        Dialog dialog = new Dialog(this, R.style.mydialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cashmoney_dialog, null);
        TextView tvMoneyNumber = view.findViewById(R.id.tv_cash_money_number);
        TextView tvServiceCharge = view.findViewById(R.id.tv_service_charge);
        RoundedImageView img = view.findViewById(R.id.riv_img_bank);
        TextView tvBankName = view.findViewById(R.id.tv_bank_car_name);
        TextView tvBankCarNumber = view.findViewById(R.id.tv_bank_car_number);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        dialog.setContentView(view);

        //提前转费率
        NumberFormat nf = NumberFormat.getPercentInstance(Locale.US);
        Number parsedRate = 0;
        try {
            parsedRate = nf.parse(commisRatio);
        } catch (Exception e) {
            e.printStackTrace();
        }
        feeRate = parsedRate.doubleValue();
        // Built from the typed string, not a double, so "100.1" stays exactly 100.1 here.
        BigDecimal typedAmount = new BigDecimal(imputMoneyNumber);
        BigDecimal rate = BigDecimal.valueOf(feeRate).setScale(4, BigDecimal.ROUND_HALF_UP);
        BigDecimal fee = typedAmount.multiply(rate).setScale(2, BigDecimal.ROUND_UP);
        DecimalFormat format = new DecimalFormat("0.##");
        String feeStr = format.format(fee);
        double applyMoney = Double.parseDouble(imputMoneyNumber) +  fee.doubleValue() ;
         // 提现金额不包含手续费
        if (applyMoney <= brokerageBalance){
            allWithdrawal = 1;
            tvServiceCharge.setText("额外收取" + feeStr + "元手续费");
            tvMoneyNumber.setText("提现金额: " + typedAmount + "元");
        }else if (applyMoney > brokerageBalance){
            allWithdrawal = 2;
            BigDecimal onePlusRate = rate.add(BigDecimal.ONE);
            // Example: typed 100 at rate 0.0100 gives 99.00 by rounding down, so the amount sent
            // plus its fee, 99 + 0.99, never goes past the typed amount.
            BigDecimal net = typedAmount.divide(onePlusRate, 2, BigDecimal.ROUND_DOWN);
            // Trailing zeros are dropped, so 90.90 is stored and sent as "90.9".
            String sumAmount = net.stripTrailingZeros().toPlainString();
            BigDecimal bigAmount = BigDecimal.valueOf(Double.parseDouble(sumAmount));
            // sumAmount already has at most two decimals, so rounding down again here leaves its
            // value as it is.
            BigDecimal roundedNet = bigAmount.setScale(2, BigDecimal.ROUND_DOWN);
            // Example: with a minimum of 100 and 100 typed, the net 99 is below the minimum, so
            // case 3 is chosen and the request is sent with "yes".
            if (Double.parseDouble(sumAmount) < minWithdrawalAmount) {
                allWithdrawal = 3;
            }

            BigDecimal strippedNet = new BigDecimal(sumAmount);
            // The fee shown is charged on the net amount, not on the typed one.
            BigDecimal includedFee = strippedNet.multiply(rate).setScale(2, BigDecimal.ROUND_UP);
            String includedFeeStr = format.format(includedFee);

            amount = roundedNet.stripTrailingZeros().toPlainString();
            tvMoneyNumber.setText("提现金额: " + amount + "元");
            tvServiceCharge.setText("额外收取" + includedFeeStr + "元手续费");
        }
        // Uses the card last chosen in the picker or loaded first by onAuthBankSuccess.
        ImageLoader.loadCenterCrop(bankIcon, img);
        tvBankName.setText(bankCarName);
        tvBankCarNumber.setText("末4位 " + bankCarNumber);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 提现的金额
                String walletCodeId = String.valueOf(myWalletId);
                String CardId = String.valueOf(bankCardId);
                // Exactly one of these three calls matches the stored case. The result comes back
                // through onApplyWithDrawalSuccess or onApplyWithDrawalFail after the dialog is
                // gone.
                if (allWithdrawal == 3) {
                     mApplyPresenter.getApplyForWithdrawalList(walletCodeId, amount, CardId, "yes");
                }
                if (allWithdrawal == 2){
                     mApplyPresenter.getApplyForWithdrawalList(walletCodeId, amount, CardId, "no");
                }
                if (allWithdrawal == 1){
                     mApplyPresenter.getApplyForWithdrawalList(walletCodeId, imputMoneyNumber, CardId, "no");
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 计算 first / (second + 1)
     * @param first 被除数
     * @param second 费率
     * @return 相除的结果
     */
    public static BigDecimal div(double first, double second) {
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes 0.1 rather
        // than its binary expansion.
        BigDecimal firstAmo = new BigDecimal(Double.toString(first));
        BigDecimal secondAmo = new BigDecimal(Double.toString(second));
        BigDecimal sumAmo = secondAmo.add(BigDecimal.valueOf(1));
        // divide without a scale throws ArithmeticException when the quotient does not terminate:
        // div(100, 0.25) gives 80, but div(100, 0.01) throws.
        BigDecimal tmp = firstAmo.divide(sumAmo);
        // The result goes back through double, so the returned BigDecimal holds that double's
        // exact binary value.
        return new BigDecimal(tmp.doubleValue());
    }


    private void getBankCarDialog() {
        final Dialog builder = new Dialog(this, R.style.mydialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cash_money_dialog,null);
        MaxHeightRecyclerView recyclerView = view.findViewById(R
                .id.recyclerView_bank_car);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        LinearLayout llLayoutAddCar = view.findViewById(R.id.ll_layout_add);
        // A new adapter is made on each open, over the shared listBank, so it lists the cards from
        // the latest non-empty response.
        mBankCarAdapter = new CashAddBankCarAdapter(listBank);
        recyclerView.setAdapter(mBankCarAdapter);

        //添加银行卡
        llLayoutAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes and the new card is picked up by the reload in onResume.
                openActivity(AddRealNameBankCarActivity.class);
                builder.dismiss();
            }
        });
        mBankCarAdapter.setOnItemClickListener(new CashAddBankCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selection fields change on any item click, but the header on the screen
                // changes only for rl_layout_bank clicks.
                bankCarName = mBankCarAdapter.getBankCarName(position);
                bankCarNumber = mBankCarAdapter.getBankCard(position);
                bankIcon = mBankCarAdapter.getBankIcon(position);
                bankCardId = mBankCarAdapter.getBankCardId(position);
                switch (view.getId()){
                    case R.id.rl_layout_bank:
                        tvBankName.setText(bankCarName);
                        tvCarNumber.setText("末4位 " + bankCarNumber);
                        ImageLoader.loadCenterCrop(bankIcon, image);
                        break;
                    default:
                        break;
                }
                // Closes on every item click, whichever view was clicked.
                builder.dismiss();
            }
        });
        builder.setContentView(view);
        Window dialogWindow = builder.getWindow();
        // Placed at the bottom of the screen and stretched to the full display width, with no
        // offset.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        builder.show();
    }

    /**
     * 申请提现成功
     * @param item
     */
    @Override
    public void onApplyWithDrawalSuccess(ItemApplyForWithdrawal item) {
        // 提现成功的页面
        Intent intent = new Intent(this,ApplyCashSuccessActivity.class);
        // This screen stays open beneath the success screen.
        intent.putExtra("extractingAmount", item.getExtractingAmount());
        intent.putExtra("commissionCharge", item.getCommissionCharge());
        startActivity(intent);
    }

    @Override
    public void onApplyWithDrawalFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    /**
     * 提现准备成功
     * @param item
     */
    @Override
    public void onPreparForWithdaralSuccess(ItemPrepareforwithdrawal item) {
        // The labels show the raw values; the fields below drive the watcher's checks and the fee
        // math, so an amount typed before this response arrives is checked against zeros.
        tvTotalMoney.setText(String.valueOf(item.getBrokerageBalance()));
        tvCurrentMoney.setText(String.valueOf(item.getBalance()));
        tvMinNumber.setText(String.valueOf(item.getMinimumWithdrawalAmount()) + "元");
        tvEveryNumber.setText(String.valueOf(item.getMaximumWithdrawalLimit()) + "元");
        tvOneCashNumber.setText(item.getCommissionRatio());
        balance  = item.getBalance();
        minWithdrawalAmount = item.getMinimumWithdrawalAmount();
        maxWithdrawalLimit = item.getMaximumWithdrawalLimit();
        brokerageBalance = item.getBrokerageBalance();
        commisRatio = item.getCommissionRatio();
    }

    @Override
    public void onPreparForWithdaralFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    // 获取真实名字的银行卡信息
    @Override
    public void onAuthBankSuccess(List<ItemGetBankCar> list) {
        // An empty list changes nothing and keeps the previous cards and selection. A non-empty
        // list always makes its first card the selected one, replacing any earlier pick.
        if (!EmptyUtils.isEmpty(list)) {
            tvBankName.setText(list.get(0).getName());
            tvCarNumber.setText("末4位 " + list.get(0).getBankCard());
            bankCardId = list.get(0).getId();
            ImageLoader.loadCenterCrop(list.get(0).getIcon(), image);
            bankIcon = list.get(0).getIcon();
            bankCarNumber = list.get(0).getBankCard();
            bankCarName = list.get(0).getName();
            listBank.clear();
            listBank.addAll(list);
        }
    }

    @Override
    public void onAuthBankFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }
}
