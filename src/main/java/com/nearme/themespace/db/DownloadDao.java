/*
 * Tracks downloaded products as rows holding just a master_id. addDownload deletes any existing
 * row for the id before inserting, so adding through it keeps one row per product.
 * getDownloadProductList returns all stored ids.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
	
	public static List<Long> getDownloadProductList(Context context) {
		List<Long> downloadList = new ArrayList<Long>();
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(ThemeProvider.CONTENT_URI_DOWNLOAD, null, null, null, null);
		try {
			// Returns an empty list when the cursor is null or has no rows. The finally block
			// closes the cursor even if reading a column throws.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					long masterID = cursor.getLong(cursor
							.getColumnIndex("master_id"));
					downloadList.add(masterID);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return downloadList;
	}
	
	public static boolean deleteDownloadProduct(Context context,long masterId){
		boolean result = false;
		ContentResolver cr = context.getContentResolver();
		String selection = "master_id" + "=\"" + masterId + "\"";
		int deleteCount = cr.delete(ThemeProvider.CONTENT_URI_DOWNLOAD, selection, null);
		// True only if at least one row was removed.
		result = deleteCount > 0;
		return result;
	}
	
	public static void addDownload(Context context,long masterId){
		ContentResolver cr = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("master_id", masterId);
		// Deleting first makes repeated adds of the same id leave one row.
		deleteDownloadProduct(context, masterId);
		cr.insert(ThemeProvider.CONTENT_URI_DOWNLOAD, values);
	}
}
