/*
 * Lets a user pick or type an invitation phrase for the seat and merchant passed in the intent,
 * then share a link for it. Intent extras are read while the layout is chosen. initView wires the
 * views, and initData creates the adapter and two presenters before loadData asks
 * PleaseMePresenter for phrases, which come back through onPleaseMeSuccess or onPleaseMeFail. The
 * fields word and strRandom are shared state: word follows the loaded, picked or typed phrase and
 * is saved in preferences, while strRandom ties each submitted invite record to the shared link. A
 * lost network shows rlNetwork, and a reconnect tap reloads and shows a spinner for up to twenty
 * seconds.
 */
package com.mividex.playpoly.activity.natives;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.image.ImageLoader;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.widgets.utils.SharePlatformAdapter;
import com.mividex.playpoly.R;
import com.mividex.playpoly.adapter.PleaseMeAdapter;
import com.mividex.playpoly.bean.entities.ItemInviteMeRecored;
import com.mividex.playpoly.bean.entities.ItemPleaseMe;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.mvp.presenter.InviteMeRecoredPresenter;
import com.mividex.playpoly.mvp.presenter.PleaseMePresenter;
import com.mividex.playpoly.mvp.view.IInviteMeRecordView;
import com.mividex.playpoly.mvp.view.IPleaseMeView;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.FadingScrollView;
import com.mividex.playpoly.widget.PleaseShareView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IPleaseMeView for the phrase list and IInviteMeRecordView for the result of
 * submitting an invite record; the record callbacks are empty, and the share dialog opens without
 * waiting for them.
 */
