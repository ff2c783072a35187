/*
 * Adds three things to the base cell grid: a drag outline, a delete mark for private pages, and
 * refresh helpers for the items bound to its children. setDragOutline turns cell coordinates into
 * a pixel rectangle, and dispatchDraw strokes it over the children. While setDrawDel has the mark
 * showing, a touch that starts inside getDelRect opens a confirmation dialog, and its OK removes
 * this page from the launcher's workspace. checkRebind and updateAppInfo walk the direct children
 * and refresh the items bound to them.
 */
package com.oppo.launcher;

import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nearme.launcher.R;
import com.nearme.launcher.utils.ICheckRebind;

/**
 * A workspace page (or the grid inside a workspace folder). A private page holds one full-page
 * widget and, while the workspace is in an edit state, a delete mark that removes the page.
 */
public class CellLayout extends BaseCellLayout {
    private boolean mIsPrivatePage = false;
    private boolean mDrawDel = false;
    private final Rect mDelRect = new Rect();
    private final Paint mDelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AlertDialog mDelDialog;
    /** The id of the page (workspacescreens.screenId, 1000..1008). */
    private int mScreenId;
    /** The cells a drop would take (drawn as an outline while dragging), null for none. */
    private Rect mDragOutline;
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Scaled by density so the cross strokes of the delete mark are 3dp thick on any screen.
        mDelPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mOutlinePaint.setColor(0xCCFFFFFF);
    }

    public void setScreenId(int screenId) {
        mScreenId = screenId;
    }

    public int getScreenId() {
        return mScreenId;
    }

    /**
     * Shows where a drop would put the dragged item: the span of cells at (cellX, cellY).
     */
    public void setDragOutline(int cellX, int cellY, int spanX, int spanY) {
        int[] point = new int[2];
        cellToPoint(cellX, cellY, point);
        // The rectangle starts at the point cellToPoint writes and covers whole cells: a 2x1 item
        // with 80px cells gives a rectangle 160 wide and 80 tall.
        Rect outline = new Rect(point[0], point[1], point[0] + spanX * getCellWidth(),
                point[1] + spanY * getCellHeight());
        // Rect.equals(null) is false, so the first call always stores the outline; later calls
        // over the same cells skip the redraw.
        if (!outline.equals(mDragOutline)) {
            mDragOutline = outline;
            invalidate();
        }
    }

    public void clearDragOutline() {
        if (mDragOutline != null) {
            mDragOutline = null;
            invalidate();
        }
    }

    public void addViewToCellLayout(View child, int index, int childId, LayoutParams params,
            boolean markCells, boolean unused) {
        // The last flag is ignored and the call goes to the five-argument base overload.
        addViewToCellLayout(child, index, childId, params, markCells);
    }

    public void setPrivatePage(boolean privatePage) {
        mIsPrivatePage = privatePage;
    }

    public boolean isPrivatePage() {
        return mIsPrivatePage;
    }

    /**
     * Whether this is a private page whose widget comes from the package.
     */
    public boolean isPrivatepageAdded(String packageName) {
        // Only the first child is checked, so the widget of a private page is expected at index 0.
        if (!mIsPrivatePage || getChildCount() == 0 || !(getChildAt(0) instanceof AppWidgetHostView)) {
            return false;
        }
        AppWidgetProviderInfo info = ((AppWidgetHostView) getChildAt(0)).getAppWidgetInfo();
        // A widget with no provider info counts as not added.
        return info != null && info.provider != null && info.provider.getPackageName().equals(packageName);
    }

    /**
     * Shows (or hides) the delete mark of a private page.
     */
    public void setDrawDel(boolean drawDel) {
        // The mark can only turn on for a private page; on a normal page this always clears it,
        // and only the mark's area is redrawn.
        mDrawDel = drawDel && mIsPrivatePage;
        invalidate(getDelRect());
    }

    public Rect getDelRect() {
        // The mark is a 36dp square, inset by a third of its size; at density 2 on a 720px-wide
        // page, size is 72 and margin 24, giving (624, 24, 696, 96).
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        int margin = size / 3;
        // One Rect is reused, so every caller gets the same instance, and the next call overwrites
        // it.
        mDelRect.set(getWidth() - size - margin, margin, getWidth() - margin, margin + size);
        return mDelRect;
    }

    public void closeDelDialog() {
        if (mDelDialog != null) {
            if (mDelDialog.isShowing()) {
                mDelDialog.dismiss();
            }
            // Cleared so a second close, or the next showDelDialog, has nothing left to dismiss.
            mDelDialog = null;
        }
    }

    private void showDelDialog() {
        closeDelDialog();
        // The context must be the Launcher activity, or this cast throws.
        final Launcher launcher = (Launcher) getContext();
        mDelDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.delete_private_page)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Workspace workspace = launcher.getWorkspace();
                        // The index is looked up at click time because pages may have moved since
                        // the dialog opened; -1 means the page is already gone, and nothing is
                        // removed.
                        int index = workspace.indexOfChild(CellLayout.this);
                        if (index >= 0) {
                            workspace.removeScreen(index);
                            launcher.onScreenChange();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDelDialog.show();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN inside the mark is intercepted; returning true sends the rest of the
        // gesture to onTouchEvent instead of to the children.
        if (mDrawDel && ev.getAction() == MotionEvent.ACTION_DOWN
                && getDelRect().contains((int) ev.getX(), (int) ev.getY())) {
            showDelDialog();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches inside the showing mark are consumed so the base class never treats them as a
        // press on the page.
        return mDrawDel && getDelRect().contains((int) ev.getX(), (int) ev.getY()) || super.onTouchEvent(ev);
    }

    /**
     * Public, so that the page preview can draw the page into its thumbnail.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the outline and the mark appear on top of them.
        super.dispatchDraw(canvas);
        if (mDragOutline != null) {
            // Inset by twice the stroke width (4dp for the 2dp stroke) so the outline sits inside
            // the cells it marks.
            float inset = mOutlinePaint.getStrokeWidth() * 2;
            float radius = 6 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(new android.graphics.RectF(mDragOutline.left + inset, mDragOutline.top + inset,
                    mDragOutline.right - inset, mDragOutline.bottom - inset), radius, radius, mOutlinePaint);
        }
        if (mDrawDel) {
            Rect r = getDelRect();
            mDelPaint.setStyle(Paint.Style.FILL);
            mDelPaint.setColor(0xE0D03030);
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 2f, mDelPaint);
            mDelPaint.setColor(0xFFFFFFFF);
            // Each arm of the white cross stops a third of the mark's width from its edges.
            int inset = r.width() / 3;
            canvas.drawLine(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, mDelPaint);
            canvas.drawLine(r.right - inset, r.top + inset, r.left + inset, r.bottom - inset, mDelPaint);
        }
    }

    /**
     * Lets every child that asks for it rebind to its (changed) item.
     */
    public void checkRebind() {
        int count = getChildCount();
        // Only direct children are visited; ICheckRebind children handle anything nested inside
        // them.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof ICheckRebind) {
                ((ICheckRebind) child).checkRebind();
            }
        }
    }

    /**
     * Shows an app's new icon and title on the shortcuts here that start it.
     *
     * @return whether a shortcut was updated
     */
    public boolean updateAppInfo(ApplicationInfo app, boolean inFolder) {
        boolean updated = false;
        if (app == null || app.componentName == null) {
            return false;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof ShortcutInfo && child instanceof BubbleTextView) {
                ShortcutInfo info = (ShortcutInfo) tag;
                // A shortcut matches when its intent's component equals the app's; shortcuts
                // without an intent are skipped.
                if (info.intent != null && app.componentName.equals(info.intent.getComponent())) {
                    info.title = app.title;
                    // A missing new bitmap leaves the old icon in place, while the title is always
                    // replaced.
                    if (app.iconBitmap != null) {
                        info.setIcon(app.iconBitmap);
                    }
                    ((BubbleTextView) child).applyFromShortcutInfo(info, null, false);
                    updated = true;
                }
            }
        }
        return updated;
    }
}
