package com.oppo.launcher;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.nearme.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An icon dropped on another makes a folder, which opens, is renamed, closes and gets apps
 * added.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    @Test
    public void dropOnAnIconMakesAFolderThatOpensIsRenamedAndGetsApps() throws Exception {
        ActivityController<Launcher> controller = HomeTestSupport.start();
        Launcher launcher = controller.get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        View camera = HomeTestSupport.find(page, "Camera");
        // Dropping Settings on Camera makes the folder in Camera's cell, (0,2).
        HomeTestSupport.dragOnto(launcher, HomeTestSupport.find(page, "Settings"), camera);

        View under = page.getChildAt(0, 2);
        assertTrue(under instanceof FolderIcon);
        FolderIcon icon = (FolderIcon) under;
        FolderInfo info = icon.getFolderInfo();
        assertEquals(2, info.mChildren.size());
        ModelTestSupport.settle();
        // The dropped item's container column now holds the folder's id.
        assertEquals(String.valueOf(info.getId()), query(launcher, "Settings", "container"));

        icon.performClick();
        HomeTestSupport.idle();
        Folder folder = icon.getFolder();
        assertTrue(launcher.getWorkspace().isFolderShowing());
        assertNotNull(HomeTestSupport.find(folder, "Camera"));

        FolderEditText name = (FolderEditText) folder.findViewById(R.id.folder_name);
        // A down and up in the same gesture acts as a tap, which starts editing the name.
        long down = HomeTestSupport.press(launcher, name);
        int[] at = HomeTestSupport.center(name);
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_UP, at[0], at[1]);
        assertTrue(name.isEditing());
        name.setText("Tools");
        // The IME's done action commits the name, which is then saved.
        name.onEditorAction(name, EditorInfo.IME_ACTION_DONE, null);
        ModelTestSupport.settle();
        // A null title queries the folder's own row.
        assertEquals("Tools", query(launcher, null, "title"));

        launcher.onBackPressed();
        HomeTestSupport.idle();
        assertFalse(launcher.getWorkspace().isFolderShowing());
        assertEquals("Tools", ((android.widget.TextView) icon.findViewById(R.id.folder_icon_name)).getText().toString());

        // An app chosen in the folder's picker is added, and is still in the folder after a restart.
        icon.performClick();
        HomeTestSupport.idle();
        folder.mFolderAddIcon.performClick();
        View mail = null;
        // Polls for up to 100 × 20 ms for the picker to list Mail. If Mail never appears, mail
        // stays null and the click below throws.
        for (int i = 0; i < 100 && (mail = HomeTestSupport.find(folder, "Mail")) == null; i++) {
            Thread.sleep(20);
            HomeTestSupport.idle();
        }
        mail.performClick();
        folder.findViewById(R.id.fold_add_ok).performClick();
        // Waits until Mail's row has a container, which shows that it was saved.
        for (int i = 0; i < 100 && query(launcher, "Mail", "container") == null; i++) {
            Thread.sleep(20);
            ModelTestSupport.settle();
        }
        controller.pause().stop().destroy();
        Launcher again = HomeTestSupport.launch().get();
        FolderIcon reloaded = (FolderIcon) ((CellLayout) again.getWorkspace().getChildAt(0)).getChildAt(0, 2);
        // The two dropped icons plus Mail.
        assertEquals(3, reloaded.getFolderInfo().mChildren.size());
    }

    /** A column of the row with the title, or (title null) the title of the folder's row. */
    private static String query(Launcher launcher, String title, String column) {
        // Without a title, the folder row is found by itemType. With several folders, only the
        // first is read.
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
