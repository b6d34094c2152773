package com.umeng.socialize.media;

/**
 * Stand-in for UMeng share's video medium (the share SDK is not served).
 */
public class UMVideo extends UMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
