package com.nearme.themespace.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.nearme.themespace.Constants;
import com.nearme.themespace.model.ThemeInfo;
import com.oppo.launcher.theme.ThemeUtil;
import com.oppo.launcher.theme.ThirdPartOppoThemeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The store's side of the launcher it ships in: the launcher keeps the theme in use in its data
 * folder (ThirdPartOppoThemeUtil.LAUNCHERDATADIR): the theme's launcher package, its icons and its
 * default wallpaper (ThirdPartOppoThemeUtil.WPFILENAME).
 */
public class LauncherUtil {
    /**
     * The launcher's default wallpaper file. Every theme writes to and reads from this one path,
     * so applying a theme replaces the last theme's wallpaper.
     */
    private static final String LAUNCHER_DEFAULT_WALLPAPER = ThirdPartOppoThemeUtil.WPFILENAME;

    /** The theme's wallpaper: a zip of its own inside the theme, one picture a density. */
    private static final String ENTRY_WALLPAPER = "wallpaper";
    private static final String WALLPAPER_NAME = "oppo_default_wallpaper";
    /**
     * Index 0 is hdpi and index 1 is xxhdpi. Both wallpaperDensity and getDensity index into this
     * array.
     */
    private static final String[] WALLPAPER_DENSITIES = {"res/drawable-hdpi/", "res/drawable-xxhdpi/"};

