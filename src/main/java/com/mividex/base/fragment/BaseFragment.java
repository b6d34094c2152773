/*
 * Base fragment that takes its layout from putContentView and its setup from init, logs each
 * lifecycle step, and tracks connectivity. The network state lives in netState: onCreate reads it
 * from NetUtil, and onNetChange replaces it whenever the static evevt observer is notified. evevt
 * points at the most recently created fragment and is cleared only by that same fragment's
 * onDestroy. The Class, key/value and Map launch overloads all funnel into openActivity(Intent) or
 * openResultActivity(Intent, int), and switchFragment hides and shows fragments in the host's
 * support fragment manager.
 */
package com.mividex.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mividex.base.activty.BaseActivity;
import com.mividex.base.activty.interfaces.StartActivity;
import com.mividex.base.service.NetWorkChangReceiver;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.NetUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * 功能：fragment基类<br>
 */

public abstract class BaseFragment extends Fragment implements StartActivity, NetWorkChangReceiver.NetEvevt {

    //类名
    private String mClassName;

    //绑定当前显示的acttivity
    private BaseActivity mBaseActivity;

    /**
     * Null until onActivityCreated finds a BaseActivity host or setBaseActivity supplies one.
     */
    public BaseActivity getBaseActivity() {
        return mBaseActivity;
    }

    /**
     * Binds the activity directly; onActivityCreated overwrites it only when the host is a
     * BaseActivity.
     */
    public void setBaseActivity(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    /**
     * fragment创建的时候
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class name is captured here, so log lines that run earlier, such as the one in
        // onAttach, print null in its place.
        mClassName = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        // A single static slot: a later fragment's onCreate replaces this one, so only the most
        // recently created fragment receives onNetChange.
        evevt = this;
        // onAttach has already run, so getContext() is available here; the returned flag is
        // ignored and only netState is refreshed.
        inspectNet();
        LogUtils.i("--- ---- --- --- " + mClassName + " is created! --- ---- --- --- ");
    }

    /**
     * 网络状态
     */
    private int netState;

    /**
     * 检测网络
     */
    public boolean inspectNet() {
        // Reads the state through the fragment's context, so the fragment must be attached; the
        // value is cached in netState for isNetConnect.
        this.netState = NetUtil.getNetWorkState(getContext());
        return isNetConnect();
    }

    /**
     * 观察者接口
     *
     * @param netState
     */
    @Override
    public void onNetChange(int netState) {
        // Only the cached state changes, and the isNetConnect result on the next line is
        // discarded, so a subclass that must react to a change has to override this method.
        this.netState = netState;
        isNetConnect();
    }

    /**
     * 判断有无网络
     *
     * @return
     */
    public boolean isNetConnect() {
        // NETWORK_WIFI and NETWORK_MOBILE both count as connected; NETWORK_NONE and any other value
        // count as not connected.
        if (netState == NetUtil.NETWORK_WIFI) {
            return true;
        } else if (netState == NetUtil.NETWORK_MOBILE) {
            return true;
        } else if (netState == NetUtil.NETWORK_NONE) {
            return false;
        }
        return false;
    }

    /**
     * 注册网络观察者
     */
    public static NetWorkChangReceiver.NetEvevt evevt;

    /**
     * 获取持有Activity
     *
     * @return
     */
    protected Activity getHoldingActivity() {
        // Returns the same bound BaseActivity, so it is null whenever getBaseActivity is.
        return mBaseActivity;
    }

    /**
     * 填充xml文件
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout attributes on the XML root such as its width and height are not
        // applied as parent layout params; the fragment manager attaches the returned view
        // afterwards.
        android.view.View view = inflater.inflate(putContentView(), null);
        // Subclass setup runs on the freshly inflated view before it is returned, so it comes
        // before onViewCreated and onActivityCreated, and getBaseActivity may still be null inside
        // init on first creation.
        init(view, savedInstanceState);
        LogUtils.i("--- ---- --- --- " + mClassName + " is create view! --- ---- --- --- ");
        return view;
    }

    /**
     * 当视图创建的时候
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i("--- ---- --- --- " + mClassName + " is view created! --- ---- --- --- ");
    }

    /**
     * activity已经和fragment产生了关联的时候
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();
        // A host that is not a BaseActivity leaves mBaseActivity as it was, so it stays null
        // unless setBaseActivity supplied one.
        if (activity instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) getActivity();
        }
        LogUtils.i("--- ---- --- --- " + mClassName + " is activity created! --- ---- --- --- ");
    }

    /**
     * fragment关联到activity的时候
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so mClassName is not yet set when this line logs.
        LogUtils.i("--- ---- --- --- " + mClassName + " is activity attach! --- ---- --- --- ");
    }

    /**
     * fragment开始的时候
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("--- ---- --- --- " + mClassName + " is start! --- ---- --- --- ");
    }

    /**
     * fragement显示的时候
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("--- ---- --- --- " + mClassName + " is resume! --- ---- --- --- ");
    }

    /**
     * fragement暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("--- ---- --- --- " + mClassName + " is pause! --- ---- --- --- ");
    }

    /**
     * fragment停止
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("--- ---- --- --- " + mClassName + " is stop! --- ---- --- --- ");
    }

    /**
     * fragment视图销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("--- ---- --- --- " + mClassName + " is destroy view! --- ---- --- --- ");
    }

    /**
     * fragment销毁
     */
    @Override
    public void onDestroy() {
        // The observer is cleared only if it still points here, so destroying an older fragment
        // does not unregister a newer one.
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
        LogUtils.i("--- ---- --- --- " + mClassName + " is destroy! --- ---- --- --- ");
    }

    /**
     * activity打开其它界面
     *
     * @param cls
     */
    @Override
    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        openActivity(intent);
    }

