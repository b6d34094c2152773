// Stand-in for UMeng share's animated picture medium (the share SDK is not served).
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends UMediaObject {
    public UMEmoji(Context context, String path) {
        super(path);
    }
}
