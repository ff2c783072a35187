/*
 * Lists installable themes as preview items. First comes a "more" entry carrying the theme intent
 * action, then the system default theme. Next come inlaid themes named by string arrays in the
 * livepaper package, then any .theme files in a directory under external storage. That directory
 * comes from a string resource cached in mThemePath. Everything goes through the base addPreivew,
 * and the more entry and each scanned file force an immediate refresh.
 */
package com.oppo.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.nearme.launcher.R;
import com.oppo.launcher.theme.ThemeDiscription;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class ThemePreviewSelector extends PreviewSelector {

    private static final boolean DEBUG = false;

    private static final String TAG = "ThemePreviewSelector";

    private String mThemePath;

    public ThemePreviewSelector(Launcher launcher) {
        super(launcher);
    }

    @Override
    protected void loadPreivew(){
        loadThemePreviews(mLauncher, getThemePath(), mLauncher);
    }

    /**
     * Reads the resource lazily because the base constructor calls loadPreivew before this class's
     * constructor body runs; an empty cached value is also reloaded.
     */
    private String getThemePath() {
        if (mThemePath == null || "".equals(mThemePath)) {
            mThemePath = mLauncher.getResources().getString(R.string.theme_path);
        }
        return mThemePath;
    }

    /**
     * @param parentContext context through which the livepaper package's resources, holding the
     *            inlaid theme arrays, are reached
     * @param relativeThemePath theme directory relative to the external storage path
     * @param launcher owning launcher
     */
    public void loadThemePreviews(Context parentContext, final String relativeThemePath, final Launcher launcher) {

        ThemePreviewItem p;

        // The more entry is added first, even when parentContext is null.
        addPreivew(createMorePreview(), true);
        if(parentContext != null) {

            new ArrayList<ThemePreviewItem>();
            // default theme
            p = new ThemePreviewItem();
            p.mPath = "/system/framework/framework-res.apk";
            p.mTitle = launcher.getResources().getString(R.string.default_theme_title);
            p.setLauncher(launcher);
            p.mDiscription = new ThemeDiscription("/system/framework/framework-res.apk");
            addPreivew(p);

            Resources res = PreviewUtils.getRemoteResources(parentContext);

            int themeName = PreviewUtils.getResourceIdByFileName(parentContext, "inlay_theme_name", "array", "com.oppo.livepaper");
            int theme = PreviewUtils.getResourceIdByFileName(parentContext, "inlay_theme", "array", "com.oppo.livepaper");
            String[] themes = res.getStringArray(theme);
            String[] theme_name = res.getStringArray(themeName);

            // themes and theme_name are parallel arrays, so entry i of one titles entry i of the
            // other; entries whose file does not exist are skipped.
            for (int i = 0; i < themes.length; i++) {
                if (themes [i] != null && ((new File(themes [i])).exists())) {
                    p = new ThemePreviewItem();
                    p.mPath = themes [i];
                    p.mTitle = theme_name [i];
                    p.mDiscription = new ThemeDiscription(themes [i]);
                    p.setLauncher(launcher);
                    addPreivew(p);
                }
            }

            // The relative path is joined by plain concatenation, and file paths below are
            // themeDir + filename. For example, "/sdcard" plus "/Theme/" plus "a.theme" gives
            // "/sdcard/Theme/a.theme", so the relative path needs separators on both ends.
            final String themeDir = Environment.getExternalStorageDirectory().getPath() + relativeThemePath;
            File dir = new File(themeDir); 
            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdirs();
            }
            // The filter is used for its side effect: each .theme file becomes a preview as it is
            // visited, and the returned array is discarded.
            dir.listFiles(new FilenameFilter() {                
                @Override
                public boolean accept(File dir, String filename) {
                    ThemePreviewItem p;
                    if (filename.endsWith(".theme")) {
                        p = new ThemePreviewItem();
                        p.mPath = themeDir + filename;
                        p.setLauncher(mLauncher);
                        p.mDiscription = new ThemeDiscription(p.mPath);
                        p.mTitle = getThemeTitle(p.mDiscription);
                        addPreivew(p,true);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Returns the description's text and parses the theme XML first when that text is null or
     * empty; null input yields null.
     */
    public String getThemeTitle(ThemeDiscription td) {
        if ( td == null) {
            return null;
        }
        if (td != null) {
            if (td.mText == null || "".equals(td.mText)) {
                td.parseThemeXml();
            }
        }
        return td.mText;
    }

    /**
     * Builds the leading entry from the shared "more" thumbnail and label; it is never in use, and
     * mMoreAction holds the action string it stands for.
     */
    private ThemePreviewItem createMorePreview() {
        ThemePreviewItem p = new ThemePreviewItem();
        p.mThumbnail = PreviewUtils.getMoreDrawable(mLauncher, 5);
        p.mTitle = PreviewUtils.getMoreString(mLauncher);
        p.setLauncher(mLauncher);
        p.mInUsing = false;
        p.mMoreAction = "android.intent.action.third.THEME_MAIN";
        return p;
    }
}
