/*
 * Common storage contract for table DAOs, letting callers run query, insert, update, delete and
 * batches either on a SQLiteDatabase or through a ContentResolver without knowing which.
 */
package com.nearme.launcher.utils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;

public interface ITableDao {
	/**
	 * getDaoType returns one of these two values so callers can tell which backend is in use.
	 */
	public static final int DAO_DATABASE = 0;
	public static final int DAO_RESOLVER = 1;
	public void setUri(Uri uri);
	public int getDaoType();
	public ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations)
			throws RemoteException, OperationApplicationException;

	public Cursor queryImpl(String[] projection, String where, String[] whereArgs, String sortOrder);

	public long insertImpl(ContentValues values);

	public int updateImpl(ContentValues values, String where, String[] whereArgs);

	public int deleteImpl(String where, String[] whereArgs);
}
