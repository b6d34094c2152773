/*
 * Activity that inherits all of its behavior, unchanged, from WXCallbackActivity.
 */
package com.mividex.playpoly.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
