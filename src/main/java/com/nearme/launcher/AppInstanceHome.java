/*
 * Represents the launcher's own main-menu entry as a fixed, non-removable AppInstanceImpl. It is
 * always reported available. Its icon comes from the icon cache's home-bitmap methods instead of a
 * resolved activity, and the stored icon buffer always holds the default theme's version.
 */
package com.nearme.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

import com.nearme.launcher.common.ToStringHelper;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.Utilities;

public class AppInstanceHome extends AppInstanceImpl {

    public static final String TAG = AppInstanceHome.class.getSimpleName();

    public static final String PKG_NAME = "com.nearme.launcher";
    public static final String CLS_NAME = PKG_NAME + ".MainMenu";
    public static final ComponentName HOME_COMPONENT = new ComponentName(PKG_NAME, CLS_NAME);

    public static final String HOME_TITLE = Utilities.MAIN_NAME;

    /**
     * AppInstanceImpl's creator builds this type when a row's component matches HOME_COMPONENT,
     * and createFrom then overwrites the title and creation time with the row's values.
     */
    public AppInstanceHome() {
        super(HOME_COMPONENT);
        mTitle = HOME_TITLE;
        mIsRemovable = false;
        mInExternal = false;
        mCreateTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        ToStringHelper helper = new ToStringHelper(TAG);
        helper.add("title", mTitle);
        return helper.toString();
    }

    /**
     * The home entry is always available
     */
    @Override
    public boolean isAvailable(IconCache cache, boolean forceResolveInfo) {
        return true;
    }

    @Override
    public boolean mustExistOneInMainMenu() {
        return false;
    }

    /**
     * Does nothing once the source is PACKAGE unless forced. Both source bitmaps are recycled
     * after use.
     */
    @Override
    protected void onUpdate(IconCache cache, boolean forceUpdate) {
        if (forceUpdate || mDataSource != DataSource.PACKAGE) {
            Bitmap homeBitmap = cache.createHomeBitmapFromTheme();
            setThemeBitmapFromSource(cache, homeBitmap, false);
            if (!cache.isDefaultTheme()) {
                // the stored icon always comes from the default theme
                Bitmap appfeature = cache.createHomeBitmapFromDefaultTheme();
                // If no default-theme home icon is available, any earlier pending buffer is kept.
                if (appfeature != null) {
                    setBitmapBuffer(appfeature);
                    appfeature.recycle();
                }
            } else {
                // In the default theme the rendered icon is already the default one, so it is
                // buffered before being recycled below.
                setBitmapBuffer(homeBitmap);
            }
            homeBitmap.recycle();
            setDataSource(DataSource.PACKAGE);
        }
    }
}
