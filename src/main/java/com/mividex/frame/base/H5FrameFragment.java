/*
 * Binds a WebView, a title bar and a no-network banner to the H5Fragment bridge. JavaScript
 * results go back to the page as a javascript: URL that calls JIEJUEH5.callBackJs with escaped
 * arguments. Each lifecycle callback forwards to the matching onHtml hook. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy. The back key, the left icon and the
 * right title bar items all go through goBackEvent or page events.
 */
package com.mividex.frame.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.KeyBoardUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.NetUtil;
import com.mividex.frame.R;
import com.mividex.frame.bean.JsBaseResult;
import com.mividex.frame.widgets.interfaces.OnTitlebarListener;
import com.mividex.frame.widgets.views.Titlebar;
import com.mividex.js.h5frame.H5Fragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 框架内H5Fragment
 */

public abstract class H5FrameFragment extends H5Fragment implements OnTitlebarListener {

    /**
     * Public so goBackEvent and subclasses can read it; goBackEvent checks its left icon before
     * using WebView history.
     */
    public Titlebar tbTitlebar;

    private GifImageView gifView;
    private RelativeLayout loadingLayout;
    private RelativeLayout rlNetwork;
    private TextView tvReconnect;
    private AVLoadingIndicatorView loading;
    private final static int TIME =  1 * 1000;

    @Override
    public int putContentView() {
        return R.layout.fragment_h5_common_layout;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        tbTitlebar = view.findViewById(R.id.fragment_h5_titlebar);

        // Assigns the inherited wvWebView, which must be set before initWebView runs below.
        wvWebView = view.findViewById(R.id.fragment_h5_webview);
        gifView = view.findViewById(R.id.giv_gif);
        loadingLayout = view.findViewById(R.id.rl_layout);
        rlNetwork =  view.findViewById(R.id.rl_layout_network);
        tvReconnect = view.findViewById(R.id.tv_reconnect);
        loading = view.findViewById(R.id.loading);

        tbTitlebar.setOnClickTitlebarListener(this);
        initWebView();
    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // NETWORK_NONE shows the no-network banner. Any other value hides it.
        if(netState == NetUtil.NETWORK_NONE){
            // The banner is toggled here on each network change and again in onResume, by the same
            // rule.
            rlNetwork.setVisibility(View.VISIBLE);
        }else{
            rlNetwork.setVisibility(View.GONE );
        }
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
    public String getSerialId(String url) {
        // Takes everything after the first "id=": "a?id=42" gives indexOf 2, plus 3 is 5, so "42";
        // with no "id=", indexOf is -1 and the result is the URL from index 2.
        return url.substring(url.indexOf("id=") + 3);
    }

    @Override
    public void onJavaScriptCallBack(final String responseBody, final String requestID) {
        // Both values sit inside single-quoted JavaScript strings, so each is escaped before being
        // joined in.
        final String url = "javascript:JIEJUEH5.callBackJs('" + escapeJsString(responseBody) + "','"
                + escapeJsString(requestID) + "')";

        // post moves loadUrl onto the WebView's UI thread, since the callback may arrive from
        // another thread.
        wvWebView.post(new Runnable() {
            @Override
            public void run() {
                wvWebView.loadUrl(url);
                LogUtils.i("* * * * * * * * * * * Asyn Result: " + responseBody + "    request id: " + requestID + "* * * * * * * * * * *");
            }
        });
    }

    private static String escapeJsString(String value) {
        // String.valueOf turns a null argument into the text "null" rather than failing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void loadUrl(String url) {
        // A null WebView or an empty URL both throw the same NullPointerException.
        if (wvWebView == null || EmptyUtils.isEmpty(url))
            throw new NullPointerException("webView is null");

        wvWebView.loadUrl(url);
        LogUtils.i("Url: " + url);
    }

    @Override
    public boolean onKeyDown(View v, int keyCode, KeyEvent event) {
        // A back key press goes back the way the title bar's back icon does.
        boolean isBack = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
        if (isBack) goBackEvent();
        // Returns true only for a back key-down, so every other key stays unconsumed.
        return isBack;
    }

    public Map<String, Object> getParams() {
      // Each call returns a new empty map.
      return new HashMap<>();
    }

    public String getlocalUrl(String name){
        return getlocalUrl(name,null);
    }

    public String getlocalUrl(String name, Map<String, Object> maps) {
        String url = "file:///android_asset" + File.separator + "h5" + File.separator +"index.html?name=/" + name;
        if (!EmptyUtils.isEmpty(maps)) {
            Set<String> set = maps.keySet();
            StringBuilder tempParams = new StringBuilder(url);
            for (String string : set) {
                if (maps.get(string) != null)
                    tempParams.append(String.format("&%s=%s", string, maps.get(string).toString()));
            }
            url = tempParams == null ? url : tempParams.toString();
        }
        return url;
    }

    public String getAction(String jsonStr) {
        JsBaseResult jsAction = JsonUtils.fromJson(jsonStr, JsBaseResult.class);
        // JSON that fails to parse yields "" rather than null.
        return jsAction == null ? "" : jsAction.getAction();
    }


    public void goBackEvent() {
        KeyBoardUtils.closeKeybord(getActivity());
        // While bound, the page handles back itself through the backpress event and the native
        // history is untouched.
        if (isBound) {
            wvWebView.loadUrl("javascript:App.onKeyEvent('backpress');");
        } else {
            // WebView history is used only when the WebView is visible and the title bar shows its
            // back icon; otherwise the host activity finishes.
            if (wvWebView.canGoBack() &&
                    wvWebView.getVisibility() == View.VISIBLE &&
                    tbTitlebar.getLeftIcon().getVisibility() == View.VISIBLE) {
                wvWebView.goBack();
            } else {
                Activity activity = getActivity();
                activity.finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onHtmlSaveInstanceState(outState);
    }

    @Override
    public void onHtmlActivityResult(int requestCode, int resultCode, Intent data) {
        super.onHtmlActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onHtmlCreate(savedInstanceState);

        // The isRegistered checks keep EventBus from registering this fragment twice or
        // unregistering it when it is not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onHtmlStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onHtmlResume();
        // Resyncs the banner with current connectivity on every resume.
        boolean netConnect = isNetConnect();
        if(netConnect){
            rlNetwork.setVisibility(View.GONE);
        }else{
            rlNetwork.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        onHtmlPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        onHtmlStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onHtmlDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
}

    @Override
    public void onClickLeftIcon() {
        goBackEvent();
    }

    @Override
    public void onClickLeftText() {

    }

    @Override
    public void onClickRightText() {
        // Tapping the right text acts exactly like tapping the right icon.
        onClickRightIcon();
    }

    @Override
    public void onClickRightIcon() {
        // The page receives a topBarClick event and decides what the tap does.
        wvWebView.loadUrl("javascript:App.onKeyEvent('topBarClick');");
    }


    /**
     * If the WebView is already visible, loadingLayout is hidden. Otherwise both loadingLayout and
     * the WebView are made visible.
     */
    public void  closeGifView(){
        // A visible WebView means loading has ended, so only the overlay is hidden.
        if(wvWebView.getVisibility() == View.VISIBLE){
            loadingLayout.setVisibility(View.GONE);
        }else{
            loadingLayout.setVisibility(View.VISIBLE);
            wvWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定义回调
     */
     public interface OnHeadlineSelectedListener {
        /**
         * fragment字回调activity的方法
         */
        void onArticleSelected(int position);
    }

    OnHeadlineSelectedListener mCallback;

}
