/*
 * Fragment that lists the signed-in user's orders and lets the user open an order, view its QR
 * codes or pay for it. init binds the views, builds the adapter, creates both presenters and loads
 * data through reload. RunDataPresenter answers through onRunDataSuccess, onRunDataFail and the
 * load-more callbacks. A child click first stores the row's order id, QR values and bag image into
 * fields, and the QR dialogs and payment calls that follow read those fields. OrderPayPresenter
 * returns the Alipay or WeChat order string, the payment outcome reaches onPayResult, and that
 * reloads page one, while EventBus login events and onResume switch the login layer on or off.
 */
package com.mividex.playpoly.fragment.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.widgets.views.LoadDataView;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.entities.PayResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.MoreOrderActivity;
import com.mividex.playpoly.activity.h5.OrderCommentActivity;
import com.mividex.playpoly.activity.h5.OrderDetalisActivity;
import com.mividex.playpoly.activity.h5.ReservationActivity;
import com.mividex.playpoly.activity.natives.AccessPackageActivity;
import com.mividex.playpoly.adapter.RunAdapter;
import com.mividex.playpoly.adapter.RunPartyMoreQrAdapter;
import com.mividex.playpoly.bean.entities.ItemRunData;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.common.Alipay;
import com.mividex.playpoly.common.AppCacheHelper;
import com.mividex.playpoly.common.WechatPay;
import com.mividex.playpoly.mvp.presenter.RunDataPresenter;
import com.mividex.playpoly.mvp.view.IPayWechatAlipView;
import com.mividex.playpoly.mvp.view.IRunView;
import com.mividex.playpoly.mvp.view.OrderPayPresenter;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.uilts.ZXingUtils;
import com.mividex.playpoly.widget.DividerItemDecoration;
import com.mividex.playpoly.widget.PagingScrollHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑单
 */

