/*
 * Opens the article URL passed as the linkUrl intent extra in a WebView with JavaScript on and
 * wide-viewport fitting, and keeps followed links inside the same view. The back button closes the
 * screen.
 */
package com.mividex.playpoly.activity.natives;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;

import com.mividex.frame.base.CommonActivity;
import com.mividex.playpoly.R;

/**
 * 主页推荐文章页面
 */

public class HomeWebView extends CommonActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    private String linkUrl;

    @Override
    public void initView(Bundle savedInstanceState) {
        webView= findViewById(R.id.webView);
        ibBack= findViewById(R.id.ib_back);

        // Read before initWebView, which loads this URL.
        linkUrl=getIntent().getStringExtra("linkUrl");
        initWebView();
    }

    private void initWebView(){
        //设置Web页面自适应屏幕宽度
        WebSettings wSet = webView.getSettings();
        // 开启JavaScript支持
        wSet.setJavaScriptEnabled(true);
        // 关闭缩放
        wSet.setSupportZoom(false);
        // 启用内置缩放装置
        wSet.setBuiltInZoomControls(true);
        //自适应屏幕大小
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置默认字体大小
        wSet.setDefaultFontSize(16);
        webView.loadUrl(linkUrl);
        //在当前WebView中打开链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public int putContentView() {
        return R.layout.layout_home_type;
    }

    @Override
    public void initListener() {
        //返回按钮
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the article and returns to the previous screen.
                finish();
            }
        });


    }
}
