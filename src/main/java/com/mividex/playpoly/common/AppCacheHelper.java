/*
 * Saves, reads and deletes JSON cache text in the AppCacheInfo table by integer ID. Each call
 * opens its own database through DatabaseHelper and closes it before returning.
 */
package com.mividex.playpoly.common;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.mividex.base.tools.JsonUtils;
import com.mividex.base.tools.LogUtils;
import com.mividex.playpoly.PlayPolyApp;
import com.mividex.playpoly.bean.params.CacheParam;

import java.util.List;

/**
 * 文件描述：缓存辅助类
 */
public class AppCacheHelper {
  /**
   * 保存缓存信息
   *
   * @param cache json 格式
   */
  public static void saveCacheInfo(CacheParam cache) {
    SQLiteDatabase database = new DatabaseHelper(PlayPolyApp.getInstance()).getDatabase();
    int id = cache.getId();
    String content = cache.getContent();
    // REPLACE INTO replaces a row that clashes on a unique constraint, so saving an ID again can
    // overwrite it.
    String sql = "replace into AppCacheInfo(ID,Content) " +
      " values(?,?);";
    database.execSQL(sql, new Object[]{id, content});
    database.close();
  }

  /**
   * Returns null when no row has this ID; otherwise parses the stored text as a JSON list of clz.
   */
  public static <T> List<T> getCacheInfo(int id, Class<T> clz) {
    List<T> list = null;
    SQLiteDatabase database = new DatabaseHelper(PlayPolyApp.getInstance()).getDatabase();
    String sql = "select * from AppCacheInfo"
      + " where ID = " + id;
    Cursor cursor = database.rawQuery(sql, null);
    if (!cursor.moveToFirst()) {
      cursor.close();
      database.close();
    } else {
      // Only the first row's second column is read.
      String jsonStr = cursor.getString(1);
      LogUtils.e(jsonStr);
      cursor.close();
      database.close();
      list = JsonUtils.fromJsonList(jsonStr, clz);
    }
    return list;
  }

  public static boolean deleteCacheInfo(int id) {
    SQLiteDatabase database = new DatabaseHelper(PlayPolyApp.getInstance()).getDatabase();
    String sql = "delete " + " from AppCacheInfo"
      + " where ID = " + id;
    try {
      database.execSQL(sql);
      // True only means the statement ran, even when no row had this ID.
      return true;
    } catch (SQLException e) {
      database.close();
      LogUtils.e(e);
      return false;
    }finally {
      database.close();
    }
  }
}