public class PleaseMeActivity extends CommonActivity implements IPleaseMeView, IInviteMeRecordView {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_scanning)
    TextView tvScanning;
    @BindView(R.id.iv_shop_icon)
    RoundedImageView ivShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_car)
    TextView tvShopCar;
    @BindView(R.id.tv_shar_friend)
    EditText tvSharFriend;
    @BindView(R.id.ib_down)
    ImageButton ibDown;
    /**
     * Shown while the phrase list is expanded, with ibDown hidden; the two swap each time the list
     * toggles.
     */
    private ImageButton ibUp;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private FadingScrollView nacView;

    @BindView(R.id.relativeLayout2)
    LinearLayout relativeLayout2;

    @BindView(R.id.btn_share_friend)
    Button btnShareFriend;

    private LinearLayout llDataView;
    private RelativeLayout rlLayout;
    private PleaseMeAdapter mPleaseMeAdapter;
    private List<ItemPleaseMe> mDataList;
    private PleaseMePresenter mePleaseMePresenter;
    private InviteMeRecoredPresenter meRecoredPresenter;

    private View layout;
    private RelativeLayout rlNetwork;
    private RelativeLayout rlShopInfo;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;

    private String merchantLogo;
    private String merchantName;
    private String seatName;

    /**
     * 0 means the intent carried no seat, in which case initViewStatus asks the user to scan and
     * disables sharing.
     */
    private long seatid=0;
    /**
     * Read from the "merchant_id" extra in initView, defaulting to 0, and sent with each invite
     * record.
     */
    private long mechantId;
    /**
     * Twenty-character code, made again on each share so the invite record and the shared link
     * carry the same value.
     */
    private String strRandom;
    private long userId;
    /**
     * true while the phrase list is collapsed; the rlLayout toggle and a phrase pick keep it in
     * step with llDataView and the arrow buttons.
     */
    private Boolean flag = true;
    /**
     * Current invitation phrase, taken from the first loaded phrase, a picked phrase or the edit
     * text, and sent with the invite record.
     */
    private String word;
    /**
     * Holds at most one pending timer: it is replaced on each reconnect tap and cancelled in
     * onDestroy.
     */
    private Timer reconnectTimer;


    @Override
    public int putContentView() {
        // Extras are read here, before any view is looked up; missing string extras leave the
        // fields null and a missing seat id leaves seatid at 0.
        Bundle bundle = new Bundle();
        if (bundle != null) {

            //当前商家信息
            merchantLogo = getIntent().getStringExtra("member_logo");
            merchantName = getIntent().getStringExtra("member_name");
            seatName = getIntent().getStringExtra("seatName");
            seatid = getIntent().getLongExtra("seat_id",0);

            // Logo and name are saved in the "app_info" preferences under the same key names as
            // the extras.
            PreferenceUtils.putString("app_info", "member_logo", merchantLogo);
            PreferenceUtils.putString("app_info", "member_name", merchantName);
            PreferenceUtils.putString("app_info", "member_logo", merchantLogo);
            PreferenceUtils.putString("app_info", "member_name", merchantName);
        }
        return R.layout.activity_please_me;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the network notice once at start; later changes arrive through onNetChange.
        boolean networkConnect = isNetConnect();
        if (networkConnect){
            rlNetwork.setVisibility(View.GONE);
        }else{
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // NETWORK_NONE means no connection. Any other value hides the notice and reloads the phrase
        // list.
        if (netState == NetUtil.NETWORK_NONE){
            rlNetwork.setVisibility(View.VISIBLE);
        }else{
            rlNetwork.setVisibility(View.GONE);
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending reconnect task from posting view updates after the activity
        // is destroyed.
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Several of these fields also carry binding annotations and are assigned again here by
        // the same ids; ibUp, nacView, layout and the other layouts are assigned only here.
        tvScanning = findViewById(R.id.tv_scanning);
        ivShopIcon = findViewById(R.id.iv_shop_icon);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvShopCar = findViewById(R.id.tv_shop_car);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nacView = findViewById(R.id.nac_view);
        layout = findViewById(R.id.nac_layout);
        ibDown = findViewById(R.id.ib_down);
        ibUp = findViewById(R.id.ib_up);
        rlShopInfo = findViewById(R.id.rl_shop_info);
        llDataView = findViewById(R.id.ll_data_view);
        rlLayout = findViewById(R.id.rl_layout);
        btnShareFriend = findViewById(R.id.btn_share_friend);
        rlNetwork = findViewById(R.id.rl_layout_network);
        tvReconnect = findViewById(R.id.tv_reconnect);
        loading = findViewById(R.id.loading);

        //获取商铺id
        mechantId = getIntent().getLongExtra("merchant_id",0);

        applyPermission(PermissionUtils.PERMISSION_CODE_WRITE_EXTERNAL_STORAGE);
        applyPermission(PermissionUtils.PERMISSION_CODE_CAMERA);

        //生成随机码
        strRandom = getNumLargeSmallLetter(20);
        // From API 21 the content is laid out behind the status and navigation bars and both bars
        // are made transparent; setStatusBarColor and setNavigationBarColor need that level.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getSupportActionBar();
        // The top bar starts fully transparent; FadingScrollView is given it as the view to fade
        // and iv_bg as its height view.
        layout.setAlpha(0);
        nacView.setFadingView(layout);
        nacView.setFadingHeightView(findViewById(R.id.iv_bg));

        // initData creates the adapter and presenters; initViewStatus then fills the header from
        // the values read in putContentView.
        initData();
        initViewStatus();
    }


    private void initViewStatus() {
        if (seatid==0){
            tvScanning.setText("请扫码");
            btnShareFriend.setEnabled(false);
        }else{
            ImageLoader.loadCenterCrop(merchantLogo, ivShopIcon);
            tvShopName.setText(merchantName);
            tvShopCar.setText(seatName);
            rlShopInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the list, the adapter and both presenters once; the reconnect button only loads again,
     * so the adapter's listeners stay.
     */
    private void initData() {

        mDataList = new ArrayList<>();
        mPleaseMeAdapter = new PleaseMeAdapter(R.layout.item_please_me,mDataList);
        recyclerView.setAdapter(mPleaseMeAdapter);

        mePleaseMePresenter = new PleaseMePresenter(this);
        meRecoredPresenter = new InviteMeRecoredPresenter(this);

        loadData();
    }

    /**
     * Requests phrases only when a network is available, and otherwise just shows the offline
     * notice. It runs at start, when the network returns and from the reconnect button.
     */
    private void loadData() {
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            rlNetwork.setVisibility(View.GONE);
            mePleaseMePresenter.getPleaseMeData(2);
        }else{
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initListener() {
        tvReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The load is requested first, then the button is swapped for a spinner. The timer
                // swaps them back after 20000 ms (20 s), whether or not the load succeeded.
                loadData();
                tvReconnect.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // Cancelling the earlier timer stops repeated taps from leaving several timers,
                // one of which would restore the button early.
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                }
                Timer time = new Timer();
                reconnectTimer = time;
                time.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 计时器线程不能直接操作视图
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvReconnect.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                },20000);
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Finishes this screen after opening the scan screen, so it is not left in the back stack.
        tvScanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ScanCodeSeatInfoActivity.class);
                finish();
            }
        });
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the phrase list: with flag true it expands and shows ibUp, otherwise it
                // collapses and shows ibDown.
                if(flag){
                    flag = false;
                    llDataView.setVisibility(View.VISIBLE);
                    ibDown.setVisibility(View.GONE);
                    ibUp.setVisibility(View.VISIBLE);
                }else{
                    flag = true;
                    llDataView.setVisibility(View.GONE);
                    ibDown.setVisibility(View.VISIBLE);
                    ibUp.setVisibility(View.GONE);
                }
            }
        });
        //分享给好友
        btnShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIntent().getIntExtra("member_id",0);
                //提交邀请记录
                strRandom = getNumLargeSmallLetter(20);
                meRecoredPresenter.getInviteMeRecored(UserInfoUtil.getToken(), mechantId, seatid, 1, strRandom, word);

                final String encodeURI;
                // The inner page address carries the code as randomNum. It is URL-encoded whole
                // and passed as the url parameter of the shareAndAutoLogin endpoint, so its own ?
                // and = stay inside one parameter value.
                encodeURI = ApiConfig.SERVER_IP+"/memberWechat/index.html?name=/sendMenu&randomNum="+strRandom;
                String url = URLEncoder.encode(encodeURI);
                final String ShareUrl = ApiConfig.SERVER_IP+"/mbapi/api/mb/merchant/shareAndAutoLogin?url="+url;

                SharePlatformAdapter adapter = PleaseShareView.getSharePlatformAdapter();
                PleaseShareView shareDialog = new PleaseShareView(PleaseMeActivity.this, adapter, ShareUrl);
                shareDialog.show();

            }
        });
        //选择邀请语
        mPleaseMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener<ItemPleaseMe>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<ItemPleaseMe, ? extends BaseViewHolder> adapter, View view, int position) {
                // The word is stored before the view id is checked, so any child click saves it,
                // but only a click on ll_please_list copies it into the edit text and collapses
                // the list.
                word = mPleaseMeAdapter.getGiveWord(position);
                PreferenceUtils.putString("app_info", "word", word);
                switch (view.getId()){
                    case R.id.ll_please_list:
                        tvSharFriend.setText(word);
                        flag = true;
                        llDataView.setVisibility(View.GONE);
                        ibDown.setVisibility(View.VISIBLE);
                        ibUp.setVisibility(View.GONE);
                        break;
                }
            }
        });
        //重写输入框监听方法，每次打字都会回调方法，然后将输入框的内容保存到本地
        tvSharFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText calls made by this class, so word and the
                // saved preference follow the edit text.
                word = tvSharFriend.getText().toString();
                PreferenceUtils.putString("app_info", "word", word);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 随机生成指定长度的大小写字母和数字
     * @param length
     * @return
     */
    public static String getNumLargeSmallLetter(int length){
        // For example, length 20 gives 20 characters and length 0 gives an empty string.
        StringBuffer sb = new StringBuffer();
        SecureRandom rand = new SecureRandom();
        for(int i=0;i<length;i++){
            // Each position is a digit with probability 1/2, an uppercase letter (65 plus 0..25,
            // 'A'..'Z') with 1/4, or a lowercase letter (97 plus 0..25, 'a'..'z') with 1/4; e.g.
            // draws 0, 1, 4 give 97 + 4 = 'e'.
            int num = rand.nextInt(2) % 2;
            if(num==0){
                int num1 = rand.nextInt(2) % 2;
                if(num1==0){
                    sb.append((char)(rand.nextInt(26)+65));
                }else{
                    sb.append((char)(rand.nextInt(26)+97));
                }
            }else{
                // Appending the int adds its single decimal digit as a character.
                sb.append(rand.nextInt(10));
            }
        }
        return sb.toString();
    }


    @Override
    public void onPleaseMeSuccess(List<ItemPleaseMe> meList) {
        // The adapter receives the list as given; only a non-empty list presets its first phrase
        // as the edit text and the word.
        mPleaseMeAdapter.udpate(meList);
        if (meList != null && !meList.isEmpty()) {
            tvSharFriend.setText(meList.get(0).getGiveWords());
            word = meList.get(0).getGiveWords();
        }

    }

    @Override
    public void onPleaseMeFail(ResponseResult result) {
        // A failure only shows the server message, and the list keeps its previous content.
        ToastUtils.getInstance().showMsg(result.getMessage());
    }

    @Override
    public void onInviteMeRecoredSuccess(ItemInviteMeRecored inviteMeRecored) {

    }

    @Override
    public void onInviteMeRecoredFail(ResponseResult result) {

    }
}
