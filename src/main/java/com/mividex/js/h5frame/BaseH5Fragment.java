/*
 * Hosts an H5 page in a WebView and bridges it to native code along two paths. Synchronous calls
 * arrive as JavaScript prompts: onJsPrompt runs exec with the action and args and confirms the
 * prompt with a JSON string. Asynchronous calls arrive as navigations to URLs that start with
 * getProtocolHead(). The id taken from such a URL looks up the stored action and args, and an
 * AsynRequestImpl runs them and later calls onJavaScriptCallBack. Only URLs that pass isAppPage
 * may call native code or load inside the WebView. Subclasses must assign wvWebView before calling
 * initWebView.
 */
package com.mividex.js.h5frame;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.js.exceptions.ActionNotFoundException;
import com.mividex.js.interfaces.AndroidJavaScript;
import com.mividex.js.interfaces.HtmlActivity;
import com.mividex.js.interfaces.IAsynRequest;
import com.mividex.js.interfaces.IRequest;
import com.mividex.playpoly.constant.ApiConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 基类Fragment，所有Fragment必须继承自此，<b>注意：如果嵌套有ViewPager或者PagwerTab时，必须继承</b>
 *
 */
public abstract class BaseH5Fragment extends BaseFragment implements IRequest, HtmlActivity {
    // 显示H5页面的WebView
    public WebView wvWebView = null;
    /**
     * WebView的Client
     */
    private WebServerClient mWebviewClient;
    /**
     * WebChrome的Client
     */
    private WebChromeClient mWebChromeClient;
    // 是否绑定成功
    public boolean isBound = true;

    /**
     * Receives each key event that reaches the WebView once initWebView installs its key listener.
     * Returning true consumes the event.
     */
    public abstract boolean onKeyDown(View v, int keyCode, KeyEvent ev);

    /**
     * 入口URL，打开H5的入口
     *
     * @param rootUrl 根地址
     */
    public abstract void loadUrl(String rootUrl);

    /**
     * H5发送业务请求，当执行Native方法后回调到H5的方法<br />
     *
     * @param responseBody 响应结果
     */
    public abstract void onJavaScriptCallBack(String responseBody, String requestId);

    /**
     * H5的业务请求协议首部URL前向标识。举例：js_request___
     */
    public abstract String getProtocolHead();

    /**
     * 获取H5端的JavaScriptInterface变量名。例如：window.jsInterface，返回值就是jsInterface
     */
    public abstract String getJavaScriptName();

    /**
     * URL中获取requestID
     *
     * @param protocol 协议
     */
    public abstract String getSerialId(String protocol);

    /**
     * App自己的页面：assets中的页面和服务器的页面，只有这些页面可以使用原生接口
     */
    public boolean isAppPage(String url) {
        return url != null && (url.startsWith("file:///android_asset/") || url.startsWith(ApiConfig.SERVER_IP + "/"));
    }

    /**
     * 重加载当前URL
     */
    public void realoadUrl() {
        // Does nothing until a subclass has assigned wvWebView.
        if (null != wvWebView) wvWebView.reload();
    }

