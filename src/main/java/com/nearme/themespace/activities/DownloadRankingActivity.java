/*
 * Shows two download ranking lists, weekly and monthly, as the pages of a tab pager, each built
 * from a ListContentView with an auto-load footer and an OnlineSlidingAdapter. Both adapters
 * display the same list objects that the network callbacks append to, so each response that
 * arrives adds rows to its page. The monthly list is first fetched when the pager settles on the
 * second page, and either list asks for its next page when scrolled to its end, until the server's
 * total is reached. A per-list AtomicBoolean allows only one request per list at a time.
 * StatusCache change notifications go through a Handler that re-enables adapter loading, and
 * mIsDestroyed makes late callbacks return without doing anything.
 */
package com.nearme.themespace.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.adapter.TabViewAdpater;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NMTabView;
import com.nearme.themespace.ui.TabView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.LogUtils;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers itself with StatusCache as a data-change listener in initViews and unregisters in
 * onDestroy.
 */
public class DownloadRankingActivity extends BaseActivity implements StatusCache.OnDataChangedListener {
    private NMTabView mTabView;
    private List<View> mPageContainer;
    private TopBarView mTopBarView;
    private ListContentView mWeekListView;
    private ListContentView mMonthkListView;

    private List<ProductDetailResponseProtocol.PublishProductItem> mWeekList;
    private List<ProductDetailResponseProtocol.PublishProductItem> mMonthList;
    private OnlineSlidingAdapter mWeekListAdapter;
    private OnlineSlidingAdapter mMonthListAdapter;
    
    private AutoLoadFooter mWeekFooterView;
    private AutoLoadFooter mMonthFooterView;
    
    /**
     * Set just before a page request is sent and cleared in both the finish and failure callbacks,
     * so a scroll-end event cannot start a second request for the same list.
     */
    private AtomicBoolean mIsRequestingWeekList = new AtomicBoolean(false);
    private AtomicBoolean mIsRequestingMonthList = new AtomicBoolean(false);
    
