/*
 * Runs the app's content provider under Robolectric through the application's ContentResolver. The
 * test reads the smart-group view and checks that each group title appears only once. It inserts a
 * row into the smart-group table and expects that row to show up in the view. It then looks up an
 * application row by name. Finally, inserting into a view must throw IllegalStateException.
 */
package com.nearme.launcher.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The assist provider, registered in the manifest, answers queries and inserts for its
 * tables and views.
 */
@RunWith(RobolectricTestRunner.class)
public class NearmeContentProviderTest {

    /**
     * Queries the whole URI with no projection, selection or sort and collects the "title" column
     * in cursor order, keeping duplicates so the caller can compare list size with set size;
     * getColumnIndexOrThrow throws if the URI has no such column.
     */
    private static List<String> titles(ContentResolver cr, Uri uri) {
        final List<String> list = new ArrayList<String>();
        final Cursor c = cr.query(uri, null, null, null, null);
        while (c.moveToNext()) {
            list.add(c.getString(c.getColumnIndexOrThrow("title")));
        }
        c.close();
        return list;
    }

    @Test
    public void answersQueriesAndInsertsThroughTheResolver() {
        final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        final List<String> groups = titles(cr, NearmeScheme.IViewSmartGroup.CONTENT_URI);
        assertTrue(groups.contains("聊天与社交"));
        // The view has one row a group, however many packages the group names.
        assertEquals(groups.size(), new java.util.HashSet<String>(groups).size());

        final ContentValues values = new ContentValues();
        values.put("title", "Reading");
        values.put("package_name", "com.example.books");
        // The row goes into the table, but the check reads the view, so the view must reflect
        // table inserts.
        final Uri row = cr.insert(NearmeScheme.ITableSmartGroup.CONTENT_URI, values);
        assertNotNull(row);
        assertTrue(titles(cr, NearmeScheme.IViewSmartGroup.CONTENT_URI).contains("Reading"));

        // The "?" in the selection is bound to "camera", so only rows whose name is exactly camera
        // match.
        final Cursor app = cr.query(NearmeScheme.ITableApplication.CONTENT_URI, null, "name=?",
                new String[] {"camera"}, null);
        assertTrue(app.moveToFirst());
        assertEquals("com.android.camera", app.getString(app.getColumnIndexOrThrow("pkg_name")));
        app.close();
        assertTrue(titles(cr, NearmeScheme.IViewApplication.CONTENT_URI).contains("camera"));

        // The same values sent to the view URI must raise IllegalStateException; reaching fail
        // means the insert returned normally.
        try {
            cr.insert(NearmeScheme.IViewSmartGroup.CONTENT_URI, values);
            fail("a view takes no rows");
        } catch (IllegalStateException expected) {
        }
    }
}
