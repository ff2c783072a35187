/*
 * Lists online dynamic wallpapers page by page on top of AbstractSingleOnlineActivity, which
 * provides the shared list, adapter, footer and request flag used here. This class supplies the
 * page fetch, an adapter of type 6 with its source code, and the title, and it stops
 * DynamicWallpaperService when destroyed.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.all.DynamicWallpaperService;
import com.nearme.themespace.services.all.StatusCache;

public class DynamicOnlineListActivity extends AbstractSingleOnlineActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and prepares StatusCache messages for type 6.
        StatusCache.initMessages(this, 6);
    }

    /**
     * Appends each page to mDataList, which the adapter also displays, and stores the server total
     * for the base class's paging checks.
     */
    @Override
    protected void getDataFromNet(int start, int size) {
        final HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        helper.getDynamicWallpaperList(start, size, new ServerClient.ExcuteFinish() {
            @Override
            public void finish(Object object) {
                if (!mIsDestroyed) {
                    ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) object;
                    // The shared base URL is taken from the response only while it is still null
                    // or blank.
                    if (response != null && (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals(""))) {
                        ThemeApp.FsUrl = response.getFsUrl();
                    }
                    if (response != null) {
                        mTotalCount = response.getTotal();
                        mDataList.addAll(response.getProductList());
                        if (mAdapter != null) {
                            mAdapter.setLoadStoped(false);
                        }
                        // With 40 rows loaded and a total of 40, the footer is set to its finished
                        // state; with 20 of 40 it stays ready for the next page.
                        if (mDataList.size() >= mTotalCount) {
                            mFooterView.setOverState();
                        }
                        
                    }
                    mListContentView.loadDataFinished();
                    mIsRequestingList.set(false);
                    if (mDataList.size() == 0) {
                        mListContentView.setNoContentState(2);
                    }
                }
            }
            // Ends loading and clears the request flag so the next scroll-to-end event can try
            // again from the same offset.
            @Override
            public void onFailed() {
                mListContentView.loadDataFinished();
                mIsRequestingList.set(false);
            }
        });
    }

    @Override
    protected void initAdapter() {
        mAdapter = new OnlineSlidingAdapter(this, mDataList, 6, false);
        mAdapter.setSourceCode("1009");
    }

    @Override
    protected void setTitleName() {
        mTopBarView.setTitle(R.string.online_dynamic_walllpaper);
    }
    
    /**
     * Stops DynamicWallpaperService through an explicit intent; onDestroy calls this before the
     * base class's teardown.
     */
    protected void stopAllServices() {
        Intent intent = new Intent(this, DynamicWallpaperService.class);
        stopService(intent);
    }

    @Override
    protected void onDestroy() {
        stopAllServices();
        super.onDestroy();
    }
}
