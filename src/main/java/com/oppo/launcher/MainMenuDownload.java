/*
 * Keeps a set of paged icon screens in step with the model's list of all apps: the list is copied
 * into downloadApps, and then icon views are added, removed or refreshed to match it.
 * bindDownloadAppsChanged is the entry point; it compares the list size before and after the
 * refill and hands off to addApps, removeApps or updateApps. Views are laid out in order, sixteen
 * per page, so list position pos belongs to page pos/16 at slot pos%16. addApps and removeApps
 * only change how many views exist; updateAllAppsInPage then rewrites every view's tag, icon and
 * label from downloadApps by position.
 */
package com.oppo.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;
import com.oppo.launcher.effect.EffectController;

import java.util.ArrayList;

public class MainMenuDownload extends MainMenu {
    static final boolean DEBUG_ANIM = false;
    static final boolean DEBUG_BITMAP = false;
    static final boolean DEBUG_DRAG = false;
    static final boolean DEBUG_DRAW = false;
    static final boolean DEBUG_ENABLE = false;
    static final boolean DEBUG_EVENTS = false;
    static final boolean DEBUG_FOCUS = false;
    static final boolean DEBUG_LAYOUT_ANIMATION = false;
    static final boolean DEBUG_LOADER = true;
    static final boolean DEBUG_MEASURE = false;
    static final boolean DEBUG_NORMAL = false;
    static final boolean DEBUG_PACKAGE_OPERATE = false;
    static final boolean DEBUG_REMOVEVIEW = false;
    static final boolean DEBUG_SIZE = false;
    static final boolean DEBUG_UNSETTLE_EVENT = false;
    /**
     * Slots per page; page p shows list positions p*16 through p*16+15, and this mapping is used
     * both when placing views and when refreshing them.
     */
    public static final int ITEM_MAX_COUNT_ONE_PAGE = 16;
    private static final String TAG = "MainMenuDownload";
    AllApps2D mAllApps2D;
    /**
     * Local copy of the model's app list; after a refresh, the view at page i, slot j shows entry
     * i*16+j.
     */
    ArrayList<ApplicationInfo> downloadApps = new ArrayList<ApplicationInfo>();
    private AllAppsList mAllAppsList;
    private LauncherModel mModel;
    /**
     * Held by removeApps while it removes views and refreshes the remaining ones.
     */
    protected final Object sLockRemoveChild = new Object();

    protected final LayoutInflater mLayoutInflater;

    public MainMenuDownload(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoundEffectsEnabled(false);
        mLauncher = (Launcher) context;
        mScrollEffect = new EffectController(this);
        setWillNotDraw(false);
        setAlwaysDrawnWithCacheEnabled(false);
        setChildrenDrawnWithCacheEnabled(false);
        mLayoutInflater = LayoutInflater.from(context);

        // If the model is null, mAllAppsList stays null and bindDownloadAppsChanged never refills
        // downloadApps.
        mModel = mLauncher.getModel();
        if (mModel != null) {
            mAllAppsList = mModel.getAllAppsList();
        }
    }

    /**
     * Binds slots icon_begin through icon_end of page row_w; for example row_w=2 and mi=3 give
     * list position 35, placed at slot 3, and the loop stops at the first position past the end of
     * the list.
     */
    public void bindDownloadApps(int row_w, int icon_begin, int icon_end) {
        if (row_w < 0) {
            Log.e(TAG, " bindDownloadApps page < 0");
            return;
        }
        for (int mi = icon_begin; mi <= icon_end; mi++) {
            MainMenuPage layout = (MainMenuPage) getChildAt(row_w);
            int pos = (row_w * ITEM_MAX_COUNT_ONE_PAGE) + mi;
            if (pos >= downloadApps.size()) {
                Log.e(TAG, " bindDownloadApps -- break!  pos= " + pos
                        + "; downloadApps.size()= " + downloadApps.size());
                return;
            }
            ApplicationInfo downloadApp = new ApplicationInfo(
                    downloadApps.get(pos));
            int index = mi % ITEM_MAX_COUNT_ONE_PAGE;
            boolean allowDragging = true;
            addViewToPagedView(downloadApp, layout, index, allowDragging);
        }
    }

    @Override
    public void hidePagePointView(boolean hide) {
        if (hide) {
            hideScrollingIndicator(true);
        } else {
            showScrollingIndicator(true);
        }
    }

    @Override
    protected PagePointView getScrollingIndicator() {
        ViewGroup parent;
        // Looks the indicator up in the parent only while it is unknown; if it is not found,
        // mHasScrollIndicator becomes false, so later calls skip the lookup and return null.
        if (mHasScrollIndicator && mScrollIndicator == null) {
            parent = (ViewGroup) getParent();
            mScrollIndicator = (PagePointView) parent
                    .findViewById(R.id.paged_view_indicator_of_allapps);
            mHasScrollIndicator = mScrollIndicator != null;
        }
        return mScrollIndicator;
    }

