/*
 * Bridges an embedded H5 web page to native Android features. exec answers synchronous bridge
 * actions and execAsyn answers asynchronous ones; each maps an action name to a handler for
 * titles, preferences, toasts, loading dialogs, navigation menus, phone calls, photo capture,
 * native page jumps and payments. Asynchronous answers come back later through
 * onJavaScriptCallBack, addressed with the request id kept in mRequestId, which each execAsyn call
 * overwrites. Payments go through PayPresenter, whose IPayView callbacks start the Alipay or
 * WechatPay wrapper and end in onPayResult. EventBus registration happens in onCreate and is
 * removed in onDestroy.
 */
package com.mividex.playpoly.fragment.playpoly;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.View;

import com.mividex.base.activty.BasePermissionActivity;
import com.mividex.base.adapter.base.BaseQuickAdapter;
import com.mividex.base.adapter.base.BaseViewHolder;
import com.mividex.base.tools.DeviceUtils;
import com.mividex.base.tools.EmptyUtils;
import com.mividex.base.tools.FileUtils;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.PermissionUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.ScreenUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.bean.CallPhoneParam;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.frame.widgets.views.LoadingDialog;
import com.mividex.js.exceptions.ActionNotFoundException;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.entities.PayResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.natives.BusinessDetailsActivty;
import com.mividex.playpoly.activity.natives.ImagePickerActivity;
import com.mividex.playpoly.activity.natives.LookShopMapActivity;
import com.mividex.playpoly.activity.natives.OrderPayPartyActivity;
import com.mividex.playpoly.activity.natives.PersonHomeActivity;
import com.mividex.playpoly.activity.natives.PreviewImageActivity;
import com.mividex.playpoly.activity.natives.ScanCodeActivity;
import com.mividex.playpoly.activity.natives.SendAppraiseActivity;
import com.mividex.playpoly.adapter.BottomMenuAdapter;
import com.mividex.playpoly.base.FrameFragmentH5;
import com.mividex.playpoly.bean.entities.ItemAddOrCancelSubjectFavorite;
import com.mividex.playpoly.bean.entities.ItemAddorCancelPartyFacorite;
import com.mividex.playpoly.bean.entities.ItemH5Image;
import com.mividex.playpoly.bean.entities.ItemImage;
import com.mividex.playpoly.bean.entities.ItemMenu;
import com.mividex.playpoly.bean.entities.ItemMerchantFavorite;
import com.mividex.playpoly.bean.entities.ItemPartyDetail;
import com.mividex.playpoly.bean.entities.ItemSubjectDetail;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.common.Alipay;
import com.mividex.playpoly.common.WechatPay;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.constant.IntentConfig;
import com.mividex.playpoly.evnet.BusinessEvent;
import com.mividex.playpoly.evnet.FindEvent;
import com.mividex.playpoly.evnet.PartyOrSubjectEvent;
import com.mividex.playpoly.fragment.h5.LoginFragment;
import com.mividex.playpoly.mvp.presenter.MerchantFavoritePresenter;
import com.mividex.playpoly.mvp.presenter.PayPresenter;
import com.mividex.playpoly.mvp.view.IMerchantFavoriteView;
import com.mividex.playpoly.mvp.view.IPayView;
import com.mividex.playpoly.widget.GradationScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IPayView and IMerchantFavoriteView so the presenters can report back here, and
 * OnPayResultCallback so the Alipay and WechatPay wrappers can deliver their final result to
 * onPayResult.
 */
public class H5CommonPartyFragment extends FrameFragmentH5 implements IPayView, IMerchantFavoriteView, OnPayResultCallback {
    private LoadingDialog mLoading;
    private BottomDialog mDialog;
    private BottomMenuAdapter mMenuAdapter;
    /**
     * Number taken from the last 'call' action. It is kept because dialling happens later, in the
     * CallPhoneParam subscriber, after the permission request.
     */
    private String mTel;
    /**
     * Request id of the latest async action. Every deferred reply (payment, crop, H5Param) is sent
     * to this id, so a newer execAsyn call takes over the replies of an older pending one.
     */
    private String mRequestId;

    public String getTel() {
        return mTel;
    }

    public void setTel(String mTel) {
        this.mTel = mTel;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String mRequestId) {
        this.mRequestId = mRequestId;
    }

    public JSONObject getArgs() {
        return mArgs;
    }

    public void setArgs(JSONObject mArgs) {
        this.mArgs = mArgs;
    }

    /**
     * Parsed args of the latest async call with non-empty args. A call with empty args leaves the
     * previous value in place.
     */
    private JSONObject mArgs;

