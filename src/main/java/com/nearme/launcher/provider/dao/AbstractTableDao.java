/*
 * Wraps one ITableDao, fixed at construction, so table-specific subclasses get protected query,
 * insert, update, delete and batch helpers. sizeImpl and delete are built on queryImpl and
 * deleteImpl. The static idWhere and parseId convert between row ids, selection strings and row
 * URIs.
 */
package com.nearme.launcher.provider.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.utils.ITableDao;

import java.util.ArrayList;
import java.util.Locale;

public abstract class AbstractTableDao {
	/**
	 * Marker for a missing row id; parseId returns it for a null URI.
	 */
	public static final long INVALID_ID = -1;
	private final ITableDao mDao;
	
	public AbstractTableDao(ITableDao dao) {
		mDao = Preconditions.checkNotNull(dao);
	}

	protected final void setUri(Uri uri)  {
		mDao.setUri(uri);
	}

	/**
	 * Prints the stack trace and returns null when the batch fails remotely or an operation cannot
	 * be applied, so callers must null-check the result.
	 */
	protected final ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations)  {
		try {
			return mDao.applyBatch(authority, operations);
			
		} catch (RemoteException remoteException) {
			remoteException.printStackTrace();
			
		} catch (OperationApplicationException appException) {
			appException.printStackTrace();
		}
		
		return null;
	}
	
	protected Cursor queryImpl(String where, String[] args, String order) {
		final Cursor cursor = mDao.queryImpl(null, where, args, order);
		return cursor;
	}

	protected Cursor queryImpl(String[] projection, String where, String[] args, String order) {
		final Cursor cursor = mDao.queryImpl(projection, where, args, order);
		return cursor;
	}
	
	protected final long insertImpl(ContentValues values) {
		return mDao.insertImpl(values);
	}
	
	protected final int updateImpl(ContentValues values, String where, String[] args) {
		return mDao.updateImpl(values, where, args);
	}
	
	protected final int deleteImpl(String where, String[] args) {
		return mDao.deleteImpl(where, args);
	}
	
	/**
	 * Counts rows by running a full-column query and taking getCount, closing the cursor in
	 * finally; a null cursor counts as 0.
	 */
	protected final int sizeImpl(String where, String[] args) {
		int size = 0;
		final Cursor cursor = queryImpl(where, args, null);
		try {
			size = (cursor != null) ? cursor.getCount() : 0;
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return size;
	}
	
	/**
	 * @return count affected
	 */
	public final int delete(long id) {
		final String where = idWhere(id);
		return deleteImpl(where, null);
	}
	
	
	public static long parseId(Uri uri){
		return (uri != null) ? ContentUris.parseId(uri) : AbstractTableDao.INVALID_ID;
	}
	
	/**
	 * Builds an exact-match selection such as "_id=42" for id 42; Locale.US keeps the digits ASCII
	 * whatever the device locale.
	 */
	public static String idWhere(long id) {
		return String.format(Locale.US, "%s=%d", "_id", Long.valueOf(id));
	}
}