    /**
     * 初始化WebView
     */
    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // wvWebView must already be non-null here, since every step below dereferences it.
        wvWebView.requestFocus();
        wvWebView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent ev) {
                return onKeyDown(v, keyCode, ev);
            }
        });
        // 设置WebView属性
        WebSettings webSettings = wvWebView.getSettings();
        // JavaScript has to be enabled for both the prompt bridge and the exposed interface to
        // work.
        webSettings.setJavaScriptEnabled(true);
        // 设置字符编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置缓存模式：不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用HTML5新特性
        webSettings.setDomStorageEnabled(true);
        // 不加的话，HTTPS下面加载的HTTP图片就不显示了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置WebViewClient
        mWebviewClient = new WebServerClient();
        // 设置WebChrome
        mWebChromeClient = new WebServerChromeClient();
        // 设置WebChrome
        wvWebView.setWebChromeClient(mWebChromeClient);
        // 设置WebView
        wvWebView.setWebViewClient(mWebviewClient);
        wvWebView.setVerticalScrollBarEnabled(false);
        wvWebView.requestFocusFromTouch();
        // 暴露给JavaScript方法
        wvWebView.addJavascriptInterface(new AndroidJavaScript(), getJavaScriptName());

        // On API 16 and above, universal access from file URLs is turned off through reflection.
        // Any failure is only printed, and setup goes on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Class<?> clazz = wvWebView.getSettings().getClass();
            try {
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) method.invoke(wvWebView.getSettings(), false);
            } catch (NoSuchMethodException e) {                e.printStackTrace();
            } catch (IllegalArgumentException e) {                e.printStackTrace();
            } catch (IllegalAccessException e) {                e.printStackTrace();
            } catch (InvocationTargetException e) {                e.printStackTrace();
            }
        }
    }

    /**
     * @WebViewClien -- 操作WebView的监听事件
     */
    private class WebServerClient extends WebViewClient {
        /**
         * Returns true for every non-empty URL except a protocol URL with an empty id, so the
         * WebView does its own loading only for those cases and for empty URLs. App pages are
         * loaded explicitly through loadUrl instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            LogUtils.i("Url: " + url);
            // 已处理返回true，未处理则返回false
            boolean isDone = false;
            // 通过协议命令，进行交互
            if (!EmptyUtils.isEmpty(url)) {
                // The protocol head is checked first, so a protocol URL is never routed as an app
                // page even if it also matches isAppPage.
                String _protocolHead = getProtocolHead();
                if (url.startsWith(_protocolHead)) {
                    // 请求的ID
                    String _id = getSerialId(url);
                    // An empty id leaves isDone false and lets the WebView handle the URL itself.
                    if (!EmptyUtils.isEmpty(_id)) {
                        // 获取指定ID的Action和Args
                        String _action = AndroidJavaScript.getCmdOnce(_id);
                        String _args = AndroidJavaScript.getArgOnce(_id);
                        // The request is queued on the UI thread, so exec runs there and
                        // AsynRequestImpl then posts the callback as a separate message.
                        IAsynRequest asynRequest = new AsynRequestImpl(BaseH5Fragment.this);
                        asynRequest.setAction(_action);
                        asynRequest.setArgs(_args);
                        asynRequest.setRequestID(_id);
                        asynRequest.setRequest(BaseH5Fragment.this);
                        // 一定要在UI线程中执行
                        getActivity().runOnUiThread(asynRequest);
                        // 说明已经处理
                        isDone = true;
                    }
                } else if (url.indexOf("tel:") >= 0) {
                    // A URL containing "tel:" anywhere is consumed without loading or starting
                    // anything.
                    isDone = true;
                } else if (isAppPage(url)) {
                    // App pages stay in this WebView, where native calls are allowed.
                    webview.loadUrl(url);
                    isDone = true;
                } else {
                    // 外部网站交给浏览器打开，不在带有原生接口的WebView中加载
                    try {
                        // If no app can handle the URL, ActivityNotFoundException is swallowed.
                        // The URL still counts as handled, so nothing opens.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有能打开它的应用时不做处理
                    }
                    isDone = true;
                }
            }
            return isDone;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Delegates to the String overload so that both API levels share the same routing.
            return this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        @SuppressLint("NewApi")
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
            // The handler has already been cancelled above, so loading stops on every API level.
            // The super call runs only on API 17 and above.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    /**
     * WebChromeClient的监听事件
     */
    private class WebServerChromeClient extends WebChromeClient {
        /**
         * Progress updates are ignored.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        /**
         * <h1>WebView的通信关键点：JsPromptResult --- 负责提交结果的</h1>
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String jsonStrAction, String jsonStrArgs,
                                  JsPromptResult result) {
            LogUtils.i("Url: " + url + "      Action: " + jsonStrAction + "     Args:" + jsonStrArgs + "     Result:"
                    + result);
            // 只有App自己的页面可以调用原生方法
            if (!isAppPage(url)) {
                // Prompts from pages that fail isAppPage are cancelled and consumed, so they never
                // reach exec.
                result.cancel();
                return true;
            }
            // 默认赋值为空
            String execResult = "";
            // execResult stays "" unless a call succeeds or an action is missing. Any other
            // Throwable is swallowed, and the prompt is confirmed with an empty string.
            try {
                // 执行结果-args为空则执行exec，不为空执行exec(JsonObject args
                ResponseResult response;
                // isJsonEmpty picks the overload: empty args call exec(action), which H5Fragment
                // forwards with null args.
                if (EmptyUtils.isJsonEmpty(jsonStrArgs)) response = exec(jsonStrAction);
                else response = exec(jsonStrAction, jsonStrArgs);
                // 只要没有异常抛出就允许返回JSON字符串
                if (null != result) execResult = response.getJSONString();
            } catch (ActionNotFoundException e) {
                // 自己反射出来的错误,这里的错误就直接返回error，不用再Throwable提示
                execResult = ResponseResult.getErrorJSON(e);
            } catch (Throwable e) {
                // 其他异常不向外抛出，返回空结果
            } finally {
                // 为WebView中的JavaScript方法返回结果，这个方法必须要执行
                result.confirm(execResult);
                LogUtils.i("* * * * * * * * * * * Exec Result: " + execResult + "* * * * * * * * * * *");
            }
            // 必须返回true表示已经处理好了，如需其他操作请在其他地方处理
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }


    }
}
