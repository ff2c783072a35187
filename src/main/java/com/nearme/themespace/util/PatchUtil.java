package com.nearme.themespace.util;

import com.nearme.patchtool.Patch;
import com.nearme.themespace.model.LocalProductInfo;

import java.io.File;

/**
 * Builds the new version of a downloaded theme from the old file and the patch the server sent.
 */
public class PatchUtil {

    /**
     * Applies info.patchLocalPath to info.localThemePath (bspatch); on success the new file
     * replaces the old one and the patch is deleted. False when a file is missing or the patch
     * fails, leaving the old file as it was.
     */
    public static boolean createPatchedFile(LocalProductInfo info) {
        if (info == null || info.localThemePath == null || info.patchLocalPath == null) {
            return false;
        }
        File oldFile = new File(info.localThemePath);
        File patchFile = new File(info.patchLocalPath);
        if (!oldFile.exists() || !patchFile.exists()) {
            return false;
        }
        // Placed beside the old file so that both renames stay in one folder.
        File newFile = new File(info.localThemePath + ".new");
        // Tab-separated arguments, in the order old file, new file, patch.
        String command = "bspatch\t" + oldFile.getAbsolutePath() + "\t" + newFile.getAbsolutePath()
                + "\t" + patchFile.getAbsolutePath();
        // A failed or partial output is deleted before returning.
        if (Patch.fnExecute(command) != 0 || !newFile.exists()) {
            newFile.delete();
            return false;
        }
        // The old file is moved aside first so it can be put back if the next rename fails.
        File backupFile = new File(info.localThemePath + ".bak");
        if (!oldFile.renameTo(backupFile)) {
            newFile.delete();
            return false;
        }
        if (!newFile.renameTo(oldFile)) {
            // Puts the old file back under its own name.
            backupFile.renameTo(oldFile);
            newFile.delete();
            return false;
        }
        backupFile.delete();
        // The patch is deleted only after the new file is in place.
        patchFile.delete();
        return true;
    }
}
