/*
 * Shows the user's income summary and the entry points to the earning, withdrawal, strategy and
 * income-record screens. At setup it creates three presenters, registers with EventBus and calls
 * loadData. When the network is up, loadData asks the income and member-info presenters for data,
 * and their success callbacks fill the amount views and store myWalletId and isOutSeller. The
 * money-making entry branches on isOutSeller, either opening a screen or showing one of three
 * dialogs. Two of those dialogs request the upgrade and post MyCauseEvent, which this activity
 * receives and answers by reloading. A successful upgrade opens AddServiceActivity and closes this
 * screen.
 */
package com.mividex.playpoly.activity.natives;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.InComeRecordActivity;
import com.mividex.playpoly.bean.entities.ItemMemberInfo;
import com.mividex.playpoly.bean.entities.ItemMyCommission;
import com.mividex.playpoly.bean.results.LoginResult;
import com.mividex.playpoly.evnet.MyCauseEvent;
import com.mividex.playpoly.mvp.presenter.MemberInfoPresenter;
import com.mividex.playpoly.mvp.presenter.MyIncomePresenter;
import com.mividex.playpoly.mvp.presenter.UpgradeOutSellerPresenter;
import com.mividex.playpoly.mvp.view.IMemberInfoView;
import com.mividex.playpoly.mvp.view.IMyIncomeView;
import com.mividex.playpoly.mvp.view.IUpgradeOutSellerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类的功能描述： 我的事业
 */

public class MyCauseActivity extends CommonActivity implements IMyIncomeView, IMemberInfoView, IUpgradeOutSellerView{

    public static final int MYCAUSE = 0x0010;
    public static final String MYCAUSEPOSITION = "position";

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;

    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    @BindView(R.id.tv_name_week)
    TextView tvNameWeek;

    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;

    @BindView(R.id.ib_question)
    ImageButton ibQuestion;

    @BindView(R.id.tv_look_more_money)
    TextView tvLookMoreMoney;

    @BindView(R.id.rl_layout_money_making)
    LinearLayout rlLayoutMoneyMaking;

    @BindView(R.id.rl_layout_go_cash)
    LinearLayout rlLayoutGoCash;

    @BindView(R.id.rl_layout_money_strategy)
    LinearLayout rlLayoutMoneyStrategy;

    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;

    @BindView(R.id.tv_week_money)
    TextView tvWeekMoney;

    /**
     * All three presenters are created once in initView and report back through the IMyIncomeView,
     * IMemberInfoView and IUpgradeOutSellerView callbacks implemented below.
     */
    private MyIncomePresenter mMyIncomePresenter;
    /**
     * Set only from the income response and 0 until onMyIncomeSuccess runs; it is passed as the
     * "myWalletId" extra when InComeRecordActivity is opened.
     */
    private int myWalletId;
    /**
     * Written only in onMemberInfoSuccess and read by the money-making click. As an int field it
     * starts at 0, so a tap before the member info arrives takes the 0 branch and shows the audit
     * dialog.
     */
    private int isOutSeller;
    private MemberInfoPresenter mMemberInfoPresenter;
    private UpgradeOutSellerPresenter mSellerPresenter;

