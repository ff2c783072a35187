/*
 * Preview entry for one private-page widget, or for a "coming soon" placeholder that is recognised
 * only by its title. The thumbnail is built lazily from the attached widget info and then cached.
 * Whether the entry is in use is asked of the launcher on each query, by the provider's package
 * name. Clicking a widget not yet added creates a new private page, hands the workspace the widget
 * info and slot, scrolls there and drops the widget onto the last workspace screen.
 */
package com.oppo.launcher;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;

public class PrivatePagePreviewItem extends PreviewItem{
    private static final String TAG = "WidgetPreviewItem";
    private OppoPendingAddWidgetInfo mWidgetInfo;
    private Resources mRes = null;
    private Toast mToast = null;
    public Drawable mPointIcon;

    public PrivatePagePreviewItem() {
        super(null, null);
    }
    
    public PrivatePagePreviewItem(String title, Drawable thumbnail) {
        super(title, thumbnail);
    }
    
    public PrivatePagePreviewItem(String title, Drawable thumbnail, boolean inUsing) {
        super(title, thumbnail, inUsing);
    }
    
    @Override
    public Drawable getThumbnail() {
        if (mThumbnail != null) {
            return mThumbnail;
        }
        // Without widget info, e.g. after recycle with no cached thumbnail, there is nothing to
        // render.
        if (mWidgetInfo == null) {
            return null;
        }
        
        mThumbnail = PreviewUtils.createAppWidgetPreviewDrawable(mWidgetInfo, mLauncher);
        return mThumbnail;
    }
    
    @Override
    public boolean getInUsing() {
        // Not cached: checked on every call, so it follows pages added or removed since the last
        // query.
        mInUsing = isUsingPage();
        return mInUsing;
    }
    
    private boolean isUsingPage() {
        boolean mIsInUsing = false;
        if (mWidgetInfo != null && mLauncher != null) {
            mIsInUsing = mLauncher.isPrivatepageAdded(mWidgetInfo.componentName.getPackageName());
        }
        return mIsInUsing;        
    }
    
    /**
     * Precondition: info is non-null, since it is flagged right away.
     */
    public void setWidgetInfo(OppoPendingAddWidgetInfo info) {
        mWidgetInfo = info;
        mWidgetInfo.mIsPrivateWiget = true;
    }

    @Override
    public void handleOnClick() {
        if (mLauncher != null) {
            if (mRes == null) {
                mRes = mLauncher.getResources();
            }
            // The placeholder only shows a message and skips onScreenChange.
            if (mRes.getString(R.string.olab_coming_soon).equals(mTitle)) {
                ToastEx.showToast(mLauncher, R.string.coming_soon_content);
                return;
            }
            
            if (mWidgetInfo != null) {
                // A provider that already has its page skips straight to onScreenChange.
                if (!mLauncher.isPrivatepageAdded(mWidgetInfo.componentName.getPackageName())) {
                    Workspace workspace = mLauncher.getWorkspace();
                    if (workspace != null) {
                        workspace.addNewPrivatePage(false);
                        workspace.setWidgetPosition(mId);
                        workspace.setWidgetInfo(mWidgetInfo);
                        // Scrolls over 700 ms to the page just appended as the last child.
                        workspace.snapToPage(workspace.getChildCount() - 1, 700);
                    }
                    mLauncher.addAppWidgetFromDrop(mWidgetInfo, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                            mLauncher.getLastWorkspaceScreen(), null, null, true);
                }
            }
            mLauncher.onScreenChange();
        }
    }

    @Override
    public void initState() {
        mIsCanLongClick = false;
        mIsNeedShowLabel = true;
    }

    @Override
    public Object getTag() {
        // Requires widget info; the current thumbnail is copied into it so the returned tag
        // carries the image.
        mWidgetInfo.mDrawable = getThumbnail();
        return mWidgetInfo;
    }

    @Override
    public void recycle() {
        super.recycle();
        mWidgetInfo = null;
    }

    @Override
    public void showMsgWhenAdded() {
        // Assumes mLauncher is set; the placeholder shows no message.
        if (mRes == null) {
            mRes = mLauncher.getResources();
        }
        if (!mRes.getString(R.string.olab_coming_soon).equals(mTitle)) {
        	ToastEx.showToast(mLauncher, R.string.always_added);
        }
    }
}
