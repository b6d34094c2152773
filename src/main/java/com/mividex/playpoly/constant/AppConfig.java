/*
 * Holds the three server project names, which match the path segments ApiConfig adds, plus release
 * and logging flags.
 */
package com.mividex.playpoly.constant;

/**
 * <h1>APP配置</h1>
 */
public class AppConfig {

    public static final String PROJECT_NAME_MB = "mbapi";
    public static final String PROJECT_NAME_MT = "mtapi";
    public static final String PROJECT_NAME_BT = "btapi";
    public static final boolean RELEASE_MODE = true;
    public static final boolean PRIINT_LOG = false;
}
