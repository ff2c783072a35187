/*
 * Records the products the user has praised, as rows holding a master_id. addPraise inserts
 * without checking for an existing row. deletePraise removes every row for the id, and isPraise is
 * true when at least one row exists.
 */
package com.nearme.themespace.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class PraiseTableDao {

	public static void addPraise(Context context, long masterId) {

		ContentResolver cr = context.getContentResolver();

		ContentValues values = new ContentValues();
		values.put("master_id", masterId);
		// Calling this twice for the same id stores two rows. A single deletePraise still clears
		// both.
		cr.insert(ThemeProvider.CONTENT_URI_PRAISE, values);
	}

	public static void deletePraise(Context context, long masterId) {

		ContentResolver cr = context.getContentResolver();
		String where = "master_id" + "=" + masterId;
		cr.delete(ThemeProvider.CONTENT_URI_PRAISE, where, null);

	}

	public static boolean isPraise(Context context, long masterId) {

		boolean ret = false;
		ContentResolver cr = context.getContentResolver();
		String where = "master_id" + "=" + masterId;
		Cursor cursor = cr.query(ThemeProvider.CONTENT_URI_PRAISE, null, where, null, null);
		// Duplicate rows still count as praised, since one row or more is enough.
		if (cursor != null && cursor.getCount() >= 1) {
			ret = true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return ret;

	}

}
