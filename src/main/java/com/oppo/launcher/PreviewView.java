/*
 * Shows a grid of page cards for the workspace and turns taps, mark presses and drags into page
 * changes on the workspace. setup must run before show, because show and every handler use the
 * launcher and drag controller it stores. show builds one card per page plus a trailing add card
 * and registers the view as a drop target; hide unregisters it, dismisses an open delete dialog
 * and drops the cards. The view is its own drag source and drop target: a long press starts a
 * drag, onDragOver lights the card under the pointer, and onDrop moves the page and keeps the
 * default page index on the same page. Each page change rebuilds the cards and fades them in.
 */
package com.oppo.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;

/**
 * Page management: a thumbnail (PreviewCard) of every home screen page in a grid. A tap on a card
 * shows that page, its marks delete the page or make it the home page, the last (virtual) card adds
 * a page, and a card dragged to another place moves its page there.
 */
public class PreviewView extends ViewGroup implements DragSource, DropTarget, View.OnClickListener,
        View.OnLongClickListener {
    /** A SOLID card shows a page; the VIRTUAL card adds one. */
    public enum CardType {
        SOLID, VIRTUAL
    }

    /** The most pages the workspace may have. */
    public static final int MAX_PAGES = 9;
    /**
     * With MAX_PAGES at 9 this gives ceil(9 / 3) = 3 rows, the grid that onMeasure and onLayout
     * split the view into.
     */
    private static final int COLUMNS = 3;

    private Launcher mLauncher;
    private DragController mDragController;
    /**
     * The card picked up by a long press and its index at that moment; the index is -1 when no
     * drag is running, and onDrop reads it as the source page.
     */
    private PreviewCard mDragCard;
    private int mDragIndex = -1;
    private boolean mAnimating = false;
    /**
     * Kept so hide can dismiss a confirmation that is still open.
     */
    private AlertDialog mDeleteDialog;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Launcher launcher, DragController dragController) {
        mLauncher = launcher;
        mDragController = dragController;
    }

    /**
     * Builds the cards of the pages and shows the grid.
     */
    public void show() {
        rebuildCards();
        setVisibility(View.VISIBLE);
        mDragController.addDropTarget(this);
    }

    public void hide() {
        mDragController.removeDropTarget(this);
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
            mDeleteDialog = null;
        }
        removeAllViews();
        setVisibility(View.GONE);
    }

    private void rebuildCards() {
        removeAllViews();
        Workspace workspace = mLauncher.getWorkspace();
        Resources res = getResources();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = workspace.getChildCount();
        // Runs count + 1 times so the extra card becomes the add card, capped at MAX_PAGES: 5
        // pages give cards 0..5 with card 5 virtual, while 9 pages give 9 page cards and no add
        // card.
        for (int i = 0; i <= count && i < MAX_PAGES; i++) {
            PreviewCard card = (PreviewCard) inflater.inflate(R.layout.preview_card, this, false);
            card.setLauncher(mLauncher);
            PreviewCardInfo info = new PreviewCardInfo();
            info.screenId = i;
            card.setTag(info);
            card.setNormalBackground(res.getDrawable(R.drawable.previewcard_background));
            int iconSize = res.getDimensionPixelSize(R.dimen.preview_card_icon_size);
            card.setDelIcon(res.getDrawable(R.drawable.previewcard_delete_page));
            card.setDelIconPressed(res.getDrawable(R.drawable.previewcard_delete_page_press));
            card.setDelIconWidth(iconSize);
            card.setDelIconHeight(iconSize);
            card.setDelIconOffset(0);
            card.setHomeIcon(res.getDrawable(R.drawable.previewcard_defaultpage));
            card.setHomeIconPressed(res.getDrawable(R.drawable.previewcard_defaultpage_press));
            card.setCurHomeIcon(res.getDrawable(R.drawable.previewcard_current_defaultpage));
            card.setHomeIconWidth(iconSize);
            card.setHomeIconHeight(iconSize);
            card.setHomeIconOffset(iconSize / 4);
            card.setAddIcon(res.getDrawable(R.drawable.previewcard_additem));
            card.setAddIconPressed(res.getDrawable(R.drawable.previewcard_additem_press));
            card.setAddIconWidth(iconSize);
            card.setAddIconHeight(iconSize);
            // Cards are added in page order, so a card's child index is its page index.
            if (i < count) {
                CellLayout layout = (CellLayout) workspace.getChildAt(i);
                card.setCardType(CardType.SOLID);
                card.setCellLayout(layout);
                // Private pages get no home mark.
                card.setDrawHome(!layout.isPrivatePage());
                // Read by deletePage to decide whether deleting needs the user's consent.
                info.setIsEmpty(layout.getChildCount() == 0);
                card.setIsDefaultPage(i == workspace.getDefaultPage());
                // Only page cards get this view's tap and long-press listeners.
                card.setOnClickListener(this);
                card.setOnLongClickListener(this);
            } else {
                card.setCardType(CardType.VIRTUAL);
                card.setDrawAdd(true);
            }
            addView(card);
        }
        requestLayout();
    }

    /**
     * After the pages changed the cards fade in again; the cards take no touches meanwhile.
     */
    private void rebuildCardsAnimated() {
        rebuildCards();
        // The flag stays set until the 200 ms fade back to full alpha ends.
        mAnimating = true;
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).withEndAction(new Runnable() {
            public void run() {
                mAnimating = false;
            }
        }).start();
    }

    /**
     * The card's index among the cards (= its page's index).
     */
    private int indexOfCard(PreviewCard card) {
        return indexOfChild(card);
    }

    /**
     * The virtual card was tapped: a new page is added (and its card takes the place).
     */
    public void changeCardAttr(PreviewCard card) {
        Workspace workspace = mLauncher.getWorkspace();
        // Private pages do not count: 10 pages with 1 private makes 9, which reaches MAX_PAGES, so
        // no page is added.
        if (workspace.getChildCount() - workspace.getPrivatePageCount() >= MAX_PAGES) {
            return;
        }
        workspace.addNewScreen();
        rebuildCardsAnimated();
    }

    /**
     * The card's page becomes the page HOME goes to.
     */
    public void changeDefaultPage(PreviewCard card) {
        int index = indexOfCard(card);
        // -1 when the card is no longer in the grid.
        if (index < 0) {
            return;
        }
        mLauncher.getWorkspace().setDefaultPage(index);
        for (int i = 0; i < getChildCount(); i++) {
            PreviewCard c = (PreviewCard) getChildAt(i);
            // The add card has no default mark to update.
            if (!c.isVirtual()) {
                c.setIsDefaultPage(i == index);
                c.invalidate();
            }
        }
    }

    /**
     * Deletes the card's page; a page with items on it is deleted only after the user agrees.
     */
    public void deletePage(final PreviewCard card) {
        final int index = indexOfCard(card);
        Workspace workspace = mLauncher.getWorkspace();
        // The last remaining page is never deleted.
        if (index < 0 || workspace.getChildCount() <= 1) {
            return;
        }
        PreviewCardInfo info = (PreviewCardInfo) card.getTag();
        if (info.getIsEmpty()) {
            doDeletePage(index);
            return;
        }
        // The index is captured when the mark is pressed, so OK deletes that page.
        mDeleteDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.delete_page_hint)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doDeletePage(index);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDeleteDialog.show();
    }

    private void doDeletePage(int index) {
        Workspace workspace = mLauncher.getWorkspace();
        // The default page is read before removal: with default 3, removing page 1 makes it 2;
        // removing the default page itself leaves its index unchanged.
        int defaultPage = workspace.getDefaultPage();
        workspace.removeScreen(index);
        if (index < defaultPage) {
            workspace.setDefaultPage(defaultPage - 1);
        }
        // Tells the launcher after the removal and before the cards are rebuilt.
        mLauncher.onScreenChange();
        rebuildCardsAnimated();
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    /**
     * A tap on a card shows its page.
     */
    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        // A tap on the add card does nothing here.
        if (index >= 0 && v instanceof PreviewCard && !((PreviewCard) v).isVirtual()) {
            mLauncher.getWorkspace().setCurrentPage(index);
            mLauncher.hidePreviewView();
        }
    }

    /**
     * A long press picks a card up, to move its page.
     */
    @Override
    public boolean onLongClick(View v) {
        if (!(v instanceof PreviewCard) || ((PreviewCard) v).isVirtual() || !((PreviewCard) v).allowLongPress()) {
            return false;
        }
        mDragCard = (PreviewCard) v;
        mDragIndex = indexOfChild(v);
        // The drag carries the card's PreviewCardInfo tag at scale 1.0.
        mDragController.startDrag(v, this, v.getTag(), DragController.DRAG_ACTION_COPY, null, false, 1.0f);
        // Stays dimmed until onDropCompleted or restoreDragInfo resets it.
        v.setAlpha(0.3f);
        return true;
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: width 900 with no padding gives cellWidth 300, gap 30 and cards 270 wide.
        // Height is always split into 3 rows whatever the card count, so a card keeps its place as
        // pages are added.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int rows = (MAX_PAGES + COLUMNS - 1) / COLUMNS;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / rows;
        int gap = Math.max(1, cellWidth / 10);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - gap), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight - gap), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        int rows = (MAX_PAGES + COLUMNS - 1) / COLUMNS;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Card i sits in column i % 3 and row i / 3, centred in its cell: card 4 is column 1,
            // row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + (i / COLUMNS) * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /**
     * The card (page index) under a point of this view, limited to the pages.
     */
    private int getIndexAt(int x, int y) {
        Rect r = new Rect();
        int pages = mLauncher.getWorkspace().getChildCount();
        // Stops at the page count so the add card never counts as a target: with 4 pages, card 4
        // is never returned.
        for (int i = 0; i < getChildCount() && i < pages; i++) {
            getChildAt(i).getHitRect(r);
            if (r.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- drag source

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onFlingToDeleteCompleted() {
        mDragCard = null;
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        // The drag view is not kept for an animation after the drop.
        d.deferDragViewCleanupPostAnimation = false;
        if (mDragCard != null) {
            mDragCard.setAlpha(1f);
        }
        mDragCard = null;
        // Cleared so a later onDrop without a new long press moves nothing.
        mDragIndex = -1;
    }

    @Override
    public void removeDragViewApp(Object dragInfo) {
        mDragCard = null;
    }

    @Override
    public void restoreDragInfo(DragObject dragObject) {
        if (mDragCard != null) {
            mDragCard.setAlpha(1f);
        }
    }

    // ---------------------------------------------------------------- drop target

    @Override
    public boolean isDropEnabled(DragObject d) {
        // Only drags started by this view are taken, and only while the grid is shown.
        return d.dragSource == this && getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        // A drop is accepted only over a page card.
        return d.dragSource == this && getIndexAt(d.x, d.y) >= 0;
    }

    /**
     * The card under the drag is lit.
     */
    @Override
    public void onDragEnter(DragObject d) {
        onDragOver(d);
    }

    @Override
    public void onDragOver(DragObject d) {
        int index = getIndexAt(d.x, d.y);
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            if (card != mDragCard) {
                // The dragged card keeps its 0.3 alpha; the card under the pointer shows at 0.6
                // and the rest at full.
                card.setAlpha(i == index ? 0.6f : 1f);
            }
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mDragCard) {
                getChildAt(i).setAlpha(1f);
            }
        }
    }

    @Override
    public void preOnDrop(DragObject d) {
        // Clears the highlights before the drop is handled.
        onDragExit(d);
    }

    /**
     * The dragged card's page moves to the place of the card it was dropped on.
     */
    @Override
    public void onDrop(DragObject d) {
        d.deferDragViewCleanupPostAnimation = false;
        int to = getIndexAt(d.x, d.y);
        // Nothing moves when dropped outside a page card, with no recorded drag, or on its own
        // card.
        if (to < 0 || mDragIndex < 0 || to == mDragIndex) {
            return;
        }
        Workspace workspace = mLauncher.getWorkspace();
        int from = mDragIndex;
        // The default index follows its page: with default 2, moving page 0 to 3 shifts pages 1..3
        // down and the default becomes 1; moving page 4 to 1 shifts them up and it becomes 3;
        // moving the default page itself puts it at to.
        int defaultPage = workspace.getDefaultPage();
        workspace.movePage(from, to);
        if (defaultPage == from) {
            workspace.setDefaultPage(to);
        } else if (from < defaultPage && to >= defaultPage) {
            workspace.setDefaultPage(defaultPage - 1);
        } else if (from > defaultPage && to <= defaultPage) {
            workspace.setDefaultPage(defaultPage + 1);
        }
        // The rebuild replaces every card, so the dragged card's dimming needs no reset here.
        mDragCard = null;
        rebuildCardsAnimated();
    }

    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {
        d.deferDragViewCleanupPostAnimation = false;
    }

    @Override
    public DropTarget getDropTargetDelegate(DragObject d) {
        return null;
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
        // The drag layer converts this view's position to its own coordinates.
        mLauncher.getDragLayer().getLocationInDragLayer(this, loc);
    }
}
