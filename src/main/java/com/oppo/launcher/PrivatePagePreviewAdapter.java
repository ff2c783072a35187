/*
 * Fills a preview list with the widget providers meant for private pages, loading them off the UI
 * thread. The constructors that take only a launcher, or a launcher and a flag, start a background
 * loader. For each provider, the loader builds a pending-add widget info with a computed span,
 * wraps it in a preview item and parks it in a locked pending list. Progress and completion
 * callbacks run on the UI thread, move those items into the shared mPreviewList and notify the
 * adapter. After loading ends, a "coming soon" entry is appended last, and recycle cancels a
 * running loader before the base adapter releases its state.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.nearme.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class PrivatePagePreviewAdapter extends PreviewAdapter{
    private PrivatePagePreviewLoader mPrivatePagePreviewLoader = null;
    public boolean mIsFirst = false;
    
    public PrivatePagePreviewAdapter(Launcher launcher) {
        this(launcher,false);
    }

    public PrivatePagePreviewAdapter(Launcher launcher,boolean mIsNeedCreatePreview) {
        super(launcher);
        mIsFirst = mIsNeedCreatePreview;
        // Inherited batch size: with 10, a refresh is published after every tenth provider while
        // the private tab is showing.
        ONCE_FRESH_COUNT = 10;        
        if (mPrivatePagePreviewLoader == null) {
            try {
                // execute() starts the task and returns the task itself, so the cast keeps a
                // handle that recycle can later cancel.
                mPrivatePagePreviewLoader = (PrivatePagePreviewLoader) new PrivatePagePreviewLoader().execute();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Builds over a ready list and starts no loader, so no providers are loaded and no coming-soon
     * entry is appended.
     */
    public PrivatePagePreviewAdapter(ArrayList<PreviewItem> previewList, Launcher launcher) {        
        super(previewList, launcher);
    }

    class PrivatePagePreviewLoader extends AsyncTask<Void, Void, Void> {
        private final ArrayList<PreviewItem> mPendingItems = new ArrayList<PreviewItem>();

        /**
         * Called on the UI thread from onProgressUpdate and onPostExecute; the pending list is
         * cleared even when cancelled or when mPreviewList is null, so those items are dropped
         * rather than carried over.
         */
        private void movePendingItems() {
            synchronized (mPendingItems) {
                if (!isCancelled() && mPreviewList != null) {
                    mPreviewList.addAll(mPendingItems);
                }
                mPendingItems.clear();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!isCancelled()) {
                List<PrivatePageAppWidgetProviderInfo> allProviderInfos =
                        Utilities.getPrivatePageAppWidgetProviderInfo(
                                mLauncher.getApplicationContext());
                // Index i counts every provider, including those skipped below for having no icon.
                for (int i = 0; i < allProviderInfos.size(); i++) {
                    final AppWidgetProviderInfo appWidgetProviderInfo = allProviderInfos.get(i).mAppWidgetProviderInfo;
                    final OppoPendingAddWidgetInfo info = new OppoPendingAddWidgetInfo(
                            appWidgetProviderInfo);
                    info.title = appWidgetProviderInfo.label;

                    // A provider with no icon resource is only logged and gets no preview item.
                    if (appWidgetProviderInfo.icon == 0) {
                        if (DEBUG) Log.d(TAG, "Can't load icon drawable 0x"
                                + Integer.toHexString(appWidgetProviderInfo.icon)
                                + "for provider:" + appWidgetProviderInfo.provider);
                    } else {
                        info.icon = appWidgetProviderInfo.icon;
                        info.minWidth = appWidgetProviderInfo.minWidth;
                        info.minHeight = appWidgetProviderInfo.minHeight;
                        if (DEBUG) Log.d(TAG, "loadAllAppWidget provider.minWidth= " + appWidgetProviderInfo.minWidth);
                        if (DEBUG) Log.d(TAG, "loadAllAppWidget provider.minHeight= "
                                + appWidgetProviderInfo.minHeight + "\n");
                        info.componentName = appWidgetProviderInfo.provider;
                        info.mItemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
                        info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
                        // Span is computed by the launcher from the widget's minimum size; index 0
                        // is columns, index 1 is rows.
                        int[] mSpan = mLauncher.getSpanForWidget(info, null);
                        info.spanX = mSpan[0];
                        info.spanY = mSpan[1];

                        // The lock keeps this add from overlapping the UI thread draining the list
                        // in movePendingItems.
                        if (!isCancelled() && mPreviewList != null) {
                            synchronized (mPendingItems) {
                                mPendingItems.add(PreviewUtils.createPreviewFromPrivatePageInfo(
                                        info, mLauncher));
                            }
                        }
                        // refresh every ONCE_FRESH_COUNT items, and once early after the third item
                        if(((i+1) % ONCE_FRESH_COUNT == 0 && isCurrentTogState(Launcher.Tog_title.PRIVATE ))
                                || 2 == i) {
                            // With ONCE_FRESH_COUNT at 10, i = 2 publishes, and so do i = 9, 19
                            // and so on while the private tab is current; if the provider at one
                            // of those indexes was skipped, nothing is published, and the queued
                            // items appear at the next publish or in onPostExecute.
                            publishProgress();    
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Runs on the UI thread, so mPreviewList is grown where the adapter reads it.
            movePendingItems();
            notifyDataSetChanged();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Flushes items queued after the last publish first, so the coming-soon entry lands
            // after all of them.
            movePendingItems();
            addComingSoonPreview();
            // When another tab is showing, the list is still filled but no refresh is sent.
            if (isCurrentTogState(Launcher.Tog_title.PRIVATE)) {
                notifyDataSetChanged();
            }
            super.onPostExecute(result);
        }
        
        @Override
        protected void onCancelled(Void result) {
            if (mPreviewList != null) {
                // isCancelled() is already true here, so recycle skips its cancel step and goes
                // straight to the base cleanup.
                recycle();
            }
            super.onCancelled(result);
        }
    }
    
    //add "Coming Soon" other than those pending added Widget.
    private void addComingSoonPreview() {
        // The item gets no widget info, so its thumbnail is this fixed drawable, and its click is
        // recognised by its title matching this same string.
        if (mLauncher != null) {
            final Resources resources = mLauncher.getResources();
            String mComingSoon = resources.getString(R.string.olab_coming_soon);
            Drawable mComingSoonThumbnail = resources.getDrawable(R.drawable.default_theme_preview);
            PrivatePagePreviewItem mComingSoonItem = new PrivatePagePreviewItem(
                    mComingSoon, mComingSoonThumbnail);
            mComingSoonItem.mIsNeedShowLabel = false;
            mComingSoonItem.setLauncher(mLauncher);
            mPreviewList.add(mComingSoonItem);
        }
    }
    
    @Override
    public void recycle() {
        // cancel(true) may interrupt doInBackground; dropping the reference makes a later recycle
        // leave the loader alone.
        if (mPrivatePagePreviewLoader != null
                && !mPrivatePagePreviewLoader.isCancelled()) {
            mPrivatePagePreviewLoader.cancel(true);
            mPrivatePagePreviewLoader = null;
        }
        super.recycle();
    }
}