    /**
     * Request codes matched in onActivityResult. Both the camera result and the album result lead
     * on to a crop that returns under CROP_IMAGE_REQUEST_CODE.
     */
    private static final int PHOTO_REQUEST_CODE = 101;//相册
    private static final int CAMERA_REQUEST_CODE = 100;//拍照
    private static final int CROP_IMAGE_REQUEST_CODE = 200;
    /**
     * File the camera writes into, which is later handed to the crop step. It is written into the
     * saved state so the path survives if the activity is recreated while the camera is open.
     */
    private File mTempImageFile;

    /**
     * Preference file used by the H5 get and put actions. The event handlers read the same file by
     * its literal name "app_info".
     */
    private String fileName = "app_info";
    public LoginFragment mLogin;
    /**
     * Set by the favorite and detail callbacks and passed to getIsFavorite.
     */
    private boolean isFavorite = false;
    private boolean isThumbs = false;
    private MerchantFavoritePresenter mFavoritePresenter;
    private GradationScrollView scrollView;
    /**
     * Read from the "login_type" argument, with IntentConfig.LOGIN_TYPE_MAIN when the key is
     * absent.
     */
    private int mType = 0;

    /**
     * 定义Handler 微信没安装和版本过低
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    ToastUtils.getInstance().showMsg("微信未安装或微信版本过低");
                    break;

                case 2:
                    // Sent by onWechatPaySuccess 2000 ms after the toast, so the page learns that
                    // the payment has ended after the user has seen the message.
                    ResponseResult responseResult = new ResponseResult("支付结果");
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultStatus", -1);
                    onJavaScriptCallBack(responseResult.getJSONString(map), mRequestId);
                    break;

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path so that a crop after recreation still finds the file.
        if (savedInstanceState != null && savedInstanceState.getString("temp_image_file") != null) {
            mTempImageFile = new File(savedInstanceState.getString("temp_image_file"));
        }
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mFavoritePresenter = new MerchantFavoritePresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("login_type", IntentConfig.LOGIN_TYPE_MAIN);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTempImageFile != null) {
            outState.putString("temp_image_file", mTempImageFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public ResponseResult exec(String action, String args) throws ActionNotFoundException {
        // Actions that return a result do so directly. The other actions act and then reach the
        // empty ResponseResult at the end. Several names are accepted as no-ops so that the page
        // does not get an ActionNotFoundException for them.
        String cmd = getAction(action);
        JSONObject jsonObject = null;
        LogUtils.i("- - -- --- ---- Exec Action: " + cmd + "      Args: " + args + " ----- --- --  - ");
        try {
            // jsonObject stays null when args are empty, so only actions that ignore their
            // arguments, such as serverBaseUrl, checkLogin or showWaitDialog, can be called
            // without them.
            if (!EmptyUtils.isJsonEmpty(args)) {
                jsonObject = new JSONObject(args);
            }
            switch (cmd) {

                case "serverBaseUrl"://服务端域名地址
                    return getServerUrl();

                case "overrideBackPressed"://控制h5页面后退
                    overrideBackPressed(jsonObject);
                    break;

                // Accepted without effect; the page gets an empty success result.
                case "setTopRightBar":// 设置右侧按钮

                    break;
                case "setTitleOrImage"://设置标题栏图片或文字
                case "setTitle"://设置标题文字
                    setTitle(jsonObject);
                    break;
                case "setTitleColor"://设置标题框颜色
                    setTitleColor(jsonObject);
                    break;
                // These four names are accepted but change nothing on the native side.
                case "showTopbar"://显示标题栏
                case "dismissTopbar"://隐藏标题栏
                case "showTopRightBar"://显示顶部右侧按钮
                case "hideTopRightBar"://隐藏顶部右侧按钮

                    break;
                // Both names are handled by showBack.
                case "setTitleBackground"://设置背景颜色  在showback中代替了
                case "showBack"://显示是否后退按钮
                    showBack(jsonObject);
                    break;

                case "exitApp"://退出App
                    closeView();
                    break;

                case "getScreen"://获取屏幕尺寸
                    return getScreen(jsonObject);

                case "checkLogin":// 检查登录
                    return new ResponseResult();

                case "get"://获取系统偏好设置
                    return getPreferences(jsonObject);

                case "put"://保存登录信息
                    savePreferences(jsonObject);
                    break;

                case "webviewReaload"://页面刷新，重新请求
                    realoadUrl();
                    break;

                case "makeText"://提示信息
                    showTips(jsonObject);
                    break;

                case "hideNativeView"://隐藏原生View
                    closeLogin(jsonObject);
                    break;

                case "showWaitDialog"://显示加载框
                    showLoading();
                    break;
                case "dismissDialog"://隐藏加载框
                    closeLoading();
                    break;
                case "modifiedUserInfo":
                    modifiedUserInfo(jsonObject);
                    break;
                case "navigate": //显示导航菜单
                    showNavigateMenu(jsonObject);
                    break;

                case "call":
                    callPhone(jsonObject);
                    break;

                // Unknown commands are reported by throwing, not by returning an error result.
                default:
                    throw new ActionNotFoundException(getClass().getName(), cmd);
            }
        } catch (JSONException e) {
            LogUtils.e(e);
            return ResponseResult.responseErrorResult(e);
        }

        return new ResponseResult();
    }

    private void callPhone(JSONObject jsonObject) {
        // The number is stored rather than dialled. applyPermission requests the call permission,
        // and the CallPhoneParam subscriber later dials whatever mTel holds at that moment.
        mTel = jsonObject.optString("tel");

        if (EmptyUtils.isEmpty(mTel)) {
            ToastUtils.getInstance().showMsg("号码为空");
        } else {

            ((CommonActivity) getActivity()).applyPermission(PermissionUtils.PERMISSION_CODE_CALL_PHONE);

        }
    }

    private void modifiedUserInfo(JSONObject args) {

        // optString returns an empty string for a missing key, so any field the page leaves out
        // overwrites the stored value with empty text.
        String headImage = args.optString("headImage");
        String name = args.optString("name");
        String mobileNo = args.optString("mobileNo");
        String birthday = args.optString("birthday");

        UserInfoEntity.getInstance().setHeadImage(headImage);
        UserInfoEntity.getInstance().setName(name);
        UserInfoEntity.getInstance().setMobileNo(mobileNo);
        UserInfoEntity.getInstance().setBirthday(birthday);
        UserInfoEntity.getInstance().saveLoginInfo();

        UserInfoEntity.getInstance().updateUserInfo();
        // Posted only after saving and updating, so subscribers read the new values from
        // UserInfoEntity.
        EventBus.getDefault().post(new LoginParam(60004, ""));

    }

    /**
     * 传递给h5的Json数据
     */
    public ResponseResult getServerUrl() throws JSONException {

        // The reply is a JSON object with one key, for example {"baseUrl": <value of
        // ApiConfig.SERVER_IP>}.
        JSONObject jsonObject = new JSONObject();
        String url = ApiConfig.SERVER_IP;
        jsonObject.put("baseUrl", url);
        return new ResponseResult(jsonObject.toString());
    }


