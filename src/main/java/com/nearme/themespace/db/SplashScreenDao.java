/*
 * Stores the splash-screen ad record through the content provider and reads it back as a
 * SplashScreenInfo. A write goes from add to addSplashScreen. A row with the same splash_id is
 * updated in place; otherwise the table is emptied and the new row is inserted, so this path
 * leaves a single row. get returns the first row of the table, mapped column by column by
 * getSplashScreenInfo.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nearme.themespace.model.SplashScreenInfo;

public class SplashScreenDao {

    /**
     * 根据id查询数据库是否存在,存在则更新,不存在则插入
     * 
     * @param info 插入数据
     */
    public synchronized static void add(Context context, SplashScreenInfo info) {
        // The id is wrapped in double quotes inside the where clause, and the same string serves
        // both the existence query and the update.
        String where = "splash_id"
                + " = \"" + info.splashId + "\"";
        addSplashScreen(context, info, where);
    }

    /**
     * 清除开屏页广告数据，只存储最新一条
     */
    public static void deleteAll(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(ThemeProvider.CONTENT_URI_SPLASH_SCREEN, null, null);
    }

    private static void addSplashScreen(Context context, SplashScreenInfo info, String where) {
        if (where == null || where.trim().equals("")) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ThemeProvider.CONTENT_URI_SPLASH_SCREEN, null, where, null, null);

        // A matching row has every column rewritten, splash_id included, and no other row is
        // touched.
        if (cursor != null && cursor.getCount() > 0) {
            // update
            ContentValues values = new ContentValues();
            values.put("splash_id", info.splashId);
            values.put("desc", info.desc);
            values.put("push_type", info.pushType);
            values.put("pic_url", info.picUrl);
            values.put("show_time", info.showTime);
            values.put("start_time", info.startTime);
            values.put("end_time", info.endTime);
            values.put("resc_id", info.rescId);
            values.put("resc_type", info.rescType);
            
            cr.update(ThemeProvider.CONTENT_URI_SPLASH_SCREEN, values, where, null);

        } else {

            // Clearing the table first means an info with a new splash_id replaces whatever record
            // was stored before, rather than sitting beside it.
            deleteAll(context);
            // insert
            ContentValues values = new ContentValues();
            values.put("splash_id", info.splashId);
            values.put("desc", info.desc);
            values.put("push_type", info.pushType);
            values.put("pic_url", info.picUrl);
            values.put("show_time", info.showTime);
            values.put("start_time", info.startTime);
            values.put("end_time", info.endTime);
            values.put("resc_id", info.rescId);
            values.put("resc_type", info.rescType);

            cr.insert(ThemeProvider.CONTENT_URI_SPLASH_SCREEN, values);
        }

        // The cursor is used only for its row count and is closed after the write in either
        // branch.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Reads the row the cursor is currently on, so the caller must first move it to a valid row,
     * as get does with moveToFirst. No column is null-checked, and each value is read with the
     * getter matching its field type.
     */
    public static SplashScreenInfo getSplashScreenInfo(Cursor cursor) {
        SplashScreenInfo info = new SplashScreenInfo();
        info.splashId = cursor.getLong(cursor.getColumnIndex("splash_id"));
        info.desc = cursor.getString(cursor.getColumnIndex("desc"));
        info.pushType = cursor.getInt(cursor.getColumnIndex("push_type"));
        info.picUrl = cursor.getString(cursor.getColumnIndex("pic_url"));
        info.showTime = cursor.getInt(cursor.getColumnIndex("show_time"));
        info.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        info.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
        info.rescId = cursor.getLong(cursor.getColumnIndex("resc_id"));
        info.rescType = cursor.getInt(cursor.getColumnIndex("resc_type"));
        
        return info;
    }
    
    /**
     * 获取开屏页信息
     */
    public static SplashScreenInfo get(Context context) {
        SplashScreenInfo splashScreenInfo = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(ThemeProvider.CONTENT_URI_SPLASH_SCREEN,
                null, null,
                null, null);
        // A null cursor or an empty table gives a null result.
        if (cursor != null && cursor.moveToFirst()) {
            splashScreenInfo = getSplashScreenInfo(cursor);
        }

        if (cursor != null) {
            cursor.close();
        }
        return splashScreenInfo;
    }
}
