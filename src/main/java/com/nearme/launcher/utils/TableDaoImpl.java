/*
 * Implements ITableDao through the context's ContentResolver, sending every query, insert, update
 * and delete to one URI that setUri can swap, for example between notifying and non-notifying
 * forms. Batches go to the given authority instead of that URI.
 */
package com.nearme.launcher.utils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.nearme.launcher.common.Preconditions;

import java.util.ArrayList;

/*
 	说明：使用 ContentResolver 操作数据库
 */

public class TableDaoImpl implements ITableDao {
	protected final Context mContext;
	protected final ContentResolver mContentResolver;
	/**
	 * Target of every query, insert, update and delete; must be non-null at construction and can
	 * be replaced later.
	 */
	private Uri mUri;

	public TableDaoImpl(Context context, Uri uri) {
		mContext = context;
		mContentResolver = mContext.getContentResolver();
		mUri = Preconditions.checkNotNull(uri);
	}

	public int getDaoType() {
		return DAO_RESOLVER;
	}
	
	public void setUri(Uri uri){
		mUri = uri;
	}

	public ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations)
			throws RemoteException, OperationApplicationException {
		// Uses the authority argument, not mUri, so one batch can touch any table of that
		// provider.
		return mContentResolver.applyBatch(authority, operations);
	}

	public Cursor queryImpl(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mContentResolver.query(mUri, projection, selection, selectionArgs, sortOrder);
	}

	public long insertImpl(ContentValues values) {
		final Uri ret = mContentResolver.insert(mUri, values);
		// The provider returns the new row's URI, whose last segment is parsed as the id; a null
		// URI yields -1, the same value SQLiteDatabase.insert gives on failure.
		return ret != null ? ContentUris.parseId(ret) : -1;
	}

	public int updateImpl(ContentValues values, String selection, String[] selectionArgs) {
		return mContentResolver.update(mUri, values, selection, selectionArgs);
	}

	public int deleteImpl(String selection, String[] selectionArgs) {
		return mContentResolver.delete(mUri, selection, selectionArgs);
	}
}
