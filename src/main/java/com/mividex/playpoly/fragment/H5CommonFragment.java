/*
 * Bridges JavaScript calls from a hosted web page to native Android features inside a web view
 * fragment. Synchronous actions arrive through exec and are answered by the returned
 * ResponseResult, while asynchronous ones arrive through execAsyn and are answered later through
 * onJavaScriptCallBack using a stored request id. The asynchronous flows span several steps:
 * payment goes through PayPresenter and then the pay result callbacks, and photos go from camera
 * or picker to crop to a Base64 string. Native page jumps persist the request id in the app_info
 * preferences so that EventBus subscribers can reply after the user comes back. Title bar styling,
 * preference reads and writes, toasts, loading dialogs and map navigation are handled inline.
 */
package com.mividex.playpoly.fragment;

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
import com.mividex.frame.base.H5FrameFragment;
import com.mividex.frame.bean.CallPhoneParam;
import com.mividex.frame.widgets.utils.SharePlatformAdapter;
import com.mividex.frame.widgets.views.BottomDialog;
import com.mividex.frame.widgets.views.LoadingDialog;
import com.mividex.frame.widgets.views.ShareView;
import com.mividex.js.exceptions.ActionNotFoundException;
import com.mividex.js.h5frame.ResponseResult;
import com.mividex.pay.callback.OnPayResultCallback;
import com.mividex.pay.entities.PayResult;
import com.mividex.playpoly.R;
import com.mividex.playpoly.activity.h5.LoginActivity;
import com.mividex.playpoly.activity.h5.PartyDetailsActivity;
import com.mividex.playpoly.activity.h5.SpecialDetailsActivity;
import com.mividex.playpoly.activity.natives.BusinessDetailsActivty;
import com.mividex.playpoly.activity.natives.ImagePickerActivity;
import com.mividex.playpoly.activity.natives.MainActivity;
import com.mividex.playpoly.activity.natives.OrderPayPartyActivity;
import com.mividex.playpoly.activity.natives.PersonHomeActivity;
import com.mividex.playpoly.activity.natives.PreviewImageActivity;
import com.mividex.playpoly.activity.natives.PublishOpinionActivity;
import com.mividex.playpoly.activity.natives.ScanCodeActivity;
import com.mividex.playpoly.activity.natives.ScanCodeEmployeeInfoActivity;
import com.mividex.playpoly.activity.natives.SendAppraiseActivity;
import com.mividex.playpoly.adapter.BottomMenuAdapter;
import com.mividex.playpoly.bean.entities.ItemH5Image;
import com.mividex.playpoly.bean.entities.ItemImage;
import com.mividex.playpoly.bean.entities.ItemMenu;
import com.mividex.playpoly.bean.entities.UserInfoEntity;
import com.mividex.playpoly.bean.params.H5Param;
import com.mividex.playpoly.bean.params.LoginParam;
import com.mividex.playpoly.common.Alipay;
import com.mividex.playpoly.common.WechatPay;
import com.mividex.playpoly.constant.ApiConfig;
import com.mividex.playpoly.constant.IntentConfig;
import com.mividex.playpoly.evnet.BusinessEvent;
import com.mividex.playpoly.evnet.FindEvent;
import com.mividex.playpoly.evnet.ReserveEvent;
import com.mividex.playpoly.evnet.UserInfoEvent;
import com.mividex.playpoly.fragment.h5.LoginFragment;
import com.mividex.playpoly.mvp.presenter.PayPresenter;
import com.mividex.playpoly.mvp.view.IPayView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>说明: </b>webview的自定义Fragment
 */

public class H5CommonFragment extends H5FrameFragment implements IPayView, OnPayResultCallback {

    /**
     * Request codes that onActivityResult uses to tell the camera, picker and crop results apart,
     * so they must stay distinct from each other. A camera or picker result is always followed by
     * a crop launched with CROP_IMAGE_REQUEST_CODE.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int CROP_IMAGE_REQUEST_CODE = 200;
    private static final int PHOTO_REQUEST_CODE = 101;

    /**
     * Number taken from the "call" action and held until callPhone(CallPhoneParam) dials it, so it
     * must be set before that event arrives.
     */
    private String mTel;
    /**
     * Id of the most recent asynchronous request, overwritten by every execAsyn call. Pay results,
     * crop results and H5Param messages all reply to this id, so a newer request started in
     * between receives a reply that was meant for an older one.
     */
    private String mRequestId; //请求的编号
    /**
     * Set only when execAsyn receives non-empty args, so an empty call leaves the previous
     * request's arguments in place.
     */
    private JSONObject mArgs; //请求的标志
    /**
     * Cached navigation menu dialog. It is set back to null after any item is clicked, which makes
     * the next showNavigateMenu rebuild the menu and check installed apps again.
     */
    private BottomDialog mDialog;
    /**
     * At most one loading dialog is tracked, because showLoading always closes the previous one
     * before it creates a new one.
     */
    private LoadingDialog mLoading;
    private BottomMenuAdapter mMenuAdapter;

