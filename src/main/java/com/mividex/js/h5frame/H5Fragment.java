/*
 * Narrows the bridge to the methods that take args. The action-only exec and execAsyn forward with
 * null args, so subclasses implement only the overloads with args. The page lifecycle hooks and
 * the result and state callbacks are empty defaults for subclasses to override.
 */
package com.mividex.js.h5frame;

import android.content.Intent;
import android.os.Bundle;

import com.mividex.js.exceptions.ActionNotFoundException;

public abstract class H5Fragment extends BaseH5Fragment {

    /**
     * 返回一个结果类
     *
     * @param Action 执行Action
     * @return
     * @throws ActionNotFoundException
     */
    @Override
    public ResponseResult exec(String Action) throws ActionNotFoundException {
        // For example, exec("share") becomes exec("share", null), so a single overload handles
        // both prompt forms.
        return exec(Action, null);
    }

    /**
     * 返回一个结果类,
     *
     * @param Action
     * @return
     * @throws ActionNotFoundException
     */
    @Override
    public ResponseResult execAsyn(String Action, String requestID) throws ActionNotFoundException {
        // Same forwarding for the asynchronous path. The request id is passed through unchanged,
        // so the callback can be matched to its request.
        return execAsyn(Action, null, requestID);
    }

    /**
     * 页面初始化
     *
     * @param savedInstanceState
     */
    public void onHtmlCreate(Bundle savedInstanceState) {

    }

    /**
     * 页面启动
     */
    public void onHtmlStart() {

    }

    /**
     * 页面重新启动
     */
    public void onHtmlRestart() {

    }

    /**
     * 页面可交互（页面显示）
     */
    public void onHtmlResume() {

    }

    /**
     * 页面暂停
     */
    public void onHtmlPause() {

    }

    /**
     * 页面停止
     */
    public void onHtmlStop() {

    }

    /**
     * 销毁页面
     */
    public void onHtmlDestroy() {

    }


    /*
     * @see
     * com.mividex.js.interfaces.HtmlActivity#onHtmlActivityResult(int,
     * int, android.content.Intent)
     */
    @Override
    public void onHtmlActivityResult(int requestCode, int resultCode, Intent data) {
        // 不需要处理返回值
    }

    /*
     * @see
     * com.mividex.js.interfaces.HtmlActivity#onHtmlSaveInstanceState(
     * android.os.Bundle)
     */
    @Override
    public void onHtmlSaveInstanceState(Bundle outState) {
        // not require
    }
}
