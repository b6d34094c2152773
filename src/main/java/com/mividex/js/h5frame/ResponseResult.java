/*
 * Holds a status code and a message for one native call and turns them into the JSON text returned
 * to JavaScript. getJSONString() emits message and status from the current fields.
 * getJSONString(map) nests the map, or the message when the map is empty, under "message". Status
 * 0 means success and 1 means failure. The static factories build the common success, callback and
 * error results.
 */
package com.mividex.js.h5frame;

import android.util.Log;

import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要用于Java反射调JavaBean，以及JavaScript & Java之间的方法传递结果
 *
 */
public class ResponseResult {
    /**
     * 执行结果的状态码成功
     */
    public static final int STATUS_CODE_SUCCESS = 0;
    /**
     * 执行结果的状态码失败
     */
    public static final int STATUS_CODE_FAILED = 1;
    /**
     * 执行结果的JSONObject形式
     */
    private JSONObject mJsonObject;
    /**
     * 执行消息
     */
    private String mMessage = "success";
    /**
     * 执行结果的状态码
     */
    private int mStatus = 0;

    /**
     * 呼叫成功，没有任何信息
     */
    public ResponseResult() {
    }

    /**
     * 成功的结果
     *
     * @param message 信息
     */
    public ResponseResult(String message) {
        // The status stays at its default 0, so this always builds a success result.
        this.mMessage = message;
        this.mJsonObject = new JSONObject();
    }

    /**
     * 自定义消息，为错误时使用此构造
     *
     * @param message 信息
     * @param status  状态码 0成功，1失败
     */
    public ResponseResult(String message, int status) {
        // The status is stored as given and not checked against 0 or 1.
        this.mMessage = message;
        this.mStatus = status;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * 设置成功信息
     *
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.mMessage = message;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * 设置状态码
     *
     * @param status 0成功，1失败
     */
    public void setStatus(int status) {
        this.mStatus = status;
    }

    /**
     * 返回调用结果--只返回当前的信息，通常是错误结果
     *
     * @return
     */
    public String getJSONString() {
        // For example, message "ok" with status 0 gives an object with message "ok" and status 0.
        // A null message leaves the message key out, and "{}" is returned only if both attempts
        // throw.
        JSONObject jObj = new JSONObject();
        String result = "{}";
        try {
            jObj.put("message", mMessage);
            jObj.put("status", mStatus);
            result = jObj.toString();
        } catch (JSONException e) {
            LogUtils.e(Log.getStackTraceString(e));
            // 出错后再尝试一次
            try {
                jObj.put("message", mMessage);
                jObj.put("status", mStatus);
                result = jObj.toString();
            } catch (JSONException e1) {
                LogUtils.e(Log.getStackTraceString(e1));
            }
        }
        return result;
    }

    /**
     * 返回的正确结果，只供结果返回时使用
     *
     * @param map 需要携带的数据
     * @return
     */
    public String getJSONString(Map<String, Object> map) {
        // 都正常执行，则返回特定格式的数据
        JSONObject jObj = new JSONObject();
        // For example, the map {"id": 5} with status 0 gives status 0 and message {"id":5}. An
        // empty or null map nests {"message": mMessage} instead.
        String result = "{}";
        try {
            // 添加数据
            JSONObject agrs = this.setData(map);
            jObj.put("status", this.mStatus);
            jObj.put("message", agrs);
            result = jObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                // 添加数据
                JSONObject agrs = this.setData(map);
                jObj.put("status", mStatus);
                jObj.put("message", agrs);
                result = jObj.toString();
            } catch (JSONException e1) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 添加额外的数据
     *
     * @param map
     * @return
     */
    private JSONObject setData(Map<String, Object> map) throws JSONException {
        JSONObject jObj = new JSONObject();
        if (!EmptyUtils.isEmpty(map)) {
            Set<Map.Entry<String, Object>> set = map.entrySet();
            // Keys pass through toString and values are stored as given. A value JSONObject cannot
            // hold, such as a NaN double, throws JSONException to the caller.
            for (Map.Entry<String, Object> s : set) jObj.put(s.getKey().toString(), s.getValue());
        } else jObj.put("message", this.mMessage);
        return jObj;
    }

    /**
     * 错误结果的JSON格式
     *
     * @param e 错误结果
     * @return
     */
    public static String getErrorJSON(Throwable e) {
        String msg = e.getMessage();
        // A null exception message becomes an empty string. For example, a bare
        // NullPointerException yields message "" with status 1.
        if (msg == null) msg = "";
        return new ResponseResult(msg, STATUS_CODE_FAILED).getJSONString();
    }

    /**
     * @return APP的默认成功返回对象
     */
    public static ResponseResult defaultResponseResult() {
        // Uses the defaults: message "success" and status 0.
        return new ResponseResult();
    }

    /**
     * @return APP默认，切换界面前的回调，1表示不允许切换，0表示允许切换
     */
    public static ResponseResult callBackResponseResult() {
        // The flag travels as the message text "0", while the status stays at success.
        return new ResponseResult("0");
    }

    /**
     * @return APP错误返回（状态码为1）
     */
    public static ResponseResult responseErrorResult(String message) {
        return new ResponseResult(message, STATUS_CODE_FAILED);
    }

    /**
     * @return APP错误返回（状态码为1）
     */
    public static ResponseResult responseErrorResult(Exception e) {
        // Unlike getErrorJSON, this does not replace a null exception message with an empty
        // string.
        return ResponseResult.responseErrorResult(e.getMessage());
    }
}
