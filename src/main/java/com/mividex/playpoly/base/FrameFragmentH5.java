/*
 * Hosts a WebView detail page for either a subject or a party, with a title bar holding back,
 * share and thumbs-up buttons and a banner shown while offline. init binds the views and makes the
 * window draw behind transparent system bars. It then reads the ids and type from the host
 * activity's intent, creates four presenters and, when online, requests the matching detail.
 * Clicks go to the favorite presenters, to a ShareView dialog, or to a JavaScript callback before
 * the activity finishes. Lifecycle callbacks forward to the onHtml* hooks of H5Fragment, and the
 * vertical scroll offset fades the title bar in over its first 100 pixels. EventBus registration
 * made in putContentView is undone in onDestroy.
 */
package com.mividex.playpoly.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.KeyBoardUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.base.tools.NetworkUtils;
import com.mividex.frame.bean.JsBaseResult;
import com.mividex.frame.widgets.utils.SharePlatformAdapter;
import com.mividex.frame.widgets.views.FadingScrollView;
import com.mividex.frame.widgets.views.ShareView;
import com.mividex.js.exceptions.ActionNotFoundException;
import com.mividex.js.h5frame.H5Fragment;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.bean.entities.ItemAddOrCancelSubjectFavorite;
import com.mividex.playpoly.bean.entities.ItemAddorCancelPartyFacorite;
import com.mividex.playpoly.bean.entities.ItemPartyDetail;
import com.mividex.playpoly.bean.entities.ItemSubjectDetail;
import com.mividex.playpoly.evnet.FindEvent;
import com.mividex.playpoly.mvp.presenter.AddOrCancelPartyFavoritePresenter;
import com.mividex.playpoly.mvp.presenter.AddOrCancelSubjectFavoriteViewPresenter;
import com.mividex.playpoly.mvp.presenter.PartyDetailPresenter;
import com.mividex.playpoly.mvp.presenter.SubjectDetailPresenter;
import com.mividex.playpoly.mvp.view.IAddOrCancelSubjectFavoriteView;
import com.mividex.playpoly.mvp.view.IAddorCancelPartyFavoriteView;
import com.mividex.playpoly.mvp.view.ISubjectOrPartyDetailView;
import com.mividex.playpoly.uilts.StatusBarUtil;
import com.mividex.playpoly.uilts.UserInfoUtil;
import com.mividex.playpoly.widget.GradationScrollView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so concrete fragments supply the rest; this instance is passed as the view to all four
 * presenters created in init.
 */
@TargetApi(Build.VERSION_CODES.M)
public abstract  class  FrameFragmentH5 extends H5Fragment implements IAddorCancelPartyFavoriteView,IAddOrCancelSubjectFavoriteView,ISubjectOrPartyDetailView,GradationScrollView.ScrollViewListener{
    private GifImageView          gifView;
    private RelativeLayout layout;
    private ImageButton        ibBack;
    private ImageView          ivShare;
    private ImageView           ivThumbsUp;
    /**
     * Selects the content kind for initData and the click handlers; values other than 1 and 2 make
     * those paths do nothing.
     */
    private int                type;
    private int                paryId;
    private int                subjectId;
    /**
     * Starts false and is only read by initViewState, so the page opens with the plain thumbs-up
     * icon.
     */
    private boolean            isFavorite=false;//默认未点赞
    private AddOrCancelPartyFavoritePresenter  mFavoritePresenter;
    private AddOrCancelSubjectFavoriteViewPresenter mSubjectFavoritePresenter;
    private PartyDetailPresenter partyDetailPresenter;
    private SubjectDetailPresenter subjectDetailPresenter;
    /**
     * Long copies of paryId and subjectId, filled only in initData just before the detail request
     * that uses them.
     */
    private long partyID;
    private long subjectID;
    private ItemPartyDetail partyDetail;
    private ItemSubjectDetail subjectDetail;
    private ItemAddorCancelPartyFacorite item;
    private ItemAddOrCancelSubjectFavorite subjectFavorite;
    private FadingScrollView nacView;
    private View nacLayout;
    private RelativeLayout rlTitle;
    private RelativeLayout rlNetwork;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    /**
     * Set from outside; the int-based onScrollChanged reports to it only while it is non-null.
     */
    public OnScrollListener listener;



    @Override
    public int putContentView(){
        // The isRegistered guard matters because greenrobot EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_h5_fragment_party;
    }