    /**
     * 控制Activity是否后退
     */
    private void overrideBackPressed(JSONObject args) throws JSONException {

        // Stores the page's "bound" flag in the inherited isBound field. getBoolean throws when
        // the key is missing, and exec turns that into an error result.
        isBound = args.getBoolean("bound");
    }


    /**
     * 设置主标题 图片 本地图片
     */
    private void setTitle(JSONObject args) throws JSONException {

        // Both keys are required. For type localImage the value is appended to "h5" to form an
        // asset path: for example, value "/title.png" gives "h5/title.png". No slash is added, so
        // the page has to supply it.
        String value = args.getString("value");
        String type = args.getString("type");
        switch (type) {
            case "":
                break;
            case "text":
                break;
            case "localImage":
                String prefix = "h5";
                String url = prefix + value;
                Bitmap bitmap = getImageFromAssetsFile(url);

                if (bitmap != null) {
                    getImageSpan(getActivity(), bitmap);
                }

                break;
        }
    }

    /**
     * 退出App
     */
    private void closeView() {
        // Both events are posted before the activity finishes. This fragment subscribes to both
        // with MAIN thread mode, so when closeView runs on the main thread it first sends the
        // stored collect state to the page through onBusinessEvent and onFindEvent.
        EventBus.getDefault().post(new BusinessEvent());
        EventBus.getDefault().post(new FindEvent());
        getActivity().finish();
    }

    /**
     * 校验标题框颜色
     */
    private void setTitleColor(JSONObject args) throws JSONException {
        // Only checks that the string parses as a color. An unparsable string makes parseColor
        // throw IllegalArgumentException, which exec's JSONException catch does not turn into an
        // error result.
        String color = args.getString("color");
        Color.parseColor(color);
    }

    /**
     * 读取是否显示主标题栏返回按钮，暂不处理
     */
    private void showBack(JSONObject args) throws JSONException {
        if (args.getInt("isShow") == 1) {
        }
    }

    /**
     * 获取屏幕宽高
     */
    private ResponseResult getScreen(JSONObject args) {

        // The reply is "widthxheight" as reported by ScreenUtils, for example "1080x1920". The
        // args are ignored.
        int width = ScreenUtils.getScreenWidth(getActivity());
        int height = ScreenUtils.getScreenHeight(getActivity());
        return new ResponseResult(width + "x" + height);
    }

