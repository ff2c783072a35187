/*
 * Shows a horizontal bar of EXPANDBAR_NUM slots for one private page, where each slot holds either
 * an icon-only app shortcut or a blank button that opens a chooser. Each slot's choice is stored
 * in SharedPreferences under the page name, "_expandbar_" and the slot index, and mNameList
 * mirrors it as a flattened component name or the string "null". setLauncher must run before
 * registerExpandBarInfo, which builds the slots in index order from the stored values. After that,
 * updateExpandButton, deleteIcon and removeItems each swap the child view at a slot index and keep
 * mNameList, and in most cases the stored value, in step. onLayout spreads the slots evenly across
 * the width.
 */
package com.oppo.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.helper.OPPOUnreadLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @description ExpandBar
 */
public class ExpandBar extends LinearLayout {
    protected static final boolean DEBUG_LAYOUT = false;
    protected static final boolean DEBUG_ENABLE = false | DEBUG_LAYOUT;
    private static final String TAG = "ExpandBar";
    public static final int EXPANDBAR_NUM = 4;
    public static final String EXPANDBAR_PREF_NAME = "com.oppo.expandbar_pref";
    public static final String EXPANDBAR_VIDEO = "com.oppo.video/com.oppo.video.VideoListActivity";
    /**
     * Index k matches child k; holds the stored component string or "null" for a blank slot.
     */
    private String[] mNameList = new String[EXPANDBAR_NUM];
    protected Launcher mLauncher;
    private IconCache mIconCache;
    private PackageManager mPm;
    private LayoutInflater mInflater;
    /**
     * Set by registerExpandBarInfo and used as the prefix of every preference key, so it must be
     * set before any slot is saved.
     */
    private String mPrivatePageName = null;
    public static final String EXPANDBAR_VIEW = "_expandbar_";
	/**
	 * Static, so it is shared by every bar; a blank-button click resets it to false.
	 */
	public static boolean DELETE_MODE = false;

