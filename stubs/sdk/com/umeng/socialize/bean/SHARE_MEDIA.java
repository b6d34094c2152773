// Stand-in for UMeng share's platform list (the share SDK is not served): the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("weixin", "微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("weixin_circle", "朋友圈", "com.tencent.mm"),
    QQ("qq", "QQ", "com.tencent.mobileqq");

    private final SnsPlatform mPlatform;
    private final String mPackageName;

    SHARE_MEDIA(String keyword, String showWord, String packageName) {
        mPlatform = new SnsPlatform(keyword, showWord);
        mPackageName = packageName;
    }

    public SnsPlatform toSnsPlatform() {
        return mPlatform;
    }

    /**
     * 平台客户端的包名
     */
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * 平台的关键字和显示名
     */
    public static class SnsPlatform {
        public String mKeyword;
        public String mShowWord;

        SnsPlatform(String keyword, String showWord) {
            mKeyword = keyword;
            mShowWord = showWord;
        }
    }
}