    public void bindDownloadAppsChanged() {
        int oldSize = downloadApps.size();
        // just refill downloadApps from the model's list, but NOT destroy the view that show in
        // the mainmenu(folders and applications)
        if (mAllAppsList != null) {
            downloadApps.clear();
            downloadApps.addAll(mAllAppsList.data);
        }

        int newSize = downloadApps.size();

        // For example, old size 20 and new size 23 add three views, while equal sizes only rewrite
        // the existing views' contents.
        if (oldSize == newSize) {
            updateApps();
        } else if (newSize > oldSize) {
            addApps(oldSize, newSize);
        } else {
            removeApps(oldSize, newSize);
        }
    }

    /**
     * Returns true if the last page is already empty or a new page has been
     * added, false otherwise
     */
    @Override
    public boolean addOneNullScreenAtLastPos() {
        // Reuses an empty last page instead of appending another one.
        if (getChildCount() > 0) {
            MainMenuPage lastScreen = (MainMenuPage) getChildAt(getChildCount() - 1);
            if (lastScreen.isNull()) {
                return true;
            }
        }
        // no more than 11 pages
        if (getChildCount() >= 11) {
            return false;
        }
        // Inflated without attaching to this view, then appended at the end and given the launcher
        // and the drag controller.
        MainMenuPage child = (MainMenuPage) mLauncher.getLayoutInflater().inflate(
                R.layout.mainmenu_screen, this, false);

        Log.d(TAG, "addOneNullScreenAtLastPos --- child = " + child);
        addView(child, -1);
        child.setLauncher(mLauncher);
        child.setDragController(mDragController);
        updateScrollingIndicatorPosition();

        return true;
    }

    // Return true if add one item to last page , return false if not.
    public boolean addViewInLastPage(ApplicationInfo addApp) {
        boolean result = true;
        // With no pages yet, one empty page is created so the last page always exists below.
        if (getChildCount() <= 0) {
            addOneNullScreenAtLastPos();
        }
        MainMenuPage page = (MainMenuPage) getChildAt(getChildCount() - 1);
        // Taken before the capacity check; it becomes the slot index of the new view, so the icon
        // goes after the page's existing items.
        int count = page.getPageChildCount();
        if (page.canAcceptItem()) {
            // no problem
        } else {
            // can NOT add , return false;
            return false;
        }

        boolean allowDragging = true;
        ApplicationInfo appInfo = new ApplicationInfo(addApp);
        addViewToPagedView(appInfo, page, count, allowDragging);

        return result;
    }

    public void addApps(int oldSize, int newSize) {
        if (newSize <= 0 || newSize < oldSize) {
            Log.d(TAG, "addApps , return !");
            return;
        }

        // add to last page
        int addViewsCount = 0;
        // Only the first 11 pages (176 items) get views; for example old 170 and new 180 add
        // 176-170=6 views, and old 180 and new 190 add none.
        if (newSize <= ITEM_MAX_COUNT_ONE_PAGE * 11) {
            addViewsCount = newSize - oldSize;
        } else if (oldSize > ITEM_MAX_COUNT_ONE_PAGE * 11 && newSize > ITEM_MAX_COUNT_ONE_PAGE * 11) {
            addViewsCount = 0;
        } else if (newSize > ITEM_MAX_COUNT_ONE_PAGE * 11 && oldSize <= ITEM_MAX_COUNT_ONE_PAGE * 11) {
            addViewsCount = ITEM_MAX_COUNT_ONE_PAGE * 11 - oldSize;
        }

        // any application can be the model , but if downloadApps is empty ,
        // should take some operate , for defence crash
        ApplicationInfo appInfo = downloadApps.get(0);

        // if this page is can NOT accept item , just add it to new page
        for (int i = 0; i < addViewsCount; i++) {
            // Each new view starts as a copy of the first list entry and gets its real app in the
            // final refresh; a full last page triggers a new page, and if no page can be added the
            // view is skipped.
            boolean added = addViewInLastPage(appInfo);
            if (!added) {
                if (addOneNullScreenAtLastPos()) {
                    addViewInLastPage(appInfo);
                }
            }
        }

        // refresh every icon from downloadApps
        int childCount = getChildCount();
        // Rewrites every page, because inserted entries can shift which app belongs at each
        // position.
        updateAllAppsInPage(0, childCount - 1);
    }

    /*
     * removes every page that has no items
     */
    // This function modify mCurrentPage
    public void removeNullScreen() {
        int childCount = getChildCount();
        // Walks backwards so that removing a page does not shift the pages still to be checked;
        // removing a page at or before the current one moves mCurrentPage back by one, but never
        // below 0.
        for (int i = childCount - 1; i >= 0; i--) {
            MainMenuPage page = (MainMenuPage) getChildAt(i);
            if (page.isNull()) {
                page.destroyDrawingCache();
                removeView(page);
                if (mCurrentPage >= i && mCurrentPage > 0) {
                    mCurrentPage--;
                }
                pageViewScrollTo(mCurrentPage * getWidth(), 0);
            }
        }
        setCurrentScreen(mCurrentPage);
        updateScrollingIndicatorPosition();
    }

