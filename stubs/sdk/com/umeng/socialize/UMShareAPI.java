// Stand-in for UMeng share's API (the share SDK is not served): it asks the system whether a platform's app is
// installed; nothing is handed to that app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        ContextUtil.setContext(context.getApplicationContext());
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return getversion(activity, platform) != null;
    }

    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return isInstall(activity, platform);
    }

    /**
     * @return 客户端的版本号，未安装时为null
     */
    public String getversion(Activity activity, SHARE_MEDIA platform) {
        try {
            return activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有第三方客户端会返回结果
    }

    public void release() {
        sInstance = null;
    }
}