    public String getTel() {
        return mTel;
    }

    public void setTel(String tel) {
        mTel = tel;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public JSONObject getArgs() {
        return mArgs;
    }

    public void setArgs(JSONObject args) {
        mArgs = args;
    }

    /**
     * Preference file shared by the get and put actions, the stored request_id and the event
     * handlers; popUpNativeView reads the same file by its literal name.
     */
    private String fileName = "app_info";
    public LoginFragment mLogin;
    /**
     * Read from the "login_type" argument in onCreate and stays 0 when the fragment has no
     * arguments.
     */
    private int mType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path written by onSaveInstanceState, so a camera result that
        // arrives after the fragment was recreated still finds the file to crop.
        if (savedInstanceState != null && savedInstanceState.getString("temp_image_file") != null) {
            mTempImageFile = new File(savedInstanceState.getString("temp_image_file"));
        }
        // The guard prevents a second register call, which EventBus rejects with an exception when
        // the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to LOGIN_TYPE_MAIN when the arguments bundle has no "login_type" entry.
            mType = bundle.getInt("login_type",IntentConfig.LOGIN_TYPE_MAIN);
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
        // Pairs with the registration in onCreate; without it, events posted after destruction
        // would still reach this fragment and call back into a dead web view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public ResponseResult exec(String action, String args) throws ActionNotFoundException {
        String cmd = getAction(action);
        LogUtils.i("- - -- --- ---- Exec Action: " + cmd + "      Args: " + args + " ----- --- --  - ");
        try {
            JSONObject jsonObject = null;
            // With empty args jsonObject stays null, so any handler that reads a field then throws
            // a NullPointerException, which is not caught here; only JSONException is turned into
            // an error result.
            if (!EmptyUtils.isJsonEmpty(args))
                jsonObject = new JSONObject(args);
            switch (cmd) {
                // Returns straight away, unlike the void handlers, which fall through to the empty
                // success result at the end of the method.
                case "serverBaseUrl":
                    return getServerUrl();
                case "overrideBackPressed":
                    overrideBackPressed(jsonObject);
                    break;
                case "setTitle":
                    setTitle(jsonObject);
                    break;
                case "setTitleColor":
                    setTitleColor(jsonObject);
                    break;
                case "showTopbar":
                    showTitlebar(jsonObject);
                    break;
                case "dismissTopbar":
                    hideTitlebar(jsonObject);
                    break;
                // Also applies showBack, so the args must carry both "color" and "isShow"; a
                // missing "isShow" still changes the background first and then returns an error
                // result.
                case "setTitleBackground":
                    setTitlebarBackground(jsonObject);
                    showBack(jsonObject);
                    break;
                case "showBack":
                    showBack(jsonObject);
                    break;
                case "exitApp":
                    closeView();
                    break;
                case "getScreen":
                    return getScreen(jsonObject);
                // Answers with an empty success result without looking at any login state.
                case "checkLogin":
                    return new ResponseResult();
                case "get":
                    return getPreferences(jsonObject);
                case "put":
                    savePreferences(jsonObject);
                    break;
                case "webviewReaload":
                    realoadUrl();
                    break;
                case "setTopRightBar":
                    setTitleRightIcon(jsonObject);
                    break;
                case "hideTopRightBar":
                    showTitleRightIcon(false);
                    break;
                case "showTopRightBar":
                    showTitleRightIcon(true);
                    break;
                // Routed to the same setTitle as "setTitle", so the page picks text or a local
                // image through the "type" field.
                case "setTitleOrImage":
                    setTitle(jsonObject);
                    break;
                case "makeText":
                    showTips(jsonObject);
                    break;
                case "hideNativeView":
                    closeLogin(jsonObject);
                    break;
                case "showWaitDialog":
                    showLoading();
                    break;
                case "dismissDialog":
                    closeLoading();
                    break;
                case "modifiedUserInfo":  //更改用户信息
                    modifiedUserInfo(jsonObject);
                    break;
                case "navigate":
                    showNavigateMenu(jsonObject);
                    break;
                case "call":
                    callPhone(jsonObject);
                    break;
                case "analysis":
                    analysis(jsonObject);
                    break;
                default:
                    // Unknown action names reach the bridge as ActionNotFoundException rather than
                    // as an error result.
                    throw new ActionNotFoundException(getClass().getName(), cmd);
            }
        } catch (JSONException e) {
            LogUtils.e(e);
            // A malformed args string or a missing required key, read through getString, getInt or
            // getBoolean, ends here and is returned to the page as an error result instead of
            // being thrown.
            return ResponseResult.responseErrorResult(e);
        }
        return new ResponseResult();
    }

