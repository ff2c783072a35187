/*
 * A single entry of the widget picker, backed either by an OppoPendingAddWidgetInfo or by markers
 * for the shortcut and "more" entries. A click dispatches on those markers, and the thumbnail is
 * built lazily from the widget info and then cached.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nearme.launcher.R;

public class WidgetPreviewItem extends PreviewItem {

    public static final String TAG = "WidgetPreviewItem";

    /**
     * Null for the shortcut and "more" entries, which are identified by their markers instead.
     */
    public OppoPendingAddWidgetInfo mWidgetInfo;

    public boolean mSystemShortCut = false;

    public WidgetPreviewItem() {
        super(null, null);
    }

    public WidgetPreviewItem(String title, Drawable thumbnail) {
        super(title, thumbnail);
    }

    public WidgetPreviewItem(String title, Drawable thumbnail, boolean inUsing) {
        super(title, thumbnail, inUsing);
    }

    /**
     * A cached thumbnail wins. Otherwise it is rendered from the widget info once and kept, and
     * null is returned when neither is set.
     */
    @Override
    public Drawable getThumbnail() {
        if (mThumbnail != null) {
            return mThumbnail;
        }

        if (mWidgetInfo != null) {
            mThumbnail = PreviewUtils.createAppWidgetPreviewDrawable(mWidgetInfo, mLauncher);
            return mThumbnail;
        }
        return mThumbnail;
    }

    public void setWidgetInfo(OppoPendingAddWidgetInfo info) {
        mWidgetInfo = info;
    }

    @Override
    public void handleOnClick() {
        // Clicks are ignored while workspace pages are scrolling. Otherwise the shortcut marker is
        // checked first, then the "more" marker, and only then is a widget added.
        if (mLauncher != null) {
            Workspace workspace = mLauncher.getWorkspace();
            if (workspace != null && workspace.isPageMoving()) {
                return;
            }

            if (mSystemShortCut) {
                final Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
                pickIntent.putExtra(Intent.EXTRA_INTENT,
                        new Intent(Intent.ACTION_CREATE_SHORTCUT));
                pickIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                String title = mLauncher.getString(R.string.title_select_shortcut);
                pickIntent.putExtra(Intent.EXTRA_TITLE, title);
                mLauncher.startActivityForResult(pickIntent, 7);

            } else {
                PendingAddWidgetInfo info = mWidgetInfo;
                if (isMorePreview(mMoreAction)) {
                    Log.i(TAG, "handleOnClick:click more");
                    // A host widget id is allocated before the picker opens and is passed to it in
                    // EXTRA_APPWIDGET_ID.
                    int appWidgetId = mLauncher.getAppWidgetHost().allocateAppWidgetId();
                    Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
                    pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    mLauncher.startActivityForResultSafely(pickIntent, 9);
                    return;
                }

                if (info != null) {
                    // This entry's position and info are recorded on the workspace before the
                    // widget is added to the current screen.
                    if (workspace != null) {
                    	workspace.setWidgetPosition(mId);
                    	workspace.setWidgetInfo(mWidgetInfo);
                    }

                    mLauncher.addAppWidgetFromDrop(info, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                            mLauncher.getCurrentWorkspaceScreen(), null, null, true);
                }
            }
        }
    }

    @Override
    public void initState() {
        mIsCanLongClick = true;
        mIsNeedShowLabel = false;
    }

    /**
     * Copies the current thumbnail into the widget info before returning it, so it expects
     * mWidgetInfo to be set.
     */
    @Override
    public Object getTag() {
        mWidgetInfo.mDrawable = this.getThumbnail();
        return mWidgetInfo;
    }

    /**
     * The widget info is cleared after the base release, so no thumbnail can be rebuilt from it
     * afterwards.
     */
    @Override
    public void recycle() {
        super.recycle();
        mWidgetInfo = null;
    }
}
