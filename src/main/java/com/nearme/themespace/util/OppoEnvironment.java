package com.nearme.themespace.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

/**
 * The theme and wallpaper folders on the phone's built-in storage, where that is not the primary
 * storage the rest of the store uses.
 */
public class OppoEnvironment {

    public static String getInternalThemeDir(Context context) {
        return getInternalDir(context, "Themes");
    }

    public static String getInternalWallpaperDir(Context context) {
        return getInternalDir(context, "Wallpapers");
    }

    /**
     * The folder on the first non-removable volume other than the primary storage, or null when
     * there is no such volume.
     */
    private static String getInternalDir(Context context, String folder) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return null;
        }
        // The primary storage is skipped, so the result is never the folder the rest of the store
        // already uses.
        File primary = Environment.getExternalStorageDirectory();
        for (StorageVolume volume : sm.getStorageVolumes()) {
            // StorageVolume.getDirectory needs API 30, and it is null for a volume that is not
            // mounted.
            File dir = volume.getDirectory();
            if (!volume.isRemovable() && dir != null && !dir.equals(primary)) {
                // Ends in a separator so that callers can append a file name directly.
                return dir.getPath() + File.separator + folder + File.separator;
            }
        }
        return null;
    }
}
