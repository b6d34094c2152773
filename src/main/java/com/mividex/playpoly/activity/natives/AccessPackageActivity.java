/*
 * Shows a member's luggage at a service point: a list of bags already stored, a block with bag
 * quantity, code and check-in time, and a button that requests a deposit and shows the returned QR
 * image in a dialog. initView reads the member_id extra as the merchant id and builds the adapter
 * and presenters. loadData then sends two requests, and their answers arrive through
 * onAccessPackageSuccess and onTackPackeSuccess. A reconnect banner follows network state from
 * onCreate, onNetChange and loadData; tapping it reloads and shows a spinner for 20 seconds. Two
 * dialog methods share one layout: QrCodedDialog shows the tapped row's code and qrCodedDialog
 * shows the code from the deposit request.
 */
package com.mividex.playpoly.activity.natives;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.DateUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.AccessPackagaAdapter;
import com.mividex.playpoly.bean.entities.ItemAccessPackage;
import com.mividex.playpoly.bean.entities.ItemApplyPackage;
import com.mividex.playpoly.bean.entities.ItemTackPacke;
import com.mividex.playpoly.mvp.presenter.AlreadySaveBagPresenter;
import com.mividex.playpoly.mvp.presenter.ApplyPackagePresenter;
import com.mividex.playpoly.mvp.presenter.TackPackePresenter;
import com.mividex.playpoly.mvp.view.IAccessPackageView;
import com.mividex.playpoly.mvp.view.IApplyPackageView;
import com.mividex.playpoly.mvp.view.ITackPackeView;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.FadingScrollView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网点存行李
 */