    private void callPhone(JSONObject jsonObject) {
        // optString yields an empty string when "tel" is absent, so the empty check covers both a
        // missing and a blank number. Only the permission is requested here; the dial happens
        // later in the CallPhoneParam subscriber.
        mTel = jsonObject.optString("tel");
        if (EmptyUtils.isEmpty(mTel)) {
            ToastUtils.getInstance().showMsg("号码为空");
        } else {
            ((CommonActivity) getActivity()).applyPermission(PermissionUtils.PERMISSION_CODE_CALL_PHONE);
        }
    }

    private void modifiedUserInfo(JSONObject args) {
        // optString returns an empty string for absent keys, so any field the page leaves out
        // overwrites the stored value with an empty string.
        String headImage = args.optString("headImage");
        String name = args.optString("name");
        String mobileNo = args.optString("mobileNo");
        String birthday = args.optString("birthday");

        UserInfoEntity.getInstance().setHeadImage(headImage);
        UserInfoEntity.getInstance().setName(name);
        UserInfoEntity.getInstance().setMobileNo(mobileNo);
        UserInfoEntity.getInstance().setBirthday(birthday);
        // The singleton is filled, persisted and refreshed before the LoginParam event with code
        // 60004 is posted, so subscribers that read UserInfoEntity when that event arrives see the
        // new fields.
        UserInfoEntity.getInstance().saveLoginInfo();
        UserInfoEntity.getInstance().updateUserInfo();
        EventBus.getDefault().post(new LoginParam(60004, ""));
    }

    /**
     * 设置右标题栏图标
     *
     * @param args 参数
     */
    public void setTitleRightIcon(JSONObject args) throws JSONException {
        // "type" is required and throws JSONException when it is missing, while "value" is
        // optional and becomes an empty string.
        String type = args.getString("type");
        setRightIcon(type, args.optString("value"));
    }

