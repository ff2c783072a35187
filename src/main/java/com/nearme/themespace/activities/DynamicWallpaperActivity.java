/*
 * Shows dynamic wallpapers on two pages: an online list at pager index 0 and a local list. The
 * online list is fetched from the server in pages and appended to mProductList, which the online
 * adapter reads directly. mIsRequestingList keeps at most one fetch in flight. The server total in
 * mProductCount decides whether scrolling fetches more or the footer switches to its over state.
 * The local page wraps a sorted database cursor for type 6. The methods fill in the hooks that
 * AbstractActivity defines.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.adapter.ThemeCursorAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.all.DynamicWallpaperService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NMTabView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.NetworkHelper;

public class DynamicWallpaperActivity extends AbstractActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookups in the base setup find this
        // layout's views.
        setContentView(R.layout.dynamic_wallpaper_activity_layout);
        super.onCreate(savedInstanceState);
        // Type 6 is also used for the online adapter and the local cursor query.
        StatusCache.initMessages(this, 6);
    }
    
    @Override
    protected void findTabView() {
        mTabView = (NMTabView)findViewById(R.id.tab_view);
        TopBarView topbarView = (TopBarView) findViewById(R.id.top_bar_view);
        topbarView.setTitle(R.string.dynamic_wallpaper);
    }

    @Override
    protected void initPageContainer() {
        mOnlineView = new ListContentView(this);
        mLocalView = new ListContentView(this);
        mPageContainer.add(mOnlineView);
        mPageContainer.add(mLocalView);
    }

    @Override
    protected void initAdapter() {
        // The adapter is given mProductList itself, so items appended by getProductList show up
        // without a new adapter; "1009" tags online items and "1010" tags local ones.
        mOnlineSlidingAdpater = new OnlineSlidingAdapter(this, mProductList, 6);
        mOnlineSlidingAdpater.setSourceCode("1009");
    }

    @Override
    protected void onPagerIdleState(int curIndex) {
        // Fetches only when the online page settles, the network is up and nothing has loaded yet,
        // so swiping back to this page does not refetch.
        if(curIndex == 0 && NetworkHelper.hasNetworkConnection(this)) {
            if(mProductList.size() < 1) {
                getProductList();
            }
        }
    }

    @Override
    protected void getProductList() {
        // The flag is set before the request and cleared in both finish and onFailed; if a path
        // left it set, later scroll or network triggers would never fetch again.
        if(!mIsRequestingList.get()) {
            // The loading spinner is shown only when the list is still empty, not for later pages.
            if(mOnlineSlidingAdpater.getItemCount() == 0) {
                mOnlineView.startLoadData();
            }
            mIsRequestingList.set(true);
            HttpRequestHelper helper = new HttpRequestHelper(this);
            // Paging uses the current size as the offset and 99 as the page size, so after one
            // full page the next request starts at 99.
            helper.getDynamicWallpaperList(mProductList.size(), 99, new ServerClient.ExcuteFinish() {
                @Override
                public void finish(Object result) {
                    // A result that arrives after destruction is dropped without touching views.
                    if (!mIsDestroyed) {
                        if (result != null) {
                            ProductListResponseProtocol.ProductListResponse res = (ProductListResponseProtocol.ProductListResponse)result;

                            // FsUrl is only filled in when it is still null or blank; an existing
                            // value is kept.
                            if ((ThemeApp.FsUrl == null) || ThemeApp.FsUrl.trim().equals("")) {
                                ThemeApp.FsUrl = res.getFsUrl();
                            }
                            mProductCount = res.getTotal();
                            mProductList.addAll(res.getProductList());

                            if (mOnlineSlidingAdpater != null) {
                                mOnlineSlidingAdpater.setLoadStoped(false);
                            }

                            // For example, with a total of 150, two pages give 198 items, 198 >=
                            // 150, so the footer shows its over state.
                            if (mProductList.size() >= mProductCount) {
                                mFootView.setOverState();
                            }
                        }
                        // Runs for null results too, so the spinner always stops once a response
                        // arrives.
                        mOnlineView.loadDataFinished();
                        mIsRequestingList.set(false);
                    }
                }

                @Override
                public void onFailed() {
                    // Clearing the flag here lets a later scroll end or network change retry.
                    mOnlineView.loadDataFinished();
                    mIsRequestingList.set(false);
                }
            });
        }
    }

    @Override
    protected void onScrollEnd() {
        // More pages are requested only while fewer items are held than the server total;
        // otherwise a footer, if present, is marked over.
        if(mProductList.size() < mProductCount) {
            if(!mIsRequestingList.get()) {
                if(NetworkHelper.hasNetworkConnection(this))
                    getProductList();
            }
        } else if(mOnlineView.getListView().getFooterViewsCount() > 0) {
            mFootView.setOverState();
        }
    }

    @Override
    protected void getLocalThemeList() {
        // Local rows come from a cursor sorted for type 6, and the cursor is handed straight to
        // the adapter.
        Cursor mDataCursor = LocalThemeDao.getSortedCursor(this, 6);
        mLocalSlidingAdapter = new ThemeCursorAdapter(this, mDataCursor, 6);
        mLocalSlidingAdapter.setSourceCode("1010");
        mLocalView.getListView().setAdapter(mLocalSlidingAdapter);
        mLocalSlidingAdapter.setLoadStoped(false);
        mLocalView.loadDataFinished();
    }

    @Override
    protected void doNetChangedAction(boolean isNetUseable) {
        // Fetches when the network returns and nothing has loaded; when it drops, the offline
        // state is shown only if the list is empty, so loaded items stay visible.
        if(isNetUseable) {
            if(mProductList.size() < 1)
                getProductList();
        } else {
            if(mProductList.size() < 1)
                mOnlineView.setIsNetUsable(false);
        }
    }
    
    @Override
    protected void stopAllServices() {
        // Called through the base hook to stop DynamicWallpaperService.
        Intent intent = new Intent(this, DynamicWallpaperService.class);
        stopService(intent);
    }
}
