// Stand-in for UMeng share's music medium (the share SDK is not served).
package com.umeng.socialize.media;

public class UMusic extends UMediaObject {
    private String mTargetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
    }
}