    /**
     * @param context Context
     * @param attrs AttributeSet
     */
    public ExpandBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setBackgroundResource(R.drawable.expandbar_bg);
    }

    /**
     * @description setLauncher
     * @param launcher launcher
     */
    public void setLauncher(Launcher launcher) {
        // The icon cache, package manager and inflater are taken from this launcher; the
        // slot-building methods dereference them.
        mLauncher = launcher;
        mIconCache = mLauncher.getIconCache();
        mPm = mLauncher.getPackageManager();
        mInflater = mLauncher.getLayoutInflater();
    }
    /**
     * @description getNameList 
     * @return String[]
     */
    public String[] getNameList() {
        return mNameList;
    }
    /**
     * @description recycle
     */
    public void recycle() {
        // Clears every reference, so setLauncher must be called again before the bar builds or
        // updates slots.
        if (mIconCache != null) {
            mIconCache.flush();
            mIconCache = null;
        }
        if (mPm != null) {
            mPm = null;
        }
        if (mLauncher != null) {
            mLauncher = null;
        }
        if (mInflater != null) {
            mInflater = null;
        }
    }
    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        int width = getWidth();
        int height = getHeight();
        // There is one gap before each child plus one after the last.
        int hSpaceNum = childCount + 1;
        // Only left padding is read and it is subtracted twice, so right padding is taken to equal
        // left padding.
        int subspace = width - paddingLeft * 2;
        int i = 0;
        int offsetWidth = 0;
        for (i = 0; i < childCount; i++) {
            subspace -= getChildAt(i).getMeasuredWidth();
        }
        // Spread the free horizontal space evenly around the children and center them vertically
        int internalWidth = subspace / hSpaceNum;
        for (i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (i > 0) {
                offsetWidth += getChildAt(i - 1).getMeasuredWidth();
            }
            if (child.getVisibility() != View.GONE) {
                int childHeight = child.getMeasuredHeight();
                // Centered in the full height, then shifted down by the top padding.
                int internalHeight = (height - childHeight) / 2;
                int childTop = paddingTop + internalHeight;
                // Continuing the example, child 1 starts at 2*32 + 80 = 144 and child 3 starts at
                // 4*32 + 240 = 368, ending at 448 and leaving a 32 gap on the right.
                int childLeft = (i + 1) * internalWidth + paddingLeft + offsetWidth;
                int childRight = childLeft + getChildAt(i).getMeasuredWidth();
                child.layout(childLeft, childTop, childRight, childTop + childHeight);
            }
        }
    }

    /**
     * @description registerExpandBarInfo
     * @param privatePageName 
     */
    public void registerExpandBarInfo(String privatePageName) {
        mPrivatePageName = privatePageName;
        SharedPreferences sp = mLauncher.getSharedPreferences(
                ExpandBar.EXPANDBAR_PREF_NAME, Context.MODE_PRIVATE);
        int i = 0;
        for (i = 0; i < EXPANDBAR_NUM; i++) {
            // Example: page "home" and slot 2 give the key "home_expandbar_2".
            String key = privatePageName + EXPANDBAR_VIEW + String.valueOf(i);
            String pack = sp.getString(key, null);
            // A slot 0 that was never saved defaults to the video app. If that app does not
            // resolve, the slot gets a blank button like any other.
            if (null == pack && 0 == i) {
                pack = ExpandBar.EXPANDBAR_VIDEO;
            }
            // The stored string "null" marks a slot the user cleared, so it is not replaced by the
            // video default. Slots are added in order, so index i is the next free child position.
            if (null == pack || "null".equals(pack) || !addExpandButton(pack, i)) {
                addBlankButton(i);
            }
        }
    }

    /**
     * @description addExpandButton true or false
     * @param pack
     * @param i
     * @return boolean
     */
    private boolean addExpandButton(String pack, int i) {
        boolean flag = false;
        // Every activity that resolves for the component's main intent gets an icon update
        // request, but only the last one found becomes the button.
        ComponentName cn = ComponentName.unflattenFromString(pack);
        // The unread count is copied onto the info so the shortcut can show it.
        int unreadNum = OPPOUnreadLoader.getUnreadNumberOfComponent(cn);
        Intent intent = Intent.makeMainActivity(cn);
        List<ResolveInfo> apps;
        apps = mPm.queryIntentActivities(intent, 0);
        int N = apps.size();
        ApplicationInfo info = null;
        for (int k = 0; k < N; k++) {
            ResolveInfo resolveInfo = apps.get(k);
            info = new ApplicationInfo(resolveInfo, null);
            info.unreadNum = unreadNum;
            mIconCache.requestUpdate(info);
        }
        // Null only when the query found no activity; the method then adds nothing and returns
        // false, and the caller adds a blank button instead.
        if (info != null) {
            ExpandBarTextView view = (ExpandBarTextView)mLauncher.createShortcut(
                    R.layout.application_expandbar, ExpandBar.this, info.makeShortcut());
            view.setOnKeyListener(null);
            // The label is cleared so the bar shows icons only.
            if (view instanceof BubbleTextView) {
                view.setText("");
            }
            addView(view, i);
            mNameList[i] = pack;
            flag = true;
        }
        return flag;
    }

    /**
     * @description addBlankButton
     * @param i 
     */
    private void addBlankButton(int i) {
        // Builds a placeholder that uses the blank dock icon and opens the chooser for its slot
        // when clicked.
        ShortcutInfo info = new ShortcutInfo();
        Bitmap defaultIcon;
        defaultIcon = Utilities.getPrivateDockbarBitmap(getContext(), Utilities.BLANK_NAME, false);
        info.setIcon(defaultIcon);
        BubbleTextView btv = (BubbleTextView)mLauncher.createShortcut(
                R.layout.application_dockbar, ExpandBar.this, info);
        // A null launcher is passed so the placeholder does not act like a normal shortcut.
        btv.setLauncher(null);
        btv.setOnClickListener(new OnClickListener() {
            /*
             * (non-Javadoc)
             * @see android.view.View.OnClickListener#onClick(android.view.View)
             */
            @Override
            public void onClick(View v) {
                // Until all apps are loaded the chooser is not opened; a toast asks the user to
                // wait.
                if (!mLauncher.getModel().getAllAppsIsLoaded()) {
                    ToastEx.showToast(mLauncher, R.string.wait_when_loading, Toast.LENGTH_SHORT);
                    return;
                }
                DELETE_MODE = false;
                refresh();
                // The slot index is looked up when the click happens, so it stays correct after
                // this button's position changes.
                createDialog(mPrivatePageName, indexOfChild(v));
            }
        });
        addView(btv, i);
        // Matches the marker written to preferences for a cleared slot.
        mNameList[i] = "null";
    }

    /**
     * @description deleteIcon
     * @param view 
     */
    public void deleteIcon(View view) {
        int i = indexOfChild(view);
        // indexOfChild returns -1 for a view that is not a child, so unknown views are ignored.
        if (!(i >= 0 && i < EXPANDBAR_NUM)){
        	return;
        }
        // In customer model state the cleared slot is not saved, so the stored app comes back the
        // next time registerExpandBarInfo runs.
        if (!Launcher.getCustomerModelState(mLauncher)) {
            SharedPreferences sp = mLauncher.getSharedPreferences(
                    ExpandBar.EXPANDBAR_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String key = mPrivatePageName + EXPANDBAR_VIEW + String.valueOf(i);
            editor.putString(key, "null");
            editor.commit();
        }
        // Removing first and then inserting at i keeps the other slots at the same indices;
        // addBlankButton also resets mNameList[i].
        removeView(view);
        addBlankButton(i);
    }

    /**
     * @description refresh
     */
    public void refresh() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.invalidate();
        }
    }

    /**
     * @description createDialog
     * @param privatePageName
     * @param i
     */
    private void createDialog(String privatePageName, int i) {
        if (mLauncher != null) {
            mLauncher.createExpandBarFolder(privatePageName, i);
        }
    }

    /**
     * @description updateExpandButton
     * @param appInfo
     * @param i
     */
    public void updateExpandButton(ShortcutInfo appInfo, int i) {
        if (!(i >= 0 && i < EXPANDBAR_NUM)){
            return;
        }
        // The shortcut's intent must name an explicit component; its flattened form becomes both
        // the stored value and the list entry.
        ComponentName cn = appInfo.intent.getComponent();
        String pack = cn.flattenToString();
        if (!Launcher.getCustomerModelState(mLauncher)) {
            SharedPreferences sp = mLauncher.getSharedPreferences(
                    ExpandBar.EXPANDBAR_PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String key = mPrivatePageName + EXPANDBAR_VIEW + String.valueOf(i);
            editor.putString(key, pack);
            editor.commit();
        }
        ExpandBarTextView view = (ExpandBarTextView)mLauncher.createShortcut(
                R.layout.application_expandbar, ExpandBar.this, appInfo);
        view.setOnKeyListener(null);
        if (view instanceof BubbleTextView) {
            view.setText("");
        }
        // The old view at i is replaced in place so slot indices stay aligned with mNameList.
        removeViewAt(i);
        addView(view, i);
        mNameList[i] = pack;
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the chooser folder is open, the bar takes every touch so its buttons do not react.
        if (mLauncher.isExpandbarFolderShowing()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * @description removeItems
     * @param infos
     */
    void removeItems(ArrayList<ApplicationInfo> infos) {
        // Each removed app's flattened component is compared with every slot, so an app placed in
        // several slots clears all of them. Matching slots are saved as "null" even in customer
        // model state, and each is replaced by a blank button.
        if (infos != null) {
            final int N = infos.size();
            String removePack = "";
            for (int i = 0; i < N; i++) {
                ApplicationInfo appInfo = infos.get(i);
                ComponentName appName = appInfo.componentName;
                removePack = appName.flattenToString();
                for (int k = 0; k < mNameList.length; k++) {
                    if (removePack.equals(mNameList[k])) {
                        if (k >= 0 && k < EXPANDBAR_NUM) {
                            SharedPreferences sp = mLauncher.getSharedPreferences(EXPANDBAR_PREF_NAME,
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            String key = mPrivatePageName + EXPANDBAR_VIEW + k;
                            editor.putString(key, "null");
                            editor.commit();
                            removeViewAt(k);
                            addBlankButton(k);
                        }
                    }
                }
            }
        }
    }
}