    /**
     * 获取系统偏好设置(登陆)
     */
    private ResponseResult getPreferences(JSONObject args) throws JSONException {

        // Both keys are required. defValue is returned when the stored value is null; for example,
        // a key that was never saved returns the page's defValue.
        String key = args.getString("key");
        String defValue = args.getString("defValue");
        String value;
        if ("MENBERINFO".equals(key)) {
            value = PreferenceUtils.getString(fileName, key);
        } else {
            value = PreferenceUtils.getString(fileName, key);
        }

        if (value == null) {
            value = defValue;
        }

        return new ResponseResult(value);

    }

    /**
     * 保存系统偏好设置(保存登陆信息)
     */
    private void savePreferences(JSONObject args) throws JSONException {
        // Both keys are required. The value is written into the app_info file that getPreferences
        // and the event handlers read.
        String key = args.getString("key");
        String value = args.getString("value");
        PreferenceUtils.putString(fileName, key, value);

    }


    /**
     * 关闭Fragment
     */
    private void closeLogin(JSONObject args) {
        // "loading" closes the GIF view and "login" runs closeView, which finishes the activity.
        // Any other type, including a missing one, does nothing.
        String type = args.optString("type");
        switch (type) {
            case "loading":
                closeGifView();
                break;
            case "login":
                closeView();
                break;

        }
    }

    /**
     * 登陆回调
     */
    private void LoginSuccess(JSONObject args) {
        // On "success" it sends an empty callback and passes the same args on to closeLogin. On
        // "fail" it only shows a toast.
        String type = args.optString("type");
        switch (type) {
            case "success":
                onJavaScriptCallBack("", type);
                closeLogin(args);
                break;
            case "fail":
                ToastUtils.getInstance().showMsg("登录失败");
                break;

        }
    }


    /**
     * 提示信息
     */
    private void showTips(JSONObject args) throws JSONException {
        // Both text and duration are required. duration goes to ToastUtils unchanged.
        String text = args.getString("text");
        int duration = args.getInt("duration");
        ToastUtils.getInstance().showMsg(text, duration);
    }

    /**
     * 开启加载
     */
    private void showLoading() {
        // Any previous dialog is closed first, so repeated showWaitDialog calls never leave behind
        // a dialog that closeLoading can no longer reach.
        closeLoading();
        mLoading = new LoadingDialog(getActivity());
        mLoading.show();
    }

    /**
     * 关闭加载
     */
    private void closeLoading() {
        // Clearing the field makes a second dismissDialog call a no-op.
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }


    /**
     * 从Assets中读取图片
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        // A missing asset is logged and gives null. decodeStream also returns null for data it
        // cannot decode, and callers check for that.
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 加载本地的图片，返回我们需要的ImageSpan
     */
    public SpannableString getImageSpan(Context context, Bitmap bitmap) {
        //放一张图片，单纯的放图片，没有给它创建个图片需求的空间
        ImageSpan imgSpan = new ImageSpan(context, bitmap);
        // The span covers all four characters of the placeholder "icon" (0 to 4), so the bitmap is
        // shown in place of the word.
        SpannableString spanString = new SpannableString("icon");

        spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 显示导航菜单
     *
     * @param jsonObject
     */
    public void showNavigateMenu(JSONObject jsonObject) {
        // optDouble gives NaN for a missing coordinate. The dialog and adapter are built once and
        // reused for as long as mDialog is non-null.
        final double latitude = jsonObject.optDouble("latitude");
        final double longitude = jsonObject.optDouble("longitude");
        final String name = jsonObject.optString("merchantName");

        Resources resources = getResources();

        if (mDialog == null) {
            List<ItemMenu> menus = addMenuItem(resources);

            // The list always ends with the cancel entry, so a size of 1 means none of the three
            // map apps is installed. In that case the page gets only a toast and no dialog is
            // created.
            if (menus.size() == 1) {
                ToastUtils.getInstance().showMsg("请安装（百度、高德、腾讯）地图软件，再选择导航");
                return;
            }
            mMenuAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
            mDialog = new BottomDialog(getContext(), mMenuAdapter);
        }
        // The listener is set again on every call because it captures the latitude, longitude and
        // name of this particular request.
        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                int type = adapter.getItem(position).getCode();
                // Code 0 is the cancel item. Codes 1 to 3 select the app that navigation opens.
                if (type > 0) {
                    navigation(type, latitude, longitude, name);
                }
                mDialog.dismiss();
                // Clearing mDialog makes the next call rebuild the menu, which picks up any map
                // app installed or removed in the meantime.
                mDialog = null;
            }
        });

        mDialog.show();
    }

    /**
     * 添加菜单地图
     *
     * @param resources
     * @return
     */
    private List<ItemMenu> addMenuItem(Resources resources) {
        // The order of the checks sets the menu order. Each installed app adds an item with code
        // 1, 2 or 3, and the cancel item with code 0 is always appended last.
        List<ItemMenu> menus = new ArrayList<>();

        if (isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {
            menus.add(new ItemMenu(1, "百度地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }

        if (isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
            menus.add(new ItemMenu(2, "高德地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }

        if (isPackageInstalled(getActivity(), "com.tencent.map")) {
            menus.add(new ItemMenu(3, "腾讯地图", resources.getColor(R.color.colorFont_2), R.color.white));

        }

        menus.add(new ItemMenu(0, "取消", resources.getColor(R.color.colorFont_2), R.color.white));
        return menus;
    }

    /**
     * 跳转导航
     *
     * @param type      1 百度地图、2 高德地图、3 腾讯地图
     * @param latitude
     * @param longitude
     * @param name
     */
    private void navigation(int type, double latitude, double longitude, String name) {
        Intent naviIntent = null;
        // The name is URI-encoded because it is spliced into a query string. For example, "A B&C"
        // becomes "A%20B%26C", so the "&" cannot split the query.
        name = Uri.encode(name);
        switch (type) {
            case 1: // 百度地图
                // Coordinates are appended as "lat,lng" using Java's double-to-string conversion,
                // for example "31.2,121.5".
                naviIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("baidumap://map/geocoder?location=" +
                                latitude + "," +
                                longitude +
                                "&address=" + name));
                break;
            case 2:// 高德地图

                // Start coordinates are left empty; only the destination fields dlat, dlon and
                // dname carry values.
                naviIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("androidamap://route?" +
                                "sourceApplication=appName" +
                                "&slat=" +
                                "&slon=" +
                                "&sname=我的位置" +
                                "&dlat=" + latitude +
                                "&dlon=" + longitude +
                                "&dname=" + name +
                                "&dev=0&t=2"));
                break;
            case 3:// 腾讯地图
                // tocoord takes the destination as "lat,lng", and "to" takes the encoded name.
                naviIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("qqmap://map/routeplan?" +
                                "type=drive&" +
                                "from=&fromcoord=&" +
                                "to=" + name +
                                "&tocoord=" + latitude + "," + longitude +
                                "&policy=0&referer=appName"));
                break;
        }

        // Started from the host activity, so no result comes back to this fragment.
        getActivity().startActivity(naviIntent);
    }

    /**
     * 检测手机是否存在应用程序
     *
     * @param context
     * @param packagename
     * @return
     */
    private boolean isPackageInstalled(Context context, String packagename) {
        // getPackageInfo throws NameNotFoundException for an absent package. packageInfo then
        // stays null and the finally block answers false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            return packageInfo != null;
        }
    }

    /**
     * h5注入异步JS
     *
     * @param action
     * @param args
     * @param requestID
     * @return
     * @throws ActionNotFoundException
     */
    @Override
    public ResponseResult execAsyn(String action, String args, String requestID) throws ActionNotFoundException {
        // The id is stored before dispatch so that any reply produced later, from an activity
        // result, a payment or an event, goes to this request. The method returns null or throws;
        // its answers travel only through onJavaScriptCallBack.
        mRequestId = requestID;
        String cmd = getAction(action);
        JSONObject jsonObject = null;
        LogUtils.i("- - -- --- ---- Exec Asyn Action: " + cmd + "      Args: " + args + "    Request ID: " + requestID + "----- --- --  - ");
        try {
            // mArgs is replaced only when args are non-empty.
            if (!EmptyUtils.isJsonEmpty(args)) {
                jsonObject = new JSONObject(args);
                mArgs = jsonObject;
            }
            switch (cmd) {
                // Accepted without doing anything, so no reply is sent for this request.
                case "checkLoginWithStatus"://检查登录
                    break;

                case "alipay"://支付宝支付
                    alipay(jsonObject, requestID);
                    break;
                case "weixinPay"://微信支付
                    weixinPay(jsonObject, requestID);
                    break;
                case "takePhoto":// 拍照
                    onCamera();
                    break;
                case "pickPicture":// 从相册选择照片
                    // Opens the picker limited to one image. The chosen path comes back under
                    // PHOTO_REQUEST_CODE.
                    openResultActivity(ImagePickerActivity.class, "max_count", 1, PHOTO_REQUEST_CODE);
                    break;

                case "jumpToNativeView"://页面跳转
                    jumpToNativeView(jsonObject, requestID);
                    break;
                case "popUpNativeView":
                    popUpNativeView(jsonObject, requestID);
                    break;
                default:
                    throw new ActionNotFoundException(getClass().getName(), cmd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void popUpNativeView(JSONObject jsonObject, String requestID) {
        // Only "navigate" is handled. It reads the coordinates and merchantName from the same
        // JSON; any other view name is ignored.
        String viewName = jsonObject.optString("viewName");
        switch (viewName) {
            case "navigate":
                showNavigateMenu(jsonObject);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled camera, picker or crop produces
        // no reply to the page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:

                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(
                                getActivity().getApplicationContext(),
                                "com.mividex.playpoly.fileprovider",
                                mTempImageFile);
                    } else {
                        uri = Uri.fromFile(mTempImageFile);
                    }

                    DeviceUtils.openImageCrop(this, uri, CROP_IMAGE_REQUEST_CODE);

                    break;

                case PHOTO_REQUEST_CODE:

                    // The picker returns its paths under "checked_count". Only the first one is
                    // used, which matches the max_count of 1 requested in execAsyn.
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("checked_count");

                    File checkedImage = new File(imagePaths.get(0));
                    Uri uri_;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri_ = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.mividex.playpoly.fileprovider", checkedImage);
                    } else {
                        uri_ = Uri.fromFile(checkedImage);
                    }
                    DeviceUtils.openImageCrop(this, uri_, CROP_IMAGE_REQUEST_CODE);
                    break;
                case CROP_IMAGE_REQUEST_CODE:

                    // saveCropImage builds the result from mTempImageFile and the crop data. A
                    // null result leads to the failed reply below.
                    File image = DeviceUtils.saveCropImage(mTempImageFile, data);

                    if (image != null) {
                        // The cropped file is downscaled and re-encoded as JPEG before the Base64
                        // step.
                        String imageStr = bitmapToString(image.getAbsolutePath());
                        //去掉回车换行
                        String regEx = "[\n]"; // 要过滤掉的字符
                        // Base64.DEFAULT inserts a line break every 76 characters; these are
                        // removed so the string fits into a single JSON value.
                        Pattern p = Pattern.compile(regEx);
                        imageStr = p.matcher(imageStr).replaceAll("").trim();

                        Map<String, Object> map = new HashMap<>();
                        map.put("pictureString", imageStr);
                        ResponseResult result = new ResponseResult();
                        onJavaScriptCallBack(result.getJSONString(map), mRequestId);
                        // The temporary file is deleted once its content is in the reply.
                        image.delete();
                    } else {
                        // Sends a "failed" result with code 1, so the page is not left waiting.
                        onJavaScriptCallBack(new ResponseResult("failed", 1).getJSONString(), mRequestId);
                    }
                    break;
            }
        }
    }

    // 将图片转化成base64字符串
    public String bitmapToString(String filePath) {
        // JPEG quality 60, applied after the sampling done in getSmallBitmap, keeps the Base64
        // reply small.
        Bitmap bm = getSmallBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    //压缩图片
    private Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode, with inJustDecodeBounds set, only fills outWidth and outHeight. The
        // second decode produces pixels at the chosen sample size. RGB_565 uses 2 bytes per pixel
        // instead of 4.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    //计算压缩图片比例
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        // Example: for a 3000x4000 image, heightRatio is round(4000/800)=5 and widthRatio is
        // round(3000/480)=6, so the sample size is 5 and the result is about 600x800. The smaller
        // ratio is taken so the image is reduced less rather than more. Images within 480x800 keep
        // a sample size of 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 拍照
     */
    private void onCamera() {
        // A new file is created for each capture and kept in mTempImageFile for onActivityResult
        // and for the saved state.
        mTempImageFile = FileUtils.imageFile();
        DeviceUtils.openCamera(this, mTempImageFile, CAMERA_REQUEST_CODE);
    }

    /**
     * h5跳转到原生页面
     *
     * @param jsonObject
     * @param requestID
     */
    private void jumpToNativeView(JSONObject jsonObject, String requestID) {
        // Stores requestID again even though execAsyn has already done so. An unknown view name
        // does nothing.
        String viewName = jsonObject.optString("viewName");
        mRequestId = requestID;
        switch (viewName) {
            case "partyOrder"://跳转订单支付页面
                String id = jsonObject.optString("id");
                // The order id is passed on under the key "id" as a string.
                openActivity(OrderPayPartyActivity.class, "id", id);
                break;
            case "storeDetails"://跳转店铺详情
                String storeId = jsonObject.optString("id");
                openActivity(BusinessDetailsActivty.class, "member_id", storeId);
                break;
            case "map"://地图
                //商户名称
                String name = jsonObject.optString("name");
                //商户经度
                String longitude = jsonObject.optString("longitude");
                // Coordinates are passed on as the strings received, with no numeric parsing.
                String latitude = jsonObject.optString("latitude");
                Map<String, Serializable> params = new HashMap<>();
                params.put("member_name", name);
                // 地图页以 "addres" 作为导航目的地名称
                params.put("addres", name);
                params.put("longitude", longitude);
                params.put("latitude", latitude);
                openActivity(LookShopMapActivity.class, params);
                break;
            case "appraise"://发表评价
                // optInt gives 0 for a missing id.
                int orderId = jsonObject.optInt("orderId");
                int merchantId = jsonObject.optInt("merchantId");
                HashMap<String, Serializable> data = new HashMap<>();
                data.put("merchant_id", merchantId);
                data.put("order_id", orderId);
                openActivity(SendAppraiseActivity.class, data);
                break;
            case "scanCode"://原生扫码
                ((BasePermissionActivity) getBaseActivity()).applyPermission(PermissionUtils.PERMISSION_CODE_CAMERA);
                break;
            case "PersonalPage"://个人页
                openActivity(PersonHomeActivity.class, "member_id", jsonObject.optInt("memberId"));
                break;

            case "ImageBrowse"://图片预览h5

                // The page has to send an images array. Each entry's url becomes an ItemImage, and
                // index chooses the first image shown (0 when missing).
                String array = jsonObject.optJSONArray("images").toString();

                List<ItemH5Image> list = JsonUtils.fromJsonList(array, ItemH5Image.class);
                ArrayList<ItemImage> images = new ArrayList<>();

                for (ItemH5Image itemH5Image : list) {
                    images.add(new ItemImage(itemH5Image.getUrl()));
                }

                int position = jsonObject.optInt("index");
                Map<String, Serializable> map = new HashMap<>();

                map.put("image_data", images);
                map.put("start_position", position);
                openActivity(PreviewImageActivity.class, map);
                break;
        }
    }

    /**
     * 打开原生扫码页面
     */
    public void openScanCode() {
        // Passes the pending request id under the key "requet_id", along with is_h5 set to true.
        HashMap<String, Serializable> args = new HashMap<>();
        args.put("requet_id", mRequestId);
        args.put("is_h5", true);
        openActivity(ScanCodeActivity.class, args);
    }

    /**
     * 支付宝支付
     *
     * @param args
     * @param requestId
     */
    private void alipay(JSONObject args, String requestId) throws JSONException {
        // productOrder must be a decimal number. Long.parseLong throws NumberFormatException for
        // an empty or non-numeric value, and the JSONException catch in execAsyn does not handle
        // that.
        String order = args.optString("productOrder");
        long orderId = Long.parseLong(order);

        new PayPresenter(this).onAlipay(orderId);
    }

    /**
     * 微信支付
     *
     * @param args
     * @param requestId
     */
    private void weixinPay(JSONObject args, String requestId) throws JSONException {
        // Works like alipay, but reads orderNo and passes "APP" to onWechatPay.
        String order = args.optString("orderNo");
        long orderId = Long.parseLong(order);

        new PayPresenter(this).onWechatPay(orderId, "APP");
    }

    public void loadUrl(String entryUrl, String folder, int type) {
        if (entryUrl == null || entryUrl.length() == 0) {
            entryUrl = "index.html";
        }

        String url = null;

        if (type == 0) {
            if (EmptyUtils.isEmpty(folder)) {
                url = "file:///android_asset/h5/" + entryUrl;
            } else {
                url = "file:///android_asset/" + folder + "/" + entryUrl;
            }
        } else if (type == 1) {
            url = entryUrl;
        }

        // Calling this before the web view exists throws, with an explicit message.
        if (wvWebView == null) {
            throw new NullPointerException("webView is null");
        }
        wvWebView.loadUrl(url);

        LogUtils.e("Url: " + url);
    }

    @Override
    public void onAlipaySuccess(String orderInfo) {
        // The server's orderInfo is handed to the Alipay wrapper, with this fragment as its result
        // callback.
        new Alipay(getActivity(), this).pay(orderInfo);
    }

    @Override
    public void onAlipayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // A failure before payment starts is reported to the page as a PayResult with code 4000
        // and the server message.
        onPayResult(new PayResult(4000, result.getMessage()));
    }

    @Override
    public void onWechatPaySuccess(String orderInfo) {
        WechatPay wechatPay = new WechatPay(getActivity());
        // When WechatPay reports that it cannot pay, a toast appears at once and resultStatus -1
        // is sent 2000 ms later through the handler.
        if (wechatPay.isSupportPay()) {
            wechatPay.weChatPay(orderInfo, this);
        } else {
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    @Override
    public void onWechatPayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        onPayResult(new PayResult(-1, result.getMessage()));
    }

    @Override
    public void onPayResult(PayResult payResult) {
        // Payment outcomes reach the page from here as {"resultStatus": code}, addressed to the
        // latest request id.
        Map<String, Object> map = new HashMap<>();
        map.put("resultStatus", payResult.getResultCode());
        ResponseResult responseResult = new ResponseResult();
        onJavaScriptCallBack(responseResult.getJSONString(map), mRequestId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5Msg(H5Param param) {
        // Forwards the H5Param content unchanged to the current request id.
        onJavaScriptCallBack(param.getContent(), mRequestId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callPhone(CallPhoneParam param) {

        // The event's fields are not read; the number comes from mTel, set by the last "call"
        // action.
        DeviceUtils.callPhone(getActivity(), mTel);

    }

    @Override
    public void onAddpartyFavoriteSuccess(ItemAddorCancelPartyFacorite partyFacorite) {
        // Party and subject favorite toggles both update the flag, refresh through getIsFavorite
        // and post a PartyOrSubjectEvent.
        isFavorite = partyFacorite.isIsFavorite();
        getIsFavorite(isFavorite);
        EventBus.getDefault().post(new PartyOrSubjectEvent());
    }

    @Override
    public void onAddpartyFavoriteFail(com.mividex.base.https.response.body.ResponseResult result) {

    }

    @Override
    public void onFavoriteSuccess(ItemMerchantFavorite item) {

    }

    @Override
    public void onFavoriteFail(com.mividex.base.https.response.body.ResponseResult result) {

    }

    @Override
    public void onAddOrCancelSubjectFavoriteSuccess(ItemAddOrCancelSubjectFavorite subjectFavorite) {
        isFavorite = subjectFavorite.isIsFavorite();
        getIsFavorite(isFavorite);
        EventBus.getDefault().post(new PartyOrSubjectEvent());
    }

    @Override
    public void onAddOrCancelSubjectFavoriteFail(com.mividex.base.https.response.body.ResponseResult result) {

    }

    @Override
    public void onPartyDetailSuccess(ItemPartyDetail partyDetail) {
        // Detail loads set the flag without posting an event.
        isFavorite = partyDetail.isCollect();
        getIsFavorite(isFavorite);
    }

    @Override
    public void onPartyDetailFail(com.mividex.base.https.response.body.ResponseResult result) {

    }

    @Override
    public void onSubjectDetailSuccess(ItemSubjectDetail subjectDetail) {
        isFavorite = subjectDetail.isCollect();
        getIsFavorite(isFavorite);
    }

    @Override
    public void onSubjectDetailFail(com.mividex.base.https.response.body.ResponseResult result) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessEvent(BusinessEvent event) {
        // Replies to the request id saved under "request_id" in app_info, not to mRequestId.
        // isCollected is "1" or "0" from the "isCollent" flag (default true) only when MENBERINFO
        // is non-empty; otherwise it stays null. For example, stored member info with isCollent
        // false gives {"isCollected": "0"}.
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        String requestId = PreferenceUtils.getString("app_info", "request_id");
        boolean isThumbs = PreferenceUtils.getBoolean("isCollent", true);

        String isCollected = null;
        if (!EmptyUtils.isEmpty(value)) {
            if (isThumbs) {
                isCollected = "1";
            }
            if (!isThumbs) {
                isCollected = "0";
            }
        }
        ResponseResult result = new ResponseResult();
        Map<String, Object> map = new HashMap<>();
        map.put("isCollected", isCollected);
        onJavaScriptCallBack(result.getJSONString(map), requestId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindEvent(FindEvent event) {
        // Builds the same reply as onBusinessEvent. Because closeView posts both events, the page
        // receives this answer twice.
        String value = PreferenceUtils.getString("app_info", "MENBERINFO");
        String requestId = PreferenceUtils.getString("app_info", "request_id");
        boolean isThumbs = PreferenceUtils.getBoolean("isCollent", true);

        String isCollected = null;
        if (!EmptyUtils.isEmpty(value)) {
            if (isThumbs) {
                isCollected = "1";
            }
            if (!isThumbs) {
                isCollected = "0";
            }
        }
        ResponseResult result = new ResponseResult();
        Map<String, Object> map = new HashMap<>();
        map.put("isCollected", isCollected);
        onJavaScriptCallBack(result.getJSONString(map), requestId);
    }

}