    /**
     * Applies a theme file to the launcher (ThemeApplyService). The theme's key is checked first
     * (ThemeDecryptUtil): a theme that fails it is refused and nothing changes. Then the theme's
     * launcher package and icons take the place of the old ones, its wallpaper becomes the
     * launcher's default wallpaper and the wallpaper, and its UUID names the theme in use. The
     * default theme (isDefault, or the default flag that ThemeApplyService was given) clears the
     * launcher's theme and the wallpaper instead.
     *
     * @param wallpaperDensity which of the theme's wallpapers is taken: 0 hdpi, 1 xxhdpi, -1 the
     *            one that fits the screen
     * @return 0 when applied, ThemeUtil.THEME_FAILED when refused or unreadable
     */
    public static int applyTheme(Context context, String themePath, int wallpaperDensity, boolean isDefault) {
        File themeDir = new File(ThirdPartOppoThemeUtil.LAUNCHERDATADIR);
        // The flag is read as well as the parameter, so either one alone takes the default-theme
        // path.
        if (isDefault || ThirdPartOppoThemeUtil.mBisDefault) {
            ThirdPartOppoThemeUtil.clearDir(themeDir.getPath());
            try {
                WallpaperManager.getInstance(context).clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // "-1" is the UUID written for the default theme.
            Settings.System.putString(context.getContentResolver(), ThemeUtil.KEY_UUID, "-1");
            return ThemeUtil.PRODUCT_CHANGE_OK;
        }

        ThemeInfo themeInfo;
        try {
            // The key is checked before the data folder is touched, so a refused theme leaves the
            // current one in place.
            themeInfo = ThemeDecryptUtil.decryptTheme(context, themePath);
        } catch (LinkageError e) {
            // Without the decryption library the key can not be checked: the theme is refused.
            themeInfo = null;
        }
        if (themeInfo == null) {
            return ThemeUtil.THEME_FAILED;
        }

        // Nothing has been cleared yet, so failing here keeps the old theme.
        if (!themeDir.isDirectory() && !themeDir.mkdirs()) {
            return ThemeUtil.THEME_FAILED;
        }
        // Cleared first so that no file of the old theme stays beside the new one.
        ThirdPartOppoThemeUtil.clearDir(themeDir.getPath());
        try {
            ThirdPartOppoThemeUtil.moveFile(themePath, ThirdPartOppoThemeUtil.ZIPLAUNCHER,
                    ThirdPartOppoThemeUtil.getZipLauncherPath());
            ThirdPartOppoThemeUtil.moveFile(themePath, ThirdPartOppoThemeUtil.ZIPICONS,
                    ThirdPartOppoThemeUtil.getZipIconPath());
            // The wallpaper is set only when the theme brought one; otherwise the current
            // wallpaper stays.
            if (saveThemeWallpaper(context, themePath, wallpaperDensity)) {
                initDefaultWallpaper(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ThemeUtil.THEME_FAILED;
        }
        // Written last, and only after every copy succeeded.
        Settings.System.putString(context.getContentResolver(), ThemeUtil.KEY_UUID, themeInfo.uuid);
        return ThemeUtil.PRODUCT_CHANGE_OK;
    }

    /**
     * Writes the theme's wallpaper to the launcher's default wallpaper file: the picture of the
     * density asked for in the theme's wallpaper zip, else any of its wallpapers, else (older
     * themes) the wallpaper kept in the theme itself. False when the theme has none.
     */
    private static boolean saveThemeWallpaper(Context context, String themePath, int density) throws Exception {
        // A temporary copy of the nested zip. It is deleted in the finally block, whether or not a
        // picture was found.
        File wallpaperZip = new File(ThirdPartOppoThemeUtil.LAUNCHERDATADIR, ENTRY_WALLPAPER);
        try {
            if (ThirdPartOppoThemeUtil.moveFile(themePath, ENTRY_WALLPAPER, wallpaperZip.getPath())) {
                ZipFile zip = new ZipFile(wallpaperZip);
                try {
                    ZipEntry entry = findWallpaper(zip, getDensity(context, density));
                    if (entry != null) {
                        // If the zip has no matching entry, control falls through to the old-theme
                        // wallpaper below.
                        return ThemeUtil.copyToFile(zip.getInputStream(entry), new File(LAUNCHER_DEFAULT_WALLPAPER));
                    }
                } finally {
                    zip.close();
                }
            }
        } finally {
            wallpaperZip.delete();
        }
        // Reached when the theme has no wallpaper zip or no usable entry in it.
        android.graphics.Bitmap old = ThemeUtil.getWpbyOldTheme(themePath);
        if (old == null) {
            return false;
        }
        FileOutputStream out = new FileOutputStream(LAUNCHER_DEFAULT_WALLPAPER);
        try {
            // Quality 100 JPEG, so the file is JPEG whatever format the old theme held.
            return old.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
            // The bitmap is not used after this, so it is recycled once the stream is closed.
            old.recycle();
        }
    }

    private static int getDensity(Context context, int density) {
        // 0 and 1 pass through unchanged. Any other value, -1 included, picks by screen size.
        if (density >= 0 && density < WALLPAPER_DENSITIES.length) {
            return density;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A longer side above 800 pixels takes xxhdpi: 1280x720 gives 1, 800x480 gives 0.
        return Math.max(dm.widthPixels, dm.heightPixels) > 800 ? 1 : 0;
    }

    private static ZipEntry findWallpaper(ZipFile zip, int density) {
        // The exact name in the density folder is tried first, .jpg before .png.
        for (String suffix : new String[] {".jpg", ".png"}) {
            ZipEntry entry = zip.getEntry(WALLPAPER_DENSITIES[density] + WALLPAPER_NAME + suffix);
            if (entry != null) {
                return entry;
            }
        }
        // Fallback: the first entry, in zip order, whose name contains WALLPAPER_NAME, in any
        // folder and of any density.
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.getName().contains(WALLPAPER_NAME)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Copies the launcher's default wallpaper into the store's system wallpaper folder, as the
     * first system wallpaper, so that it shows in the local wallpaper list. An existing copy is
     * kept, like the wallpapers that InnerWallpaperUtils imports.
     */
    public static void importLauncherDefaultWallpaper(Context context) {
        File wallpaper = new File(LAUNCHER_DEFAULT_WALLPAPER);
        // Named "0_" + SYSTEM_WALLPAPER_NAME + ".jpg"; the leading 0 makes it the first system
        // wallpaper.
        File copy = new File(Constants.getSystemWallpaperDir() + 0 + "_"
                + InnerWallpaperUtils.SYSTEM_WALLPAPER_NAME + ".jpg");
        if (wallpaper.exists() && !copy.exists()) {
            FileUtil.copyFile(wallpaper.getAbsolutePath(), copy.getAbsolutePath());
        }
    }

    /**
     * Sets the launcher's default wallpaper as the home screen wallpaper; without one the current
     * wallpaper stays.
     */
    public static void initDefaultWallpaper(Context context) {
        File wallpaper = new File(LAUNCHER_DEFAULT_WALLPAPER);
        if (!wallpaper.exists()) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(wallpaper);
            // On failure the error is logged and the wallpaper stays as it was.
            WallpaperManager.getInstance(context).setStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
