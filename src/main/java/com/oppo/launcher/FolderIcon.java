/*
 * Shows a folder's item and follows its FolderInfo as a listener, redrawing on each add and
 * remove. Dropped applications become 1x1 shortcuts. onDrop animates the drag view into the
 * preview tile and, like dropNoAnimation, hands the item to addItem. addItem puts it into the
 * FolderInfo once and writes its place to the database, with the folder as container.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/**
 * The icon of a home screen (or dock) folder; a tap opens its Folder, and apps dropped on it go
 * into the folder.
 */
public class FolderIcon extends BaseFolderIcon implements FolderInfo.FolderListener {
    private static final int DROP_IN_ANIMATION_DURATION = 400;

    private Folder mFolder;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the icon of a folder and the Folder it opens, bound to the folder's item.
     */
    static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo,
            IconCache iconCache) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.mInfo = folderInfo;
        icon.setTag(folderInfo);
        icon.setOnClickListener(launcher);
        icon.updateTitle();

        Folder folder = Folder.fromXml(launcher);
        folder.setFolderIcon(icon);
        // The Folder gets the same FolderInfo instance as the icon, so both work on one children
        // list.
        folder.bind(folderInfo);
        icon.mFolder = folder;
        folderInfo.addListener(icon);
        return icon;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public FolderInfo getFolderInfo() {
        return (FolderInfo) mInfo;
    }

    @Override
    protected List<? extends ItemInfo> getPreviewItems() {
        // The live children list, not a copy, so the preview follows each add and remove.
        return getFolderInfo().mChildren;
    }

    @Override
    protected Bitmap getPreviewIcon(ItemInfo item) {
        return item.getIcon();
    }

    /**
     * Apps and shortcuts (not folders, not widgets) may be dropped on a closed folder.
     */
    public boolean acceptDrop(Object dragInfo) {
        if (!(dragInfo instanceof ShortcutInfo || dragInfo instanceof ApplicationInfo)) {
            return false;
        }
        // An open folder refuses drops on its icon.
        return !getFolderInfo().opened && dragInfo != mInfo;
    }

    private ShortcutInfo toShortcut(Object dragInfo) {
        if (dragInfo instanceof ApplicationInfo) {
            ShortcutInfo item = ((ApplicationInfo) dragInfo).makeShortcut();
            // Converted applications are forced to one cell to fit a folder slot; a dragged
            // ShortcutInfo is used as it is, span included.
            item.spanX = 1;
            item.spanY = 1;
            return item;
        }
        return (ShortcutInfo) dragInfo;
    }

    /**
     * The dragged item goes into the folder; its picture shrinks into the preview tile.
     */
    public void onDrop(final DropTarget.DragObject d) {
        final ShortcutInfo item = toShortcut(d.dragInfo);
        Launcher launcher = (Launcher) getContext();
        DragLayer dragLayer = launcher.getDragLayer();
        if (d.dragView == null || dragLayer == null || mPreviewBackground == null) {
            // With no drag view, drag layer or preview tile to aim at, the item is added with no
            // animation.
            dropNoAnimation(d);
            return;
        }
        Rect from = new Rect();
        dragLayer.getViewRectRelativeToSelf(d.dragView, from);
        Rect to = new Rect();
        float scale = dragLayer.getDescendantRectRelativeToSelf(mPreviewBackground, to);
        // The drag view ends at a third of the tile's width, with the divisor kept at 1 or more
        // against a zero width: a 120 px tile at scale 1 and a 90 px drag view give 120 / 270,
        // about 0.44.
        float finalScale = scale * to.width() / Math.max(1f, 3f * d.dragView.getMeasuredWidth());
        int left = to.centerX() - d.dragView.getMeasuredWidth() / 2;
        int top = to.centerY() - d.dragView.getMeasuredHeight() / 2;
        // The target rect keeps the drag view's own size, centered on the tile; the shrinking
        // comes only from finalScale.
        to.set(left, top, left + d.dragView.getMeasuredWidth(), top + d.dragView.getMeasuredHeight());
        dragLayer.animateView(d.dragView, from, to, 0.5f, 1f, 1f, finalScale, finalScale,
                DROP_IN_ANIMATION_DURATION, new DecelerateInterpolator(2), new DecelerateInterpolator(2),
                null, DragLayer.ANIMATION_END_DISAPPEAR, null);
        // Added at once; the animation only moves the picture.
        addItem(item);
    }

    public void dropNoAnimation(DropTarget.DragObject d) {
        d.deferDragViewCleanupPostAnimation = false;
        addItem(toShortcut(d.dragInfo));
    }

    private void addItem(ShortcutInfo item) {
        FolderInfo info = getFolderInfo();
        // Keeps one shortcut from being listed twice or firing a second onAdd; the database write
        // below runs either way.
        if (!info.mChildren.contains(item)) {
            info.add(item);
        }
        // Container and screen come from the folder; cellX and cellY are written as the item
        // already carries them.
        LauncherModel.addOrMoveItemInDatabase((Launcher) getContext(), item, info.mId, info.screenId,
                item.cellX, item.cellY);
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        updateTitle();
        invalidate();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        invalidate();
    }
}
