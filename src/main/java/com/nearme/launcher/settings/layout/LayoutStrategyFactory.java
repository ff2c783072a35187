/*
 * Decides which layout type applies and builds the matching strategy. A type counts as existing
 * when the workspace screens table holds at least one row for it. The initial type is the first
 * existing one, checking loose before intensive; if neither exists, a default is chosen from the
 * display size.
 */
package com.nearme.launcher.settings.layout;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.DisplayMetrics;

import com.nearme.launcher.common.Cursors;
import com.nearme.launcher.common.Preconditions;
import com.oppo.launcher.LauncherSettings;

/** 工厂 */
public class LayoutStrategyFactory {
    public static final int WIDTH_THRESHOLD = 720;
    private LayoutStrategyFactory(){
    }

    /**
     * Returns a valid type unchanged, and any value other than the two codes fails the
     * precondition.
     */
    public static int checkLayoutType(int layoutType) {
        Preconditions.checkState(isLayoutType(layoutType));
        return layoutType;
    }

    public static boolean isLayoutType(int layoutType) {
        boolean result;
        switch (layoutType) {
            case ILayoutStrategyValue.LAYOUT_TYPE_LOOSE:
            case ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Uses the shorter display side in pixels, so rotation does not change the result. For
     * example, 1080 by 2400 gives 1080, which is at least 720, so the type is intensive; 480 by
     * 854 gives 480, so the type is loose.
     */
    public static int getDefaultLayoutType(Context context) {
        DisplayMetrics dp = context.getResources().getDisplayMetrics();
        return Math.min(dp.widthPixels, dp.heightPixels) >= WIDTH_THRESHOLD ? ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE
                : ILayoutStrategyValue.LAYOUT_TYPE_LOOSE;
    }

    /**
     * Returns -1 when neither type has stored workspace screens, and when both do, loose wins
     * because it is checked first.
     */
    public static int getExistLayoutType(Context context) {
        Integer[] layouts = new Integer[]{
                ILayoutStrategyValue.LAYOUT_TYPE_LOOSE, ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE,
        };
        int result = -1;
        for (Integer iter : layouts) {
            if (checkLayoutExist(context, iter)) {
                result = iter;
                break;
            }
        }
        return result;
    }

    /**
     * Each call runs a content query, and the cursor is closed in finally even when the query or
     * the count throws.
     */
    public static final boolean checkLayoutExist(Context context, int layoutType) {
        ContentResolver cr = context.getContentResolver();
        Cursor c = null;
        try {
            c = cr.query(
                    LauncherSettings.WorkspaceScreens.CONTENT_URI, null,
                    LauncherSettings.getLayoutTypeSelection(layoutType),
                    null, null);
            return Cursors.size(c) > 0;
        } finally {
            Cursors.close(c);
        }
    }

    /**
     * Runs the same search as getExistLayoutType but never returns -1, falling back to
     * getDefaultLayoutType instead.
     */
    public static int getInitLayoutType(Context context) {
        Integer[] layouts = new Integer[]{
                ILayoutStrategyValue.LAYOUT_TYPE_LOOSE, ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE,
        };
        int result = -1;
        for (Integer iter : layouts) {
            if (checkLayoutExist(context, iter)) {
                result = iter;
                break;
            }
        }
        if (result != -1) {
            return result;
        } else {
            return getDefaultLayoutType(context);
        }
    }

    /**
     * Never returns null, because an unknown code yields a loose strategy; checkLayoutType is the
     * method that rejects such codes.
     */
    public static ILayoutStrategy create(int layoutType) {
        ILayoutStrategy result;
        switch (layoutType) {
            case ILayoutStrategyValue.LAYOUT_TYPE_LOOSE:
                result = new LayoutLooseImpl();
                break;
            case ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE:
                result = new LayoutIntensiveImpl();
                break;
            default:
                result = new LayoutLooseImpl();
                break;
        }
        return result;
    }

    public static ILayoutStrategy getDefaultLayoutStrategy(Context context) {
        return create(getDefaultLayoutType(context));
    }
}
