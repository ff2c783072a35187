/*
 * Shows two tabs of products for one keyword: index 0 is the hot list and index 1 is the new list.
 * Each tab has its own list view, footer, adapter, item list, total and in-flight flag. The hot
 * list loads in onCreate, and the new list loads the first time its tab settles. Scrolling to the
 * end of a tab fetches the next page of up to 99 items, starting at that list's size. StatusCache
 * change notifications reach the adapters through mHandler. mIsDestroyed makes late network
 * callbacks and handler messages skip their work after onDestroy.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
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
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.AutoLoadFooter;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NMTabView;
import com.nearme.themespace.ui.TabView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LabelActivity extends BaseActivity implements StatusCache.OnDataChangedListener {
    /**
     * Extra keys for the keyword and master id; LABEL_KEY_WORD is also read by HotLabelActivity.
     */
    public static final String LABEL_KEY_WORD = "label_key_word";
    public static final String LABEL_MASTER_ID = "label_master_id";
    private TopBarView mTopBarView;
    private NMTabView mTabView;
    private ListContentView mHotListView;
    private ListContentView mNewListView;

    private AutoLoadFooter mHotFooterView;
    private AutoLoadFooter mNewFooterView;
    private OnlineSlidingAdapter mHotListAdapter;
    private OnlineSlidingAdapter mNewListAdapter;

    private String mKeyWord;
    private long mMasterId;

    /**
     * Each total is replaced by every successful response and stays 0 until the first one. Until
     * then, a scroll to the end switches that tab's footer to its finished state.
     */
    private int mHotTotalCount;
    private int mNewTotalCount;

    /**
     * Per-tab guards so each tab has at most one page request in flight. Each guard is set before
     * the request and cleared in its callbacks.
     */
    private AtomicBoolean mIsRequestingHotList = new AtomicBoolean(false);
    private AtomicBoolean mIsRequestingNewList = new AtomicBoolean(false);

    /**
     * Set first in onDestroy; callbacks and mHandler check it before touching views or adapters,
     * which onDestroy nulls.
     */
    private boolean mIsDestroyed = false;

    private List<View> mPageContainer = new ArrayList<View>();
    private List<ProductDetailResponseProtocol.PublishProductItem> mHotList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
    private List<ProductDetailResponseProtocol.PublishProductItem> mNewList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
    /**
     * Bound to the main thread at construction. It handles message 0 from OnDataChanged by
     * clearing the stopped-load flag on both adapters, unless the activity is destroyed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!mIsDestroyed) {
                mHotListAdapter.setLoadStoped(false);
                mNewListAdapter.setLoadStoped(false);
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.label_activity_layout);

        // The order matters: initViews needs the keyword for the title and adapters, and
        // initAdapter needs the adapters that initViews creates.
        getDataFromIntent();

        initViews();

        initAdapter();

        // Only the hot tab loads here; the new tab waits for onPagerIdleState.
        getHotIndexList();
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        mKeyWord = intent.getStringExtra(LABEL_KEY_WORD);
        mMasterId = intent.getLongExtra(LABEL_MASTER_ID, 0);

        // Null, empty and whitespace-only keywords all finish the activity.
        if (mKeyWord == null || mKeyWord.trim().equals("")) {
            finish();
        }
    }

    private void initViews() {
        // TopbarView
        mTopBarView = (TopBarView) findViewById(R.id.label_activity_top_bar_view);

        // Tab View
        mTabView = (NMTabView) findViewById(R.id.label_activity_tab_view);

        // 页面容器
        mHotListView = new ListContentView(this);
        mNewListView = new ListContentView(this);
        mHotFooterView = new AutoLoadFooter(this);
        mNewFooterView = new AutoLoadFooter(this);
        // The footers are added here, before initAdapter calls setAdapter, because ListView on
        // older Android versions rejects addFooterView after an adapter is set.
        mHotListView.getListView().addFooterView(mHotFooterView);
        mNewListView.getListView().addFooterView(mNewFooterView);
        // The insertion order fixes the tab indexes: 0 is hot and 1 is new, which the pager
        // listener and onPagerIdleState rely on.
        mPageContainer.add(mHotListView);
        mPageContainer.add(mNewListView);

        // 设置Tab Adapter
        mTabView.setPagerAdapter(new TabViewAdpater(mPageContainer));

        // Title
        mTopBarView.setTitle(mKeyWord);

        // Both adapters start with app type 0 and keyword mode 0, and differ only in their list
        // and source code.
        mHotListAdapter = new OnlineSlidingAdapter(this, mHotList, 0);
        mHotListAdapter.setSourceCode("2001");
        mHotListAdapter.setKeyWord(0, mKeyWord);
        mNewListAdapter = new OnlineSlidingAdapter(this, mNewList, 0);
        mNewListAdapter.setSourceCode("2002");
        mNewListAdapter.setKeyWord(0, mKeyWord);

        mTabView.setOnPagerChangedListener(new TabView.OnPagerStateChangedListener() {

            @Override
            public void onPagerStateChanged(int curIndex, int state) {
                // 翻页停止后才恢复加载
                if (state == 0) {
                    // Only the tab that came to rest has its adapter's load resumed; the other
                    // tab's adapter is left as it is.
                    if (curIndex == 0) {
                        mHotListAdapter.setLoadStoped(false);
                    } else if (curIndex == 1) {
                        mNewListAdapter.setLoadStoped(false);
                    }

                    onPagerIdleState(curIndex);
                }
            }
        });

        mHotListView.setOnscrollListener(mHotListAdapter, mHotScrollEndListener, null);
        mNewListView.setOnscrollListener(mNewListAdapter, mNewScrollEndListener, null);

        // Registers this activity for StatusCache notifications; onDestroy removes it again.
        StatusCache.addDataChangedList(this);

    }

    private OnlineSlidingAdapter.OnScrollToEndListener mHotScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener() {

        @Override
        public void onScrollToEnd() {
            onHotScrollEnd();
        }
    };
    
    private OnlineSlidingAdapter.OnScrollToEndListener mNewScrollEndListener = new OnlineSlidingAdapter.OnScrollToEndListener() {

        @Override
        public void onScrollToEnd() {
            onNewScrollEnd();
        }
    };
    
    /**
     * Loads the next hot page only while items remain, no hot request is running and the network
     * is up; otherwise it does nothing. For example, with a total of 150 and 99 held, it requests
     * from offset 99. Once all 150 are held, the footer switches to its finished state.
     */
    private void onHotScrollEnd() {
        if (mHotList.size() < mHotTotalCount) {
            if (!mIsRequestingHotList.get()
                    && NetworkHelper.hasNetworkConnection(getApplicationContext())) {
                getHotProductList(mHotList.size(),99);
            }
        } else {
            mHotFooterView.setOverState();
        }
    }

    /**
     * Same paging rule as onHotScrollEnd, applied to the new tab's list, total, flag and footer.
     */
    private void onNewScrollEnd() {
        if (mNewList.size() < mNewTotalCount) {
            if (!mIsRequestingNewList.get()
                    && NetworkHelper.hasNetworkConnection(getApplicationContext())) {
                getNewProductList(mNewList.size(),99);
            }
        } else {
            mNewFooterView.setOverState();
        }
    }
    
    
    /**
     * Triggers the first load of the new tab only when tab 1 settles, the device is online and the
     * new list is still empty. Later visits to the tab do nothing here.
     */
    private void onPagerIdleState(int curIndex) {
        if (curIndex == 1
                && NetworkHelper.hasNetworkConnection(getApplicationContext())
                && mNewList.size() < 1) {
            getNewIndexList();
        }
    }

    private void initAdapter() {
        mHotListView.getListView().setAdapter(mHotListAdapter);
        mNewListView.getListView().setAdapter(mNewListAdapter);
    }

    /**
     * Online with an empty adapter, it fetches the first 99 hot items; with items already present
     * it only ends the loading state. Offline, it shows the network-unavailable state.
     */
    private void getHotIndexList() {
        if (NetworkHelper.hasNetworkConnection(getApplicationContext())) {
            if (mHotListAdapter.getItemCount() == 0) {
                getHotProductList(0,99);
            } else {
                mHotListView.loadDataFinished();
            }
        } else {
            mHotListView.setIsNetUsable(false);
        }
    }

    private void getNewIndexList() {
        if (NetworkHelper.hasNetworkConnection(getApplicationContext())) {
            if (mNewListAdapter.getItemCount() == 0) {
                getNewProductList(0,99);
            } else {
                mNewListView.loadDataFinished();
            }
        } else {
            mNewListView.setIsNetUsable(false);
        }
    }

    /**
     * The guard returns at once while a hot request is running, so repeated scroll-end events
     * cannot start overlapping requests.
     */
    private void getHotProductList(final int start,final int size) {
        if (mIsRequestingHotList.get()) {
            return;
        }

        // The whole-page loading state is shown only for the first page, so later pages load
        // behind the footer.
        if (mHotListAdapter.getItemCount() == 0) {
            mHotListView.startLoadData();
        }

        mIsRequestingHotList.set(true);

        HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        helper.getLabelHotList(mKeyWord,mMasterId, start, size, new ServerClient.ExcuteFinish() {

            @Override
            public void finish(Object result) {
                // After destroy the result is ignored, because the views and lists may already be
                // null.
                if (!mIsDestroyed) {
                    RecommendResponseProtocol.HomeRecommend hotProduct = (RecommendResponseProtocol.HomeRecommend) result;
                    // A null result is treated like a missing product list and still ends the
                    // loading state below.
                    ProductListResponseProtocol.ProductListResponse productList = hotProduct != null ? hotProduct.getProductList() : null;

                    if (productList != null) {
                        if (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals("")) {
                            ThemeApp.FsUrl = productList.getFsUrl();
                        }

                        mHotTotalCount = productList.getTotal();

                        mHotList.addAll(productList.getProductList());

                        if (mHotListAdapter != null) {
                            mHotListAdapter.setLoadStoped(false);
                        }

                        // With a total of 120, the first page adds 99 and the second adds 21; at
                        // 120 >= 120 the footer switches to its finished state.
                        if (mHotList.size() >= mHotTotalCount) {
                            mHotFooterView.setOverState();
                        }
                    }

                    // These run even when the product list is missing, so the tab leaves its
                    // loading state and a later scroll can retry.
                    mHotListView.loadDataFinished();
                    mIsRequestingHotList.set(false);

                    // If nothing has arrived, the tab shows no-content state 2.
                    if (mHotList.size() == 0) {
                        mHotListView.setNoContentState(2);
                    }
                }
            }

            @Override
            public void onFailed() {
                // After destroy the view update is skipped, but the flag is always cleared.
                if (!mIsDestroyed) {
                    mHotListView.loadDataFinished();
                }

                mIsRequestingHotList.set(false);
            }
        });
    }

    /**
     * Mirrors getHotProductList for the new tab, using its own flag, list view, adapter, total and
     * footer.
     */
    private void getNewProductList(final int start,final int size) {
        if (mIsRequestingNewList.get()) {
            return;
        }
        if (mNewListAdapter.getItemCount() == 0) {
            mNewListView.startLoadData();
        }
        mIsRequestingNewList.set(true);
        HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        helper.getLabelNewList(mKeyWord,mMasterId, start, size, new ServerClient.ExcuteFinish() {

            @Override
            public void finish(Object result) {
                if (!mIsDestroyed) {
                    RecommendResponseProtocol.HomeRecommend newProduct = (RecommendResponseProtocol.HomeRecommend) result;
                    ProductListResponseProtocol.ProductListResponse productList = newProduct != null ? newProduct.getProductList() : null;

                    if (productList != null) {
                        if (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals("")) {
                            ThemeApp.FsUrl = productList.getFsUrl();
                        }

                        mNewTotalCount = productList.getTotal();

                        mNewList.addAll(productList.getProductList());

                        if (mNewListAdapter != null) {
                            mNewListAdapter.setLoadStoped(false);
                        }

                        if (mNewList.size() >= mNewTotalCount) {
                            mNewFooterView.setOverState();
                        }
                    }

                    mNewListView.loadDataFinished();
                    mIsRequestingNewList.set(false);

                    if (mNewList.size() == 0) {
                        mNewListView.setNoContentState(2);
                    }
                }
            }

            @Override
            public void onFailed() {
                if (!mIsDestroyed) {
                    mNewListView.loadDataFinished();
                }

                mIsRequestingNewList.set(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The flag is set before anything is cleared or nulled, so callbacks and handler messages
        // that arrive later skip their work.
        mIsDestroyed = true;
        mPageContainer.clear();
        mHotList.clear();
        mNewList.clear();
        mHotListAdapter.clear();
        mNewListAdapter.clear();
        mPageContainer = null;
        mHotList = null;
        mNewList = null;
        mHotListAdapter = null;
        mNewListAdapter = null;

        // Stops StatusCache from calling OnDataChanged on this activity once it is torn down.
        StatusCache.removeDataChangedList(this);

        mHotListView.getListView().removeFooterView(mHotFooterView);
        mNewListView.getListView().removeFooterView(mNewFooterView);
        mHotFooterView = null;
        mNewFooterView = null;
        mTabView.removeAllViews();
        mTabView = null;
        mTopBarView.removeAllViews();
        mTabView = null;
        mHotListView.removeAllViews();
        mHotListView = null;
        mNewListView.removeAllViews();
        mNewListView = null;

        // Drops a pending change message; one that is already running still sees mIsDestroyed and
        // skips the nulled adapters.
        mHandler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public void OnDataChanged() {
        // Posts message 0 instead of touching the adapters directly, so the update runs on
        // mHandler's main thread and respects mIsDestroyed.
        mHandler.sendEmptyMessage(0);
    }
}
