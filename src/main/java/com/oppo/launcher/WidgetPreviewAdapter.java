/*
 * Fills the widget picker's preview list without blocking the main thread. Constructing the
 * adapter with a Launcher starts WidgetPreviewLoader, whose background pass builds one preview per
 * installed widget provider and hands each one to the UI thread, where mPreviewList is changed and
 * the picker is refreshed. The list gets the system shortcut entry first. On non-Oppo phones it
 * then gets an optional "more" entry and a native clean widget, followed by providers sorted by
 * the widget_display resource and filtered for the customer model. The first recycle call during
 * loading cancels the task, and the task's onCancelled calls recycle again to release the list.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.AsyncTask;
import android.util.Log;

import com.nearme.launcher.R;
import com.nearme.launcher.appwidget.CleanWidgetPreviewItem;

import java.util.ArrayList;
import java.util.List;

public class WidgetPreviewAdapter extends PreviewAdapter {

    /**
     * Providers from this package are dropped while sorting, but only when the scan reaches them
     * before a match ends that pass.
     */
    private static final String VENDING = "com.android.vending";
    /**
     * Caps a first load at three providers. These indexes are also still walked after
     * cancellation, and the third one forces a progress refresh.
     */
    private static final int FIRST_LOAD_COUNT = 3;
    private WidgetPreviewLoader mWidgetPreviewLoader = null;
    /**
     * Set by the constructor; when true, at most FIRST_LOAD_COUNT providers are turned into
     * previews.
     */
    private boolean mIsFirst = false;

    /**
     * Runs its scan on a background thread, while every change to mPreviewList is posted to the UI
     * thread. Progress and completion refreshes also arrive on the UI thread.
     */
    private class WidgetPreviewLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            int count = FIRST_LOAD_COUNT;
            int needLoadCount = 0;

            // When cancelled before starting, nothing is added and the task just returns.
            if (isCancelled()) {

            } else {
                // The system shortcut entry is always inserted at index 0, ahead of anything else
                // in the list. Entries reach the list on the UI thread, where the picker reads it.
                addOnUiThread(0, createSystemShortcuts());

                // Only non-Oppo phones get these entries. They land after the shortcut because
                // runOnUiThread, called from a background thread, queues the runnables in the
                // order they are posted.
                if (!Utilities.mIsOppoPhone) {
                    boolean bHasWidgetActivity = ((LauncherApplication) mLauncher
                            .getApplicationContext()).getHasWidgetActivity();
                    if (!bHasWidgetActivity) {
                        addOnUiThread(-1, createMorePreview());
                    }
                    // onAddNativeWidgets appends to mPreviewList directly, so it runs on the UI
                    // thread like every other change to the list.
                    mLauncher.runOnUiThread(new Runnable() {
                        public void run() {
                            onAddNativeWidgets(mPreviewList, mLauncher);
                            notifyDataSetChanged();
                        }
                    });
                }

                AppWidgetManager widgets = AppWidgetManager.getInstance(mLauncher
                        .getApplicationContext());

                List<AppWidgetProviderInfo> appWidgetProviderList = Utilities
                        .getAllAppWidgetsProviders(mLauncher.getApplicationContext(),
                                widgets);

                int len = appWidgetProviderList.size();
                List<AppWidgetProviderInfo> appWidgetProviderListNew =
                    new ArrayList<AppWidgetProviderInfo>();

                // Packages named in this array are placed first, in the array's order.
                String[] packageNames =
                    mLauncher.getResources().getStringArray(R.array.widget_display);
                int i = 0;
                int packagesLen = packageNames.length;
                // For each listed package, the first matching provider is moved to the new list
                // and that pass stops. A package therefore moves only one provider per listing.
                // Example: array [A, B] and providers [B1, A1, A2] give [A1, B1], and then A2 is
                // appended as the remainder.
                for (; i< packagesLen; i++) {
                    for (int j = 0; j<len; j++) {
                        // len is decremented on each removal so that it keeps tracking the
                        // shrinking list, and this check keeps get(j) in range.
                        if (appWidgetProviderList.size() > j) {
                            AppWidgetProviderInfo providerInfo = appWidgetProviderList.get(j);
                            String packageName = providerInfo.provider.getPackageName();

                            if (packageName.equals(packageNames[i])) {
                                appWidgetProviderListNew.add(providerInfo);
                                appWidgetProviderList.remove(j);
                                len--;
                                break;
                            } else if (VENDING.equals(packageName)) {
                                appWidgetProviderList.remove(j);
                                len--;
                            }
                        }
                    }
                }

                // Providers not moved forward follow the listed ones and keep their original
                // relative order.
                appWidgetProviderListNew.addAll(appWidgetProviderList);

                ArrayList<ComponentName> customerCN =
                    LauncherModel.loadCustomerModelApps(mLauncher.getApplicationContext());
                // In customer model mode, a provider is dropped when its package equals a customer
                // component's package or the widget package that Utilities maps that component to.
                if (Launcher.getCustomerModelState(mLauncher) && customerCN.size() > 0) {
                    // for single PackageName
                    boolean filteredPackage = false;
                    for (int cusStmPos = 0; cusStmPos < appWidgetProviderListNew.size();) {
                        String inPkgNameStm = appWidgetProviderListNew.get(cusStmPos).provider.getPackageName();;
                        for (ComponentName component : customerCN) {
                            if (inPkgNameStm.equals(component.getPackageName())) {
                                appWidgetProviderListNew.remove(cusStmPos);
                                filteredPackage = true;
                                break;
                            } else {
                                String widgetPkg = Utilities.getWidgetPackage(mLauncher ,component.getPackageName());
                                if (widgetPkg != null && widgetPkg.equals(inPkgNameStm)) {
                                    appWidgetProviderListNew.remove(cusStmPos);
                                    filteredPackage = true;
                                    break;
                                }
                            }
                        }
                        // a removed entry shifts the next one into this position
                        if (filteredPackage) {
                            filteredPackage = false;
                            continue;
                        }
                        cusStmPos++;
                    }
                }

                // Example: with 12 providers left and mIsFirst set, only 3 previews are built;
                // without mIsFirst, all 12 are built.
                needLoadCount = appWidgetProviderListNew.size();

                if (mIsFirst && needLoadCount > count) {
                    needLoadCount = count;
                }

                int j = 0;
                for (i = 0; i < needLoadCount; i++) {
                    // After cancellation, indexes 0 to 2 are still processed and any later index
                    // breaks out. The check before posting still keeps those cancelled items out
                    // of the list.
                    if (!isCancelled() || i <= FIRST_LOAD_COUNT - 1) {
                        AppWidgetProviderInfo provider = appWidgetProviderListNew.get(i);

                        OppoPendingAddWidgetInfo appWidgetInfo = new OppoPendingAddWidgetInfo(
                                provider);
                        appWidgetInfo.title = provider.label;
                        int iconResId = provider.icon;
                        // A provider without an icon resource gets no preview. The continue also
                        // skips the progress check, so a refresh due at that count is missed.
                        if (iconResId == 0) {
                            if (DEBUG)
                                Log.d(
                                        TAG,
                                        "Can't load icon drawable 0x"
                                                + Integer.toHexString(provider.icon)
                                                + "for provider:" + provider.provider);
                            continue;
                        }

                        appWidgetInfo.icon = iconResId;
                        appWidgetInfo.minWidth = provider.minWidth;
                        appWidgetInfo.minHeight = provider.minHeight;
                        if (DEBUG) {
                            Log.d(TAG, "loadAllAppWidget provider.minWidth= " + provider.minWidth);
                            Log.d(TAG, "loadAllAppWidget provider.minHeight= "
                                    + provider.minHeight + "\n");
                        }
                        appWidgetInfo.componentName = provider.provider;

                        appWidgetInfo.mItemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
                        appWidgetInfo.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
                        // Index 0 holds the horizontal cell span and index 1 the vertical one; the
                        // minimum spans below follow the same layout.
                        int[] cells = mLauncher.getSpanForWidget(appWidgetInfo, null);
                        appWidgetInfo.spanX = cells[0];
                        appWidgetInfo.spanY = cells[1];
                        int[] min = mLauncher.getMinSpanForWidget(appWidgetInfo, null);
                        appWidgetInfo.minSpanX = min[0];
                        appWidgetInfo.minSpanY = min[1];
                        if (DEBUG) {
                            Log.d(TAG, "loadAllAppWidget spanX = " + appWidgetInfo.spanX);
                            Log.d(TAG, "loadAllAppWidget spanY = " + appWidgetInfo.spanY + "\n");
                        }

                        // Cancellation is checked again because building the item takes time. The
                        // post is also skipped when the list is gone.
                        if (!isCancelled() && mPreviewList != null) {
                            addOnUiThread(-1, PreviewUtils.createPreviewFromAppWidgetInfo(
                                    appWidgetInfo, mLauncher));
                        }

                        j = i + 1;
                        // With ONCE_FRESH_COUNT 10, the picker refreshes after i = 2 (the third
                        // item) and after i = 9, 19 and so on (the 10th, 20th and later items).
                        if (j % ONCE_FRESH_COUNT == 0 || (FIRST_LOAD_COUNT - 1) == i) {
                            publishProgress();
                        }

                    } else {
                        break;
                    }
                }
            }

            return null;
        }

        /**
         * Adds the item at index (-1 for the end) on the UI thread and tells the picker, unless the
         * list has been recycled by then.
         */
        private void addOnUiThread(final int index, final PreviewItem item) {
            mLauncher.runOnUiThread(new Runnable() {
                public void run() {
                    if (mPreviewList != null) {
                        // Index -1 is resolved to the size at run time, so appends land after
                        // whatever earlier posts added. Index 0 shifts the existing entries right.
                        mPreviewList.add(index < 0 ? mPreviewList.size() : index, item);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            notifyDataSetChanged();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            // The final refresh happens only while the picker is showing the widget tab.
            if (isCurrentTogState(Launcher.Tog_title.WIDGET)) {
                notifyDataSetChanged();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(Void result) {
            // This runs on the UI thread after doInBackground returns. By then recycle has cleared
            // mWidgetPreviewLoader, so this call falls through to super.recycle and releases the
            // list.
            if (mPreviewList != null) {
                recycle();
            }
            super.onCancelled(result);
        }

    }

    /**
     * Takes a ready-made list and starts no loader.
     */
    public WidgetPreviewAdapter(ArrayList<PreviewItem> List, Launcher launcher) {
        super(List, launcher);
    }

    public WidgetPreviewAdapter(Launcher launcher) {
        this(launcher, false);
    }

    /**
     * Sets the refresh interval to 10 items and starts loading at once. If execute throws, the
     * loader stays null, so recycle releases the list directly.
     */
    public WidgetPreviewAdapter(Launcher launcher, boolean isFirstLoad) {
        super(launcher);
        mIsFirst = isFirstLoad;
        ONCE_FRESH_COUNT = 10;

        if (null == mWidgetPreviewLoader) {
            try {
                mWidgetPreviewLoader = new WidgetPreviewLoader();
                mWidgetPreviewLoader.execute();
            } catch (Exception e) {
                mWidgetPreviewLoader = null;
            }
        }
    }

    /**
     * The mMoreAction value is what WidgetPreviewItem.handleOnClick checks to open the system
     * widget picker. The entry cannot be long-clicked.
     */
    private WidgetPreviewItem createMorePreview() {
        WidgetPreviewItem previewItem = new WidgetPreviewItem();
        previewItem.mThumbnail = PreviewUtils.getMoreDrawable(mLauncher, 1);
        previewItem.mTitle = PreviewUtils.getMoreString(mLauncher);
        previewItem.setLauncher(mLauncher);
        previewItem.mInUsing = false;
        previewItem.mMoreAction = "more";
        previewItem.mIsCanLongClick = false;
        return previewItem;
    }

    /**
     * mSystemShortCut makes a click open the shortcut picker instead of adding a widget.
     */
    private WidgetPreviewItem createSystemShortcuts() {
        WidgetPreviewItem previewItem = new WidgetPreviewItem();
        previewItem.mThumbnail = mLauncher.getResources().getDrawable(
                R.drawable.add_shortcut);
        previewItem.mTitle = mLauncher.getResources().getString(R.string.group_shortcuts);
        previewItem.setLauncher(mLauncher);
        previewItem.mInUsing = false;
        previewItem.mSystemShortCut = true;
        previewItem.mIsCanLongClick = false;
        return previewItem;

    }

    /**
     * While the loader is still running and not cancelled, this only cancels it with interruption
     * and drops the reference; releasing the list is left to onCancelled. In every other case the
     * list is released immediately.
     */
    @Override
    public void recycle() {
        if (mWidgetPreviewLoader != null && !mWidgetPreviewLoader.isCancelled()
                && mWidgetPreviewLoader.getStatus() != AsyncTask.Status.FINISHED) {
            mWidgetPreviewLoader.cancel(true);
            mWidgetPreviewLoader = null;
        } else {
            super.recycle();
        }
    }

    /**
     * Appends the clean widget entry, and does nothing when the list or the launcher is null.
     */
    private void onAddNativeWidgets(List<PreviewItem> list, Launcher launcher) {
        if (list != null && launcher != null) {
            PreviewItem previewItem = new CleanWidgetPreviewItem(launcher);
            previewItem.setLauncher(launcher);
            list.add(previewItem);
        }
    }

}
