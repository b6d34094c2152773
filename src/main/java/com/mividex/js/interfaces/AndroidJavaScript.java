/*
 * Bridge object whose setCmdAndArg is exposed to page scripts and stores command and argument
 * strings by request id in static maps. The static getters are not exposed to scripts; they remove
 * and return the stored value, so each one can be read once.
 */
package com.mividex.js.interfaces;

import android.webkit.JavascriptInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 暴露给H5的JavaScript对象（window.ptvAction）<br />
 * H5的异步请求：先调用setCmdAndArg保存请求ID对应的Action和参数，再跳转到带有该ID的协议URL，
 * Native通过getCmdOnce、getArgOnce取出并执行
 */
public class AndroidJavaScript {
    // 请求ID对应的Action
    private static final Map<String, String> CMDS = new ConcurrentHashMap<>();
    // 请求ID对应的参数
    private static final Map<String, String> ARGS = new ConcurrentHashMap<>();

    /**
     * H5保存一次异步请求
     *
     * @param id  请求ID
     * @param cmd Action的JSON，例如：{"action":"alipay"}
     * @param arg 参数的JSON，可以为空
     */
    @JavascriptInterface
    public void setCmdAndArg(String id, String cmd, String arg) {
        // A null id is ignored. A null cmd or arg leaves any earlier value for that id in place.
        if (id == null) return;
        if (cmd != null) CMDS.put(id, cmd);
        if (arg != null) ARGS.put(id, arg);
    }

    /**
     * 取出请求ID对应的Action，取出后删除
     */
    public static String getCmdOnce(String id) {
        return CMDS.remove(id);
    }

    /**
     * 取出请求ID对应的参数，取出后删除
     */
    public static String getArgOnce(String id) {
        return ARGS.remove(id);
    }
}