public class AccessPackageActivity extends CommonActivity implements IAccessPackageView, ITackPackeView, IApplyPackageView {
    @BindView(R.id.btn_save_package)
    Button btnSavePackage;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_stored)
    TextView tvStored;
    @BindView(R.id.tv_items_two)
    TextView tvItemsTwo;
    @BindView(R.id.tv_number_all)
    TextView tvNumberTotal;
    @BindView(R.id.tv_number_deposit)
    TextView tvNumberDeposit;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.recyclerView_package)
    RecyclerView recyclerView;
    @BindView(R.id.ll_apply_bag)
    LinearLayout llApplyBag;
    @BindView(R.id.rl_currently_stored)
    RelativeLayout rlCurrentlyStored;
    /**
     * Built on mAccessPackage and refreshed later through udpter with each non-empty result.
     */
    private AccessPackagaAdapter mAdapter;
    private List<ItemAccessPackage> mAccessPackage;
    private AlreadySaveBagPresenter mSaveBagPresenter;
    private ApplyPackagePresenter mApplyPresenter;
    /**
     * Set from the tapped row just before QrCodedDialog reads it.
     */
    private String QrCode;
    private String memberId;
    /**
     * Parsed from the member_id extra and sent with every request this screen makes.
     */
    private long merchantId;
    private FadingScrollView nacView;
    private View layout;
    private RelativeLayout rlNetwork;
    private TextView tvReconnect;
    private TackPackePresenter tackPackePresenter;
    private AVLoadingIndicatorView loading;
    /**
     * Set by onApplyPackageSuccess just before qrCodedDialog reads it.
     */
    private String shopQrCode;
    /**
     * Holds at most one pending reconnect timer; it is cancelled before being replaced and again
     * in onDestroy.
     */
    private Timer time;

    @Override
    public int putContentView() {
        return R.layout.layout_access_package;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llApplyBag = findViewById(R.id.ll_apply_bag);
        rlCurrentlyStored = findViewById(R.id.rl_currently_stored);
        tvNumberTotal = findViewById(R.id.tv_number_all);
        recyclerView = findViewById(R.id.recyclerView_package);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        nacView = findViewById(R.id.nac_view);
        layout = findViewById(R.id.nac_layout);
        rlNetwork = findViewById(R.id.rl_layout_network);// 重新连接
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);
        Intent intent = getIntent();
        memberId = intent.getStringExtra("member_id");
        // parseLong throws NumberFormatException if member_id is missing or not a decimal number;
        // for example "1024" gives 1024.
        merchantId = Long.parseLong(memberId);
        // initData attaches the adapter to recyclerView and loadData touches rlNetwork, so this
        // call must stay after those lookups.
        initData();
        tackPackePresenter = new TackPackePresenter(this);
        mApplyPresenter = new ApplyPackagePresenter(this);
        /**
         * 兼容5.0以上版本状态栏的颜色
         */
        if (Build.VERSION.SDK_INT >= 21) {
            // These flags let content draw under the status and navigation bars, which are made
            // transparent on the next two lines.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        getSupportActionBar();

        //设置初始透明度为0
        layout.setAlpha(0);
        nacView.setFadingView(layout);
        nacView.setFadingHeightView(findViewById(R.id.iv_bag));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rlNetwork is read here, so it must already be assigned when this runs; the banner shows
        // only while isNetConnect() is false.
        boolean netConnect = isNetConnect();
        if (netConnect) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络改变时调用
     */
    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // NETWORK_NONE means no connection. Any other value hides the banner and reloads both
        // sections.
        if (netState == NetUtil.NETWORK_NONE) {
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
            loadData();
        }
    }


    /**
     * Creates the empty list the adapter wraps and the presenters, then loads; the presenters must
     * exist before loadData calls them.
     */
    private void initData() {
        mAccessPackage = new ArrayList<>();
        mAdapter = new AccessPackagaAdapter(R.layout.layout_currently_stored, mAccessPackage);
        mSaveBagPresenter = new AlreadySaveBagPresenter(this);
        recyclerView.setAdapter(mAdapter);
        mApplyPresenter = new ApplyPackagePresenter(this);
        tackPackePresenter = new TackPackePresenter(this);
        loadData();

    }

    /**
     * Both requests go out only when a network is available and the token is non-empty; with no
     * token nothing is requested and the banner stays hidden.
     */
    private void loadData() {
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            rlNetwork.setVisibility(View.GONE);
            if (EmptyUtils.isEmpty(UserInfoUtil.getToken())) {
            } else {
                mSaveBagPresenter.getAlreadySaveBag(UserInfoUtil.getToken(), merchantId);
                tackPackePresenter.getTackPacke(UserInfoUtil.getToken(), merchantId);
            }
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads again into the same adapter, whose take-out listener stays, before the
                // spinner shows.
                loadData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // Cancelling the old timer leaves only one pending restore, so taps at 0 s and 15
                // s restore the reconnect text at 35 s, 20 s after the second tap.
                if (time != null) {
                    time.cancel();
                }
                time = new Timer();
                // After 20000 ms the spinner is swapped back for the reconnect text, whether or
                // not the reload has answered by then.
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 视图只能在主线程中修改
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvReconnect.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 20000);
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSavePackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no token the tap does nothing; otherwise the answer arrives in
                // onApplyPackageSuccess, which opens the dialog.
                if (EmptyUtils.isEmpty(UserInfoUtil.getToken())) {
                } else {
                    mApplyPresenter.getApplyPackage(UserInfoUtil.getToken(), merchantId);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemAccessPackage>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemAccessPackage, ? extends BaseViewHolder> adapter, View view, int position) {
                ItemAccessPackage itemAccessPackage = adapter.getItem(position);
                // QrCode is stored before the switch, so any child click updates it, but only
                // btn_take_out opens the dialog.
                QrCode = itemAccessPackage.getQrCode();
                switch (view.getId()) {
                    case R.id.btn_take_out:
                        QrCodedDialog();
                        break;
                }
            }
        });
    }

    /**
     * Shows shopQrCode, so that field must be set first. Each call inflates and shows a new dialog
     * that is not kept in a field.
     */
    private void qrCodedDialog() {
        View inflater = getLayoutInflater().inflate(R.layout.item_access_dialog, null);
        Dialog builder = new Dialog(AccessPackageActivity.this);
        ImageView imageView = inflater.findViewById(R.id.iv_qr_code);
        ImageLoader.loadCenterCrop(shopQrCode, imageView);
        builder.setContentView(inflater);
        builder.show();
    }

    /**
     * Shows the QR image of the most recently tapped row, read from QrCode.
     */
    private void QrCodedDialog() {
        View inflater = getLayoutInflater().inflate(R.layout.item_access_dialog, null);
        Dialog builder = new Dialog(AccessPackageActivity.this);
        ImageView imageView = inflater.findViewById(R.id.iv_qr_code);
        ImageLoader.loadCenterCrop(QrCode, imageView);
        builder.setContentView(inflater);
        builder.show();
    }

    @Override
    public void onAccessPackageSuccess(List<ItemAccessPackage> list) {
        // An empty list hides the section without touching the adapter, so rows from an earlier
        // load stay in it while hidden.
        if (EmptyUtils.isEmpty(list)) {
            rlCurrentlyStored.setVisibility(View.GONE);
        } else {
            rlCurrentlyStored.setVisibility(View.VISIBLE);
            mAdapter.udpter(list);
        }
    }

    @Override
    public void onAccessPackageFail(ResponseResult result) {

    }

    @Override
    public void onTackPackeSuccess(ItemTackPacke list) {
        // A null result hides the block. Otherwise quantity and code are shown as strings, and
        // checkInTime is converted to a string and formatted by DateUtils.getTime.
        if (list == null) {
            llApplyBag.setVisibility(View.GONE);
        }
        else{
            llApplyBag.setVisibility(View.VISIBLE);
            tvNumberTotal.setText(String.valueOf(list.getBagQuantity()));
            tvNumberDeposit.setText(String.valueOf(list.getCode()));
            tvHours.setText(DateUtils.getTime(String.valueOf(list.getCheckInTime())));
        }
    }

    @Override
    public void onTackPackeFail(ResponseResult result) {

    }

    @Override
    public void onApplyPackageSuccess(ItemApplyPackage list) {
        // The code is stored in the field first because qrCodedDialog takes no argument and reads
        // it from there.
        shopQrCode = list.getQrCode();
        qrCodedDialog();
    }

    @Override
    public void onApplyPackageFail(ResponseResult result) {

    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending restore from posting to the views after the activity is gone.
        if (time != null) {
            time.cancel();
            time = null;
        }
        super.onDestroy();
    }
}
