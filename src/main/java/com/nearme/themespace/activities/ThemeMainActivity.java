/*
 * Runs the home screen, which has three pages: online products, locally installed themes, and a
 * personality view. The online page has an advertisement header whose carousel runs only while
 * that header is on screen. Online items are requested a page at a time. Each page is reordered on
 * a background thread, appended to mProductList through mHandler on the main thread, then saved so
 * it can be shown again when there is no network. The mIsRequestingList flag keeps to one list
 * request at a time. It is cleared on failure, on an empty or null result, or by the finish step
 * that dealList posts.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nearme.feedback.FeedbackHelper;
import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.adapter.ThemeCursorAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.OnlineProductTableDao;
import com.nearme.themespace.db.SearchPreviewCacheDao;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.services.all.ThemeService;
import com.nearme.themespace.services.all.TimeHandler;
import com.nearme.themespace.ui.AdvertisementView;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.PersonalityView;
import com.nearme.themespace.ui.TabView;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.NetworkHelper;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.ToastUtil;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with StatusCache in initProgramParameter and unregisters in onDestroy, so price
 * changes reach onPriceChanged only while the activity is alive.
 */
public class ThemeMainActivity extends AbstractActivity implements StatusCache.OnPriceChangedListener {

    /**
     * Page size for online requests. The offset is the number of items already held, so after two
     * full pages the next request starts at 198.
     */
    private final int RECOMMEND_COUNT = 99;
    /**
     * Created along with the activity on the main thread, so runnables posted from the sorting
     * thread in dealList run on the main thread in the order they were posted.
     */
    private Handler mHandler = new Handler();
    private AdvertisementView mAdvertisementView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.theme_layout);
        // Screen parameters and the StatusCache price callback are set up before the base onCreate
        // runs.
        initProgramParameter();
        super.onCreate(savedInstanceState);
        // Splash handling and the start statistic are each tied to one ROM version value; any
        // other value gets neither.
        if (Constants.RomVersion == 1) {
            SplashScreenUtil.handleSplashScreen(this, getIntent());
        }
        initTopBarView();
        if (Constants.RomVersion == 0) {
            NearMeStatistics.onSpecialAppStart(this, 15);
        }
    }

    private void initTopBarView() {
        ImageView bn = (ImageView) findViewById(R.id.search_btn);
        bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown and SearchActivity is not opened; with
                // one, the click is counted in both analytics services.
                if (!NetworkHelper.hasNetworkConnection(getApplicationContext())) {
                    ToastUtil.showToast(getString(R.string.has_no_network));
                } else {
                    Intent i = new Intent(ThemeMainActivity.this, SearchActivity.class);
                    ThemeMainActivity.this.startActivity(i);
                    MobclickAgent.onEvent(ThemeMainActivity.this, "search_home_click");
                    NearMeStatistics.onEvent(ThemeMainActivity.this, "search_home_click");
                }
            }
        });
    }

    @Override
    protected void getIndexList(Context context) {
        if (NetworkHelper.hasNetworkConnection(context)) {
            // With a network, a request is made only when the online adapter is empty; an already
            // filled list just ends the loading state.
            if (mOnlineSlidingAdpater.getItemCount() == 0) {
                getProductList();
            } else {
                mOnlineView.loadDataFinished();
            }
        } else {
            // Offline, the page is filled from the items saved by saveList. At least one cached
            // item is needed, otherwise the page switches to its no-network state.
            List<ProductDetailResponseProtocol.PublishProductItem> itemList = OnlineProductTableDao.getLocalOnlineList(context, 0);
            if (itemList != null && itemList.size() >= 1) {
                mProductCount = Integer.MAX_VALUE;
                mProductList.addAll(itemList);
                mOnlineView.loadDataFinished();
            } else {
                mOnlineView.setIsNetUsable(false);
            }
        }
    }

    @Override
    protected void addOnlineHeader() {
        // advertisement view
        mAdvertisementView = new AdvertisementView(getApplicationContext());
        mOnlineView.getListView().addHeaderView(mAdvertisementView);
        mTabView.addInvalidView(mAdvertisementView.getAdView());
    }

    @Override
    protected ListContentView.OnHeaderVisibleChangedListener getHeaderVisibleChangedListener() {
        return new ListContentView.OnHeaderVisibleChangedListener() {

            @Override
            public void onHeaderVisibleChanged(boolean isVisible) {
                if (isVisible) {
                    mAdvertisementView.startCarousel();
                } else {
                    mAdvertisementView.stopCarousel();
                }
            }
        };
    }

    @Override
    protected void onPagerChanged(int pos) {
        // The carousel runs only on page 0, the online page that holds the ad header.
        if (pos != 0) {
            mAdvertisementView.stopCarousel();
        } else {
            mAdvertisementView.startCarousel();
        }
    }

    @Override
    protected void onPause() {
        mAdvertisementView.stopCarousel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAdvertisementView.startCarousel();
        super.onResume();
    }

    @Override
    protected void initPageContainer() {
        // The add order fixes page positions: online 0, local 1, personality 2. onPagerChanged and
        // onPagerIdleState rely on 0 being the online list.
        mOnlineView = new ListContentView(this);
        mLocalView = new ListContentView(this);
        mPersonalityView = new PersonalityView(this);
        mPageContainer.add(mOnlineView);
        mPageContainer.add(mLocalView);
        mPageContainer.add(mPersonalityView);
    }

    @Override
    protected void onScrollEnd() {
        mFootView.setOverState();
    }

    @Override
    protected void getProductList() {
        if (!mIsRequestingList.get()) {
            if (mOnlineSlidingAdpater.getItemCount() == 0) {
                mOnlineView.startLoadData();
            }
            mIsRequestingList.set(true);
            HttpRequestHelper helper = new HttpRequestHelper(this);
            // The offset is mProductList's size. The flag stays set until dealList's finish step,
            // which is posted after the append, so the next request already sees the grown list.
            helper.getThemeList(mProductList.size(), RECOMMEND_COUNT, 1,
                    new ServerClient.ExcuteFinish() {

                        @Override
                        public void finish(Object param) {
                            // A callback that arrives after onDestroy is dropped. In that case
                            // mIsRequestingList stays set.
                            if (!mIsDestroyed) {
                                RecommendResponseProtocol.HomeRecommend result = (RecommendResponseProtocol.HomeRecommend) param;
                                if (result != null) {
                                    ProductListResponseProtocol.ProductListResponse response = result.getProductList();

                                    // The file-server base URL is taken from the first response
                                    // that supplies it and kept after that.
                                    if (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals("")) {
                                        ThemeApp.FsUrl = response.getFsUrl();
                                    }
                                    mProductCount = response.getTotal();
                                    dealList(response.getProductList());
                                    TimeHandler.addDiscountProductInfo(response.getProductList());
                                } else {
                                    mOnlineView.loadDataFinished();
                                    mIsRequestingList.set(false);
                                }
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

    /**
     * Sorts the page on a background thread, then posts the append to mProductList and a finish
     * step back to the main thread.
     */
    private void dealList(final List<ProductDetailResponseProtocol.PublishProductItem> orderList) {
        if (orderList != null && orderList.size() > 0) {
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    // Downloaded items are moved to the end. Walking backwards, a not-downloaded
                    // item is inserted at the front and a downloaded one appended. For [A, B, C,
                    // D] with B and D downloaded, this gives [A, C, D, B]: non-downloaded items
                    // keep their order and downloaded ones come out reversed.
                    List<Long> downloadedProductList = LocalThemeDao
                            .getDownloadedProductList(getApplicationContext(), 0);
                    if (downloadedProductList != null && downloadedProductList.size() > 0) {
                        List<ProductDetailResponseProtocol.PublishProductItem> orderedList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
                        int len = orderList.size();
                        for (int i = len - 1; i >= 0; i--) {
                            if (downloadedProductList.contains(orderList.get(i).getMasterId())) {
                                orderedList.add(orderList.get(i));
                            } else {
                                orderedList.add(0, orderList.get(i));
                            }
                        }
                        postAddToProductList(orderedList);
                    } else {
                        postAddToProductList(orderList);
                    }
                    // Posted after the append, so on the main thread the items are already in
                    // mProductList before loading ends and the flag is cleared.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            if (mOnlineSlidingAdpater != null) {
                                mOnlineSlidingAdpater.setLoadStoped(false);
                            }

                            mOnlineView.loadDataFinished();
                            mIsRequestingList.set(false);
                        }
                    });

                    // The cache gets the server order, not the reordered list, and is written on
                    // this background thread after both posts.
                    saveList(orderList);
                }
            });
            
            thread.start();
        } else {
            mIsRequestingList.set(false);
            mOnlineView.loadDataFinished();
        }
    }

    private void postAddToProductList(final List<ProductDetailResponseProtocol.PublishProductItem> list) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mProductList.addAll(list);
            }
        });
    }

    private void saveList(List<ProductDetailResponseProtocol.PublishProductItem> list) {
        OnlineProductTableDao.addOnlineProductList(getApplicationContext(), list);
    }

    @Override
    protected void getLocalThemeList() {
        Cursor c = LocalThemeDao.getSortedCursor(this, 0);
        mLocalSlidingAdapter = new ThemeCursorAdapter(this, c, 0);
        mLocalSlidingAdapter.setSourceCode("1002");
        mLocalView.getListView().setAdapter(mLocalSlidingAdapter);
        mLocalSlidingAdapter.setLoadStoped(false);
        mLocalView.loadDataFinished();
    }

    @Override
    protected void onDestroy() {
        mTabView.clean();
        // This is the flag the getProductList callback checks. The ad view is null-checked because
        // it is only assigned in addOnlineHeader.
        mIsDestroyed = true;
        if (mAdvertisementView != null) {
            mAdvertisementView.clean();
        }
        ImageDownloader.clearSoftCache();
        StatusCache.removeDiscountCallback(this);
        SearchPreviewCacheDao.clearPreviewCache(getApplicationContext());
        super.onDestroy();
    }

    @Override
    protected void initAdapter() {
        // The adapter is built on mProductList itself, which is why appends to that list are made
        // on the main thread.
        mOnlineSlidingAdpater = new OnlineSlidingAdapter(this, mProductList, 0);
        mOnlineSlidingAdpater.setSourceCode("1001");
    }

    private void initProgramParameter() {
        PhoneParamsUtils.initScreenParam(getApplicationContext());
        FeedbackHelper.enableNotify(getApplicationContext());
        StatusCache.initMessages(getApplicationContext(), 0);
        StatusCache.addDiscountCallback(this);
    }

    @Override
    protected void doNetChangedAction(boolean isNetUseable) {
        if (isNetUseable) {
            // When the network returns, a request is made only if nothing is loaded. Offline, only
            // an empty list shows the no-network state; a filled list stays as it is.
            if (mProductList.size() < 1) {
                getProductList();
            }

            if (mAdvertisementView != null) {
                mAdvertisementView.startLoadAd();
            }
            StatusCache.sendMessage(this, 0, 9);
        } else {
            if (mProductList.size() < 1) {
                mOnlineView.setIsNetUsable(false);
            }
        }
    }

    @Override
    protected void onPagerIdleState(int pos) {
        // Settling on the online page with a network and an empty list retries the first request,
        // for example after an earlier one failed.
        if (pos == 0 && NetworkHelper.hasNetworkConnection(this) && mProductList.size() < 1) {
            getProductList();
        }
    }

    @Override
    protected void findTabView() {
        mTabView = (TabView) findViewById(R.id.tab_view);
    }

    @Override
    public void onPriceChanged(ProductDetailResponseProtocol.PublishProductItem item) {
        // Only items of app type 0 refresh the online adapter; other types are ignored here.
        if (item.getAppType() == 0) {
            mOnlineSlidingAdpater.setLoadStoped(false);
        }
    }

    @Override 
    protected void stopAllServices() {
        Intent deleteIntent = new Intent(this, ThemeService.class);
        stopService(deleteIntent);
    }
}
