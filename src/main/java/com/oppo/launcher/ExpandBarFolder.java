/*
 * Shows a scrollable grid of every installed app that is not already placed on the current expand
 * bar, so the user can pick one for a slot. The constructor starts an ApplicationLoader task. Its
 * background step builds and sorts the shortcut list. Its UI-thread step stores that list and
 * calls bind(), which sizes the CellLayout and adds one TextView per shortcut. Tapping a shortcut
 * puts it into the expand bar slot given by setExpandbarInfo and closes the folder. recycle()
 * cancels the task and drops the list. Two gradient masks are drawn over the top and bottom edges
 * of the scroller.
 */
package com.oppo.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearme.launcher.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ExpandBarFolder extends BaseFolder implements FolderInfo.FolderListener {
    private static final int ONCE_REFRESH_COUNT = 20;
    static final boolean DEBUG_DRAG = false;
    static final boolean DEBUG_ENABLE = false;
    static final boolean DEBUG_NORMAL = false;
    private static final String TAG = "Launcher.ExpandBarFolder";
    private ApplicationLoader mAppLoader = null;
    protected CellLayout mContent;
    private int mFoldMaskHeight;
    private FrameLayout mFolderHeader;
    private Drawable mFolderContentUpMask;
    private Drawable mFolderContentDownMask;
    private int mBatchUpdateIndex = 0;
    /**
     * Sorted shortcuts shown in the grid: filled in onPostExecute, read by bind(), and set to null
     * by recycle().
     */
    private ArrayList<ShortcutInfo> mExpandBarFolderInfo = new ArrayList<ShortcutInfo>();
    TextViewComparator mViewComparator = new TextViewComparator();
    /**
     * Set through setExpandbarInfo; onClick passes mIndex to the expand bar as the slot the tapped
     * app replaces.
     */
    private String mPrivatePageName = null;
    private int mIndex = -1;

    public ExpandBarFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loading starts as soon as the view is constructed; if starting the task throws, the
        // exception is swallowed and mAppLoader stays null.
        if (mAppLoader == null) {
            try {
                mAppLoader = (ApplicationLoader) new ApplicationLoader().execute();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFolderScoll = (FolderScroller) findViewById(R.id.folder_scroll);
        mContent = (CellLayout) mFolderScoll.getFolderContent();
        // Starts with a single row; bind() adds rows once the number of apps is known.
        mContent.setGridSize(LauncherModel.getCellCountX(), 1);
        mFolderHeader = (FrameLayout) findViewById(R.id.folder_header);

        // The up and down masks cover mFoldMaskHeight pixels at each end of the scroller; onLayout
        // sets their bounds.
        mFolderContentUpMask = getResources().getDrawable(R.drawable.folder_content_upmask);
        mFolderContentDownMask = getResources().getDrawable(R.drawable.folder_content_downmask);
        mFoldMaskHeight = getResources().getDimensionPixelSize(R.dimen.folder_mask_content);
        // Header height that onMeasure adds to the folder height and uses as the header's exact
        // height.
        mFolderNameHeight = getResources().getDimensionPixelSize(R.dimen.folder_title_height);
    }

    public void setExpandbarInfo(String pageName, int index) {
        mPrivatePageName = pageName;
        mIndex = index;
    }

    /**
     * Collects the candidate shortcuts off the UI thread into its own mLoaded list, and only
     * copies them into the folder in onPostExecute.
     */
    class ApplicationLoader extends AsyncTask<Void, Void, Void> {
        private final ArrayList<ShortcutInfo> mLoaded = new ArrayList<ShortcutInfo>();

        @Override
        protected Void doInBackground(Void... paramArrayOfParams) {
            // Returns with nothing loaded when there is no launcher, no current expand bar or no
            // name list; onPostExecute then binds an empty list.
            if (!isCancelled() && mLauncher != null) {
                if (mLauncher == null || mLauncher.getExpandBarManager() == null
                        || mLauncher.getExpandBarManager().getCurrExpandBar() == null
                        || mLauncher.getExpandBarManager().getCurrExpandBar().getNameList() == null) {
                    return null;
                }
                String[] tmpList = mLauncher.getExpandBarManager().getCurrExpandBar().getNameList();

                ArrayList<String> nameList = new ArrayList<String>();
                // Only the first four entries of the bar's name list are read, and entries equal
                // to the string "null" are skipped.
                for (int k = 0; k < 4; ++k) {
                    if (!"null".equals(tmpList[k])) {
                        nameList.add(tmpList[k]);
                    }
                }

                Object applicationList = mLauncher.getModel().getAllAppsList();

                // Iterates over a shallow copy of the model's app list rather than the list
                // itself.
                final ArrayList<ApplicationInfo> tempInfo = (ArrayList<ApplicationInfo>) ((AllAppsList) applicationList).data
                        .clone();

                // Collect every app that is not already placed in the expand bar
                for (ApplicationInfo appInfo : tempInfo) {
                    int j, size;
                    if (nameList.size() > 0) {

                        ComponentName componentName = appInfo.intent.getComponent();
                        String name = componentName.flattenToString();

                        // Apps are matched by their flattened component name. Removing a matched
                        // name lets each name exclude only one app.
                        for (j = 0, size = nameList.size(); j < size; ++j) {

                            if (nameList.get(j).equals(name)) {
                                nameList.remove(j);
                                break;
                            }
                        }
                        // j reaches size only when no name matched, because break leaves j below
                        // size. For example, with names [A, B] and app C the loop ends with j = 2
                        // = size, so C is added.
                        if (j >= size) {
                            mLoaded.add(appInfo.makeShortcut());
                        }
                    } else {
                        mLoaded.add(appInfo.makeShortcut());
                    }
                }
                // The list is sorted before it reaches the UI thread, so bind() places the apps in
                // alphabetical order.
                Collections.sort(mLoaded, mViewComparator);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... paramArrayOfProgress) {
            super.onProgressUpdate(paramArrayOfProgress);
        }

        @Override
        protected void onPostExecute(Void paramResult) {
            // Runs on the UI thread, so the folder's list and the CellLayout change only here.
            mExpandBarFolderInfo.addAll(mLoaded);
            bind();
            super.onPostExecute(paramResult);
        }

        @Override
        protected void onCancelled(Void result) {
            // A cancelled load clears and releases the folder's list through recycle().
            recycle();
            super.onCancelled(result);
        }
    }

    public static ExpandBarFolder fromXml(Context context) {
        return (ExpandBarFolder) LayoutInflater.from(context).inflate(R.layout.expandbar_folder, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scroller's cell dimension is set first, and then its desired size becomes the exact
        // measure for both the scroller and the header.
        mFolderScoll.setContentCellDimension();
        int width = getPaddingLeft() + getPaddingRight() + mFolderScoll.getDesiredWidth();
        int height = getPaddingTop() + getPaddingBottom() + mFolderScoll.getDesiredHeight() + mFolderNameHeight;

        int contentWidthSpec = MeasureSpec.makeMeasureSpec(mFolderScoll.getDesiredWidth(), MeasureSpec.EXACTLY);
        int contentHeightSpec = MeasureSpec.makeMeasureSpec(mFolderScoll.getDesiredHeight(), MeasureSpec.EXACTLY);

        mFolderScoll.measure(contentWidthSpec, contentHeightSpec);
        mFolderHeader.measure(contentWidthSpec, MeasureSpec.makeMeasureSpec(mFolderNameHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int maskLeft = mContent.getLeft();
        int maskRight = mContent.getRight();
        // The masks span the content's width and sit inside the scroller's padding: the up mask at
        // its top edge and the down mask at its bottom edge.
        mFolderContentUpMask.setBounds(maskLeft,
                mFolderScoll.getTop() + mFolderScoll.getPaddingTop(),
                maskRight,
                mFolderScoll.getTop() + mFolderScoll.getPaddingTop() + mFoldMaskHeight);
        mFolderContentDownMask.setBounds(maskLeft,
                mFolderScoll.getBottom() - mFolderScoll.getPaddingBottom() - mFoldMaskHeight,
                maskRight,
                mFolderScoll.getBottom() - mFolderScoll.getPaddingBottom());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The masks are drawn after the children so that they overlay the icons.
        super.dispatchDraw(canvas);
        mFolderContentUpMask.draw(canvas);
        mFolderContentDownMask.draw(canvas);
    }

    public void bind() {
        int cellX = mContent.getCellCountX();
        int cellY = mContent.getCellCountY();
        // Row count is the ceiling of items divided by columns. For 9 items and 4 columns, (9 - 1)
        // / 4 + 1 = 3; for an empty list, (0 - 1) / 4 truncates to 0, giving 1 row.
        int temp = (mExpandBarFolderInfo.size() - 1) / LauncherModel.getCellCountX() + 1;
        cellY = Math.max(1, temp);
        setVisibility(View.VISIBLE);

        if (cellY != mContent.getCellCountY()) {
            mContent.setGridSize(cellX, cellY);
        }

        // Items fill the grid row by row; with 4 columns, item 5 goes to cellX 1, cellY 1.
        for (int i = 0; i < mExpandBarFolderInfo.size(); i++) {
            ShortcutInfo shortcutinfo = mExpandBarFolderInfo.get(i);
            shortcutinfo.cellX = i % LauncherModel.getCellCountX();
            shortcutinfo.cellY = i / LauncherModel.getCellCountX();
            createAndAddShortcut(mExpandBarFolderInfo.get(i));
        }
    }

    public void recycle() {
        // Cancels the loader and then empties and releases the list.
        if (mAppLoader != null && !mAppLoader.isCancelled()) {
            mAppLoader.cancel(true);
            mAppLoader = null;
        }
        if (null != mExpandBarFolderInfo) {
            mExpandBarFolderInfo.clear();
            mExpandBarFolderInfo = null;
        }
    }

    protected boolean findAndSetEmptyCells(ShortcutInfo item) {
        int[] emptyCell = new int[2];
        // Asks the CellLayout for the first free area of the item's span, and writes the found
        // cell back into the item.
        if (mContent.findCellForSpan(emptyCell, item.spanX, item.spanY)) {
            item.cellX = emptyCell[0];
            item.cellY = emptyCell[1];
            return true;
        }
        return false;
    }

    class TextViewComparator implements Comparator<ShortcutInfo> {
        private final Collator sCollator = Collator.getInstance();

        @Override
        public final int compare(ShortcutInfo a, ShortcutInfo b) {
            // Compares titles with the default-locale Collator after one leading no-break space is
            // removed, so that prefix does not affect the order.
            return sCollator.compare(stripStart(a.title.toString()), stripStart(b.title.toString()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof FolderItemView) {
            FolderItemView itemInfo = (FolderItemView) v;

            // The tapped view's tag is the ShortcutInfo set in createAndAddShortcut; nothing
            // happens without a current expand bar.
            ExpandBar expandbar = mLauncher.getExpandBarManager().getCurrExpandBar();
            if (expandbar != null) {
                ShortcutInfo shortcutInfo = (ShortcutInfo) v.getTag();
                expandbar.updateExpandButton(shortcutInfo, mIndex);
                mLauncher.removeExpandbarFolder();
            }
        }
    }

    protected boolean createAndAddShortcut(ShortcutInfo item) {
        final TextView textView = (TextView) mInflater.inflate(R.layout.folder_shortcut, this, false);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(item.getIcon(mIconCache)), null,
                null);
        textView.setText(item.title);
        textView.setTag(item);
        textView.setOnClickListener(this);
        textView.setOnLongClickListener(null);
        if (textView instanceof BubbleTextView) {
            ((BubbleTextView) textView).setDarkEffectListener(mLauncher.getDarkEffectListener());
            ((BubbleTextView) textView).setLauncher(null);
        }

        boolean insert = false;
        // The cell set by bind() is used when it is free and inside the grid; otherwise the first
        // free cell is searched for, and the item is dropped (false) when the grid is full.
        if ((null == mContent.getChildAt(item.cellX, item.cellY))
                && (item.cellX >= 0)
                && (item.cellY >= 0)
                && (item.cellX < mContent.getCellCountX())
                && (item.cellY < mContent.getCellCountY())) {
            insert = true;
        } else {
            if (!findAndSetEmptyCells(item)) {
                return false;
            }
            insert = true;
        }

        if (insert) {
            BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(item.cellX, item.cellY, item.spanX,
                    item.spanY);
            textView.setOnKeyListener(new FolderKeyEventListener());
            // insert is always true here, so the view is appended at index -1.
            mContent.addViewToCellLayout(textView, insert ? -1 : 0, item.mId, lp, true);
        }
        return true;
    }

    public String stripStart(String str) {
        // Removes at most one leading U+00A0 no-break space.
        if (str.charAt(0) == '\u00a0') {
            str = str.substring(1);
        }
        return str;
    }

    /**
     * Folder content changes from FolderInfo are ignored; the list only changes through the loader
     * and recycle().
     */
    @Override
    public void onAdd(ShortcutInfo item) {
    }

    @Override
    public void onRemove(ShortcutInfo item) {
    }
}
