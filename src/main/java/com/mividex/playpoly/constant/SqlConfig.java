/*
 * Holds the database name, version and the SQL that creates two tables.
 */
package com.mividex.playpoly.constant;

public class SqlConfig {

    //数据库的名称
    public static final String DATABASE_NAME = "PlayPoly.db";
    //数据库的版本
    public static final int DATABASE_VERSION = 1;

    //app缓存表
    public static final String APP_CACHE_INFO_TABLE = "AppCacheInfo";
    /**
     * ID is declared "int", not "integer", so SQLite does not auto-assign it; a repeated ID breaks
     * the primary key.
     */
    public static final String CRATE_APP_CACHE_INFO_TABLE = "create table [" + APP_CACHE_INFO_TABLE + "] (  " +
            "[ID] int primary key,   " +
            "[Content] text);";


    //  异常表
    public static final String TABLE_NAME_EXCEPTION_INFO = "ExceptionInfo";
    /**
     * Autoincrement lets SQLite assign each new row its ID.
     */
    public static final String CREATE_TABLE_EXCEPTION = "create table ["+TABLE_NAME_EXCEPTION_INFO+"] (  " +
            "[ID] integer primary key autoincrement,   " +
            "[ExceptionInfo] text,   " +
            "[DateTime] varchar);";

}
