/*
 * Checks the server for a newer app build, shows an AppUpdateDialog and, when the user confirms,
 * downloads and installs the package. checkVersion stores the parsed AppUpdateResult in newAppInfo
 * and compares its version with the installed versionCode. The dialog's buttons come back through
 * onClick, which either records an ignored version or exits, or else starts downloadApp. The same
 * dialog also serves as the IAppUpdateView that receives download progress and the outcome, and
 * the finished file is handed to autoInstallApp.
 */
package com.mividex.playpoly.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.mividex.base.https.response.body.ResponseResult;
import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.base.tools.PreferenceUtils;
import com.mividex.base.tools.SDCardUtils;
import com.mividex.base.tools.ToastUtils;
import com.mividex.frame.base.CommonActivity;
import com.mividex.frame.bean.BaseResult;
import com.mividex.frame.callback.DownloadCallback;
import com.mividex.frame.callback.RequestCallback;
import com.mividex.frame.mvp.view.IAppUpdateView;
import com.mividex.frame.widgets.views.AppUpdateDialog;
import com.mividex.playpoly.PlayPolyApp;
import com.mividex.playpoly.R;
import com.mividex.playpoly.bean.results.AppUpdateResult;
import com.mividex.playpoly.mvp.model.impl.AppUpdateModelImpl;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AppUpdatePresenter extends Presenter implements View.OnClickListener {


    private AppUpdateDialog updateDialog;
    private Context context;


    /**
     * 版本更新model
     */
    private AppUpdateModelImpl model;


    /**
     * 版本更新view
     */
    private IAppUpdateView view;

    /**
     * 升级信息
     */
    private AppUpdateResult newAppInfo;


    /**
     * Preference file holding the ignored version code; RequestParam reads member data from a file
     * of the same name.
     */
    private static final String fileName = "app_info";
    /**
     * 已忽略的版本号
     */
    private static final String ignore = "ignore_version_code";
    /**
     * Set only when the constructor's context is a CommonActivity; the exit in onClick and the
     * FileProvider lookup in autoInstallApp both use it.
     */
    private CommonActivity mMainActivity;


    public AppUpdatePresenter(Context context) {
        updateDialog = new AppUpdateDialog(context);
        updateDialog.setListener(this);
        view = updateDialog;
        this.context = context;
        if (context instanceof CommonActivity) {
            mMainActivity = (CommonActivity) context;
        }
        model = new AppUpdateModelImpl();
    }

    /**
     * 升级
     */
    public void checkVersion(final boolean isChecked) {

        model.checkUpdate(new RequestCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult result) {
                super.onSuccess(result);
                if (result.isSuccess()) {

                    // Kept in a field because onClick, called later from the dialog, reads it.
                    newAppInfo = JsonUtils.fromJson(result.getDataObject(), AppUpdateResult.class);
                    // Nothing happens on an empty data object or while the dialog is already
                    // showing, so a repeated check does not open it again.
                    if (newAppInfo == null || updateDialog.isShowing()) return;

                    int newVersion = newAppInfo.getVersion();

                    // With isChecked true the ignored version is not consulted and an up-to-date
                    // result is reported by toast; with it false only a version above both the
                    // installed and the ignored one shows the dialog. Example: installed 5, server
                    // 7, ignored 7 shows the dialog only when isChecked is true.
                    if (isChecked) {
                        if (newVersion > getAppVersionCode(PlayPolyApp.getInstance())) {
                            // A forceUpdate of 1 labels the cancel button as ignore, any other
                            // value labels it as exit; onClick then applies the matching action.
                            if (newAppInfo.getForceUpdate() == 1) {
                                updateDialog.show("App升级提示", "发现新本版是否升级？", "忽略", "升级");
                            } else {
                                updateDialog.show("App升级提示", "发现新本版是否升级？", "退出", "升级");
                            }
                        } else {
                            ToastUtils.getInstance().showMsg("已经新版本，不需要升级");
                        }
                    } else {
                        if (newVersion > getAppVersionCode(PlayPolyApp.getInstance())
                                &&
                                newVersion > PreferenceUtils.getInt(fileName, ignore)
                                ) {
                            if (newAppInfo.getForceUpdate() == 1) {
                                updateDialog.show("App升级提示", "发现新本版是否升级？", "忽略", "升级");
                            } else {
                                updateDialog.show("App升级提示", "发现新本版是否升级？", "退出", "升级");
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * 下载App
     */
    private void downloadApp(AppUpdateResult newAppInfo) {

        // The download always targets the same file name in the public Downloads directory.
        String savePath = SDCardUtils.getPublicDirectory(Environment.DIRECTORY_DOWNLOADS).
                getAbsolutePath() + "/WanJuAdmin.apk";

        model.update(newAppInfo, new DownloadCallback(savePath) {
            @Override
            public void onProgress(long current, long total, boolean isloading) {
                // Locale.US fixes the decimal separator to a dot so that Float.parseFloat can read
                // the formatted text back.
                DecimalFormat decimalFormat = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));

                // Example: current 512 of total 1024 gives 50.0, which is formatted as 50.00,
                // parsed to 50 and passed to the view as the integer 50.
                String progressStr = decimalFormat.format((float) current / total * 100);
                float progress = Float.parseFloat(progressStr);
                view.onProgress((int) progress);
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                // Success is reported only if the file is actually on disk; otherwise the view is
                // told the download failed.
                if (file.exists()) {
                    view.onSuccess();
                    autoInstallApp(file);
                } else {
                    view.onFailed();
                }
            }

            @Override
            public void onFailed(ResponseResult result) {
                super.onFailed(result);
                ToastUtils.getInstance().showMsg(result.getMessage());

                view.onFailed();
            }

        });
    }

    /**
     * 获得App版本号
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            // If the package cannot be found the result falls back to 1, so any server version
            // above 1 then counts as newer.
            return 1;
        }
        return packageInfo.versionCode;
    }

    /**
     * 升级对话框按钮点击
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_app_update_cancel:

                // With forceUpdate 1, cancel stores this version so that checks with isChecked
                // false skip it; any other value closes the app through mMainActivity.
                if (newAppInfo.getForceUpdate() == 1) {
                    PreferenceUtils.putInt(fileName, ignore, newAppInfo.getVersion());
                } else {
                    mMainActivity.exit();
                }
                view.onCancel();
                break;
            case R.id.dialog_app_update_confirm:
                downloadApp(newAppInfo);
                view.onConfirm();
                break;
        }
    }

    /**
     * 下载完成，自动安装
     */
    private void autoInstallApp(File file) {

        Intent intent = new Intent();
        // The grant flags let the installer read the content URI built below; NEW_TASK allows the
        // start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;

        // From Android N a file URI passed to another app raises FileUriExposedException, so a
        // FileProvider content URI is used instead; its authority must match the provider declared
        // in the app manifest.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mMainActivity,
                    "com.mividex.playpoly.fileprovider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }
}
