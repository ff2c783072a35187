package com.oppo.aidl;

/** The system wallpaper service (action com.oppo.aidl.AidlService) that names and restores wallpapers. */
interface AidlService {
    String getCurrentImageWallpaperName();
    void setWallpaper(String packageName, String className);
}
