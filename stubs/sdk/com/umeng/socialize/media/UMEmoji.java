package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for UMeng share's animated picture medium (the share SDK is not served).
 */
public class UMEmoji extends UMediaObject {
    public UMEmoji(Context context, String path) {
        super(path);
    }
}
