/*
 * Stores search terms in a one-table SQLite database and reads them newest first by the
 * autoincrement id. Adding deletes equal names first, so each term appears once and a re-added
 * term gets the highest id. Each method opens the database, does its work and closes it.
 */
package com.mividex.playpoly.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：搜索记录，存于本地数据库，新的在前
 */
public class RecordsDao {
    private static final String TABLE_NAME = "records";
    private SQLiteOpenHelper mHelper;

    public RecordsDao(Context context) {
        mHelper = new SQLiteOpenHelper(context, "records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids never reuse deleted values, so id order is insertion order.
                db.execSQL("create table " + TABLE_NAME + " (id integer primary key autoincrement, name varchar(200))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
    }

    /**
     * 添加搜索记录，已有的同名记录移到最前
     */
    public void addRecords(String record) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Delete-then-insert moves an existing term to the top. For example, re-adding "a" to [c,
        // a, b] gives [a, c, b].
        db.delete(TABLE_NAME, "name = ?", new String[]{record});
        ContentValues values = new ContentValues();
        values.put("name", record);
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    /**
     * 全部搜索记录，新的在前
     */
    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Ordered by id descending; an empty table gives an empty list.
        Cursor cursor = db.query(TABLE_NAME, new String[]{"name"}, null, null, null, null, "id desc");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 删除一条搜索记录
     */
    public void deleteRecord(String record) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.delete(TABLE_NAME, "name = ?", new String[]{record});
        db.close();
    }

    /**
     * 删除 id 大于给定值的记录，0 即清空
     */
    public void delete(int id) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The id is bound as a string, and the column's integer affinity makes SQLite compare it
        // numerically with the stored ids.
        db.delete(TABLE_NAME, "id > ?", new String[]{String.valueOf(id)});
        db.close();
    }
}