    public ResponseResult getServerUrl() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The page receives a JSON string such as {"baseUrl": ...} holding ApiConfig.SERVER_IP,
        // wrapped in a ResponseResult.
        String url = ApiConfig.SERVER_IP;
        jsonObject.put("baseUrl", url);
        return new ResponseResult(jsonObject.toString());
    }

    private void overrideBackPressed(JSONObject args) throws JSONException {
        // Sets the inherited isBound flag from the required boolean "bound"; a missing or
        // non-boolean value throws JSONException.
        isBound = args.getBoolean("bound");
    }

    private void setTitle(JSONObject args) throws JSONException {
        String value = args.getString("value");
        String type = args.getString("type");
        // An empty type and "text" both set plain title text, "remoteImage" changes nothing, and
        // any other type is ignored without an error.
        switch (type) {
            case "":
            case "text":
                tbTitlebar.setMiddleTitle(value);
                break;

            case "localImage":
                String tag = "h5";
                // The asset path is the literal "h5" followed by the value, so a value of
                // "/logo.png" reads "h5/logo.png", while "logo.png" without a slash reads
                // "h5logo.png".
                String url = tag + value;
                Bitmap bitmap = getImageFromAssetsFile(url);
                // The bitmap is null when the asset cannot be opened, because
                // getImageFromAssetsFile swallows the IOException, and the current title is then
                // left unchanged.
                if (bitmap != null) {
                    SpannableString spannableString = getImageSpan(getActivity(), bitmap);
                    tbTitlebar.getMiddleTitle().setText(spannableString);
                }
                break;

            case "remoteImage":

                break;
        }
    }

    private void setRightIcon(String type, String value) {
        // Unknown types fall through without any change. "text" hides the icon and shows the text,
        // "localImage" does the reverse, and "customer" shows a fixed service icon.
        switch (type) {
            case "":
                tbTitlebar.setVisibility(View.VISIBLE);
                tbTitlebar.setVisibility(View.VISIBLE);
                break;
            case "text":
                tbTitlebar.setVisibility(View.VISIBLE);
                tbTitlebar.getRightIcon().setVisibility(View.GONE);
                tbTitlebar.getRightText().setText(value);
                break;
            case "localImage":
                tbTitlebar.getRightText().setVisibility(View.GONE);
                tbTitlebar.getRightIcon().setVisibility(View.VISIBLE);

                // Only "nocollect" and "collect" change the image; any other value leaves whatever
                // icon was shown before.
                switch (value) {
                    case "nocollect":
                        tbTitlebar.getRightIcon().setImageResource(R.drawable.ic_collect_normal);
                        break;
                    case "collect":
                        tbTitlebar.getRightIcon().setImageResource(R.drawable.ic_collect_press);
                        break;
                }
                break;
            case "remoteImage":
                break;

            case "customer":
                tbTitlebar.getRightText().setVisibility(View.GONE);
                tbTitlebar.setVisibility(View.VISIBLE);
                tbTitlebar.getRightIcon().setVisibility(View.VISIBLE);
                tbTitlebar.getRightIcon().setImageResource(R.drawable.icon_service_photo);
                break;
        }
    }

    private void closeView() {
        // Both events are posted before the activity finishes, so their subscribers, including
        // this fragment's own handlers, can still reply to the stored request_id with the login
        // and collect state.
        EventBus.getDefault().post(new ReserveEvent());
        EventBus.getDefault().post(new BusinessEvent());
        getActivity().finish();
    }

    private void setTitleColor(JSONObject args) throws JSONException {
        String color = args.getString("color");
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, which exec does not catch.
        int c = Color.parseColor(color);
        tbTitlebar.setFontColor(c);
    }

    private void showTitlebar(JSONObject args) {
        tbTitlebar.showTitlebar();
    }

    private void hideTitlebar(JSONObject args) {
        tbTitlebar.hideTitlebar();
    }

    /**
     * 背景颜色
     *
     * @param args 参数
     */
    public void setTitlebarBackground(JSONObject args) throws JSONException {
        String color = args.getString("color");
        tbTitlebar.setTitlebarBg(color);

    }

    private void showBack(JSONObject args) throws JSONException {
        // Only an "isShow" of exactly 1 shows the back icon; 0 or any other number hides it.
        if (args.getInt("isShow") == 1) {
            tbTitlebar.showLeftIcon();
        } else {
            tbTitlebar.hideLeftIcon();
        }
    }

    /**
     * 显示或隐藏右标题栏
     */
    private void showTitleRightIcon(boolean isShow) {
        // Icon and text are always shown or hidden together, whichever of the two setRightIcon
        // last filled.
        if (isShow) {
            tbTitlebar.showRightIcon();
            tbTitlebar.showRightText();
        } else {
            tbTitlebar.hideRightIcon();
            tbTitlebar.hideRightText();
        }
    }

    private ResponseResult getScreen(JSONObject args) {
        int width = ScreenUtils.getScreenWidth(getActivity());
        int height = ScreenUtils.getScreenHeight(getActivity());
        // The result is a plain string rather than JSON, such as "1080x1920" for a 1080-pixel-wide
        // screen that is 1920 pixels tall.
        return new ResponseResult(width + "x" + height);
    }

    private void analysis(JSONObject args) {
        String index = args.optString("index");
        switch (index) {
            case "2"://在支付页面使用
                break;
        }
    }
    private ResponseResult getPreferences(JSONObject args) throws JSONException {
        String key = args.getString("key");
        // "defValue" is required even when the key exists; a missing one throws JSONException and
        // the page gets an error result.
        String defValue = args.getString("defValue");
        String value = "";
        // Reading "MENBERINFO" also posts a LoginParam event with code 60001 and a UserInfoEvent,
        // so a page that only asks for member info still notifies native listeners.
        if ("MENBERINFO".equals(key)) {
            value = PreferenceUtils.getString(fileName, key);
            EventBus.getDefault().post(new LoginParam(60001, ""));
            EventBus.getDefault().post(new UserInfoEvent());
        } else {
            value = PreferenceUtils.getString(fileName, key);
        }
        // The "seatJson" value is additionally copied under "selectInfo" through the two-argument
        // putString, so native screens can read it from there.
        if ("seatJson".equals(key)) {
            value = PreferenceUtils.getString(fileName, key);
            PreferenceUtils.putString("selectInfo", value);
        }
        // Only a null value falls back to defValue; a stored empty string is returned as it is.
        if (value == null) {
            value = defValue;
        }
        return new ResponseResult(value);
    }

    private void savePreferences(JSONObject args) throws JSONException {
        String key = args.getString("key");
        String value = args.getString("value");
        PreferenceUtils.putString(fileName, key, value);
        // After "MENBERINFO" is written, the user singleton is refreshed so native code sees the
        // same data the page just saved.
        if ("MENBERINFO".equals(key)) UserInfoEntity.getInstance().updateUserInfo();
    }

    private void closeLogin(JSONObject args) {
        // "loading" closes only the gif overlay, while "login" closes the whole activity through
        // closeView and so also fires its two events; other types do nothing.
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

    private void showTips(JSONObject args) throws JSONException {
        String text = args.getString("text");
        // Both "text" and "duration" are required; the integer is passed to ToastUtils unchanged.
        int duration = args.getInt("duration");
        ToastUtils.getInstance().showMsg(text, duration);
    }

    private void showLoading() {
        // Closing first keeps at most one dialog alive, so a repeated showWaitDialog cannot leave
        // an earlier one on screen without a reference.
        closeLoading();
        mLoading = new LoadingDialog(getActivity());
        mLoading.show();
    }

    private void closeLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    /**
     * 从assets中读取图片
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            // The parameter shadows the preference file name field and is a path relative to the
            // assets root.
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 把图片包装成带ImageSpan的文字
     */
    public SpannableString getImageSpan(Context context, Bitmap bitmap) {


        ImageSpan imgSpan = new ImageSpan(context, bitmap);
        // The four characters of "icon" are only a placeholder: the span covers range 0 to 4, the
        // whole string, so the image replaces all of it and no text is shown.
        SpannableString spanString = new SpannableString("icon");
        spanString.setSpan(imgSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }

    public void showNavigateMenu(JSONObject jsonObject) {
        // optDouble returns NaN for a missing coordinate, and that NaN would be written as "NaN"
        // into the navigation URI.
        final double latitude = jsonObject.optDouble("latitude");
        final double longitude = jsonObject.optDouble("longitude");
        final String name = jsonObject.optString("merchantName");

        Resources resources = getResources();
        if (mDialog == null) {
            List<ItemMenu> menus = addMenuItem(resources);
            // A size of 1 means only the cancel entry was added, so no supported map app is
            // installed and the user gets a toast instead of the dialog.
            if (menus.size() == 1) {
                ToastUtils.getInstance().showMsg("请安装（百度、高德、腾讯）地图软件，再选择导航");
                return;
            }
            mMenuAdapter = new BottomMenuAdapter(R.layout.item_bottom_menu, menus);
            mDialog = new BottomDialog(getContext(), mMenuAdapter);
        }
        // The listener is attached again on every call so that it captures this call's coordinates
        // and name, even when a cached dialog is reused.
        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ItemMenu>() {
            @Override
            public void onItemClick(BaseQuickAdapter<ItemMenu, ? extends BaseViewHolder> adapter, View view, int position) {
                int type = adapter.getItem(position).getCode();
                // The cancel entry has code 0 and so only closes the dialog.
                if (type > 0) {
                    navigation(type, latitude, longitude, name);
                }
                mDialog.dismiss();
                // Clearing the reference makes the next call rebuild the menu, so apps installed
                // or removed in between are picked up.
                mDialog = null;
            }
        });
        mDialog.show();
    }

    private List<ItemMenu> addMenuItem(Resources resources) {
        // Codes 1 to 3 match the cases in navigation, and the cancel entry with code 0 is always
        // added last, so the list never contains fewer than one item.
        List<ItemMenu> menus = new ArrayList<>();
        // 百度地图
        if (isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {
            menus.add(new ItemMenu(1, "百度地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }
        // 高德地图
        if (isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
            menus.add(new ItemMenu(2, "高德地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }
        // 腾讯地图
        if (isPackageInstalled(getActivity(), "com.tencent.map")) {
            menus.add(new ItemMenu(3, "腾讯地图", resources.getColor(R.color.colorFont_2), R.color.white));
        }
        // 取消
        menus.add(new ItemMenu(0, "取消", resources.getColor(R.color.colorFont_2), R.color.white));
        return menus;
    }

    private void navigation(int type, double latitude, double longitude, String name) {
        Intent naviIntent = null;
        switch (type) {
            case 1: // 百度地图
                // Each URI carries the destination as latitude then longitude, and the name is
                // URI-encoded so spaces or "&" in it cannot break the query string.
                naviIntent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("baidumap://map/geocoder?location="
                        + latitude + "," + longitude + "&address=" + Uri.encode(name)));
                break;
            case 2: //高德地图
                naviIntent = new Intent("android.intent.action.VIEW", android.net.Uri
                        .parse("androidamap://route?sourceApplication=appName"
                                + "&slat=&slon=&sname=我的位置"
                                + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(name) + "&dev=0&t=2"));
                break;
            case 3: // 腾讯地图
                naviIntent = new Intent("android.intent.action.VIEW", Uri
                        .parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to="
                                + Uri.encode(name) + "&tocoord=" + latitude + "," + longitude + "&policy=0" + "&referer=appName"));
                break;
        }
        getActivity().startActivity(naviIntent);
    }

    /**
     * Returns true only when getPackageInfo yields a non-null result; a NameNotFoundException is
     * caught and leaves the result false.
     */
    private boolean isPackageInstalled(Context context, String packagename) {
        boolean installed = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
            if (packageInfo == null) { //没有安装

            } else { //已经安装
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            return installed;
        }
    }

    @Override
    public ResponseResult execAsyn(String action, String args, String requestID)
            throws ActionNotFoundException {
        // The id is stored before parsing, so every handler below and every later callback such as
        // a pay result or a crop result replies to this request.
        mRequestId = requestID;
        String cmd = getAction(action);
        LogUtils.i("- - -- --- ---- Exec Asyn Action: " + cmd + "      Args: " + args + "    Request ID: " + requestID + "----- --- --  - ");
        try {
            JSONObject jsonObject = null;
            if (!EmptyUtils.isJsonEmpty(args)) {
                jsonObject = new JSONObject(args);
                mArgs = jsonObject;
            }
            switch (cmd) {
                case "alipay":
                    alipay(jsonObject, requestID);
                    break;
                case "weixinPay":
                    weixinPay(jsonObject, requestID);
                    break;
                case "checkLoginWithStatus":
                    break;
                case "takePhoto":
                    onCamera();
                    break;
                case "pickPicture":
                    // The picker is limited to one image through "max_count", and its result comes
                    // back under PHOTO_REQUEST_CODE.
                    openResultActivity(ImagePickerActivity.class, "max_count", 1, PHOTO_REQUEST_CODE);
                    break;
                case "jumpToNativeView":
                    jumpToNativeView(jsonObject, requestID);
                    break;
                case "popUpNativeView":
                    popUpNativeView(jsonObject, requestID);
                    break;
                default:
                    throw new ActionNotFoundException(getClass().getName(), cmd);
            }
        } catch (JSONException e) {
            // A JSON error is only logged here, so the page gets no reply for that request id.
            e.printStackTrace();
        }
        // Asynchronous actions always return null; their answers are delivered later through
        // onJavaScriptCallBack.
        return null;
    }

    private void popUpNativeView(JSONObject jsonObject, String requestID) {
        mRequestId = requestID;
        // Persisting the id lets the ReserveEvent, BusinessEvent and FindEvent handlers reply to
        // this request even after mRequestId has been overwritten by a newer call.
        PreferenceUtils.putString(fileName, "request_id", requestID);
        String viewName = jsonObject.optString("viewName");
        String link = jsonObject.optString("link");
        switch (viewName) {
            case "login":
                // The login screen opens only when no member info is stored; when the user is
                // already logged in nothing opens and no reply is sent from here.
                String value = PreferenceUtils.getString("app_info", "MENBERINFO");
                if (EmptyUtils.isEmpty(value)) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case "navigate":
                showNavigateMenu(jsonObject);
                break;
            case "share":
                SharePlatformAdapter adapter = ShareView.getSharePlatformAdapter();
                // A new share dialog is built each time with the page's "link" and the platform
                // adapter returned by ShareView.
                ShareView shareDialog = new ShareView(getActivity(), adapter, link);
                shareDialog.show();
                break;
        }
    }

    /**
     * Camera output file that also becomes the crop target, which is why it is kept in the saved
     * instance state.
     */
    private File mTempImageFile; //相册选择或照相之前的图片

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the page waits without any reply for that
        // request.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: //相机
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //如果7.0或以上系统，需要注意FileProvider的使用
                        uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.mividex.playpoly.fileprovider", mTempImageFile);
                    } else {
                        uri = Uri.fromFile(mTempImageFile);
                    }
                    DeviceUtils.openImageCrop(this, uri, CROP_IMAGE_REQUEST_CODE);
                    break;
                case PHOTO_REQUEST_CODE:  //相册
                    // The picker returns the chosen paths under "checked_count"; only the first is
                    // used, since max_count was set to 1.
                    ArrayList<String> strings = data.getStringArrayListExtra("checked_count");
                    File file = new File(strings.get(0));
                    Uri u;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //如果7.0或以上系统，需要注意FileProvider的使用
                        u = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.mividex.playpoly.fileprovider", file);
                    } else {
                        u = Uri.fromFile(file);
                    }
                    DeviceUtils.openImageCrop(this, u, CROP_IMAGE_REQUEST_CODE);
                    break;
                case CROP_IMAGE_REQUEST_CODE: //裁剪图片
                    // saveCropImage writes the crop output into mTempImageFile and returns null on
                    // failure, which selects the "failed" branch below.
                    File file1 = DeviceUtils.saveCropImage(mTempImageFile, data);
                    if (file1 != null) {
                        String picString = bitmapToString(file1.getAbsolutePath());
                        // Base64.DEFAULT inserts a line break every 76 characters, and these are
                        // stripped so the picture travels as a single unbroken string in the JSON
                        // reply.
                        String regEx = "[\n]";
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(picString);
                        picString = m.replaceAll("").trim();
                        Map<String, Object> map = new HashMap<>();
                        map.put("pictureString", picString);
                        ResponseResult result = new ResponseResult();
                        onJavaScriptCallBack(result.getJSONString(map), mRequestId);
                        // The temporary image is deleted only after its Base64 text has been sent
                        // to the page.
                        file1.delete();
                    } else {
                        // A failed crop answers with status 1 and the message "failed" under the
                        // same request id.
                        ResponseResult result = new ResponseResult("failed", 1);
                        onJavaScriptCallBack(result.getJSONString(), mRequestId);
                    }
                    break;
            }
        }
    }

    //bitmapToString----------------------------
    public String bitmapToString(String filePath) {
        // Decodes a scaled-down copy, compresses it to JPEG at quality 60 and encodes the bytes as
        // Base64 with line breaks, which the caller then removes.
        Bitmap bm = getSmallBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    private Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels, giving
        // calculateInSampleSize the original size.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);

        // A 1080 by 1920 photo gives ratios round(1080/480)=2 and round(1920/800)=2, so it is
        // decoded at about 540 by 960.
        options.inSampleSize = calculateInSampleSize(options,
                480, 800);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits inside 480 by 800 in both dimensions keeps a sample size of 1
        // and is decoded at full size.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // The smaller ratio is chosen so neither side shrinks far below its target; a 3000 by
            // 4000 image gives round(6.25)=6 and round(5.0)=5, so the sample size is 5.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    private void onCamera() {
        // A new file is created for every capture and stays referenced until the crop result uses
        // it.
        mTempImageFile = FileUtils.imageFile();
        DeviceUtils.openCamera(this, mTempImageFile, CAMERA_REQUEST_CODE);
    }

    private void jumpToNativeView(JSONObject jsonObject, String requestID) {
        String viewName = jsonObject.optString("viewName");
        mRequestId = requestID;
        // Stored under "request_id" so that the event handlers can reply after the native screen
        // closes.
        PreferenceUtils.putString(fileName, "request_id", requestID);
        switch (viewName) {
            // Only the camera permission is requested here; no scanner screen is opened by this
            // case.
            case "scanCode": //跳转扫条形码界面
                ((BasePermissionActivity) getBaseActivity()).applyPermission(PermissionUtils.PERMISSION_CODE_CAMERA);
                break;
            case "storeDetails": //商家详情
                String storeId = jsonObject.optString("id");
                openActivity(BusinessDetailsActivty.class, "member_id", storeId);
                break;
            case "subjectDetails": //专题详情
                String subjectid = jsonObject.optString("id");
                // Integer.parseInt throws NumberFormatException for a missing id, which optString
                // turns into an empty string, or for any non-numeric id, and execAsyn's
                // JSONException handler does not catch it.
                int subjectId = Integer.parseInt(subjectid);
                HashMap<String, Serializable> subject = new HashMap<>();
                subject.put("detail_id", subjectId);
                subject.put("type", 1);
                openActivity(SpecialDetailsActivity.class, subject);
                break;
            case "patryDetails": //活动详情
                String partyid = jsonObject.optString("id");
                int id = Integer.parseInt(partyid);
                HashMap<String, Serializable> party = new HashMap<>();
                party.put("party_id", id);
                party.put("type", 2);
                openActivity(PartyDetailsActivity.class, party);
                break;
            case "home": //点击返回首页按钮
                openActivity(MainActivity.class);
                break;
            case "scan": //扫描
                String merchantid = jsonObject.optString("merchantId");
                openActivity(ScanCodeEmployeeInfoActivity.class, "merchant_id", merchantid);
                break;
            case "partyOrder": //付款详情
                String partyId = jsonObject.optString("id");
                openActivity(OrderPayPartyActivity.class, "id", partyId);
                break;
            case "PersonalPage": //点击别人的头像或者名字
                // optInt gives 0 when "memberId" is missing, and that 0 is passed on as the member
                // id.
                int merchantId = jsonObject.optInt("memberId");
                openActivity(PersonHomeActivity.class, "member_id", merchantId);
                break;
            case "appraise": //订单评价
                int orderId = jsonObject.optInt("orderId");
                merchantId = jsonObject.optInt("merchantId");
                HashMap<String, Serializable> data = new HashMap<>();
                data.put("merchant_id", merchantId);
                data.put("order_id", orderId);
                openActivity(SendAppraiseActivity.class, data);
                break;
            case "ImageBrowse":
                // optJSONArray returns null when "images" is missing, and calling toString on it
                // then throws a NullPointerException.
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
            case "comment":
                String commentId = jsonObject.optString("id");
                openActivity(PublishOpinionActivity.class, "comment_id", commentId);
                break;
        }
    }

    public void openScanCode() {
        HashMap<String, Serializable> args = new HashMap<>();
        // Passes the current request id under the key "requet_id" with "is_h5" set to true, so the
        // scanner screen can reply to the page's request.
        args.put("requet_id", mRequestId);
        args.put("is_h5", true);
        openActivity(ScanCodeActivity.class, args);
    }

    private void alipay(JSONObject args, String requestID) throws JSONException {
        String order = args.optString("productOrder");
        // The order number arrives as a string and is parsed to a long, so an empty or non-numeric
        // value throws NumberFormatException. The presenter reports back through onAlipaySuccess
        // or onAlipayFailed.
        long orderId = Long.parseLong(order);
        new PayPresenter(this).onAlipay(orderId);
    }

    private void weixinPay(JSONObject args, String requestId) throws JSONException {
        String order = args.optString("orderNo");
        long orderId = Long.parseLong(order);
        // Same parsing as alipay but for "orderNo"; the fixed "APP" is handed to the presenter
        // together with the order id.
        new PayPresenter(this).onWechatPay(orderId, "APP");
    }


    public void loadUrl(String entryUrl, String folder, int type) {
        // A null or empty entry page falls back to "index.html".
        if (entryUrl == null || entryUrl.length() == 0) {
            entryUrl = "index.html";
        }
        String url = null;
        if (type == 0) { //本地页面
            if (EmptyUtils.isEmpty(folder)) {
                url = "file:///android_asset/h5/" + entryUrl;
            } else {
                url = "file:///android_asset/" + folder + "/" + entryUrl;
            }
        } else if (type == 1) { //远程页面
            url = entryUrl;
        }
        // Loading before the web view exists fails fast with a NullPointerException carrying a
        // clear message.
        if (wvWebView == null) {
            throw new NullPointerException("webView is null");
        }
        wvWebView.loadUrl(url);
        LogUtils.e("Url: " + url);
    }

    /*--------------支付结果回调处理-----------*/
    @Override
    public void onAlipaySuccess(String orderInfo) {
        // The order info returned by the server is handed to the Alipay helper, which reports the
        // outcome through onPayResult.
        new Alipay(getActivity(), this).pay(orderInfo);
    }

    @Override
    public void onAlipayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // A failure to get order info is reported to the page with status 4000 and the server's
        // message.
        onPayResult(new PayResult(4000, result.getMessage()));
    }

    @Override
    public void onWechatPaySuccess(String orderInfo) {
        WechatPay wechatPay = new WechatPay(getActivity());
        // When the helper reports that payment is unsupported, the handler first shows a toast and
        // then, two seconds later, sends a -1 result to the page.
        if (wechatPay.isSupportPay()) {
            wechatPay.weChatPay(orderInfo, this);
        } else {
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    @Override
    public void onWechatPayFailed(com.mividex.base.https.response.body.ResponseResult result) {
        // A failure to get order info is reported to the page with status -1.
        onPayResult(new PayResult(-1, result.getMessage()));
    }

    @Override
    public void onPayResult(PayResult payResult) {
        Map<String, Object> map = new HashMap<>();
        // Only the result code reaches the page, under "resultStatus", addressed to the latest
        // request id.
        map.put("resultStatus", payResult.getResultCode());
        ResponseResult responseResult = new ResponseResult();
        onJavaScriptCallBack(responseResult.getJSONString(map), mRequestId);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtils.getInstance().showMsg("微信未安装或微信版本过低");
                    break;
                case 2: //支付失败提示：-1
                    ResponseResult responseResult = new ResponseResult("支付结果");
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultStatus", -1);
                    onJavaScriptCallBack(responseResult.getJSONString(map), mRequestId);
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5Msg(H5Param param) {
        // Any H5Param posted anywhere is forwarded as-is to the latest asynchronous request.
        onJavaScriptCallBack(param.getContent(), mRequestId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callPhone(CallPhoneParam param) {
        // Dials the number stored by the "call" action; mTel keeps its last value across calls.
        DeviceUtils.callPhone(getActivity(), mTel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveEvent(ReserveEvent event) {
        // Replies to the persisted request_id rather than mRequestId, answering "success" when
        // member info is stored and "fail" otherwise.
        String value = PreferenceUtils.getString(fileName, "MENBERINFO");
        String requestId = PreferenceUtils.getString(fileName, "request_id");
        String type;
        if (!EmptyUtils.isEmpty(value)) {
            type = "success";
        } else {
            type = "fail";
        }
        ResponseResult result = new ResponseResult();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        onJavaScriptCallBack(result.getJSONString(map), requestId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessEvent(BusinessEvent event) {
        String value = PreferenceUtils.getString(fileName, "MENBERINFO");
        String requestId = PreferenceUtils.getString(fileName, "request_id");
        // Reads "isCollent" through the two-argument getBoolean, defaulting to true when no value
        // has been stored.
        boolean isThumbs = PreferenceUtils.getBoolean("isCollent", true);
        String isCollected = null;
        // When no member info is stored, isCollected stays null; otherwise it is "1" for true and
        // "0" for false.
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
        // Same reply as onBusinessEvent: the collect flag is sent to the persisted request_id only
        // for a logged-in user, and null otherwise.
        String value = PreferenceUtils.getString(fileName, "MENBERINFO");
        String requestId = PreferenceUtils.getString(fileName, "request_id");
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