    // removes the last view of the last page, and the page if it becomes empty
    public void removeLastViewInLastPage() {
        if (getChildCount() > 0) {
            MainMenuPage page = (MainMenuPage) getChildAt(getChildCount() - 1);
            int count = page.getPageChildCount();
            // An already empty last page is simply removed.
            if (count == 0) {
                removeNullScreen();
            } else {
                page.removeViewAt(count - 1);
                if (page.isNull()) {
                    // It must be null when size is 1.
                    removeNullScreen();
                }
            }
        }
    }

    public void removeApps(int oldSize, int newSize) {
        if (oldSize <= 0 || oldSize < newSize) {
            Log.d(TAG, "removeApps , return !");
            return;
        }

        int removeViewsCount = 0;
        // Mirrors addApps' 176-item cap; for example old 180 and new 170 remove 176-170=6 views.
        if (oldSize <= ITEM_MAX_COUNT_ONE_PAGE * 11) {
            removeViewsCount = oldSize - newSize;
        } else if (oldSize > ITEM_MAX_COUNT_ONE_PAGE * 11 && newSize > ITEM_MAX_COUNT_ONE_PAGE * 11) {
            removeViewsCount = 0;
        } else if (oldSize > ITEM_MAX_COUNT_ONE_PAGE * 11 && newSize <= ITEM_MAX_COUNT_ONE_PAGE * 11) {
            removeViewsCount = ITEM_MAX_COUNT_ONE_PAGE * 11 - newSize;
        }

        synchronized (sLockRemoveChild) {
            // Removes views from the end, so the surviving views keep positions 0 to n-1 and only
            // need their contents refreshed.
            for (int i = 0; i < removeViewsCount; i++) {
                removeLastViewInLastPage();
            }
            int childCount = getChildCount();
            updateAllAppsInPage(0, childCount - 1);
        }
    }

    /*
     * refreshes the views of all pages from downloadApps
     */
    public void updateApps() {
        int fromScreen = 0;
        int toScreen = getChildCount() - 1;
        updateAllAppsInPage(fromScreen, toScreen);
    }

    public void dumpDownloadApps() {
        // for debug
        {
            int size = downloadApps.size();
            Log.d(TAG, "dumpDownloadApps -- size = " + size);
            for (int i = 0; i < size; i++) {
                ApplicationInfo downloadApp = downloadApps.get(i);
                Log.d(TAG, "dumpDownloadApps -- i = " + i + " -- downloadApp = " + downloadApp);
            }
        }
    }

    // page from 0 to getChildCount() - 1
    private boolean updateAllAppsInPage(int fromScreen, int toScreen) {
        int childCount = 0;
        ApplicationInfo newAppInfo = null;

        boolean result = false;

        View child = null;

        // check invalidate
        if (fromScreen > toScreen || toScreen >= getChildCount()) {
            // Returns false at once if the range is reversed or runs past the last page.
            return result;
        }

        int maxCount = this.downloadApps.size();
        // check each page , each view in PagedView
        for (int i = fromScreen; i <= toScreen; i++) {
            MainMenuPage page = (MainMenuPage) getChildAt(i);
            childCount = page.getChildCount();
            int pos = 0;
            for (int j = 0; j < childCount; j++) {
                // For example page 1, slot 4 maps to position 20; views past the end of the list
                // keep their old tags.
                pos = i * ITEM_MAX_COUNT_ONE_PAGE + j;
                if (pos >= maxCount) {
                    // no need to process it
                    break;
                }
                // check each view ,and replace the pre view
                child = page.getChildAt(j);
                newAppInfo = downloadApps.get(pos);
                updateViewTag(child, newAppInfo);
            }
        }
        dumpDownloadApps();

        return result;
    }

    /*
     * sets the tag of the view from appInfo and refreshes its icon and label
     */
    private void updateViewTag(View child, ApplicationInfo appInfo) {
        // Children that are not icons are skipped.
        if (child instanceof PagedViewIcon) {
            PagedViewIcon icon = (PagedViewIcon) child;
            ApplicationInfo itemInfo = new ApplicationInfo(appInfo);
            ApplicationInfo oldInfo = (ApplicationInfo) child.getTag();
            // Keeps the view's old cell position so it stays in its slot while showing the new
            // app.
            if (oldInfo != null) {
                itemInfo.cellX = oldInfo.cellX;
                itemInfo.cellY = oldInfo.cellY;
            }
            // The copied info is applied before the icon bitmap and label are set explicitly from
            // it.
            icon.applyFromApplicationInfo(itemInfo, true, null);

            if (icon.mDrawableTop != null) {
                // update icon
                icon.mDrawableTop.setBitmap(itemInfo.iconBitmap);
            }
            // update label
            icon.setText(itemInfo.title);
            // repaint
            icon.invalidate();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears the local copy along with the base class's recycling.
        downloadApps.clear();
    }

}
