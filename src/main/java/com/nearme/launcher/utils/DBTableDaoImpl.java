/*
 * Implements ITableDao by calling SQLiteDatabase directly on one named table, so every query,
 * insert, update and delete is scoped to mTblName without a content provider. URIs play no part in
 * this backend, and batch operations are refused.
 */
package com.nearme.launcher.utils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;

import com.nearme.launcher.common.Preconditions;

import java.util.ArrayList;

/*
 	说明：使用数据库操作
 */

public class DBTableDaoImpl implements ITableDao {
    public final String mTblName;
    protected final SQLiteDatabase mDB;

    public DBTableDaoImpl(String tblName, SQLiteDatabase db) {
        mTblName = tblName;
        // The database must not be null; the table name is stored as given and is fixed for the
        // life of the object.
        mDB = Preconditions.checkNotNull(db);
    }

    public int getDaoType() {
        return DAO_DATABASE;
    }

    /**
     * URIs have no meaning when the database is used directly, so this does nothing.
     */
    public void setUri(Uri uri) {
    }

    public ContentProviderResult[] applyBatch(String authority, ArrayList<ContentProviderOperation> operations) throws RemoteException, OperationApplicationException {
        // Batches belong to the ContentResolver backend; here the state check is handed false with
        // a message.
        Preconditions.checkState(false, "Not allowed ");
        return null;
    }

    public Cursor queryImpl(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Group-by and having are passed as null; the caller's selection, arguments and sort order
        // go through unchanged.
        return mDB.query(mTblName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public long insertImpl(ContentValues values) {
        // SQLiteDatabase.insert gives the new row id, or -1 when the insert fails.
        return mDB.insert(mTblName, null, values);
    }

    public int updateImpl(ContentValues values, String selection, String[] selectionArgs) {
        return mDB.update(mTblName, values, selection, selectionArgs);
    }

    public int deleteImpl(String selection, String[] selectionArgs) {
        return mDB.delete(mTblName, selection, selectionArgs);
    }
}
