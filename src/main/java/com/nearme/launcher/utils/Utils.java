/*
 * Static helpers used across the launcher: null and empty string handling, list moves with a size
 * cap, XML and number parsing with fallbacks, view-child lookups, drawable-to-bitmap rendering and
 * bitmap copying, package-manager queries for version, channel and default home, screen sizes
 * normalized to portrait, and a max-id query over a SQLite table. The class holds no per-call
 * state. Its one shared object is a static filtering Paint that every drawBitmap call reuses.
 * getDefaultAndroidHome feeds both isDefLauncher and hasDefaultAndroidHome, and readVersion falls
 * back to getApplicationVersionName.
 */
package com.nearme.launcher.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.common.CursorObj;
import com.nearme.launcher.common.Preconditions;
import com.oppo.launcher.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Utils {
    
    public static final String TAG = Utils.class.getSimpleName();
    
    /**
     * The basic parameters can apply to different resolution screens.
     */
    public static final int STANDARD_DISTANCE = 1280;
    
    /**
     * Package of the system resolver, reported when no default home is chosen.
     */
    public static final String ANDROID_PACKAGE_NAME = "android";
    
    /**
     * FILTER_BITMAP_FLAG makes scaled draws in drawBitmap use bilinear filtering instead of
     * nearest-pixel sampling; one instance serves all calls.
     */
    private static final Paint mDrawBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    
    private Utils() {
    }
    
    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
    
    public static String emptyToNull(String string) {
        return (string == null || string.isEmpty()) ? null : string;
    }
    
    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }
    
    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * a.equals(b) decides.
     */
    public static boolean equal(Object a, Object b) {
        if (a != null) {
            return a.equals(b);
        } else {
            return b == null;
        }
    }

    /**
     * Inserts all of srcList into dstList at addIndex, then caps dstList at dstMaxSize and hands
     * the overflow back in srcList. Example: dst [a,b,c], src [x,y], max 4 and index 1 give dst
     * [a,x,y,b] and src [c]. addIndex must lie within 0..dstList.size() or addAll throws.
     */
    public static final <T> void addList(List<T> dstList, List<T> srcList, int dstMaxSize, int addIndex) {
        dstList.addAll(addIndex, srcList);
        // src is emptied before the overflow is moved in, so afterwards it holds only the items
        // that did not fit, and it ends empty when nothing overflows.
        srcList.clear();
        // Remove the any items that we shouldn't include
        int dstSize = dstList.size();
        if (dstSize > dstMaxSize) {
            // subList is a view backed by dstList, so clearing it removes the tail from dstList
            // itself; the copy into srcList has to happen first.
            List<T> subList = dstList.subList(dstMaxSize, dstSize);
            srcList.addAll(subList);
            subList.clear();
        }
    }

    /**
     * Replaces the contents of dst with those of src; a null src leaves dst empty.
     */
    public static final <T> void setList(List<T> dstList, List<T> srcList) {
        dstList.clear();
        if (srcList != null) {
            dstList.addAll(srcList);
        }
    }

    /**
     * Runs a SAX parse of UTF-8 input into the given handler and returns that same handler so its
     * collected state can be read. It returns null on an I/O or parse failure, so callers must
     * check for null. The stream is not closed here.
     */
    public static final <T extends DefaultHandler> T parseStream(InputStream is, T defaultHandler) {
        try {
            Xml.parse(is, Xml.Encoding.UTF_8, defaultHandler);
            return defaultHandler;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns defaultValue when varName is not a valid int, including null, which Integer.parseInt
     * rejects with NumberFormatException, and logs the failure.
     */
    public static int parseInt(String varName, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(varName);
        } catch (NumberFormatException e) {
            Log.e(TAG, "parseInt", e);
        }
        return defaultValue;
    }

    /**
     * Works like parseInt but for long; on failure the int fallback is widened to long.
     */
    public static final long parseLong(String varName, int defaultValue) {
        try {
            return Long.parseLong(varName);
        } catch (NumberFormatException e) {
            Log.e(TAG, "parseLong", e);
        }
        return defaultValue;
    }

    /**
     * Appends each non-null child in index order; the list is not cleared first.
     */
    public static final void getViewGroupChildren(ViewGroup viewGrp, List<View> list) {
        for (int i = 0, s = viewGrp.getChildCount(); i < s; i++) {
            View child = viewGrp.getChildAt(i);
            if (child != null) {
                list.add(child);
            }
        }
    }
    
    /**
     * Compares by identity rather than equals, and returns -1 when view is not a direct child.
     */
    public static final int getViewChildIndex(ViewGroup viewGrp, View view) {
        for (int i = 0, s = viewGrp.getChildCount(); i < s; i++) {
            if (view == viewGrp.getChildAt(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: on a display with density 2.0 this returns 1280 × 2.0 = 2560.
     */
    public static float getViewCameraDistance(Context context) {
        // Set the initial camera depth to be some multiple of the density.
        return STANDARD_DISTANCE * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. A drawable with no
     * positive intrinsic size falls back to a square as wide as the launcher icon.
     */
    public static final Bitmap createBitmap(Drawable drawable) {
        Preconditions.checkNotNull(drawable);
        
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        if (width <= 0 || height <= 0) {
            width = Utilities.getIconWidth();
            height = width;
        }
        // Also catches a non-positive icon width, since Bitmap.createBitmap rejects zero or
        // negative sizes.
        Preconditions.checkState(width > 0 && height > 0);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, and they stay set after this returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        
        return bitmap;
    }

    /**
     * Gives text for logging: "null", "recycled", or the bitmap's own toString.
     */
    public static final String getBitmapState(Bitmap bitmap) {
        if (bitmap == null) {
            return "null";
        } else if (bitmap.isRecycled()) {
            return "recycled";
        }
        return bitmap.toString();
    }

    /**
     * Returns the version name of this app's own package, or null if the lookup fails.
     */
    public static String getApplicationVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Helper function that determines if the given timestamp is "today"
     */
    public static boolean isToday(long timestamp) {
        // A timestamp must pass two checks: it is less than 86400000 ms (24 hours) before now, and
        // it has the same day-of-month field as now. Example: at 01:00 on the 5th, a timestamp at
        // 23:00 on the 4th passes the first check, but days 4 and 5 differ, so the result is
        // false. A future timestamp gives a negative difference and passes the first check.
        Calendar now = Calendar.getInstance();
        if (now.getTimeInMillis() - timestamp < 86400000) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(timestamp));
            if (c.get(Calendar.DATE) == now.get(Calendar.DATE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the package resolved for HOME is this app's own. When no default is set,
     * getDefaultAndroidHome returns null and this gives false.
     */
    public static boolean isDefLauncher(Context context) {
        final String pkgName = getDefaultAndroidHome(context);
        return context.getPackageName().equals(pkgName);
    }

    /**
     * Resolves the MAIN/HOME intent with MATCH_DEFAULT_ONLY. When the answer comes from package
     * "android", it is mapped to null so callers read it as no default.
     */
    public static final String getDefaultAndroidHome(Context context) {
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

        String defaultLaunchPn = resolveInfo != null ? resolveInfo.activityInfo.packageName : null;
        return ANDROID_PACKAGE_NAME.equals(defaultLaunchPn) ? null : defaultLaunchPn;
    }

    /**
     * True only when a specific home app is set as the default.
     */
    public static boolean hasDefaultAndroidHome(Context context) {
        final String pkgName = getDefaultAndroidHome(context);
        return (pkgName != null);
    }

    /**
     * Get nearME's channel
     * @param context
     * @return the channel id
     */
    public static int getChannel(Context context) {
        // This fallback is kept when the lookup throws, including when the manifest has no
        // meta-data, because the null metaData throws into the empty catch. If meta-data exists
        // but lacks the key, Bundle.getInt returns 0, not this fallback.
        int result = 1049;

        try {
            String pkgName = context.getPackageName();

            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    pkgName, PackageManager.GET_META_DATA);
            result = info.metaData.getInt("NEARME_CHANNEL");
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Runs chmod on the given path.
     * @param path
     * @param prop the mode passed to chmod
     * @return false if the command could not be started
     */
    public static boolean execChmod(String path, String prop) {
        String exec = String.format("chmod %s %s", prop, path);
        try {
            // Returns as soon as the process starts without waiting for it, so true means the
            // command launched, not that chmod succeeded.
            Runtime.getRuntime().exec(exec);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getTableMaxId(SQLiteDatabase db, String tableName, long defaultId) {
        // The MAX result is aliased as _id, the column that getId reads back.
        String sql = String.format("SELECT MAX(%s) as _id FROM %s", "_id", tableName);
        CursorObj c = new CursorObj(db.rawQuery(sql, null));
        try {
            if (c.moveToFirst()) {
                return c.getId();
            }
        } finally {
            // Closes the cursor on both the found and not-found paths.
            c.close();
        }
        return defaultId;
    }
    
    /**
     * Returns the text of the asset about.txt. If that cannot be read, it falls back to the
     * manifest version name and then to "", so it never returns null.
     */
    public static String readVersion(Context context) {
        InputStream in = null;
        String versionStr = null;
        try {
            in = context.getAssets().open("about.txt");
            // Sizes the buffer from available() and reads once; the bytes are decoded with the
            // platform default charset.
            byte[] contextByte = new byte[in.available()];
            in.read(contextByte, 0, contextByte.length);
            String str = new String(contextByte);
            versionStr = str;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        // Reached when the asset is missing or could not be read.
        if (versionStr == null) {
            versionStr = Utils.getApplicationVersionName(context);
        }
        
        if (versionStr == null) {
            versionStr = "";
        }
        return versionStr;        
    }
    

    /**
     * Takes the shorter display side, so the value is the portrait width in either orientation.
     * Example: a 1920×1080 landscape display gives 1080.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dp = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dp.widthPixels < dp.heightPixels ? dp.widthPixels : dp.heightPixels;
        return screenWidth;
    }
    
    /**
     * Takes the longer display side as the portrait height; a 1920×1080 display gives 1920 in
     * either orientation.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dp = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenHeight = dp.widthPixels > dp.heightPixels ? dp.widthPixels : dp.heightPixels;
        return screenHeight;
    }
    
    /**
     * Returns both values from one metrics read, as [shorter, longer].
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dp = context.getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dp.widthPixels < dp.heightPixels ? dp.widthPixels : dp.heightPixels;
        int screenHeight = dp.widthPixels > dp.heightPixels ? dp.widthPixels : dp.heightPixels;
        return new int[] { screenWidth, screenHeight };
    }
    
    /**
     * Asks only for the top running task and requires both that its package is this app and that
     * its top activity has the launcher activity class name.
     */
    public static boolean isLauncherOnTop(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> appTask = mActivityManager.getRunningTasks(1);
        if (appTask.size() > 0 && packageName.equals(appTask.get(0).topActivity.getPackageName())
                && "com.oppo.launcher.Launcher".equals(appTask.get(0).topActivity.getClassName())) {
            return true;
        }
        return false;
    }
    
    /**
     * Pure string match against a fixed package and activity class name, with no system query.
     */
    public static final boolean isNearmeLauncher(String packageName, String className) {
        return "com.nearme.launcher".equals(packageName)
            && "com.oppo.launcher.Launcher".equals(className);
    }
    
    /**
     * Clears dst and draws src into it, scaled to dst's size when they differ.
     * @param dst
     * @param src
     */
    public static void drawBitmap(Bitmap dst, Bitmap src) {
        // Drawing a bitmap onto itself after eraseColor would wipe the source first, so a call
        // with the same instance does nothing.
        if (dst != src) {// please do not set the same Bitmap
            Canvas dstCanvas = new Canvas(dst);
            
            int dstWidth = dst.getWidth();
            int dstHeight = dst.getHeight();

            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();
            
            // Clears dst to transparent first, so earlier contents do not show through where src
            // has alpha.
            dst.eraseColor(Color.TRANSPARENT);

            // Equal sizes get a straight copy at the origin. Otherwise the full src rect is
            // stretched over the full dst rect, which can change the aspect ratio: 48×48 into
            // 96×72 scales by 2 horizontally and 1.5 vertically.
            if (dstWidth == srcWidth && dstHeight == srcHeight) {
                dstCanvas.drawBitmap(src, 0, 0, mDrawBitmapPaint);
            } else {
                Rect from = new Rect(0, 0, srcWidth, srcHeight);
                Rect to = new Rect(0, 0, dstWidth, dstHeight);
                dstCanvas.drawBitmap(src, from, to, mDrawBitmapPaint);
            }
        }
    }
}
