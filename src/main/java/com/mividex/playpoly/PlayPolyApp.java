/*
 * Application subclass that registers social-share platform keys in an instance initializer, which
 * runs as the object is constructed. initApp then turns off LogUtils printing, installs a
 * CrashHelper on this application and obtains the UMShareAPI instance for this context.
 */
package com.mividex.playpoly;

import com.mividex.base.application.BaseApplication;
import com.mividex.base.tools.LogUtils;
import com.mividex.playpoly.common.CrashHelper;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class PlayPolyApp extends BaseApplication {

    {
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
    }

    @Override
    public void initApp() {
        LogUtils.isPrintLog = false;
        CrashHelper crashHelper = new CrashHelper();
        crashHelper.init(this);
        UMShareAPI.get(this);
    }
}
