/*
 * Empty subclass whose behaviour comes entirely from the Umeng WBShareCallBackActivity it extends.
 */
package com.mividex.playpoly;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
