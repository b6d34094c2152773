/*
 * Checkout screen for buying party tickets: it loads the party by the id read in putContentView,
 * shows its poster, title, merchant, sale dates, ticket count and total, and lets the user adjust
 * the count, pick a date and choose WeChat (selectPay 1) or Alipay (selectPay 2). Tapping pay
 * submits an order through BuyPartyTicketPresenter when logged in, otherwise opens login.
 * onBusPartyTicketSuccess stores the new order id and asks OrderPayPresenter for payment
 * parameters for the chosen method. The matching success callback hands them to the payment SDK.
 * onPayResult then opens the success screen or the order details by result code. The fields
 * ticketNumber, ticketPick, totalMoney, selectData, selectPay and orderNoId carry this state
 * between the listeners and callbacks.
 */
package com.mividex.playpoly.activity.natives;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.entities.PayResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;
import com.mividex.playpoly.adapter.OrderAdapter;
import com.mividex.playpoly.bean.entities.ItemBuyPartyTickets;
import com.mividex.playpoly.bean.entities.ItemConfirmationorder;
import com.mividex.playpoly.common.Alipay;
import com.mividex.playpoly.common.WechatPay;
import com.mividex.playpoly.mvp.presenter.BuyPartyTicketPresenter;
import com.mividex.playpoly.mvp.presenter.OrderPayPartyPresenter;
import com.mividex.playpoly.mvp.view.IBuyPartyTicketView;
import com.mividex.playpoly.mvp.view.IConfirmationOrderView;
import com.mividex.playpoly.mvp.view.IPayWechatAlipView;
import com.mividex.playpoly.mvp.view.OrderPayPresenter;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:结算页(派对)
 */

