/*
 * Crash handler that logs the uncaught throwable, then ends the process with exit status 0.
 */
package com.mividex.playpoly.common;

import com.mividex.base.crash.BaseCrash;
import com.mividex.base.tools.LogUtils;

/**
 * 文件描述：异常捕获
 */
public class CrashHelper extends BaseCrash {
  @Override
  public void handlerCrash(Thread t, Throwable e) {
    LogUtils.e(e);
    System.exit(0);
  }
}
