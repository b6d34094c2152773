// Stand-in for UMeng share's video medium (the share SDK is not served).
package com.umeng.socialize.media;

public class UMVideo extends UMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
