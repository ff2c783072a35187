package com.oppo.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.nearme.launcher.common.FindApp;

import java.util.HashMap;
import java.util.List;

/**
 * The icon of a main menu folder; a tap opens its AppsFolder, apps dropped on it go into the
 * folder, and it shows how many apps smart grouping added and the unread count of its apps.
 */
public class AppsFolderIcon extends BaseFolderIcon implements AppsFolderInfo.AppsFolderListener {
    private static final int DROP_IN_ANIMATION_DURATION = 400;

    private AppsFolder mFolder;
    /** True while a dragged app hangs over this icon (the tile is lit). */
    private boolean mDragOver;

    public AppsFolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the icon of a main menu folder and the AppsFolder it opens, bound to the folder.
     */
    static AppsFolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, AppsFolderInfo folderInfo,
            IconCache iconCache) {
        AppsFolderIcon icon = (AppsFolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.mInfo = folderInfo;
        icon.setTag(folderInfo);
        icon.setOnClickListener(launcher);
        icon.updateTitle();

        AppsFolder folder = AppsFolder.fromXml(launcher);
        folder.setFolderIcon(icon);
        folder.bind(folderInfo);
        icon.mFolder = folder;
        folderInfo.addListener(icon);
        return icon;
    }

    public AppsFolder getFolder() {
        return mFolder;
    }

    private AppsFolderInfo getAppsFolderInfo() {
        return (AppsFolderInfo) mInfo;
    }

    @Override
    protected List<? extends ItemInfo> getPreviewItems() {
        return getAppsFolderInfo().mChildren;
    }

    @Override
    protected Bitmap getPreviewIcon(ItemInfo item) {
        return ((ApplicationInfo) item).iconBitmap;
    }

    /**
     * While smart grouping added apps to the folder, the tile shows "+n" instead of the unread count.
     */
    @Override
    protected String getBadgeText(int unread) {
        int added = getAppsFolderInfo().getSmartGroupSize();
        return added > 0 ? "+" + added : super.getBadgeText(unread);
    }

    /**
     * Only apps (not folders) go into a main menu folder.
     */
    public boolean acceptDrop(Object dragInfo) {
        return dragInfo instanceof ApplicationInfo && dragInfo != mInfo && !getAppsFolderInfo().mChildren.contains(dragInfo);
    }

    public void onDragEnter(Object dragInfo) {
        if (acceptDrop(dragInfo) && !mDragOver) {
            mDragOver = true;
            animate().scaleX(1.15f).scaleY(1.15f).setDuration(100).start();
        }
    }

    public void onDragExit(Object dragInfo) {
        if (mDragOver) {
            mDragOver = false;
            animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        }
    }

    public void addItem(ApplicationInfo item) {
        getAppsFolderInfo().add(item);
    }

    /**
     * The dragged app goes into the folder; its picture shrinks into the tile.
     */
    public void onDrop(DropTarget.DragObject d) {
        onDragExit(d.dragInfo);
        animateIntoTile(d, null);
        addItem((ApplicationInfo) d.dragInfo);
    }

    /**
     * An app dragged out of this folder comes back: it takes its old place in the folder again.
     */
    public void dropOriginal(DropTarget.DragObject d) {
        ApplicationInfo item = (ApplicationInfo) d.dragInfo;
        int countX = mFolder != null ? Math.max(1, mFolder.mContent.getCellCountX()) : 1;
        int index = Math.max(0, item.cellY) * countX + Math.max(0, item.cellX);
        animateIntoTile(d, null);
        getAppsFolderInfo().add(index, item);
    }

    private void animateIntoTile(DropTarget.DragObject d, Runnable onComplete) {
        DragLayer dragLayer = ((Launcher) getContext()).getDragLayer();
        if (d.dragView == null || dragLayer == null || mPreviewBackground == null || getParent() == null) {
            d.deferDragViewCleanupPostAnimation = false;
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        Rect from = new Rect();
        dragLayer.getViewRectRelativeToSelf(d.dragView, from);
        Rect to = new Rect();
        float scale = dragLayer.getDescendantRectRelativeToSelf(mPreviewBackground, to);
        float finalScale = scale * to.width() / Math.max(1f, 3f * d.dragView.getMeasuredWidth());
        int left = to.centerX() - d.dragView.getMeasuredWidth() / 2;
        int top = to.centerY() - d.dragView.getMeasuredHeight() / 2;
        to.set(left, top, left + d.dragView.getMeasuredWidth(), top + d.dragView.getMeasuredHeight());
        dragLayer.animateView(d.dragView, from, to, 0.5f, 1f, 1f, finalScale, finalScale,
                DROP_IN_ANIMATION_DURATION, new DecelerateInterpolator(2), new DecelerateInterpolator(2),
                onComplete, DragLayer.ANIMATION_END_DISAPPEAR, null);
    }

    /**
     * A new folder: the app under the drag and the dragged app go in, the dragged one shrinking into
     * the tile.
     */
    public void performCreateAnimation(ApplicationInfo destInfo, View destView, ApplicationInfo srcInfo,
            DragView srcView, Rect dstRect, float scaleRelativeToDragLayer, Runnable postAnimationRunnable) {
        addItem(destInfo);
        DropTarget.DragObject d = new DropTarget.DragObject();
        d.dragView = srcView;
        d.dragInfo = srcInfo;
        animateIntoTile(d, postAnimationRunnable);
        addItem(srcInfo);
    }

    /**
     * Smart grouping's "+n" shown once: the next look shows the plain tile.
     */
    public void checkResetSmartGroupSize() {
        if (getAppsFolderInfo().getSmartGroupSize() > 0) {
            getAppsFolderInfo().setSmartGroupSize(0);
            invalidate();
        }
    }

    public void updateFolderUnreadNum(ComponentName component, int unreadNum) {
        for (ApplicationInfo app : getAppsFolderInfo().mChildren) {
            if (FindApp.showUnRead(app.componentName, component)) {
                app.unreadNum = unreadNum;
            }
        }
        invalidate();
    }

    public void updateUnsettleEvent(HashMap<String, Integer> unsettleEventCache) {
        for (ApplicationInfo app : getAppsFolderInfo().mChildren) {
            if (app.componentName != null) {
                Integer num = unsettleEventCache.get(app.componentName.getPackageName());
                if (num != null) {
                    app.unreadNum = num;
                }
            }
        }
        invalidate();
    }

    @Override
    public void onAdd(ApplicationInfo item) {
        invalidate();
    }

    @Override
    public void onAddOriginal(ApplicationInfo item) {
        invalidate();
    }

    @Override
    public void onRemove(ApplicationInfo item) {
        invalidate();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        updateTitle();
    }

    @Override
    public void onItemsChanged() {
        updateTitle();
        invalidate();
    }
}