    /**
     * Set first in onDestroy, before the lists, adapters and views are nulled; the network
     * callbacks and the handler check it so they never touch those nulled fields.
     */
    private boolean mIsDestroyed = false;
    
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity; its
     * only job is to turn adapter loading back on for both pages after OnDataChanged.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (mIsDestroyed) {
                return;
            }
            mWeekListAdapter.setLoadStoped(false);
            mMonthListAdapter.setLoadStoped(false);
        }
        
    };
    /**
     * Both totals start at 1 so the first scroll-end check (size 0 < 1) sends a request; each
     * response then replaces the total with the server's count.
     */
    private int mWeekTotalCount = 1;
    private int mMonthTotalCount = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_ranking_activity_layout);
        // The lists must exist before initViews, because the adapters built there wrap these same
        // instances and later display whatever the callbacks add to them.
        mPageContainer = new ArrayList<View>();
        mWeekList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
        mMonthList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
        initViews();
        initAdapter();
    }

    private void initViews() {
        mTopBarView = (TopBarView) findViewById(R.id.download_activity_top_bar_view);
        
        mTabView = (NMTabView) findViewById(R.id.download_activity_tab_view);
        
        mWeekListView = new ListContentView(this);
        mMonthkListView = new ListContentView(this);
        mWeekFooterView = new AutoLoadFooter(this);
        mMonthFooterView = new AutoLoadFooter(this);
        mWeekListView.getListView().addFooterView(mWeekFooterView);
        mMonthkListView.getListView().addFooterView(mMonthFooterView);
        
        mPageContainer.add(mWeekListView);
        mPageContainer.add(mMonthkListView);
        TabViewAdpater adapter = new TabViewAdpater(mPageContainer);
        mTabView.setPagerAdapter(adapter);
        mTopBarView.setTitle(R.string.download_order);
        
        // Both adapters take type 0 and differ only in the source code string they are given.
        mWeekListAdapter = new OnlineSlidingAdapter(this, mWeekList, 0, true);
        mWeekListAdapter.setSourceCode("1003");
        mMonthListAdapter = new OnlineSlidingAdapter(this, mMonthList, 0, true);
        mMonthListAdapter.setSourceCode("1004");
        
        // When the pager goes idle (state 0), the newly shown page may load its first data, and
        // its adapter's loading is turned back on.
        mTabView.setOnPagerChangedListener(new TabView.OnPagerStateChangedListener(){

            @Override
            public void onPagerStateChanged(int curIndex, int state) {
                // 0: pager is idle
                if (state == 0) {
                    onPagerIdleState(curIndex);
                    if (curIndex == 0) {
                        mWeekListAdapter.setLoadStoped(false);
                    } else if (curIndex == 1) {
                        mMonthListAdapter.setLoadStoped(false);
                    }
                }
            }
        });
        
        // Each page pairs its adapter with its own scroll-to-end listener, so reaching the bottom
        // of a page loads only that page's list.
        mWeekListView.setOnscrollListener(mWeekListAdapter, mWeekScrollEndListener, null);
        mMonthkListView.setOnscrollListener(mMonthListAdapter, mMonthScrollEndListener, null);
        
        StatusCache.addDataChangedList(this);
    }

    private OnlineSlidingAdapter.OnScrollToEndListener mWeekScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener(){

        @Override
        public void onScrollToEnd() {
            onWeekScrollEnd();
        }
    };
    
    private OnlineSlidingAdapter.OnScrollToEndListener mMonthScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener(){

        @Override
        public void onScrollToEnd() {
            onMonthScrollEnd();
        }
        
    };
    
    /**
     * Asks for the next block, starting at the current size: with 99 items and a total of 150 it
     * requests start 99, size 99; with 150 of 150 it only marks the footer as finished.
     */
    private void onWeekScrollEnd() {
        if (mWeekList.size() < mWeekTotalCount) {
            if (!mIsRequestingWeekList.get()) {
                getWeekProductList(mWeekList.size(), 99);
            }
        } else {
            mWeekFooterView.setOverState();
        }
    }
    
    private void onMonthScrollEnd() {
        if (mMonthList.size() < mMonthTotalCount) {
            if (!mIsRequestingMonthList.get()) {
                getMonthProductList(mMonthList.size(), 99);
            }
        } else {
            mMonthFooterView.setOverState();
        }
    }
    
    /**
     * Only the monthly page is loaded here, and only while it is empty, so switching back to it
     * later does not fetch the first page again.
     */
    private void onPagerIdleState(int curIndex) {
        if (curIndex == 1) {
            if (mMonthList.size() < 1) {
                getMonthIndexList();
            }
        }
    }
    
    private void initAdapter() {
        mWeekListView.getListView().setAdapter(mWeekListAdapter);
        mMonthkListView.getListView().setAdapter(mMonthListAdapter);
    }
    
    private void getMonthIndexList() {
        getMonthProductList(0, 99);
    }
    
    /**
     * Without a connection, an empty list shows the network state over the whole view, while a
     * list that already has rows shows it only in the footer; no request is sent and the flag is
     * left unchanged.
     */
    private void getWeekProductList(int start, int size){
        if (!NetworkHelper.hasNetworkConnection(getApplicationContext())) {
            if (mWeekListAdapter.getItemCount() == 0) {
                mWeekListView.setIsNetUsable(false);
            } else {
                mWeekFooterView.setNetState(false);
            }
            return;
        }
        
        if (!mIsRequestingWeekList.get()) {
            // The full loading indicator is shown only for the first page; later pages rely on the
            // footer.
            if (mWeekListAdapter.getItemCount() == 0) {
                mWeekListView.startLoadData();
            }
            
            mIsRequestingWeekList.set(true);
            final HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
            helper.getWeekRankingList(start, size,
                    1, new ServerClient.ExcuteFinish() {
                @Override
                public void finish(Object object) {
                    LogUtils.logE("-----LabelActivity-----", "getHotProductList finish");
                    if (!mIsDestroyed) {
                        ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) object;
                        // The shared ThemeApp.FsUrl is filled from the response only while it is
                        // null or blank, so the first non-empty value is kept.
                        if (response != null && (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals(""))) {
                            ThemeApp.FsUrl = response.getFsUrl();
                        }
                        if (response != null) {
                            // The total is overwritten on every response, so a change in the
                            // server's count moves the point at which paging stops.
                            mWeekTotalCount = response.getTotal();
                            mWeekList.addAll(response.getProductList());
                            
                            if (mWeekListAdapter != null) {
                                mWeekListAdapter.setLoadStoped(false);
                            }
                            if (mWeekList.size() >= mWeekTotalCount) {
                                mWeekFooterView.setOverState();
                            }
                        }
                        // Runs even for a null response, so loading always ends and the flag is
                        // cleared; if nothing at all has been loaded, the view switches to
                        // no-content state 2.
                        mWeekListView.loadDataFinished();
                        mIsRequestingWeekList.set(false);
                        if (mWeekList.size() ==  0) {
                            mWeekListView
                                    .setNoContentState(2);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    // A failure ends loading and clears the flag without changing the list, so a
                    // later scroll-to-end event can retry from the same start offset.
                    if (mIsDestroyed) {
                        return;
                    }
                    mWeekListView.loadDataFinished();
                    mIsRequestingWeekList.set(false);
                }
            });
        }
    }

    /**
     * Mirrors getWeekProductList for the monthly page, using its own flag, total, footer and
     * ranking request.
     */
    private void getMonthProductList(int start, int size){
        if (!NetworkHelper.hasNetworkConnection(getApplicationContext())) {
            if (mMonthListAdapter.getItemCount() == 0) {
                mMonthkListView.setIsNetUsable(false);
            } else {
                mMonthFooterView.setNetState(false);
            }
            return;
        }
        
        if (!mIsRequestingMonthList.get()) {
            if (mMonthListAdapter.getItemCount() == 0) {
                mMonthkListView.startLoadData();
            }
            
            mIsRequestingMonthList.set(true);
            final HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
            helper.getMonthRankingList(start, size,
                    1, new ServerClient.ExcuteFinish() {
                @Override
                public void finish(Object object) {
                    LogUtils.logE("-----LabelActivity-----", "getNewProductList finish");
                    if (!mIsDestroyed) {
                        ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) object;
                        if (response != null && (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals(""))) {
                            ThemeApp.FsUrl = response.getFsUrl();
                        }
                        if (response != null) {
                            mMonthTotalCount = response.getTotal();
                            mMonthList.addAll(response.getProductList());
                            if (mMonthListAdapter != null) {
                                mMonthListAdapter.setLoadStoped(false);
                            }
                            if (mMonthList.size() >= mMonthTotalCount) {
                                mMonthFooterView.setOverState();
                            }
                        }
                        mMonthkListView.loadDataFinished();
                        mIsRequestingMonthList.set(false);
                        if (mMonthList.size() == 0) {
                            mMonthkListView
                                    .setNoContentState(2);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (mIsDestroyed) {
                        return;
                    }
                    mMonthkListView.loadDataFinished();
                    mIsRequestingMonthList.set(false);
                }
            });
        }
    }
    
    /**
     * The flag is set before anything is cleared, so a response arriving during or after teardown
     * returns early instead of touching nulled lists or adapters.
     */
    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        mPageContainer.clear();
        mWeekList.clear();
        mMonthList.clear();
        mWeekListAdapter.clear();
        mMonthListAdapter.clear();
        
        mPageContainer = null;
        mWeekList = null;
        mMonthList = null;
        mWeekListAdapter = null;
        mMonthListAdapter = null;
        
        StatusCache.removeDataChangedList(this);
        mWeekListView.getListView().removeFooterView(mWeekFooterView);
        mMonthkListView.getListView().removeFooterView(mMonthFooterView);
        
        mWeekFooterView = null;
        mMonthFooterView = null;
        
        mTabView.removeAllViews();
        mTabView = null;
        
        mTopBarView.removeAllViews();
        mTabView = null;
        
        mWeekListView.removeAllViews();
        mWeekListView = null;
        
        mMonthkListView.removeAllViews();
        mMonthkListView = null;
        
        // Drops any pending message with what 0, which is the only message OnDataChanged sends, so
        // the handler does not run after teardown.
        mHandler.removeMessages(0);
        LogUtils.logE("-----LabelActivity-----", "onDestroy");
        super.onDestroy();
    }

    /**
     * Only posts a message; the adapters are updated later in mHandler, which returns early once
     * the activity is destroyed.
     */
    @Override
    public void OnDataChanged() {
        mHandler.sendEmptyMessage(0);
    }
}
