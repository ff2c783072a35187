/*
 * Lists items of type code 3 on two pages: online items and installed items. It fills the hooks
 * that AbstractActivity calls. getProductList picks where the list comes from. If more than
 * FREQUENCY milliseconds have passed since the last saved download and a connection exists, it
 * fetches from the network; otherwise it reads the database cache, and an empty cache falls back
 * to the network. A successful fetch replaces mOnlineProductList, which the online adapter reads,
 * and may cache the list on a background thread. LiveWeatherService is stopped on destroy and in
 * stopAllServices.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.adapter.ThemeCursorAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.OnlineProductTableDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.DownloadListener;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NMTabView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveWeatherActivity extends AbstractActivity implements DownloadListener {
    /**
     * Preferences file for the time of the last saved download. saveList writes it and
     * getProductList reads it, with 0 when nothing was saved yet.
     */
    private final String FREE_WEATHER_FILE = "free_weather_file";
    private final String GET_ONLINE_DATA_DATE = "get_online_data_date";
    /**
     * Set while a list request is in flight, so repeated calls to loadListFromNet start only one
     * request. Both callbacks clear it.
     */
    private final AtomicBoolean mIsRequestingWeatherList = new AtomicBoolean(false);
    /**
     * Evaluates to 0, so any positive elapsed time since the last save counts as stale.
     */
    private final long FREQUENCY = 0 * 24 * 60 * 60 * 1000;
    /**
     * Backing list passed to OnlineSlidingAdapter in initAdapter. The network path replaces its
     * contents, while the database path appends to it.
     */
    List<ProductDetailResponseProtocol.PublishProductItem> mOnlineProductList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.free_weather_activity_layout);
        super.onCreate(savedInstanceState);
        // The whole list comes from one request for items 0 to 99, and onScrollEnd does nothing,
        // so the footer is removed from the online list.
        mOnlineView.getListView().removeFooterView(mFootView);
        StatusCache.initMessages(this,3);
    }

    @Override
    protected void onDestroy() {
        mOnlineProductList.clear();
        Intent intent = new Intent(this, LiveWeatherService.class);
        stopService(intent);
        super.onDestroy();
    }
    @Override
    protected void initPageContainer() {
        mOnlineView = new ListContentView(this);
        mLocalView = new ListContentView(this);

        mPageContainer.add(mOnlineView);
        mPageContainer.add(mLocalView);
    }

    @Override
    protected void findTabView() {
        mTabView = (NMTabView) findViewById(R.id.tab_view);
        TopBarView topbarView = (TopBarView) findViewById(R.id.top_bar_view);
        topbarView.setTitle(R.string.free_weather);

    }

    @Override
    protected void initAdapter() {
        mOnlineSlidingAdpater = new OnlineSlidingAdapter(LiveWeatherActivity.this,mOnlineProductList,3);
    }

    @Override
    protected void getProductList() {
        SharedPreferences prefs = getSharedPreferences(FREE_WEATHER_FILE, Context.MODE_PRIVATE);
        long lastTime = prefs.getLong(GET_ONLINE_DATA_DATE, 0);
        long timeDiff = System.currentTimeMillis() - lastTime;

        // Example: a save 10 minutes ago gives timeDiff of 600000 ms, which is above FREQUENCY of
        // 0, so the network is tried first when connected.
        if(timeDiff > FREQUENCY){
            if (NetworkHelper.hasNetworkConnection(LiveWeatherActivity.this)) {
                loadListFromNet();
            }else{
                loadListFromDB();
            }
        }else{
            loadListFromDB();
        }
    }

    @Override
    protected void getIndexList(Context context) {
        getProductList();
    }

    private void loadListFromNet() {
        //        get data from net
        if (NetworkHelper.hasNetworkConnection(this)) {
            if (mIsRequestingWeatherList.get() == false) {
                // The loading indicator is shown only when nothing is displayed yet, so a refresh
                // over cached items keeps them visible.
                if (mOnlineSlidingAdpater.getItemCount() == 0) {
                    mOnlineView.startLoadData();
                }
                mIsRequestingWeatherList.set(true);

                HttpRequestHelper httpRequestHelper = new HttpRequestHelper(this);
                httpRequestHelper.getFreeWeatherList(0, 99, 0, new ServerClient.ExcuteFinish() {

                    @Override
                    public void onFailed() {
                        mOnlineView.loadDataFinished();
                        mIsRequestingWeatherList.set(false);
                    }

                    @Override
                    public void finish(Object result) {
                        // Drops results that arrive after the activity is destroyed, so views and
                        // the list are left alone.
                        if (mIsDestroyed) {
                            return;
                        }
                        ProductListResponseProtocol.ProductListResponse response = (ProductListResponseProtocol.ProductListResponse) result;

                        // ThemeApp's file server URL is set from a response only while it is null
                        // or blank. Later responses never overwrite it.
                        if (response != null && (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals(""))) {
                            ThemeApp.FsUrl = response.getFsUrl();
                        }
                        if (response != null) {
                            // Clearing first means a refresh replaces rows the database path
                            // appended instead of duplicating them.
                            mOnlineProductList.clear();
                            mOnlineProductList.addAll(response.getProductList());
                            if (mOnlineSlidingAdpater != null) {
                                mOnlineSlidingAdpater.setLoadStoped(false);
                            }
                        }
                        mOnlineView.loadDataFinished();
                        mIsRequestingWeatherList.set(false);
                        // The result is cached only when the inherited mProductList is null or
                        // empty. A null response never reaches saveList.
                        if (response != null && (null == mProductList || mProductList.size() == 0)) {
                            saveList(response.getProductList());
                        }
                    }
                });
            }

        } else {
            mOnlineView.setIsNetUsable(false);
        }
    }

    private void saveList(final List<ProductDetailResponseProtocol.PublishProductItem> list){
        // The insert and the preference commit run on a new thread. The timestamp is committed
        // only after addOnlineProductList returns.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OnlineProductTableDao.addOnlineProductList(LiveWeatherActivity.this,list);
                SharedPreferences prefs = getSharedPreferences(FREE_WEATHER_FILE, Context.MODE_PRIVATE);
                prefs.edit().putLong(GET_ONLINE_DATA_DATE, System.currentTimeMillis()).commit();
            }
        });
        thread.start();
    }

    private void loadListFromDB() {
        // addAll appends without clearing, so any items already in mOnlineProductList stay in
        // front.
        List<ProductDetailResponseProtocol.PublishProductItem> list = OnlineProductTableDao.getLocalOnlineList(LiveWeatherActivity.this,3);
        mOnlineProductList.addAll(list);
        // An empty cache triggers a fetch when connected; otherwise the online page is marked as
        // having no usable network. loadListFromNet never calls back here, so this cannot loop.
        if (mOnlineProductList.size() < 1) {
            if (NetworkHelper.hasNetworkConnection(LiveWeatherActivity.this)) {
                loadListFromNet();
            } else {
                mOnlineView.setIsNetUsable(false);
            }
        } else {
            mOnlineView.loadDataFinished();
        }
    }

    @Override
    protected void onScrollEnd() {

    }

    @Override
    protected void getLocalThemeList() {
        Cursor cursor = LocalThemeDao.getSortedCursor(this,3);
        // Both branches end the loading state, so a null cursor still leaves the local page's
        // loading view.
        if(cursor != null){
            mLocalSlidingAdapter = new ThemeCursorAdapter(this, cursor, 3);
            mLocalView.getListView().setAdapter(mLocalSlidingAdapter);
            mLocalView.loadDataFinished();
        }else{
            mLocalView.loadDataFinished();
        }

    }

    @Override
    protected void doNetChangedAction(boolean isNetUseable) {

    }

    @Override
    protected void onPagerIdleState(int curIndex) {

    }

    @Override
    public void onDownloadStart(LocalProductInfo info) {
        mLocalView.loadDataFinished();
    }

    @Override
    public void onDownloadPause(long masterId) {

    }

    @Override
    public void onDownloadComplete(LocalProductInfo info) {

    }

    @Override
    public void onDownloadUpdate(LocalProductInfo info) {

    }

    @Override
    protected void stopAllServices() {
        Intent intent = new Intent(LiveWeatherActivity.this, LiveWeatherService.class);
        stopService(intent);
    }
}
