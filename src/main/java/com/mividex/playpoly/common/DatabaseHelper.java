/*
 * Opens the app's SQLite database under the name and version from SqlConfig and, the first time
 * the database is created, runs the two table-creation statements.
 */
package com.mividex.playpoly.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mividex.playpoly.constant.SqlConfig;

/**
 * 文件描述：数据库辅助类，建 SqlConfig 中的表
 */
public class DatabaseHelper extends SQLiteOpenHelper {

  public DatabaseHelper(Context context) {
    super(context, SqlConfig.DATABASE_NAME, null, SqlConfig.DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(SqlConfig.CRATE_APP_CACHE_INFO_TABLE);
    db.execSQL(SqlConfig.CREATE_TABLE_EXCEPTION);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  /**
   * 获取可写数据库
   */
  public SQLiteDatabase getDatabase() {
    // SQLiteOpenHelper caches the opened database, so repeated calls return the same connection
    // until it is closed.
    return getWritableDatabase();
  }
}
