// Stand-in for UMeng share's share content (the share SDK is not served).
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
    public UMediaObject mMedia;
}
