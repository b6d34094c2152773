// Stand-in for UMeng share's web page medium (the share SDK is not served).
package com.umeng.socialize.media;

public class UMWeb extends UMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