    @Override
    public void init(View parentView, Bundle savedInstanceState){

        // wvWebView is inherited from H5Fragment and must be bound here, before initWebView and
        // the listeners use it.
        wvWebView = parentView.findViewById(R.id.fragment_h5_webview);
        gifView = parentView.findViewById(R.id.giv_gif);
        layout = parentView.findViewById(R.id.rl_layout);
        ibBack= parentView.findViewById(R.id.ib_back);
        ivShare= parentView.findViewById(R.id.iv_share);
        ivThumbsUp= parentView.findViewById(R.id.iv_thumbs_up);
        nacView= parentView.findViewById(R.id.nac_scrollView);
        nacLayout=parentView.findViewById(R.id.nac_layout);
        rlTitle= parentView.findViewById(R.id.rl_layout_title);
        rlNetwork= parentView.findViewById(R.id.rl_layout_network);
        tvReconnect= parentView.findViewById(R.id.tv_reconnect);
        loading = parentView.findViewById(R.id.loading);

        // setStatusBarColor and setNavigationBarColor need API 21; the flags let content lay out
        // under both system bars, which are then made fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            int option =View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setNavigationBarColor(0x00000000);
            getActivity().getWindow().setStatusBarColor(0x00000000);
        }

        // The fading layout starts invisible; the scroll view is given it to fade and is passed
        // itself as the height reference.
        nacLayout.setAlpha(0);
        nacView.setFadingView(nacLayout);
        nacView.setFadingHeightView(parentView.findViewById(R.id.nac_scrollView));


        // Missing ids default to 0. type 1 means a subject and type 2 a party; openers that pass
        // the id alone (party list, home ads) get the type of the id they passed.
        paryId=getActivity().getIntent().getIntExtra("party_id",0);
        subjectId=getActivity().getIntent().getIntExtra("detail_id",0);
        // Example: party_id=5 with no type gives type 2; no party_id gives 0 and so type 1. An
        // explicit type extra always wins.
        type=getActivity().getIntent().getIntExtra("type",paryId>0?2:1);

        mFavoritePresenter=new AddOrCancelPartyFavoritePresenter(this);
        mSubjectFavoritePresenter=new AddOrCancelSubjectFavoriteViewPresenter(this);
        partyDetailPresenter=new PartyDetailPresenter(this);
        subjectDetailPresenter=new SubjectDetailPresenter(this);

