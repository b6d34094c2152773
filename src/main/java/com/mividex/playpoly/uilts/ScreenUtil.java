package com.mividex.playpoly.uilts;

import com.mividex.base.tools.ScreenUtils;

/**
 * 屏幕工具类，同 ScreenUtils
 */
public class ScreenUtil extends ScreenUtils {
}
