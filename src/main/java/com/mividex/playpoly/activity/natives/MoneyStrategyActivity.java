/*
 * Shows a fixed web article inside a WebView, with a back button that closes the screen. initView
 * finds the WebView, and initWebView then configures it, loads the article and installs a
 * WebViewClient. That client keeps link navigation inside the same view. JavaScript is enabled and
 * the page is fitted to the screen width.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;

public class MoneyStrategyActivity extends CommonActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int putContentView() {
        return R.layout.layout_money_strateg;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        webView = findViewById(R.id.webView);

        initWebView();
    }

    private void initWebView(){
        WebSettings wSet = webView.getSettings();
        // Clears the WebView's back stack, so no earlier page can be reached through its history.
        webView.clearHistory();
        wSet.setJavaScriptEnabled(true);
        wSet.setSupportZoom(false);
        wSet.setBuiltInZoomControls(true);
        //设置为使用webview推荐的窗口
        wSet.setUseWideViewPort(true);
        //设置网页自适应屏幕大小
        wSet.setLoadWithOverviewMode(true);
        // NARROW_COLUMNS asks the WebView to narrow text columns to the screen width where it can.
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置默认字体大小
        wSet.setDefaultFontSize(16);

        String url = "https://mp.weixin.qq.com/s?__biz=MzI4MDY1NTU5Mg==&mid=2247483949&idx=1&sn=3885d14bdfd1ad1bbfe23a872e53457b&chksm=ebb461aadcc3e8bcdd580084323e9b6386475499b1243c05dd3f9cacfe076a7b3a62947a3f18&xtrack=1&scene=0&subscene=93&clicktime=1550819285&ascene=7&devicetype=android-26&version=27000339&nettype=WIFI&abtest_cookie=BQABAAoACwASABMAFAAFACOXHgBamR4Am5keAM%2BZHgDTmR4AAAA%3D&lang=zh_CN&pass_ticket=PASS_TICKET_PLACEHOLDER&wx_header=1";

        // loadUrl only starts the load, so the client set just below is already in place when
        // links on the page are followed.
        webView.loadUrl(url);

        //在Android 8.0以下系统，通过shouldOverrideUrlLoading的重载函数来拦截Url
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Below API 26 the URL is loaded here and true marks it as handled. From API 26
                // on, returning false lets the WebView load it itself. In both cases the link
                // opens in this view rather than in another app.
                boolean ischange = false;

                if(Build.VERSION.SDK_INT < 26){
                    view.loadUrl(url);
                    ischange = true;
                }

                return ischange;
            }
        });

    }

    @Override
    public void initListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
