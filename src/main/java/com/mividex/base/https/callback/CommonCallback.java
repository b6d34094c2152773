package com.mividex.base.https.callback;

import android.os.Handler;
import android.os.Message;

import com.mividex.base.https.response.body.ResponseResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 结果回调类
 */

public abstract class CommonCallback<T> implements okhttp3.Callback {

    //gson解析目标返回对象
    public Class<T> mClz;

    //结果回调 系统错误码
    public static final int RESPONSE_RESULT_TYPE_FAILED = 0;
    //结果回调 成功
    public static final int RESPONSE_RESULT_TYPE_SUCCESS = 200;
    //结果回调 正在下载
    public static final int RESPONSE_RESULT_TYPE_LOADING = -1;

    //统一结果线程处理
    public NetworkHandler mNetworkHandler = new NetworkHandler(this);

    /**
     * mNetworkHandler uses the constructing thread's Looper, so onResponseHandler always runs on
     * the thread that created this callback.
     */
    public CommonCallback() {
        //得到当前下载的结果对象类型
        Class<?> clz = getClass();
        //返回表示此对象所表示的实体（类、接口、基本类型或 void）的直接超类的 Type。 如果超类是参数化类型，则返回的 Type 对象必须准确反映源代码中使用的实际类型参数。 如果以前未创建表示超类的参数化类型，则创建一个（请参见 ParameterizedType 的语义）。 如果超类是一个类型变量或一个参数化类型，那么创建它。否则将返回超类的 Class。
        Type type = clz.getGenericSuperclass();
        // ParameterizedType 表示一种参数化类型，比如 Collection<String>。
        if (type instanceof ParameterizedType) {
            // Reads the direct superclass's type argument, e.g. new BaseRequestCallback<User>(){}
            // gives User.class; without a parameterized superclass mClz stays null.
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            // An argument that is itself parameterized, such as List<User>, is not a Class and
            // this cast throws.
            mClz = (Class<T>) types[0];
        }
    }

    /**
     * 根据request对象获取请求地址
     *
     * @param call: 为请求对象
     * @return
     */
    public String getRequestUrl(Call call) {
        // The URL comes from the request, so it is known even when no response arrived.
        return call.request().url().toString();
    }

    /**
     * 请求错误的情况下响应此方法，依然需要客户端处理错误
     *
     * @param responseResult
     */
    public abstract void onFailed(ResponseResult responseResult);

    /**
     * 请求成功的情况下响应此方法
     *
     * @param result
     */
    public abstract void onSuccess(T result);


    /**
     * 请求完成后会执行此方法
     */
    public abstract void onFinished();

    /**
     * 自定义错误码接口扩展
     * <p>
     * 错误码由客户端和服务器端约定，可能存在多个错误码，所以此处的错误抛给客户端自己处理
     *
     * @param errorCode:
     */
    public abstract void onCustomErrorCode(int errorCode);

    /**
     * 根据系统错误码返回提示文字
     *
     * @param code
     * @return
     */
    public abstract String onSystemErrorCode(int code);

    /**
     * 线程处理不同消息回调
     *
     * @param msg:
     */
    public abstract void onResponseHandler(Message msg);

    /**
     * 持有整个类
     */
    static class NetworkHandler extends Handler {

        /**
         * A pending message keeps the callback alive until it is handled, so no result is lost.
         */
        private CommonCallback mCallback;

        public NetworkHandler(CommonCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            CommonCallback callback = mCallback;
            if (callback != null) {
                callback.onResponseHandler(msg);
            }
        }
    }
}
