/*
 * Lock-screen list screen built on the AbstractActivity hooks, with an online list page filled
 * from the server one page at a time and a local list page backed by a database cursor. Scrolling
 * to the end, a network change and the pager settling on page 0 all lead to getProductList. That
 * method uses mIsRequestingList so that only one request runs at a time. Each response adds its
 * items to mProductList, updates the server-reported total mProductCount, and marks the footer as
 * finished once the list holds that total.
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
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.nearme.themespace.services.all.LockService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NMTabView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.NetworkHelper;

/**
 * 锁屏界面（Activity）
 */
public class LockActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lock_layout);
        super.onCreate(savedInstanceState);

        // Registers with StatusCache under the same code 2 that this activity passes to the
        // adapters and to LocalThemeDao.
        StatusCache.initMessages(this, 2);
    }

    @Override
    protected void onResume() {
        StatusCache.sendMessage(this, 2, 0);
        super.onResume();
    }

    @Override
    protected void initPageContainer() {
        // Page order matters: index 0 is the online view, which onPagerIdleState checks for, and
        // index 1 is the local view.
        mOnlineView = new ListContentView(this);
        mLocalView = new ListContentView(this);
        mPageContainer.add(mOnlineView);
        mPageContainer.add(mLocalView);
    }

    @Override
    protected void onScrollEnd() {
        // More pages exist only while fewer items are held than the server total. For example, 40
        // of 95 loaded asks for the next page at offset 40, while 95 of 95 just shows the end
        // footer.
        if (mProductList.size() < mProductCount) {
            if (!mIsRequestingList.get()
                    && NetworkHelper.hasNetworkConnection(this)) {
                getProductList();
            }
        } else {
            mFootView.setOverState();
        }
    }

    @Override
    protected void getProductList() {

        if (!mIsRequestingList.get()) {

            // The spinner is shown only for the first load, when the adapter has no items yet.
            if (mOnlineSlidingAdpater.getItemCount() == 0) {
                mOnlineView.startLoadData();
            }

            // Set before the call, so that later triggers from scrolling, network changes or the
            // pager are dropped until finish or onFailed clears the flag.
            mIsRequestingList.set(true);
            HttpRequestHelper helper = new HttpRequestHelper(this);
            // The offset is the number of items already loaded, so each page continues where the
            // last one ended.
            helper.getLockScreenList(mProductList.size(),
                    99, 2,
                    new ServerClient.ExcuteFinish() {

                        @Override
                        public void finish(Object o) {

                            // Responses that arrive after onDestroy are ignored, so the views of a
                            // destroyed activity are not touched.
                            if (!mIsDestroyed) {
                                RecommendResponseProtocol.HomeRecommend result = (RecommendResponseProtocol.HomeRecommend) o;
                                ProductListResponseProtocol.ProductListResponse response = result == null ? null : result
                                        .getProductList();

                                // FsUrl is filled from the first response that carries it; a later
                                // response never overwrites a non-blank value.
                                if (response != null && (ThemeApp.FsUrl == null
                                        || ThemeApp.FsUrl.trim().equals(""))) {
                                    ThemeApp.FsUrl = response.getFsUrl();
                                }

                                if (result != null) {
                                    mProductCount = response.getTotal();
                                    mProductList.addAll(response
                                            .getProductList());

                                    if (mOnlineSlidingAdpater != null) {
                                        mOnlineSlidingAdpater
                                                .setLoadStoped(false);
                                    }

                                    // Using >= rather than == also ends paging if the list holds
                                    // more items than the reported total.
                                    if (mProductList.size() >= mProductCount) {
                                        mFootView.setOverState();
                                    }
                                }

                                // Both the success and failure paths hide the spinner and release
                                // the guard so that the next trigger can request again.
                                mOnlineView.loadDataFinished();
                                mIsRequestingList.set(false);
                            }
                        }

                        @Override
                        public void onFailed() {
                            mOnlineView.loadDataFinished();
                            mIsRequestingList.set(false);
                        }
                    });
        }
    }

    @Override
    protected void getLocalThemeList() {
        // Each call builds a fresh adapter over a newly sorted cursor; source code 1012 here and
        // 1011 in initAdapter tell the two adapters apart.
        Cursor cursor = LocalThemeDao.getSortedCursor(this, 2);
        mLocalSlidingAdapter = new ThemeCursorAdapter(this, cursor, 2);
        mLocalSlidingAdapter.setSourceCode("1012");
        mLocalView.getListView().setAdapter(mLocalSlidingAdapter);
        mLocalSlidingAdapter.setLoadStoped(false);
        mLocalView.loadDataFinished();
    }

    @Override
    protected void onDestroy() {
        // Set first so that a server callback arriving during teardown returns without touching
        // views.
        mIsDestroyed = true;
        Intent intent = new Intent(this, LockService.class);
        stopService(intent);
        super.onDestroy();
    }

    @Override
    protected void initAdapter() {
        mOnlineSlidingAdpater = new OnlineSlidingAdapter(this, mProductList, 2);
        mOnlineSlidingAdpater.setSourceCode("1011");
    }

    @Override
    protected void doNetChangedAction(boolean isNetUseable) {

        if (isNetUseable) {

            // Only an empty online list is refetched or marked offline; once items are shown,
            // connectivity changes leave it alone.
            if (mProductList.size() < 1) {
                getProductList();
            }
        } else {

            if (mProductList.size() < 1) {
                mOnlineView.setIsNetUsable(false);
            }
        }
    }

    @Override
    protected void onPagerIdleState(int curIndex) {

        // Swiping to the online page fetches the first page only when nothing is loaded yet and
        // the device is online.
        if (curIndex == 0) {
            if (NetworkHelper.hasNetworkConnection(this)) {
                if (mProductList.size() < 1) {
                    getProductList();
                }
            }
        }
    }

    @Override
    protected void findTabView() {
        mTabView = (NMTabView) findViewById(R.id.tab_view);
        TopBarView topbarView = (TopBarView) findViewById(R.id.top_bar_view);
        topbarView.setTitle(R.string.lock_title);
    }

    @Override
    protected void stopAllServices() {
        // Performs the same service stop as onDestroy, for the base class to call.
        Intent intent = new Intent(this, LockService.class);
        stopService(intent);
    }

}