public class RunFragment extends BaseFragment implements IRunView, IPayWechatAlipView, OnPayResultCallback, PagingScrollHelper.onPageChangeListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by ButterKnife but also looked up again with findViewById in init, so the field is set
     * even if no binder runs.
     */
    @BindView(R.id.recycler_list_run)
    RecyclerView recyclerViewList;
    private SwipeRefreshLayout srlRefresh;
    @BindView(R.id.ll_run_data)
    RelativeLayout llRunData;
    @BindView(R.id.rl_run_no_data)
    RelativeLayout llRunNoData;
    private RelativeLayout rlNetwork, rlRunLogin;
    @BindView(R.id.btn_reservation)
    Button btnReservation;
    private Button btnGoLogin;
    @BindView(R.id.tv_data_time)
    TextView tvDataTime;
    private RunAdapter mAdapter;
    private RunDataPresenter mRunDataPresenter;
    private OrderPayPresenter mPayPresenter;

    private RunPartyMoreQrAdapter moreQrAdapter;
    /**
     * One paging helper is shared by every party-QR dialog, and qrPartyDialog attaches it to a
     * fresh RecyclerView each time it opens.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private WechatPay wechatPay;
    /**
     * Order id of the last tapped row, set by the item click listener.
     */
    private int orderId;
    /**
     * QR values of the last child-clicked row; qrPartyDialog shows the whole list, while QrCode
     * keeps only its last entry for qrDialog.
     */
    private List<String> qrCode;
    private String QrCode;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    private String bagQrCode;
    private RecyclerView recyclerView;
    private TextView tvCount, tvNumber, tvOne;
    /**
     * Page of the list last requested. onRefresh resets it to 1, onLoadMoreRequested raises it,
     * and onLoadMoreFailed lowers it again.
     */
    private int currentPage = 1;
    private String alipayOrder;
    private int mNewId;
    /**
     * Order id widened to long on each child click; doAlipay and the WeChat request both read it.
     */
    private long order;
    /**
     * The only pending reconnect timer. It is kept so a new tap or onDestroy can cancel it.
     */
    private Timer reconnectTimer;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.getInstance().showMsg("微信未安装或微信版本过低");
                    break;
                case 2:
                    ResponseResult result = new ResponseResult("支付结果");
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultStatus", -1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int putContentView() {
        return R.layout.fragment_main_run_data;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        srlRefresh = view.findViewById(R.id.fragment_discovery_scene_refresh);
        srlRefresh.setOnRefreshListener(this);
        recyclerViewList = view.findViewById(R.id.recycler_list_run);
        recyclerViewList.setNestedScrollingEnabled(false);
        llRunData = view.findViewById(R.id.ll_run_data);
        llRunNoData = view.findViewById(R.id.rl_run_no_data);
        btnReservation = view.findViewById(R.id.btn_reservation);
        rlRunLogin = view.findViewById(R.id.rl_run_no_login);
        btnGoLogin = view.findViewById(R.id.btn_go_login);
        rlNetwork = view.findViewById(R.id.rl_layout_network);
        tvReconnect = view.findViewById(R.id.tv_reconnect);
        loading = view.findViewById(R.id.loading);

        // The banner's first state comes from a direct check; later changes arrive through
        // onNetChange.
        boolean isConnect = isNetConnect();
        if (isConnect) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }

        // Falls back to 0 when the hosting activity's intent carries no "member_id" extra.
        mNewId = getActivity().getIntent().getIntExtra("member_id", 0);
        wechatPay = new WechatPay(getActivity());
        mPayPresenter = new OrderPayPresenter(this);

        resolver = getActivity().getContentResolver();

        initViewState();
        initRecycleView();
        isCheckLogin();
        initData();
        setListener();
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // NETWORK_NONE means no connection here, so the banner is shown. Any other value counts as
        // connected and triggers a reload.
        if (netState == NetUtil.NETWORK_NONE) {
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
            reload();
        }
    }

    ContentResolver resolver;

    /**
     * Logged out, all three layers are set at once so that only the login prompt shows. Logged in,
     * only the prompt is hidden, and onRunDataSuccess decides between the data and no-data layers.
     */
    private void initViewState() {
        // 待登录
        if (isCheckLogin()) {
            rlRunLogin.setVisibility(View.GONE);
        } else {
            rlRunLogin.setVisibility(View.VISIBLE);
            llRunData.setVisibility(View.GONE);
            llRunNoData.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // A new presenter is built each time this runs, and the reconnect button runs it again, so
        // mRunDataPresenter always points to the latest one.
        mRunDataPresenter = new RunDataPresenter(this);
        reload();
    }

    // 初始化 RecycleView
    private void initRecycleView() {
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RunAdapter();
        // Load-more is tied to recyclerViewList, so scrolling to the end calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerViewList);
        // The header is inflated with no parent, so full width and wrap height are set by hand
        // before it is added.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_run_name, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headView);
        recyclerViewList.setAdapter(mAdapter);
    }

    /**
     * Online with an empty token does nothing. Offline, the list cached under key 41 is shown
     * through the same success path, with no login check. An empty cache hides the whole refresh
     * layout.
     */
    public void reload() {
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            if (!EmptyUtils.isEmpty(UserInfoUtil.getToken())) {
                onRefresh();
            }
        } else {
            List<ItemRunData> list = AppCacheHelper.getCacheInfo(41, ItemRunData.class);
            if (srlRefresh != null) {
                if (EmptyUtils.isEmpty(list)) {
                    srlRefresh.setVisibility(View.GONE);
                } else {
                    srlRefresh.setVisibility(View.VISIBLE);
                    onRunDataSuccess(list);
                }
            }
        }
    }

    // 检查是否登录
    private boolean isCheckLogin() {
        return UserInfoUtil.isLogin();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        mRunDataPresenter.onRefresh(UserInfoUtil.getToken());
    }

    private void setListener() {
        /**
         * 重新加载跑单数据
         */
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新加载数据
                initData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // Cancelling the earlier timer keeps a second tap from letting an older 20-second
                // task reset the views early.
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                }
                // The true flag makes the timer a daemon thread, so it does not keep the process
                // alive.
                Timer time = new Timer(true);
                reconnectTimer = time;
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 回到主线程更新界面
                        tvReconnect.post(new Runnable() {
                            @Override
                            public void run() {
                                tvReconnect.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 20 * 1000);
            }
        });
        /**
         * 待登录
         */
        btnGoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged out, the prompt stays and LoginActivity opens. Logged in, the prompt is
                // simply hidden.
                if (!isCheckLogin()) {
                    rlRunLogin.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                } else {
                    rlRunLogin.setVisibility(View.GONE);

                }
            }
        });
        /**
         * 立即预约
         */
        btnReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ReservationActivity.class);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's order id is stored in the field. Most row types open
                // OrderDetalisActivity with it.
                orderId = mAdapter.getOrderId(position);
                int memberid = mAdapter.getMemberId(position);
                int merchantid = mAdapter.getMerchantId(position);
                String merchantId = String.valueOf(merchantid);
                String memberId = String.valueOf(memberid);
                switch (view.getId()) {
                    // 精选商品已付款
                    case R.id.ll_layout_select_ware_has_pay:

                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 精选商品未付款
                    case R.id.ll_layout_select_ware_no_pay:

                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 精选商品已消费
                    case R.id.ll_layout_select_wares_consume:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 聚会门票已付款
                    case R.id.ll_layout_party_ticket_paid:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 聚会门票未付款
                    case R.id.ll_layout_party_ticket_no_pay:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 聚会门票已消费
                    case R.id.ll_layout_party_ticket_consume:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 带包入住已消费
                    case R.id.ll_input_package:
                        // Both bag rows pass the merchant id, as a String, under the "member_id"
                        // key.
                        openActivity(AccessPackageActivity.class, "member_id", merchantId);
                        break;
                    // 带包外出
                    case R.id.ll_out_package:
                        openActivity(AccessPackageActivity.class, "member_id", merchantId);
                        break;
                    // 白组预约已付款
                    case R.id.ll_layout_white_reserve_consume:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 白组预约未付款
                    case R.id.ll_layout_white_reserve_no_pay:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 往期预约已付款
                    case R.id.ll_layout_reserve_paid:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 往期预约未付款
                    case R.id.ll_layout_reserve_no_pay:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    // 往期预约已消费（看到二维码后消失）
                    case R.id.ll_layout_reserve_consume:
                        openActivity(OrderDetalisActivity.class, "order_id", orderId);
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This local orderId hides the field of the same name; only order, qrCode, QrCode
                // and bagQrCode are kept for later use.
                int orderId = mAdapter.getOrderId(position);
                order = Long.parseLong(String.valueOf(orderId));

                qrCode = mAdapter.getQrCode(position);
                if (!EmptyUtils.isEmpty(qrCode)) {
                    // The loop leaves QrCode holding the last entry. For example, ["a","b"] gives
                    // "b". If the list is empty, QrCode keeps the value from an earlier click.
                    for (int i = 0; i < qrCode.size(); i++) {
                        QrCode = qrCode.get(i);
                    }
                }
                Object payment_method = mAdapter.getPayMethod(position);
                // A payment method that is not an Integer leaves payType at 0, and then btn_to_pay
                // and btn_evaluate_no_pay_select_ware start no payment.
                int payType = 0;
                if (payment_method instanceof Integer) {
                    payType = (int) payment_method;
                }
                bagQrCode = mAdapter.bagQrCode(position);


                switch (view.getId()) {
                    // 舞团预约已付款 - 查看二维码
                    case R.id.btn_reserve_look_qr:
                        qrDialog();
                        break;
                    // 聚会门票已付款 - 查看二维码
                    case R.id.btn_evaluate_has_pay:
                        qrPartyDialog();
                        break;
                    // 商品已付款 - 查看二维码
                    case R.id.btn_evaluate_has_pay_select_ware:
                        qrDialog();
                        break;
                    // 包-二维码
                    case R.id.btn_QR_code:
                        BagQrDialog();
                        break;
                    // 精选商品/舞团预约-未付款 - 立即支付
                    case R.id.btn_evaluate_pay:
                        qrDialog();
                        break;
                    case R.id.btn_white_reserve_no_paid:
                        doAlipay();
                        break;
                    // 立即支付
                    case R.id.btn_to_pay:
                        // 微信未安装微信支付不可用
                        if (payType == 2) {
                            wechatPay = new WechatPay(getActivity());
                            if (!wechatPay.isSupportPay()) {
                                mHandler.sendEmptyMessage(1);
                                // This break leaves the whole switch, so when WeChat pay is
                                // unsupported only message 1 is sent and the delayed message 2 is
                                // not scheduled.
                                break;
                            } else {
                                // Asks the server for a WeChat order; the reply comes back in
                                // onWechatPaySuccess or onWechatPayFailed.
                                mPayPresenter.onWechatPay(order, "APP");
                            }
                            mHandler.sendEmptyMessageDelayed(2, 2 * 1000);
                        }
                        if (payType == 1) {
                            doAlipay();
                        }
                        break;
                    // 精选商品-未付款  （立即支付）
                    case R.id.btn_evaluate_no_pay_select_ware:

                        // Same WeChat/Alipay selection as btn_to_pay.
                        if (payType == 2) {
                            wechatPay = new WechatPay(getActivity());
                            if (!wechatPay.isSupportPay()) {
                                mHandler.sendEmptyMessage(1);
                                break;
                            } else {
                                mPayPresenter.onWechatPay(order, "APP");
                            }
                            mHandler.sendEmptyMessageDelayed(2, 2 * 1000);
                        }
                        if (payType == 1) {
                            doAlipay();
                        }
                        break;
                    // 精选商品- 以消费
                    case R.id.btn_evaluate_select_wares:
                        openActivity(OrderCommentActivity.class, "order_id", orderId);
                        break;
                    // 聚会门票-以消费
                    case R.id.btn_evaluate_one:
                        openActivity(OrderCommentActivity.class, "order_id", orderId);
                        break;
                    // 白组预约-以消费
                    case R.id.btn_evaluate_white_one:
                        openActivity(OrderCommentActivity.class, "order_id", orderId);
                        break;
                    // 往期预约-以消费
                    case R.id.btn_evaluate_go_pinglun:
                        openActivity(OrderCommentActivity.class, "order_id", orderId);
                        break;
                    case R.id.btn_one_again:
                        openActivity(MoreOrderActivity.class, "order_id", orderId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 接收登录状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(LoginParam param) {
        switch (param.type) {
            // 登录
            case 60001:

                initViewState();
                break;
            // 退出登录
            case 60004:

                initViewState();
                break;
            default:
                break;
        }
    }

    // 聚会门票 - 查看二维码列表
    private void qrPartyDialog() {
        // Builds a new dialog on each call and points the recyclerView and tv* fields at its
        // views, so onPageChange always writes to the newest dialog.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_look_party_qr, null);
        final Dialog builder = new Dialog(getActivity());
        // 二维码列表
        recyclerView = view.findViewById(R.id.rl_recyclerView);
        tvCount = view.findViewById(R.id.tv_count_position);
        tvNumber = view.findViewById(R.id.tv_count_total);
        tvOne = view.findViewById(R.id.tv_one);

        // A horizontal list with PagingScrollHelper attached scrolls one page at a time and
        // reports page changes to onPageChange.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each call adds the divider to the new RecyclerView of that dialog, so decorations do not
        // stack.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL));
        // The adapter gets the qrCode list from the last child click, so that click must come
        // first.
        moreQrAdapter = new RunPartyMoreQrAdapter(R.layout.run_party_look_more_qr, qrCode);
        recyclerView.setAdapter(moreQrAdapter);
        scrollHelper.setUpRecycleView(recyclerView);
        scrollHelper.setOnPageChangeListener(this);
        recyclerView.setHorizontalScrollBarEnabled(true);

        updateData();
        // Reading the page count is posted so it runs after the adapter change has been handled;
        // updateData posts the same update.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                tvNumber.setText("共" + scrollHelper.getPageCount() + "页");
            }
        });
        Window window = builder.getWindow();
        // 设置属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Removing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed, and the zero
        // offsets keep the centered dialog where gravity puts it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        window.setAttributes(lp);
        builder.setContentView(view);
        builder.show();
    }

    /**
     * 滑动监听
     *
     * @param index
     */
    @Override
    public void onPageChange(int index) {
        tvOne.setVisibility(View.VISIBLE);
        tvCount.setText("第" + (index + 1) + "页");
    }

    /**
     * Refreshes the adapter's data, then goes back to the first page so that each open starts at
     * page one.
     */
    private void updateData() {
        moreQrAdapter.updateData();
        moreQrAdapter.notifyDataSetChanged();
        scrollHelper.scrollToPosition(0);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                tvNumber.setText("共" + scrollHelper.getPageCount() + "页");
            }
        });
    }

    // 加载二维码图片
    private void qrDialog() {
        // Draws the single QrCode string as a QR bitmap of the given size on each call. It needs a
        // prior child click to set QrCode.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_item_qr, null);
        final Dialog builder = new Dialog(getActivity());

        ImageView imageView = view.findViewById(R.id.iv_qr_code);

        Bitmap bitmap = ZXingUtils.createQRImage(QrCode, 180, 160);
        imageView.setImageBitmap(bitmap);
        Window window = builder.getWindow();
        //设置属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        window.setAttributes(lp);
        builder.setContentView(view);
        builder.show();
    }

    /**
     * Unlike qrDialog, nothing is encoded here: bagQrCode, taken from the adapter, is passed to
     * ImageLoader to load as an image, center-cropped.
     */
    private void BagQrDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_item_bag_qr, null);
        final Dialog builder = new Dialog(getActivity());

        ImageView imageView = view.findViewById(R.id.iv_bag_qr_code);

        ImageLoader.loadCenterCrop(bagQrCode, imageView);

        Window window = builder.getWindow();
        //设置属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        window.setAttributes(lp);
        builder.setContentView(view);
        builder.show();
    }

    // 去支付宝支付
    private void doAlipay() {
        // Uses the order field, so it must follow a child click; the presenter replies through
        // onAlipaySuccess or onAlipayFailed.
        mPayPresenter.onAlipay(order);
    }


    @Override
    public void onLoadMoreSuccess(List<ItemRunData> itemRunData, int currentPage) {
        if (EmptyUtils.isEmpty(itemRunData)) {
            mAdapter.loadMoreEnd();
            ToastUtils.getInstance().showMsg("没有更多数据了");
        } else {
            mAdapter.udpate(itemRunData);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page again;
        // for example, a failed page 3 sets it back to 2, and the next request asks for 3.
        currentPage--;
        mAdapter.loadMoreFail();
    }

    @Override
    public void onRunDataSuccess(List<ItemRunData> itemRunData) {
        initViewState();
        if (EmptyUtils.isEmpty(itemRunData)) {
            mAdapter.setEmptyView(new LoadDataView(getContext(), "暂无更多数据", true));
            // 跑单无数据
            llRunNoData.setVisibility(View.VISIBLE);
            llRunData.setVisibility(View.GONE);
        } else {
            llRunNoData.setVisibility(View.GONE);
            llRunData.setVisibility(View.VISIBLE);
            rlRunLogin.setVisibility(View.GONE);
            // The list is cleared and then filled, so a refresh replaces the rows instead of
            // adding to them.
            mAdapter.clearData(itemRunData);
            mAdapter.udpate(itemRunData);
            mAdapter.loadMoreComplete();
            // Load-more is turned off when the rows do not fill the screen, so a short first page
            // does not start a request for page 2 right away.
            mAdapter.disableLoadMoreIfNotFullPage(recyclerViewList);
        }
        // Stops the pull-to-refresh spinner on both branches.
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and onLoadMoreFailed lowers it again if the
        // request fails.
        currentPage++;
        mRunDataPresenter.getRunDataList(currentPage);
    }

    @Override
    public void onRunDataFail(com.mividex.base.https.response.body.ResponseResult result) {
        // Only the adapter's empty view is replaced; the login, data and no-data layers stay as
        // they were.
        mAdapter.setEmptyView(new LoadDataView(getContext(), "加载失败，稍后再试", true));
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void onAlipaySuccess(String orderInfo) {
        // Keeps the server-signed order string, then starts the Alipay SDK with this fragment as
        // the result callback.
        alipayOrder = orderInfo;
        Alipay alipay = new Alipay(getActivity(), this);
        alipay.pay(orderInfo); // 支付宝支付
    }

    @Override
    public void onAlipayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // A server failure is turned into a PayResult and sent through onPayResult, so the user
        // sees the server message and the list reloads, as after a real payment.
        onPayResult(new PayResult(4000, result.getMessage()));
    }

    @Override
    public void onWechatPaySuccess(String orderInfo) {
        // The support check runs again because WeChat may have been removed since the first check;
        // if it is unsupported, the same messages 1 and 2 are sent.
        WechatPay wechat = new WechatPay(getActivity());
        // 去微信支付
        if (wechat.isSupportPay()) {
            wechat.weChatPay(orderInfo, this);
        } else {
            // 微信未安装
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2, 2 * 1000);
        }
    }

    @Override
    public void onWechatPayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // Failure goes through the same path as a payment result: a toast with the server message,
        // then a reload from page 1.
        onPayResult(new PayResult(-1, result.getMessage()));
    }

    @Override
    public void onPayResult(final PayResult payResult) {
        // 支付宝在子线程回调，回到主线程提示并刷新
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null message skips the toast, but the reload still runs.
                if (payResult.getResultMsg() != null) ToastUtils.getInstance().showMsg(payResult.getResultMsg());
                onRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if a subscriber registers twice, and onResume runs on every return to
        // the fragment, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 检查账户登录问题 (须动态获取)
        if (isCheckLogin()) {
            rlRunLogin.setVisibility(View.GONE);
            mRunDataPresenter.onRefresh(UserInfoUtil.getToken());
        } else {
            // 待登录
            rlRunLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending task from posting to views of a fragment that is already
        // destroyed.
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
        // Registration is undone here, in onDestroy, not in onPause, so login events keep arriving
        // while the fragment is in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