    /**
     * activity打开其它界面
     *
     * @param cls
     * @param data
     */
    @Override
    public void openActivity(Class<?> cls, String key, Serializable data) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra(key, data);
        openActivity(intent);
    }

    /**
     * activity打开其它界面
     *
     * @param cls
     * @param data
     */
    @Override
    public void openActivity(Class<?> cls, Map<String, Serializable> data) {
        // Each map entry becomes one extra under its key, built by getIntent.
        Intent intent = getIntent(cls, data);
        openActivity(intent);
    }

    /**
     * 将Map数据传到Intent
     *
     * @param cls
     * @param data
     * @return
     */
    @NonNull
    private Intent getIntent(Class<?> cls, Map<String, Serializable> data) {
        // When EmptyUtils reports the map empty, the intent carries only the target class.
        // Example: a map with entries "id"→5 and "name"→"a" yields two extras, id and name.
        Intent intent = new Intent(getActivity(), cls);
        if (!EmptyUtils.isEmpty(data)) {
            Set<Map.Entry<String, Serializable>> set = data.entrySet();
            for (Map.Entry<String, Serializable> entry : set) {
                String key = entry.getKey();
                Serializable value = entry.getValue();
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /**
     * activity打开其它界面
     *
     * @param intent
     */
    @Override
    public void openActivity(Intent intent) {
        // Every openActivity overload ends here; it launches through the host activity, so the
        // fragment must be attached for getActivity() to be non-null.
        getActivity().startActivity(intent);
    }

    /**
     * 打开界面返回结果
     *
     * @param cls
     * @param requestCode
     */
    @Override
    public void openResultActivity(Class<?> cls, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        openResultActivity(intent, requestCode);
    }

    /**
     * 打开界面返回结果
     *
     * @param cls:
     * @param key:
     * @param data:
     * @param requestCode:
     */
    @Override
    public void openResultActivity(Class<?> cls, String key, Serializable data, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra(key, data);
        openResultActivity(intent, requestCode);
    }

    /**
     * 打开界面返回结果
     *
     * @param cls
     * @param data
     * @param requestCode
     */
    @Override
    public void openResultActivity(Class<?> cls, Map<String, Serializable> data, int requestCode) {
        Intent intent = getIntent(cls, data);
        openResultActivity(intent, requestCode);
    }

    /**
     * 打开界面返回结果
     *
     * @param intent
     * @param requestCode
     */
    @Override
    public void openResultActivity(Intent intent, int requestCode) {
        // Every openResultActivity overload ends here; this uses the fragment's own
        // startActivityForResult, so the result comes back to this fragment's onActivityResult
        // with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 单独切换显示Fragment
     *
     * @param toFragment: 需要显示的fragment
     * @param resId:      载入布局Id
     * @return
     */
    public BaseFragment switchFragment(BaseFragment toFragment, int resId) {
        // With no current fragment, nothing is hidden: toFragment is added if needed, shown, and
        // returned as the new current one.
        return switchFragment(null, toFragment, resId);
    }

    /**
     * 切换显示Fragment
     *
     * @param hideFragment: 当前显示的fragment
     * @param toFragment:   需要显示的fragment
     * @param resId:        载入布局Id
     * @return
     */
    public BaseFragment switchFragment(BaseFragment hideFragment, BaseFragment toFragment, int resId) {
        //判断要显示的fragment是否是当前显示的
        if (hideFragment != toFragment) {
            // Works in the host activity's support fragment manager, so resId must be a container
            // in that activity's layout.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (hideFragment != null) {
                //隐藏当前Fragment
                transaction.hide(hideFragment);
            }
            //判断要显示的fragment在Activity中是否已经添加
            if (!toFragment.isAdded()) {
                //没有则添加fragment
                transaction.add(resId, toFragment);
            }
            //显示指定fragment
            transaction.show(toFragment);
            // commit schedules the transaction rather than running it at once.
            transaction.commit();
            // The caller keeps the returned fragment as hideFragment for the next call. Example:
            // switchFragment(a, b, id) hides a, shows b and returns b; switchFragment(b, b, id)
            // returns b without any transaction.
            hideFragment = toFragment;
        }
        return hideFragment;
    }

    /**
     * 每个Fragment填充布局文件
     *
     * @return
     */
    public abstract int putContentView();

    /**
     * 初始化数据
     *
     * @param view
     * @param savedInstanceState
     */
    public abstract void init(android.view.View view, Bundle savedInstanceState);


}