        // This order binds the views first, sets up the WebView, shows the icon, requests data,
        // then wires the clicks.
        initWebView();
        initViewState();
        initData();
        initListener();

    }

    @Override
    public void onHtmlResume() {
        super.onHtmlResume();
        // The banner is rechecked on each resume because network changes while paused may not have
        // reached onNetChange.
        boolean isNet=isNetConnect();
        if (isNet) {
            rlNetwork.setVisibility(View.GONE);
        } else {
            rlNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // The shown code treats NETWORK_NONE as offline and shows the reconnect banner; any other
        // value hides it.
        if (netState==NetUtil.NETWORK_NONE) {
            rlNetwork.setVisibility(View.VISIBLE);
        } else {
            rlNetwork.setVisibility(View.GONE);
        }
    }

    private void initViewState() {
        if (isFavorite) {
            ivThumbsUp.setImageResource(R.drawable.icon_thumbs_up_color);
        }

        if (!isFavorite) {
            ivThumbsUp.setImageResource(R.drawable.icon_thumbs_up);
        }
    }

    private void initData() {
        // Offline, no request is made and nothing retries here; the banner from onHtmlResume or
        // onNetChange is all the user sees.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            if (type==1) {
                // The int id widens to a long unchanged, e.g. 42 becomes 42L.
                subjectID = new Long(subjectId);
                subjectDetailPresenter.getSubjectDetailList(UserInfoUtil.getToken(), subjectID);
            }
            if (type==2) {
                partyID=new Long(paryId);
                partyDetailPresenter.getPartyDetailList(UserInfoUtil.getToken(),partyID);
            }
        }
    }

    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends an empty body with the party id as request ID to the page's callBackJs,
                // then posts FindEvent and finishes without going through goBackEvent.
                onJavaScriptCallBack("",String.valueOf(paryId));
                EventBus.getDefault().post(new FindEvent());
                getActivity().finish();
            }
        });

        ivThumbsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest is sent to LoginActivity and no favorite request is made.
                if (!isCheckLogin()) {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The token is checked again so a logged-in state with an empty token sends
                    // nothing.
                    if (type==1&&!EmptyUtils.isEmpty(UserInfoUtil.getToken())) {
                        long subjectid = new Long(subjectId);
                        mSubjectFavoritePresenter.getAddOrCancelSubjectFavoriteList(UserInfoUtil.getToken(), subjectid);
                    }
                    if (type==2&&!EmptyUtils.isEmpty(UserInfoUtil.getToken())) {
                        long partyId=new Long(paryId);
                        mFavoritePresenter.getAddOrCancelPartyFavoriteList(UserInfoUtil.getToken(), partyId);
                    }
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both links are built on each click, but only the one matching type is shown;
                // other types open no dialog.
                String partyShareUrl="http://share-host.example/party_partyDetail_partyId_"+paryId+".html";
                String detailsShareUrl = "http://share-host.example/article_subjectDetail_articleId_" + subjectId + ".html";
                if (type==1) {
                    SharePlatformAdapter adapter = ShareView.getSharePlatformAdapter();
                    final ShareView shareDialog = new ShareView(getActivity(), adapter,detailsShareUrl);
                    shareDialog.show();
                }
                if (type==2) {
                    SharePlatformAdapter adapter = ShareView.getSharePlatformAdapter();
                    final ShareView shareDialog = new ShareView(getActivity(), adapter,partyShareUrl);
                    shareDialog.show();
                }
            }
        });

    }

    /**
     * Moves of 2 pixels or more count as a direction; e.g. t=50, oldt=47 calls onScrollDown, while
     * a 1-pixel move reports neither, yet scrollHeight is always sent.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (listener!=null) {
            if (t - oldt >= 2) {
                listener.onScrollDown();
            }
            if (oldt - t >= 2) {
                listener.onScrollUp();
            }
            listener.scrollHeight(t);
        }
    }

    public boolean isCheckLogin(){
        return UserInfoUtil.isLogin();
    }

    @Override
    public ResponseResult exec(@NonNull String action, String args) throws ActionNotFoundException{
        return null;
    }

    @Override
    public ResponseResult execAsyn(@NonNull String action,String args,@NonNull String requestID) throws ActionNotFoundException{
        return null;
    }

    @Override
    public String getProtocolHead() {
        return "jiejueh5";
    }

    @Override
    public String getJavaScriptName() {
        return "ptvAction";
    }

    @Override
    public String getSerialId(String url){
        // Returns everything after the first "id=", e.g. "page?id=7" gives "7"; without "id=" the
        // index becomes 2, so the url from its third character is returned.
        return url.substring(url.indexOf("id=")+3);
    }

    @Override
    public void onJavaScriptCallBack(final String responseBody,final String requestID){
        // Body and request ID are placed inside single quotes of a JavaScript call string.
        final String url = "javascript:JIEJUEH5.callBackJs('"+responseBody + "','" + requestID + "')";
        // WebView.loadUrl must run on the UI thread, so the call is posted to the WebView rather
        // than run from the calling thread.
        wvWebView.post(new Runnable() {
            @Override
            public void run() {
                wvWebView.loadUrl(url);
                LogUtils.i("* * * * * * * * * * * Asyn Result: " + responseBody + "    request id: "+requestID+"* * * * * * * * * * *");
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // An empty url also throws here, with the same message as a missing WebView.
        if(wvWebView == null || EmptyUtils.isEmpty(url)){
            throw new NullPointerException("webView is null");
        }
        wvWebView.loadUrl(url);
        LogUtils.i("Url: "+url);
    }

    @Override
    public boolean onKeyDown(View v, int keyCode, KeyEvent event) {
        boolean isProcessed = false;
        // Only the down event of the back key is consumed; the up event and every other key return
        // false.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            goBackEvent();
            isProcessed = true;
        }
        return isProcessed;
    }

    /**
     * 获取界面参数，返回空集合对象，子类可覆写此方法实现自定义参数
     * @return 参数映射对象
     */
    public Map<String, Object> getParams(){
        // Subclasses override this to supply page parameters; the base returns a new empty map
        // each call.
        return new HashMap<>();
    }

    /**
     * 获取本地assets访问页面的url
     * @param name assets中的html文件名
     * @return 标准url
     */
    public String getlocalUrl(String name){
        return getlocalUrl(name,null);
    }

    /**
     * 获取本地assets访问页面的url
     * @param name assets中的html文件名
     * @param params 页面访问参数
     * @return 标准url
     */
    public String getlocalUrl(String name, Map<String,Object> params){
        String url = "file:///android_asset" + File.separator + "h5"+
                File.separator+"index.html?name=/" + name;
        if(!EmptyUtils.isEmpty(params)){
            Set<String> set = params.keySet();
            StringBuilder tempParams = new StringBuilder(url);
            for(String key : set){
                // Entries with null values are skipped; others are appended with toString,
                // unencoded, in the map's key order.
                if(params.get(key) != null){
                    tempParams.append(String.format("&%s=%s", key, params.get(key).toString()));
                }
            }
            url =  (tempParams == null ? url : tempParams.toString());
        }
        return url;
    }

    /**
     * 解析json串，获取action
     */
    public String getAction(String jsonStr) {
        JsBaseResult jsAction = JsonUtils.fromJson(jsonStr, JsBaseResult.class);
        // A string that parses to null yields an empty action instead of null.
        return jsAction == null ? "" : jsAction.getAction();
    }

    public  void goBackEvent(){
        KeyBoardUtils.closeKeybord(getActivity());
        // When isBound is true the page handles the back press through App.onKeyEvent and neither
        // history nor the activity changes; otherwise history goes back only while both the
        // WebView and the back button are visible.
        if(isBound){
            wvWebView.loadUrl("javascript:App.onKeyEvent('backpress');");
        }else{
            if(wvWebView.canGoBack() && wvWebView.getVisibility() == View.VISIBLE && ibBack.getVisibility() == View.VISIBLE){
                wvWebView.goBack();
            }else{
                Activity activity = getActivity();
                activity.finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // The H5 layer gets the same bundle after the fragment has written its own state.
        onHtmlSaveInstanceState(outState);
    }

    @Override
    public void onHtmlActivityResult(int requestCode, int resultCode, Intent data){
        super.onHtmlActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Each lifecycle method calls super before its onHtml* counterpart, keeping the H5 layer
        // one step behind the fragment.
        onHtmlCreate(savedInstanceState);
        StatusBarUtil.setImgTransparent(getActivity());

    }

    @Override
    public void onStart(){
        super.onStart();
        onHtmlStart();
    }

    @Override
    public void onResume(){
        super.onResume();
        onHtmlResume();
    }

    @Override
    public void onPause(){
        super.onPause();
        onHtmlPause();
    }

    @Override
    public void onStop(){
        super.onStop();
        onHtmlStop();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        onHtmlDestroy();
        // Only a registered instance unregisters and then posts an empty String event to any
        // remaining subscribers.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().post("");
        }
    }

    public void closeGifView(){
        // A visible WebView means loading is done, so the gif layout is hidden; otherwise both the
        // layout and the WebView are made visible.
        if (wvWebView.getVisibility()==View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            wvWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the icon from the argument only; the parameter shadows the field, so isFavorite is left
     * unchanged.
     */
    public void getIsFavorite(boolean isFavorite){
        if (isFavorite) {
            ivThumbsUp.setImageResource(R.drawable.icon_thumbs_up_color);
        }

        if (!isFavorite) {
            ivThumbsUp.setImageResource(R.drawable.icon_thumbs_up);
        }
    }

    /**
     * Callers implement this to follow scroll direction and the current offset reported by the
     * int-based onScrollChanged.
     */
    public interface OnScrollListener {
        void onScrollDown();
        void onScrollUp();
        void scrollHeight(int scrollY);

    }

    /**
     * The three title helpers share the grey 144, 151, 166 and differ in alpha: 0, the caller's
     * value, and 255.
     */
    public void titleColor(){
        rlTitle.setBackgroundColor(Color.argb(0, 144, 151, 166));
    }

    public void setColor(float alpha){
        // Color.argb takes 0 to 255, so callers should pass alpha in that range; the fraction is
        // dropped by the cast.
        rlTitle.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
    }

    public void setTitle(){
        rlTitle.setBackgroundColor(Color.argb(255, 144, 151, 166));
    }
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy){
        if (y <= 0) {
            rlTitle.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (y > 0 && y <= 100) {
            // Example: y=50 gives scale 0.5 and alpha 127.5, cast to 127, so the bar is about half
            // opaque; from 101 on it is fully opaque.
            float scale = (float) y / 100;
            float alpha = (255 * scale);

            rlTitle.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 144, 151, 166));
        }
    }

}
