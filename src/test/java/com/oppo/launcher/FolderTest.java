package com.oppo.launcher;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.nearme.launcher.R;
import com.nearme.launcher.ShadowXmlParse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 4: an icon dropped on another makes a folder, which opens, is renamed and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplication.class, shadows = ShadowXmlParse.class)
public class FolderTest {

    @Test
    public void dropOnAnIconMakesAFolderThatOpensAndIsRenamed() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        View camera = HomeTestSupport.find(page, "Camera");
        HomeTestSupport.dragOnto(launcher, HomeTestSupport.find(page, "Settings"), camera);

        View under = page.getChildAt(0, 2);
        assertTrue(under instanceof FolderIcon);
        FolderIcon icon = (FolderIcon) under;
        FolderInfo info = icon.getFolderInfo();
        assertEquals(2, info.mChildren.size());
        ModelTestSupport.settle();
        assertEquals(String.valueOf(info.getId()), query(launcher, "Settings", "container"));

        icon.performClick();
        HomeTestSupport.idle();
        Folder folder = icon.getFolder();
        assertTrue(launcher.getWorkspace().isFolderShowing());
        assertNotNull(HomeTestSupport.find(folder, "Camera"));

        FolderEditText name = (FolderEditText) folder.findViewById(R.id.folder_name);
        long down = HomeTestSupport.press(launcher, name);
        int[] at = HomeTestSupport.center(name);
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_UP, at[0], at[1]);
        assertTrue(name.isEditing());
        name.setText("Tools");
        name.onEditorAction(name, EditorInfo.IME_ACTION_DONE, null);
        ModelTestSupport.settle();
        assertEquals("Tools", query(launcher, null, "title"));

        launcher.onBackPressed();
        HomeTestSupport.idle();
        assertFalse(launcher.getWorkspace().isFolderShowing());
        assertEquals("Tools", ((android.widget.TextView) icon.findViewById(R.id.folder_icon_name)).getText().toString());
    }

    /** A column of the row with the title, or (title null) the title of the folder's row. */
    private static String query(Launcher launcher, String title, String column) {
        Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[] {column}, title != null ? "title=?" : "itemType=?",
                new String[] {title != null ? title : String.valueOf(LauncherSettings.Favorites.ITEM_TYPE_FOLDER)},
                null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
