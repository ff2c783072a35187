/*
 * Reads, counts, inserts, updates and deletes rows of the app-instance table through a
 * TableDaoImpl bound to CONTENT_URI. Row-to-object conversion is handed to AppInstance.read, which
 * receives this DAO and a CursorObj. read keeps each row that converts and deletes those that do
 * not, while readFirst stops at the first row that converts. The count helpers build selections
 * with the numbers written in, and readIcon decodes one row's stored icon blob.
 */
package com.nearme.launcher.provider.dao;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.provider.NearmeScheme;
import com.nearme.launcher.utils.TableDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppInstanceTableDao extends AbstractTableDao implements NearmeScheme.ITableAppInstance {		
	public final static String TAG = AppInstanceTableDao.class.getSimpleName();

	public AppInstanceTableDao(Context context) {
		super(new TableDaoImpl(context, CONTENT_URI));
	}
	
	public final void read(List<AppInstance> holder, String where, String[] args) {
		read(holder, where, args, DEFAULT_SORT_ORDER);
	}
	
	/**
	 * Reads all valid rows into holder; rows that cannot be read are deleted.
	 * @param where : like "item_type=?"
	 * @param args : like "new String[]{ "3" }"
	 */
	private final void read(List<AppInstance> holder, String where, String[]args, String order) {
		AppInstance obj;
		// Ids are collected here and deleted only after the cursor is closed, so the table is not
		// changed while it is being iterated.
		final List<Long> invalid = new ArrayList<Long>();
		
		final CursorObj cursor = new CursorObj(queryImpl(PROJECTION, where, args, order));
		try {
			if (!cursor.isNullOrEmpty()) {
				if (cursor.moveBeforeFirst()) {
					while (cursor.moveToNext()) {
						obj = AppInstance.read(this, cursor);
						if (obj != null) {
							holder.add(obj);
						} else {
							// A row that AppInstance.read cannot convert is recorded for removal
							// rather than just skipped.
							invalid.add(cursor.getId());
						}
					}
				}
			}
			
		} finally {
			cursor.close();
		}
		
		for (Long id : invalid) {
			delete(id.longValue());
		}
		invalid.clear();
	}
	
	public final AppInstance readFirst(String where, String[] args) {
		return readFirst(where, args, DEFAULT_SORT_ORDER);
	}
	
	/**
	 * 
	 * @param where : like "item_type=?"
	 * @param args : like "new String[]{ "3" }"
	 */
	public final AppInstance readFirst(String where, String[]args, String order) {
		AppInstance obj;		
		final CursorObj cursor = new CursorObj(queryImpl(PROJECTION, where, args, order));
		try {
			if (!cursor.isNullOrEmpty()) {
				if (cursor.moveBeforeFirst()) {
					while (cursor.moveToNext()) {
						obj = AppInstance.read(this, cursor);
						if (obj != null) {
							return obj;
						}
					}
				}
			}
			
		} finally {
			cursor.close();
		}
		return null;
	}
	
	public final int delete(String where, String[] args) {
		return deleteImpl(where, args);
	}
	
	public final int size(String where, String[] args) {
		return sizeImpl(where, args);
	}
	
	/**
	 * Writes the numbers into the selection, e.g. item_type 3 and appId 42 give "item_type=3 AND
	 * app_id=42", so no args are passed.
	 */
	public final int size(int item_type, long appId) {
		final String where = String.format(Locale.US, "%s=%d AND %s=%d", "item_type", Integer.valueOf(item_type), "app_id", Long.valueOf(appId));
		return sizeImpl(where, null);
	}
	
	public final int sizeWithType(int item_type) {
		final String where = String.format(Locale.US, "%s=%d", "item_type", Integer.valueOf(item_type));
		return sizeImpl(where, null);
	}
	
	public final long insert(ContentValues values) {
		return insertImpl(values);
	}
	
	public final int update(ContentValues values, String where, String[] args) {
		return updateImpl(values, where, args);
	}
	
	/**
	 * Fetches all columns of the row with this id and copies the "icon" blob before the cursor is
	 * closed, then decodes it; returns null when the row is absent or has no blob.
	 */
	public final Bitmap readIcon(long id) {
		final CursorObj cursor = new CursorObj(queryImpl(null, AbstractTableDao.idWhere(id), null, null));
		byte[] blob;
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}					
			blob = cursor.getBlob("icon");
			
		} finally {
			cursor.close();
		}
			
		if (blob != null) {
			return BitmapFactory.decodeByteArray(blob, 0, blob.length);
		}
		return null;
	}
	
	
	/**
	 * Contract pairing a write path that fills ContentValues with a read path from a CursorObj
	 * row, each given this DAO.
	 */
	public static interface IAppInstanceObj {
		public void wrapValues(AppInstanceTableDao tableDao, ContentValues values);
		public void createFrom(AppInstanceTableDao tableDao, CursorObj cursor);
	}
}
