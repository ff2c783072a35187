/*
 * Caches the previews returned for a search keyword in the theme provider's preview-cache table,
 * keyed by the key_words column. On write the list is joined into one ';'-separated string, on
 * read it is split back into a list, and clearPreviewCache wipes the whole table.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** 缓存热门搜索结束返回的预览*/
public class SearchPreviewCacheDao {

    /**
     * Each call inserts a new row without looking for an existing one, and a null or empty list
     * stores an empty string. Example: [a, b, c] is stored as "a;b;c".
     */
    public static void addSearchPreviewCache(Context context, String keywords, List<String> previews) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        StringBuilder str = new StringBuilder();
        if (previews != null && previews.size() > 0) {
            int length = previews.size();
            for(int i = 0; i < length; i ++) {
                str.append(previews.get(i));
                if(i != (length - 1)) {
                    str.append(";");
                }
            }
        }
        values.put("key_words", keywords);
        values.put("preivews", str.toString());
        contentResolver.insert(ThemeProvider.CONTENT_URI_SEARCH_PREVIEW_CACHE, values);
    }

    public static List<String> getPreviewFromCache(Context context, String keywords) {
        List<String> previewList = null;
        ContentResolver contentResolver = context.getContentResolver();
        // The lookup uses the keyword with its single quotes removed, while addSearchPreviewCache
        // stores the keyword unchanged.
        String where = "key_words='"
                + filterString(keywords) + "'";
        Cursor cursor = contentResolver.query(ThemeProvider.CONTENT_URI_SEARCH_PREVIEW_CACHE, null, where, null, null);
        // Only the first matching row is read, and no match returns null. A stored empty string
        // splits to a list holding one empty string, and a preview containing ';' comes back as
        // separate entries.
        if(cursor != null && cursor.moveToFirst()) {
            String previewStr = cursor.getString(cursor
                    .getColumnIndex("preivews"));
            previewList = new ArrayList<String>();
            String pre[] = previewStr.split(";");
            for (String str : pre) {
                previewList.add(str);
            }
        }
        if(cursor != null) {
            cursor.close();
        }
        return previewList;
    }

    // 去掉单引号，避免破坏查询语句
    private static String filterString(String key) {
        if(key != null) {
            return key.replace("'", "");
        }
        return null;
    }

    public static void clearPreviewCache(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(ThemeProvider.CONTENT_URI_SEARCH_PREVIEW_CACHE, null, null);
    }
}