public class OrderPayPartyActivity extends CommonActivity implements IConfirmationOrderView,
        IBuyPartyTicketView, IPayWechatAlipView, OnPayResultCallback {

    /**
     * Adapter for the sale-date grid, built over mItemOrder in initRecyclerView; initListener and
     * onOrderSuccess dereference it, so they rely on initView having created it.
     */
    private OrderAdapter mAdapter;

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.riv_order_picture)
    RoundedImageView rivOrderPicture;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_use_data)
    TextView tvUseData;
    /**
     * Bound to the iv_select_data id; holds the grid of sale dates, which initView lays out in two
     * columns.
     */
    @BindView(R.id.iv_select_data)
    RecyclerView recyclerView;
    @BindView(R.id.btn_data_one)
    Button btnDataOne;
    @BindView(R.id.btn_data_two)
    Button btnDataTwo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_reduce_number)
    ImageButton ivReduceNumber;
    /**
     * Despite its id tv_money_total, this shows the ticket count, written by onOrderSuccess and
     * the plus and minus listeners.
     */
    @BindView(R.id.tv_money_total)
    TextView tvNumberTotal;
    @BindView(R.id.iv_plus_number)
    ImageButton ivPlusNumber;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_wechat_play)
    RadioButton rbWechatPlay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_alipay_select)
    RadioButton rbAlipaySelect;
    @BindView(R.id.tv_real_paument)
    TextView tvRealPaument;
    /**
     * Shows totalMoney as text, rewritten every time the count or the price changes.
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalNumber;
    @BindView(R.id.btn_go_payment)
    Button btnGoPayment;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    /**
     * The network-error overlay views are not annotation-bound, so initView looks them up by id.
     */
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    private RelativeLayout rlNetwork;

    private List<ItemBuyPartyTickets> mBuyPartyTickets;
    private OrderPayPresenter mPayPresenter;
    private int targetPosition;

    public final static int ORDERPAYPARTY = 6;
    public final static String ORDERPAYPARTYPOSITION = "position";
    public final static String PARTY_ID = "party_id";
    /**
     * Read from the bundle's "id" entry in putContentView; Long.valueOf is applied to it when
     * loading and when ordering, so a null or non-numeric value throws NumberFormatException
     * there.
     */
    private String partyId;

    /**
     * Ticket count, started at the server's minimum buy number and clamped at 0 by the minus
     * button, with no upper bound.
     */
    private int ticketNumber;
    private BuyPartyTicketPresenter mBuyPartyTicketPresenter;
    /**
     * Unit price from the server; totalMoney is always recomputed as ticketNumber * ticketPick,
     * e.g. 3 * 88.0 = 264.0.
     */
    private double ticketPick;
    private double totalMoney;
    /**
     * Consume date of the chosen sale status, sent with the order; onOrderSuccess defaults it to
     * the first date.
     */
    private long selectData;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here followed by
     * notifyDataSetChanged refreshes the grid.
     */
    private List<ItemConfirmationorder.SaleStatusesBean> mItemOrder;

    /**
     * Looks the views up by id and defaults payment to WeChat. It then calls initData, which may
     * start the request, before initRecyclerView creates the list and adapter that onOrderSuccess
     * fills.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.iv_select_data);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setNestedScrollingEnabled(false);
        tvNumberTotal = findViewById(R.id.tv_money_total);
        ivPlusNumber = findViewById(R.id.iv_plus_number);
        ivReduceNumber = findViewById(R.id.iv_reduce_number);
        tvTotalNumber = findViewById(R.id.tv_total_money);
        rgGroup = findViewById(R.id.rg_group);
        rlNetwork = findViewById(R.id.rl_layout_network);
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);
        rbWechatPlay = findViewById(R.id.iv_wechat_play);
        rbAlipaySelect = findViewById(R.id.iv_alipay_select);
        rbWechatPlay.setChecked(true);
        selectPay = 1;
        wechatPay = new WechatPay(this);
        initData();
        initRecyclerView();
    }

    /**
     * Captures partyId from the intent bundle while returning the layout; a missing bundle leaves
     * partyId null.
     */
    @Override
    public int putContentView() {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            partyId = bundle.getString("id");
        }
        return R.layout.activity_party_order;
    }

    /**
     * Only toggles the offline overlay on each resume; it does not reload the order data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates fresh presenters on every call, including from the reconnect button. It resets
     * selectPay to 1 and only requests the party data when the network is available, otherwise it
     * shows the overlay.
     */
    private void initData() {
        orderPayPresenter = new OrderPayPartyPresenter(this);
        mBuyPartyTickets = new ArrayList<>();
        mBuyPartyTicketPresenter = new BuyPartyTicketPresenter(this);
        mPayPresenter = new OrderPayPresenter(this);
        selectPay = 1;
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            orderPayPresenter.getOrderPlayParty(Long.valueOf(partyId));
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the date list empty; onOrderSuccess fills it once the party data arrives.
     */
    private void initRecyclerView() {
        mItemOrder = new ArrayList<>();
        mAdapter = new OrderAdapter(this, mItemOrder);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载网络数据
                initData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // After 10 seconds the reconnect button comes back and the spinner hides, whatever
                // the reload did; cancelling inside run stops the timer thread after its single
                // run.
                final Timer time = new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        time.cancel();
                        // views may only be touched on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvReconnect.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 10000);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //支付选择
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The Alipay branch pays at once with alipayOrder, the last order string stored by
                // onAlipaySuccess.
                switch (checkedId) {
                    case R.id.iv_alipay_select:
                        selectPay = 2;
                        doAlipay();
                        break;

                    // The WeChat branch re-checks the button and sets selectPay to 1. doWechatPay
                    // is called only when WeChat pay is unsupported, which shows the install
                    // toast.
                    case R.id.iv_wechat_play:
                        rbWechatPlay.setChecked(true);
                        selectPay = 1;
                        if (rbWechatPlay.isChecked()) {
                            if (!wechatPay.isSupportPay()) {
                                doWechatPay();
                            }
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickLitener(new OrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the tapped date and makes its value the one the next order sends.
                mAdapter.setSelection(position);
                selectData = mAdapter.getSelectData(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        ivReduceNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements but never below 0, e.g. 1 gives 0 and a total of 0.0, and a further
                // tap stays at 0.
                ticketNumber = ticketNumber -1 < 0 ? 0 : ticketNumber - 1;
                tvNumberTotal.setText(""+ticketNumber);
                totalMoney = ticketNumber * ticketPick;
                tvTotalNumber.setText(String.valueOf(totalMoney));
            }
        });
        ivPlusNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments with no cap; the total follows, e.g. 2 at 50.0 becomes 3 and 150.0.
                ticketNumber = ticketNumber +1;
                tvNumberTotal.setText(""+ticketNumber);
                totalMoney = ticketNumber * ticketPick;
                tvTotalNumber.setText(String.valueOf(totalMoney));
            }
        });
        btnGoPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, no order is sent; the user must tap pay again after logging
                // in.
                if (!UserInfoUtil.isLogin()) {//判断是否登录
                    targetPosition = OrderPayPartyActivity.ORDERPAYPARTY;
                    Intent intent = new Intent(OrderPayPartyActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {//已登录 提交订单
                    // The reply arrives in onBusPartyTicketSuccess or onBusPartyTicketFail, where
                    // payment is started for the method in selectPay.
                    mBuyPartyTicketPresenter.getBuyPartyTicket(UserInfoUtil.getToken(),
                            Long.valueOf(partyId), selectData, ticketNumber, null, (double) 0, totalMoney, 1);
                    doWechatPay();
                }
            }
        });
    }

    /**
     * Fills the header and resets the count to the server minimum, e.g. a minimum of 2 at 50.0
     * shows 2 and 100.0.
     */
    @Override
    public void onOrderSuccess(ItemConfirmationorder list) {
        String photo = list.getPoster();
        ImageLoader.loadCenterCrop(photo, rivOrderPicture);
        tvTheme.setText(list.getTitle());
        tvLocation.setText(list.getMerchantName());
        ticketNumber = list.getTicketMinBuyNum();
        tvNumberTotal.setText(String.valueOf(ticketNumber));
        //总计金额
        ticketPick = list.getTicketPrice();
        totalMoney = ticketNumber * ticketPick;
        tvTotalNumber.setText(String.valueOf(totalMoney));
        // Sale dates fill the adapter's list. The first date is the default selectData,
        // so paying without tapping a date still sends one. A null list leaves the grid empty and
        // selectData unchanged.
        if (list.getSaleStatuses() != null) {
            // A reload (the reconnect button) replaces the dates.
            mItemOrder.clear();
            for (int i = 0; i < list.getSaleStatuses().size(); i++) {
                mItemOrder.add(list.getSaleStatuses().get(i));
                selectData = list.getSaleStatuses().get(0).getConsumeDate();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only shows the server message; the screen keeps whatever it showed before.
     */
    @Override
    public void onOrderFail(com.mividex.base.https.response.body.ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    /**
     * Created in initView and replaced by doWechatPay; the WeChat radio branch asks it whether
     * WeChat pay is supported.
     */
    private WechatPay wechatPay;

    /**
     * Starts no payment itself; when WeChat pay is unsupported it queues message 1 now and message
     * 2 two seconds later on mHandler.
     */
    private void doWechatPay() {
        wechatPay = new WechatPay(this);
        wechatPay = new WechatPay(this);
        if (!wechatPay.isSupportPay()) {
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    /**
     * 调起支付宝支付
     */
    private void doAlipay() {
        // Hands alipayOrder to a new Alipay instance, passing the activity as both constructor
        // arguments.
        Alipay alipay = new Alipay(this, this);
        alipay.pay(alipayOrder);
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there;
     * message 1 shows the WeChat-missing toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.getInstance().showMsg("微信未安装或微信版本过低");
                    break;

                case 2:
                    new ResponseResult("支付结果");
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultStatus", -1);
                    break;
            }
        }
    };
    /**
     * Payment method: 1 for WeChat, 2 for Alipay; onBusPartyTicketSuccess requests parameters only
     * for these two values.
     */
    private int selectPay;
    private String alipayOrder;
    private String order;
    /**
     * Server id of the created order, passed as "order_id" to the order details screen on the
     * failure and cancel codes.
     */
    private int orderNoId;
    private OrderPayPartyPresenter orderPayPresenter;

    /**
     * The id is also saved in preferences under "app_info"/"order_id" so PaySuccessActivity can
     * open that order. It is parsed to long, e.g. id 1234 becomes "1234" and then 1234L, for the
     * payment request matching selectPay.
     */
    @Override
    public void onBusPartyTicketSuccess(ItemBuyPartyTickets item) {
        String orderId = String.valueOf(item.getId());
        orderNoId = item.getId();
        String partyOrderId = String.valueOf(orderNoId);
        PreferenceUtils.putString("app_info", "order_id", partyOrderId);
        if (selectPay == 1) {
            long order = Long.parseLong(orderId);
            mPayPresenter.onWechatPay(order, "APP");
        }
        if (selectPay == 2) {
            long alipayOrder = Long.parseLong(orderId);
            mPayPresenter.onAlipay(alipayOrder);
        }
    }

    @Override
    public void onBusPartyTicketFail(com.mividex.base.https.response.body.ResponseResult result) {
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    /**
     * Keeps the order string in alipayOrder, so choosing Alipay again in the radio group reuses
     * it, then launches the Alipay payment.
     */
    @Override
    public void onAlipaySuccess(String orderInfo) {
        alipayOrder = orderInfo;
        Alipay alipay = new Alipay(this, this);
        alipay.pay(orderInfo);
    }

    /**
     * Maps any failure to code 4000 so onPayResult sends the user to the order details.
     */
    @Override
    public void onAlipayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        onPayResult(new PayResult(4000, result.getMessage()));
    }

    /**
     * When WeChat pay is unsupported, this shows the toast and feeds code -1 to onPayResult, which
     * opens the order details.
     */
    @Override
    public void onWechatPaySuccess(String orderInfo) {
        order = orderInfo;
        WechatPay wechatPay = new WechatPay(this);
        if (wechatPay.isSupportPay()) {
            wechatPay.weChatPay(orderInfo, this);
        } else {
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2, 2000);
            onPayResult(new PayResult(-1, "微信未安装或微信版本过低"));
        }
    }

    @Override
    public void onWechatPayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        onPayResult(new PayResult(4000, result.getMessage()));
    }

    /**
     * Codes 0 and 9000 open PaySuccessActivity. Codes -1, -2, 4000 and 6001 open
     * OrderDetalisActivity with orderNoId. Any other code does nothing, e.g. 6001 leads to the
     * details.
     */
    @Override
    public void onPayResult(PayResult payResult) {
        if (payResult.getResultCode() == 0) {
            openActivity(PaySuccessActivity.class);
        }
        if (payResult.getResultCode() == -1) {
            Intent wechatFale = new Intent(this, OrderDetalisActivity.class);
            wechatFale.putExtra("order_id", orderNoId);
            startActivity(wechatFale);
        }
        if (payResult.getResultCode() == -2) {
            Intent wechatcancel = new Intent(this, OrderDetalisActivity.class);
            wechatcancel.putExtra("order_id", orderNoId);
            startActivity(wechatcancel);
        }
        if (payResult.getResultCode() == 9000) {
            openActivity(PaySuccessActivity.class);
        }
        if (payResult.getResultCode() == 4000) {
            Intent alipayFail = new Intent(this, OrderDetalisActivity.class);
            alipayFail.putExtra("order_id", orderNoId);
            startActivity(alipayFail);
        }
        if (payResult.getResultCode() == 6001) {
            Intent alipaycancel = new Intent(this, OrderDetalisActivity.class);
            alipaycancel.putExtra("order_id", orderNoId);
            startActivity(alipaycancel);
        }
    }


    /**
     * Unregisters only when registered, then posts an empty string on the default bus once this
     * activity no longer receives it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post("");
        }
    }
}
