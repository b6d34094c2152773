/*
 * Shows the user's bonus points, ranking, level name and the list of levels, loaded through
 * MemberCenterPresenter with the user's token. It also animates an ArcProgress up to the points as
 * a percentage of the last level's minimum. initView binds views and starts the first load.
 * onGetMemberCenterSuccess fills the text and list, computes NumberPosition and posts CenterEvent,
 * which this same activity receives to restart the arc animation. ProgressThread runs off the main
 * thread and passes each step to handler, which sets the progress on the main thread. A banner
 * with a reconnect button appears when offline or when the fetch fails.
 */
package com.mividex.playpoly.activity.natives;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.MemberCenterAdapter;
import com.mividex.playpoly.bean.entities.ItemMemberCenter;
import com.mividex.playpoly.evnet.CenterEvent;
import com.mividex.playpoly.mvp.presenter.MemberCenterPresenter;
import com.mividex.playpoly.mvp.view.IMemberCenterView;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.ArcProgress;
import com.mividex.playpoly.widget.FadingScrollView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCenterActivity extends CommonActivity implements IMemberCenterView {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_value_number)
    TextView tvValueNumber;
    @BindView(R.id.tv_win)
    TextView tvWin;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_recyclerView_center)
    RecyclerView llRecyclerViewCenter;
    @BindView(R.id.arcProgress)
    ArcProgress arcProgress;
    @BindView(R.id.tv_need_number)
    TextView tvNeedNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rl_need_number)
    RelativeLayout rlNeedNumber;
    @BindView(R.id.tv_iron)
    TextView tvIron;
    /**
     * Scroll view that fades `layout` in, measured against the height of the imageView view.
     */
    private FadingScrollView nacRoot;
    public static final String MEMBERCENTERPOSITION = "position";
    public static final int MEMBERCENTER = 0x03;
    private MemberCenterPresenter mCenterPresenter;
    private TextView tvConsumption;
    private TextView tvIronUserName;
    private MemberCenterAdapter memberCenterAdapter;
    /**
     * The same list object is given to the adapter in initRecycleView. It is changed in place so
     * the adapter sees the new levels.
     */
    private List<ItemMemberCenter.MemberCenterLevelsBean> mListData;
    private int bonusPoint;
    private TextView tvNextIron;
    private ImageView ivEmperorImg;
    /**
     * The minimum bonus points of the last level in the latest response, used as the divisor for
     * NumberPosition.
     */
    private int maxNumber;
    /**
     * Percentage of maxNumber reached, used as the arc target. ProgressThread reads it from its
     * own thread.
     */
    private float NumberPosition;
    private RelativeLayout rlNetwork;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    private View layout;
    /**
     * The most recent animation thread. Each addProrgress call interrupts it and replaces it.
     */
    private Thread progressThread;


    @Override
    public void initView(Bundle savedInstanceState) {
        tvValueNumber = findViewById(R.id.tv_value_number);
        llRecyclerViewCenter = findViewById(R.id.ll_recyclerView_center);
        tvConsumption = findViewById(R.id.tv_consumption);
        tvIronUserName = findViewById(R.id.tv_iron_user_name);
        ivEmperorImg = findViewById(R.id.iv_emperor_img);
        tvNextIron = findViewById(R.id.tv_next_iron);
        tvIron = findViewById(R.id.tv_iron);
        rlNeedNumber = findViewById(R.id.rl_need_number);
        nacRoot = findViewById(R.id.nac_root);
        layout = findViewById(R.id.nac_layout);
        rlNetwork = findViewById(R.id.rl_layout_network);
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);
        boolean netConnect = isNetConnect();
        if (netConnect) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }

        // On API 21 and above, content is laid out under the status and navigation bars, and both
        // bars are made transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        getSupportActionBar();

        // The header starts fully transparent and is handed to nacRoot to fade as the page
        // scrolls.
        layout.setAlpha(0);
        nacRoot.setFadingView(layout);
        nacRoot.setFadingHeightView(findViewById(R.id.imageView));
        // The presenter has to exist before loadData, which calls it.
        mCenterPresenter = new MemberCenterPresenter(this);
        loadData();
        initRecycleView();
    }

    @Override
    public int putContentView() {
        return R.layout.layout_member_center;
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // NETWORK_NONE is treated as offline. Any other value hides the banner and reloads.
        if (netState == NetUtil.NETWORK_NONE) {
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
            loadData();
        }
    }

    private void loadData() {
        // When offline, the request is skipped and only the banner is shown. When online, the
        // banner is hidden and the fetch starts.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            rlNetwork.setVisibility(View.GONE);
            mCenterPresenter.getMemberCenter(UserInfoUtil.getToken());
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycleView() {
        mListData = new ArrayList<>();
        llRecyclerViewCenter.setLayoutManager(new LinearLayoutManager(this));
        memberCenterAdapter = new MemberCenterAdapter(R.layout.item_iron_center, mListData);
        llRecyclerViewCenter.setAdapter(memberCenterAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arcProgress.setOnCenterDraw(new ArcProgress.OnCenterDraw() {
            @Override public void draw(Canvas canvas, RectF rect, float x, float y, float storkeWidth, int progress) {
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setStrokeWidth(35f);
                mPaint.setColor(getResources().getColor(R.color.center));
                // Ascent is negative and descent is positive, so subtracting half their sum
                // centres text on y. For example, ascent -28 and descent 8 give textHeight -20 and
                // a baseline of y + 10.
                float textHeight = mPaint.descent() + mPaint.ascent();
                float textBaseY = y - (textHeight / 2.0f);

            }
        });
        // The loop bound is re-read each pass. The arc climbs only as far as NumberPosition has
        // reached before the loop exits; while it is still 0, one step is sent and the thread
        // ends. The CenterEvent posted with the data starts it again up to the member's points.
        addProrgress(arcProgress);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCenterEvent(CenterEvent event) {
        addProrgress(arcProgress);
    }

    public void addProrgress(ArcProgress progressBar) {
        // Interrupting the old thread stops it the next time it checks, after its sleep, so only
        // the newest thread keeps sending values.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        progressThread = new Thread(new ProgressThread(progressBar));
        progressThread.start();
    }

    @Override
    public void onGetMemberCenterSuccess(ItemMemberCenter item) {
        bonusPoint = item.getBonusPoint();

        tvValueNumber.setText(String.valueOf(bonusPoint));
        tvWin.setText(item.getRanking());
        // Expects "spend:points". For example, "10:1" gives number[0] "10" and number[1] "1". A
        // value with no colon has no number[1], and reading it throws
        // ArrayIndexOutOfBoundsException.
        String[] number = item.getConsumeAcquireBonusPoint().split(":");
        tvConsumption.setText("每消费" + number[0] + "元可获得" + number[1] + "玩乐值");
        tvIronUserName.setText("尊贵的" + item.getMemberCardLevelName() + "会员");
        // Below 243000 points, the page shows the next level and the points still needed. At or
        // above it, that block is hidden and the top-level message is shown.
        if (bonusPoint < 243000) {
            tvNextIron.setVisibility(View.VISIBLE);
            tvIron.setVisibility(View.GONE);
            rlNeedNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(String.valueOf(item.getNextBonusPoint()));
            tvNeedNumber.setText(String.valueOf(item.getAmount()));
            tvNextIron.setText("可升级至" + item.getNextMemberCardLevelName() + "会员");



        } else {
            tvNextIron.setVisibility(View.GONE);
            tvIron.setVisibility(View.VISIBLE);
            rlNeedNumber.setVisibility(View.GONE);
            tvIron.setText("您已是本平台最高等级会员");

        }


        String ironIcon = item.getMemberCardLevelICon();
        ImageLoader.loadCenterCrop(ironIcon, ivEmperorImg);
        // Stores the level icon URL under the "app_info" preference file with key "iroc_picture".
        PreferenceUtils.putString("app_info", "iroc_picture", ironIcon);

        // Each successful load replaces the levels (the network coming back loads again). maxNumber
        // is taken from the last level.
        mListData.clear();
        for (int i = 0; i < item.getMemberCenterLevels().size(); i++) {
            mListData.add(item.getMemberCenterLevels().get(i));
            memberCenterAdapter.notifyDataSetChanged();

            if (i == item.getMemberCenterLevels().size() - 1) {
                maxNumber = item.getMemberCenterLevels().get(i).getMinBonusPoint();
                System.out.print("maxNumber" + maxNumber);
            }
        }

        // The float cast avoids integer division. For example, 1500 / 6000 gives 0.25, times 100
        // is 25.0, so the arc steps 0 to 25. With an empty level list, maxNumber keeps its
        // previous value, which is 0 on the first load. Float division by 0 then gives Infinity or
        // NaN instead of throwing.
        NumberPosition = ((float) bonusPoint / maxNumber) * 100;
        System.out.print("NumberPosition" + NumberPosition);
        // Delivered back to onCenterEvent on the main thread, which restarts the arc with the new
        // NumberPosition.
        EventBus.getDefault().post(new CenterEvent());

    }

    @Override
    public void onGetMemberCenterFail(ResponseResult result) {
        // Any failed fetch shows the offline banner, whatever the cause.
        rlNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                final Timer time = new Timer();
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        time.cancel();
                        // views may only be touched on the main thread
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
    }

    /**
     * Built as a field, on the thread that constructs the activity. handleMessage takes the
     * progress value from msg.what and the bar from msg.obj.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArcProgress progressBar = (ArcProgress) msg.obj;
            progressBar.setProgress(msg.what);
        }
    };

    /**
     * Sends progress values 0, 1, 2 … to handler, one every 200 ms, until NumberPosition is passed
     * or the activity finishes or a newer thread replaces it.
     */
    class ProgressThread implements Runnable {

        private ArcProgress progressBar;

        public ProgressThread(ArcProgress progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            int i = 0;
            while (i <= NumberPosition) {
                if (MemberCenterActivity.this.isFinishing()) {
                    break;
                }
                // A new Message is made for every step, because a sent message belongs to the
                // handler until it is handled.
                Message msg = new Message();
                msg.what = i++;
                msg.obj = progressBar;
                // The sleep comes before the send, so even 0 appears after 200 ms. A
                // NumberPosition of 25.0 gives 26 messages over about 5.2 s. SystemClock.sleep
                // does not end early on interrupt, but it keeps the interrupt flag, which the next
                // check reads.
                SystemClock.sleep(200);
                // A replaced thread drops the value it was about to send, so two threads never
                // both set the bar after an interrupt.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                handler.sendMessage(msg);
            }
        }
    }
}
