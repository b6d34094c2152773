package com.umeng.socialize.media;

/**
 * Stand-in for UMeng share's web page medium (the share SDK is not served).
 */
public class UMWeb extends UMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