    @Override
    public int putContentView() {
        return R.layout.layout_my_career;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mMyIncomePresenter = new MyIncomePresenter(this);
        mMemberInfoPresenter = new MemberInfoPresenter(this);
        mSellerPresenter = new UpgradeOutSellerPresenter(this);
        // 申请后由 MyCauseEvent 刷新数据
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects registering a subscriber that is already registered, which is why
            // this call sits behind the isRegistered check.
            EventBus.getDefault().register(this);
        }
        // This is the first fetch; every later reload goes through onMyCauseEvent.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus stops calling onMyCauseEvent once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // With no network nothing is requested and no message is shown, so the amount views keep
        // their current text and isOutSeller and myWalletId keep their previous values.
        if(NetworkUtils.getInstance().isNetworkAvailable()){
            mMyIncomePresenter.getMyIncomeList();
            mMemberInfoPresenter.getMemberInfoList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {
        //返回
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlLayoutMoneyMaking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the stored status: -1 shows the start dialog, 1 opens
                // ExtensionListActivity, 0 shows the audit dialog and -2 the reject dialog; any
                // other value makes the tap do nothing.
                if(isOutSeller == -1) {
                    showMarkDialog();
                }else if(isOutSeller == 1){
                    openActivity(ExtensionListActivity.class);
                }else if(isOutSeller == 0){
                    showAuditDialog();
                }else if(isOutSeller == -2){
                    showRejectDialog();
                }
            }
        });
        //去提现
        rlLayoutGoCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { openActivity(MyMoneyActivity.class);
            }
        });
        rlLayoutMoneyStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MoneyStrategyActivity.class);
            }
        });


        //查看更多收入
        tvLookMoreMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the wallet id from the last income response; before that response arrives
                // it is 0.
                openActivity(InComeRecordActivity.class,"myWalletId",myWalletId);
            }
        });

        //问号说明
        ibQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /**
     * 问号详细说明的dialog
     */
    private void showDialog() {
        // A new Dialog is built on every tap, and no listeners are wired on its inflated view, so
        // closing it depends on the Dialog's own cancel handling.
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        View dialogInflate = LayoutInflater.from(this).inflate(R.layout.layout_dialog_my_cause,null);
        dialog.setContentView(dialogInflate);
        dialog.show();
    }

    /**
     * 开始赚钱按钮点击展示的Dialog
     */
    private void showMarkDialog() {
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        View dialogInflate = LayoutInflater.from(this).inflate(R.layout.layout_money_making_dialog,null);
        Button btnConfig = dialogInflate.findViewById(R.id.btn_config);
        Button btnCancel = dialogInflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(dialogInflate);
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap does nothing and the dialog stays open. Otherwise it
                // requests the upgrade, refetches member info and posts MyCauseEvent. This
                // activity is subscribed itself, so the post also runs loadData, which requests
                // income and member info again.
                if(NetworkUtils.getInstance().isNetworkAvailable()) {
                    // The outcome arrives through onUpgradeOutSellerSuccess, which leaves this
                    // screen, or through onUpgradeOutSellerFail, which shows a toast.
                    mSellerPresenter.getUpgradeOutSellerList();
                    mMemberInfoPresenter.getMemberInfoList();
                    EventBus.getDefault().post(new MyCauseEvent());
                    dialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 审核中Dialog
     */
    private void showAuditDialog() {
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        View dialogInflate = LayoutInflater.from(this).inflate(R.layout.layout_audited_dialog,null);
        // This dialog sends no request; its main button only opens AddServiceActivity and then
        // dismisses.
        Button btnWeCarter = dialogInflate.findViewById(R.id.btn_wechat);
        Button btnCancel = dialogInflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(dialogInflate);
        btnWeCarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(AddServiceActivity.class);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 审核打回Dialog
     */
    private void showRejectDialog() {
        final Dialog dialog = new Dialog(this, R.style.mydialog);
        View dialogInflate = LayoutInflater.from(this).inflate(R.layout.layout_reject_dialog,null);
        Button btnOnePut = dialogInflate.findViewById(R.id.btn_one_put);
        Button btnCancel = dialogInflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(dialogInflate);
        btnOnePut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same request-and-refresh sequence as the start dialog's confirm button,
                // and the dialog closes only when the network check passes.
                if(NetworkUtils.getInstance().isNetworkAvailable()) {
                    mSellerPresenter.getUpgradeOutSellerList();
                    mMemberInfoPresenter.getMemberInfoList();
                    EventBus.getDefault().post(new MyCauseEvent());
                    dialog.dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ThreadMode.MAIN runs the handler on the main thread whatever thread posts. sticky = true
     * also delivers the latest MyCauseEvent stored by postSticky at registration time; the posts
     * in this class use plain post, which reaches only subscribers already registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMyCauseEvent(MyCauseEvent event) {
        loadData();
    }

    @Override
    public void onMyIncomeSuccess(ItemMyCommission item) {
        // The wallet id is kept for the income-record screen. The four amounts pass through
        // String.valueOf, so they appear in Java's default text form for their type with no added
        // formatting.
        myWalletId = item.getMyWalletId();
        tvTodayMoney.setText(String.valueOf(item.getTodayIncome()));
        tvBackMoney.setText(String.valueOf(item.getCountNotIncome()));
        tvWeekMoney.setText(String.valueOf(item.getWeekIncome()));
        tvMonthMoney.setText(String.valueOf(item.getMonthIncome()));
    }

    @Override
    public void onMyIncomeFail(ResponseResult result) {
        // Every failure, whether of either fetch or of the upgrade, surfaces only as a toast with
        // the response message; the stored fields keep their last values.
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onMemberInfoSuccess(ItemMemberInfo itemInfo) {
        // The money-making click listener reads this stored status on its next tap.
        isOutSeller = itemInfo.getIsOutSeller();
        LoginResult loginUser = new LoginResult();
        loginUser.setIsOutSeller(isOutSeller);
    }

    @Override
    public void onMemberInfoFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onUpgradeOutSellerSuccess(String dataObject) {
        // The response body is not read; any success opens AddServiceActivity and finishes this
        // screen.
        openActivity(AddServiceActivity.class);
        finish();
    }

    @Override
    public void onUpgradeOutSellerFail(ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }
}
