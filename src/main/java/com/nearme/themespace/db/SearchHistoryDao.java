/*
 * Stores search keywords, each with its last-used time, through the content provider.
 * addSearchHistory updates the time of an existing keyword or inserts a new one.
 * getSearchHistoryList returns the rows newest first, and the delete methods remove one keyword or
 * all of them. The keyword selections use bound arguments, so the text is matched as given.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class SearchHistoryDao {

	/**
	 * 添加搜索历史
	 * @param context	
	 * @param keyWords
	 * @param curMillis 系统的currentMiles
	 */
	public static void addSearchHistory(Context context, String keyWords, long curMillis) {
		ContentResolver cr = context.getContentResolver();
		String selection = "key_words" + "=?";
		String[] selectionArgs = new String[] { String.valueOf(keyWords) };
		// The lookup decides between refreshing the time and adding a new row, which keeps one row
		// per keyword.
		Cursor c = cr.query(ThemeProvider.CONTENT_URI_SEARCH_HISTORY, null, selection, selectionArgs, null);
		if (c != null && c.getCount() > 0) {
			// update time
			ContentValues values = new ContentValues();
			values.put("time", curMillis);
			// Uses the same selection as the lookup, so only the matching keyword's time changes.
			cr.update(ThemeProvider.CONTENT_URI_SEARCH_HISTORY, values, selection, selectionArgs);
		} else {
			ContentValues values = new ContentValues();
			values.put("time", curMillis);
			values.put("key_words", keyWords);
			cr.insert(ThemeProvider.CONTENT_URI_SEARCH_HISTORY, values);
		}
		
		if (c != null) {
			c.close();
		}
	}

	/**
	 * Sorted by time descending, so the most recent search comes first. The caller owns the
	 * returned cursor and must close it.
	 */
	public static Cursor getSearchHistoryList(Context context) {
		ContentResolver cr = context.getContentResolver();
		String sortOrder = "time" + " desc";
		Cursor c = cr.query(ThemeProvider.CONTENT_URI_SEARCH_HISTORY, null, null, null,
				sortOrder);
		return c;
	}

	public static void deleteSearchHistory(Context context, String keyWords) {
		ContentResolver cr = context.getContentResolver();
		String selection = "key_words" + "=?";
		cr.delete(ThemeProvider.CONTENT_URI_SEARCH_HISTORY, selection,
				new String[] { String.valueOf(keyWords) });
	}

	public static void deleteAllSearchHistory(Context context) {
		ContentResolver cr = context.getContentResolver();
		cr.delete(ThemeProvider.CONTENT_URI_SEARCH_HISTORY, null, null);
	}
}
