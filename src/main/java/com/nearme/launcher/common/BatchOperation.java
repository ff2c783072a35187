/*
 * Queues update operations against rows of one content URI and sends them to the content resolver
 * in one applyBatch call. newUpdate only queues, and apply sends the queue and empties it.
 */
package com.nearme.launcher.common;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * Collects row updates for one table URI and applies them in a single batch.
 */
public class BatchOperation {
    public static final String TAG = BatchOperation.class.getSimpleName();
    private final Uri mUri;
    private final ArrayList<ContentProviderOperation> mOperations = new ArrayList<ContentProviderOperation>();

    public BatchOperation(Uri uri) {
        mUri = Preconditions.checkNotNull(uri);
    }

    /**
     * Updates the row with this id; null values are skipped.
     */
    public void newUpdate(long id, ContentValues values) {
        if (values != null) {
            // The row URI is the table URI with the id appended, e.g. id 7 on a URI ending in
            // items gives one ending in items/7.
            mOperations.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(mUri, id))
                    .withValues(values).build());
        }
    }

    public void apply(Context context) {
        if (mOperations.isEmpty()) {
            return;
        }
        try {
            // The batch goes to the authority of the table URI, and any failure is only logged, so
            // callers learn nothing of it.
            context.getContentResolver().applyBatch(mUri.getAuthority(), mOperations);
        } catch (Exception e) {
            Log.e(TAG, "apply", e);
        } finally {
            // The queue is emptied whether the batch succeeded or failed, so a failed batch is
            // dropped and is not sent again by the next apply.
            mOperations.clear();
        }
    }
}
