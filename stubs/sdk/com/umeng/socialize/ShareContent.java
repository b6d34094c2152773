package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

/**
 * Stand-in for UMeng share's share content (the share SDK is not served).
 */
public class ShareContent {
    public UMediaObject mMedia;
}
