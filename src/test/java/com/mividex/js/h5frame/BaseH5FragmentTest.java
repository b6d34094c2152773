package com.mividex.js.h5frame;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.mividex.frame.base.H5FrameFragment;
import com.mividex.js.exceptions.ActionNotFoundException;
import com.mividex.js.interfaces.AndroidJavaScript;
import com.mividex.playpoly.Screens;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BaseH5FragmentTest extends Screens {

    /** A page host that knows the sync action serverBaseUrl and answers every async action with its args. */
    public static class PageFragment extends H5FrameFragment {
        @Override
        public ResponseResult exec(String action, String args) throws ActionNotFoundException {
            if ("serverBaseUrl".equals(getAction(action))) return new ResponseResult("http://host");
            throw new ActionNotFoundException("Page", getAction(action));
        }

        @Override
        public ResponseResult execAsyn(String action, String args, String requestID) {
            return new ResponseResult(getAction(action) + args);
        }

        @Subscribe
        public void onEvent(PageFragment event) {
        }
    }

    /** Prompt calls: a known action answers, an unknown one gets the error; a queued call answers its own id. */
    @Test
    public void bridgeDispatchesPromptAndQueuedCalls() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageFragment page = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WebView webView = page.wvWebView;
        ShadowWebView shadow = shadowOf(webView);

        assertEquals("{\"message\":\"http:\\/\\/host\",\"status\":0}", prompt(webView, "{\"action\":\"serverBaseUrl\"}"));
        assertEquals("{\"message\":\"'nope'is not found in the 'Page'class, please check whether to add.\",\"status\":1}",
                prompt(webView, "{\"action\":\"nope\"}"));

        AndroidJavaScript ptvAction = (AndroidJavaScript) shadow.getJavascriptInterface("ptvAction");
        ptvAction.setCmdAndArg("7", "{\"action\":\"alipay\"}", "[1]");
        ptvAction.setCmdAndArg("8", "{\"action\":\"weixinPay\"}", "{}");
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "jiejueh5://request?id=7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:JIEJUEH5.callBackJs('{\\u0022message\\u0022:\\u0022alipay[1]\\u0022,\\u0022status\\u0022:0}','7')",
                shadow.getLastLoadedUrl());
    }

    private static String prompt(WebView webView, String action) {
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///android_asset/h5/index.html", action, "", result);
        return result.getStringResult();
    }
}
