/*
 * Abstract base activity that fixes portrait orientation, installs the subclass layout, binds
 * views, runs the subclass init, records the network state, resets the process VM policy and
 * finally calls initListener, in that order. Connectivity is kept in netState, read from NetUtil
 * at create and replaced by later onNetChange calls, and isNetConnect interprets it. Helpers tint
 * the status bar, switch fragments by hide/show, and launch activities with Serializable extras.
 * Registry calls delegate to the static ManagerActivities map. finish runs the subclass exit
 * animation unless isAnimation was cleared.
 */
package com.mividex.base.activty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mividex.base.activty.interfaces.StartActivity;
import com.mividex.base.fragment.BaseFragment;
import com.mividex.base.service.NetWorkChangReceiver;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.NetUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity implements StartActivity, NetWorkChangReceiver.NetEvevt {

    /**
     * Static, so it holds whichever BaseActivity most recently ran onCreate; it is reassigned on
     * every create and cleared when that activity is destroyed.
     */
    public static NetWorkChangReceiver.NetEvevt evevt;


    /**
     * Set at the start of onCreate from the runtime class, so it holds the concrete subclass's
     * full name. It is null before onCreate runs.
     */
    private String mClassName;
    /**
     * Holds a NetUtil network-state code; isNetConnect turns it into a connected/disconnected
     * answer.
     */
    private int netState;
    /**
     * Read in finish after super.finish, so setting it false before finishing skips
     * setOutAnimation.
     */
    private boolean isAnimation = true;                             // 是否使用基类的界面结束动画
    /**
     * Only immersionStatusbar checks this flag; a direct call to setStatusBar ignores it.
     */
    private boolean isImmersionStatusbar = true;                    // 是否启用沉浸式状态栏

    public String getClassName() {
        return mClassName;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    public void setAnimation(boolean animation) {
        isAnimation = animation;
    }

    public boolean isImmersionStatusbar() {
        return isImmersionStatusbar;
    }

    public void setImmersionStatusbar(boolean immersionStatusbar) {
        isImmersionStatusbar = immersionStatusbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so getClassName already returns the subclass name during
        // the rest of creation.
        mClassName = this.getClass().getName();
        super.onCreate(savedInstanceState);
        // The layout is set before init so init can find views; ButterKnife.bind also runs before
        // init, so bound fields are already set inside init.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 设置布局文件
        setContentView(putContentView());
        // 将Activity注入框架
        ButterKnife.bind(this);
        // 初始化工作
        init(savedInstanceState);
        // 动态检测网络状态
        evevt = this;
        // Runs after init, so inside init netState still holds its default 0 and isNetConnect
        // compares that value, not the real state.
        inspectNet();
        // 使用默认的 VmPolicy，忽略 exposed Uri 的异常
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // setVmPolicy is process-wide, and an empty builder enables no checks, so every activity
        // create replaces any earlier VM policy with this empty one.
        StrictMode.setVmPolicy(builder.build());
        // 初始化一些事件监听器
        initListener();
    }

    /**
     * Empty hook called last in onCreate, after views are bound, init has run and the network
     * state is read. Override it to attach listeners.
     */
    public void initListener() {

    }

    /**
     * *<br/>检测网络
     **/
    public boolean inspectNet() {
        this.netState = NetUtil.getNetWorkState(BaseActivity.this);
        // The state itself is kept in netState; only the connected result is returned.
        return isNetConnect() ? true : false;
    }

    /**
     * 网络状态判定
     * @param netState
     */
    @Override
    public void onNetChange(int netState) {
        // Only the state is stored; the isNetConnect result is discarded, so subclasses query
        // isNetConnect later to act on it.
        this.netState = netState;
        isNetConnect();
    }

    public boolean isNetConnect() {
        // NETWORK_WIFI and NETWORK_MOBILE count as connected; NETWORK_NONE and any other value
        // count as disconnected.
        if (netState == NetUtil.NETWORK_WIFI) {
            return true;
        } else if (netState == NetUtil.NETWORK_MOBILE) {
            return true;
        } else if (netState == NetUtil.NETWORK_NONE) {
            return false;
        }
        return false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtils.i("--- ---- --- --- " + mClassName + " is restart! --- ---- --- --- ");
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the static still points to this activity, so a newer activity that
        // replaced it keeps its registration.
        if (evevt == this) evevt = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding the transition must follow finish, so the hook runs after super.finish and an
        // addAnimation call inside it applies to this exit.
        if (isAnimation) setOutAnimation();
    }

    /**
     * *<br/>初始化沉浸式状态栏
     * *@param colorResId 颜色资源ID
     **/
    public void immersionStatusbar(int colorResId) {
        // FLAG_TRANSLUCENT_STATUS exists from KITKAT (API 19); on older releases nothing happens.
        if (isImmersionStatusbar && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setStatusBar(colorResId);
        }
    }

    /**
     * *<br/>设置状态栏
     * *@param colorResId 状态栏颜色
     **/
    public void setStatusBar(int colorResId) {
        Window window = getWindow();
        // The translucent flag lets content draw under the system status bar; the view added next,
        // sized to the status bar height, paints that area with the given color. Each call adds
        // one more such view.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 获取主题的根布局
        ViewGroup rootView = (ViewGroup)getWindow().getDecorView();
        // 添加自定义状态栏到根布局顶部
        rootView.addView(createStatusView(colorResId));
        // 为系统主题的布局预留状态栏的空间，防止系统状态栏覆盖应用的绘制区域，以免出现重叠，造成UI问题
        ViewGroup rootLayout = findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout set by setContentView, so this
        // must run after onCreate; otherwise getChildAt(0) returns null and the next line throws.
        ViewGroup parent = (ViewGroup)rootLayout.getChildAt(0);
        // fitsSystemWindows pads the layout by the status bar inset, so content starts below the
        // colored view instead of under it.
        parent.setFitsSystemWindows(true);
        parent.setClipToPadding(true);
    }

    /**
     * *<br/>创建状态栏视图
     * *@param colorResId 颜色资源ID
     * *@return
     **/
    private View createStatusView(int colorResId) {
        // Looks up the platform dimension by name; if it is not found, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceID = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceID);

        View statusbar = new View(getApplicationContext());
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                statusBarHeight);
        statusbar.setLayoutParams(lParams);
        statusbar.setBackgroundResource(colorResId);

        return statusbar;
    }


    /**
     * *<br/>公用关闭所有activity
     **/
    public void exit() {
        // Only activities registered through add are finished; unregistered ones stay open.
        ManagerActivities.closeAll();
    }

    /**
     * 保存activity
     * @param key      上下文类的类名
     * @param activity 上下文
     */
    public void add(String key, Activity activity) {
        // A second add with the same key replaces the earlier activity without finishing it.
        ManagerActivities.add(key, activity);
    }

    /**
     * 移除不存在的上下文
     * @param className 上下文的类名
     */
    public void remove(String className) {
        ManagerActivities.remove(className);
    }

    /**
     * *<br/>添加转场动画
     * *@param intoResId 进入动画
     * *@param outResId 退出动画
     **/
    public void addAnimation(int intoResId, int outResId) {
        overridePendingTransition(intoResId, outResId);
    }

    public BaseFragment defaultShowFragment(BaseFragment firstFragment, int viewID) {
        // Passes no fragment to hide, so the first fragment is only added if needed and shown.
        return switchFragment(firstFragment, viewID);
    }

    public BaseFragment switchFragment(BaseFragment toFragment, int viewId) {
        return switchFragment(null, toFragment, viewId);
    }

    public BaseFragment switchFragment(BaseFragment hideFragment, BaseFragment toFragment, int viewId) {
        // When both arguments are the same fragment, no transaction is made and that fragment is
        // returned unchanged. Example: switchFragment(a, b, id) hides a, adds b to id if not yet
        // added, shows b and returns b.
        if (hideFragment != toFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (hideFragment != null) transaction.hide(hideFragment);

            // The isAdded check keeps an already attached fragment from being added twice, which
            // the fragment manager rejects with an IllegalStateException.
            if (!toFragment.isAdded()) transaction.add(viewId, toFragment);
            transaction.show(toFragment);
            transaction.commit();
            // The returned fragment is the one now shown; callers keep it and pass it back as
            // hideFragment on the next switch.
            hideFragment = toFragment;
        }
        return hideFragment;
    }

    @Override
    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(BaseActivity.this, pClass);
        openActivity(intent);
    }

    @Override
    public void openActivity(Class<?> pClass, String key, Serializable value) {
        Intent intent = new Intent(BaseActivity.this, pClass);
        intent.putExtra(key, value);
        openActivity(intent);
    }

    @Override
    public void openActivity(Class<?> pClass, Map<String, Serializable> params) {
        Intent intent = getIntent(pClass, params);
        openActivity(intent);
    }

    @Override
    public void openActivity(Intent intent) {
        // Launch failures such as ActivityNotFoundException are logged and swallowed, so callers
        // get no signal; openResultActivity has no such catch and lets them propagate.
        try {
            startActivity(intent);
        } catch (Exception ex) {
            LogUtils.e(Log.getStackTraceString(ex));
        }
    }

    @Override
    public void openResultActivity(Class<?> pClass, int whichCode) {
        Intent intent = new Intent(BaseActivity.this, pClass);
        openResultActivity(intent, whichCode);
    }

    @Override
    public void openResultActivity(Class<?> pClass, String key, Serializable value, int whichCode) {
        Intent intent = new Intent(BaseActivity.this, pClass);
        intent.putExtra(key, value);
        openResultActivity(intent, whichCode);
    }

    @Override
    public void openResultActivity(Class<?> pClass, Map<String, Serializable> params, int whichCode) {
        Intent intent = getIntent(pClass, params);
        openResultActivity(intent, whichCode);
    }

    @Override
    public void openResultActivity(Intent intent, int whichCode) {
        startActivityForResult(intent, whichCode);
    }

    public Bundle getIntentBundle() {
        Intent intent = this.getIntent();
        // getExtras returns null when the starting intent carried no extras.
        return intent.getExtras();
    }

    @NonNull
    private Intent getIntent(Class<?> pClass, Map<String, Serializable> params) {
        Intent intent = new Intent(BaseActivity.this, pClass);
        // When EmptyUtils reports the map empty, the intent is returned with no extras; otherwise
        // each entry becomes one extra under its own key.
        if (!EmptyUtils.isEmpty(params)) {
            Set<Map.Entry<String, Serializable>> entries = params.entrySet();
            for (Map.Entry<String, Serializable> entry : entries) {
                String key = entry.getKey();
                Serializable value = entry.getValue();
                intent.putExtra(key, value);
            }
        }
        return intent;
    }


    /**
     * *<br/>布局
     * *@return resource id
     **/
    public abstract int putContentView();

    /**
     * *<br/>初始化
     * *@param savedInstanceState
     **/
    public abstract void init(Bundle savedInstanceState);

    /**
     * *<br/>设置转场进入动画
     **/
    public abstract void setIntoAnimation();

    /**
     * *<br/>设置转场退出动画
     **/
    public abstract void setOutAnimation();

}
