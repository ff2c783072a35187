/*
 * Lists fonts on two pages, an online page at pager index 0 and a local page, using type 4
 * throughout. Online pages of 100 are requested with the current list size as offset and appended
 * to mProductList, which the online adapter shares. mIsRequestingList keeps requests from
 * overlapping, and mProductCount bounds how far paging goes. Each page's items are also passed to
 * TimeHandler for discount tracking. The screen listens for price changes through StatusCache and
 * binds FontManager. It registers both in onCreate and releases both in onDestroy.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.FontCursorAdapter;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.aidl.FontManager;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.services.all.FontService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.services.all.TimeHandler;
import com.nearme.themespace.ui.ListContentView;
import com.nearme.themespace.ui.NMTabView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.NetworkHelper;

public class FontActivity extends AbstractActivity implements StatusCache.OnPriceChangedListener{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout goes in before super.onCreate so that any base view lookups see this layout.
        setContentView(R.layout.font_activity_layout);
        super.onCreate(savedInstanceState);
        StatusCache.initMessages(this, 4);
        // The discount callback and the FontManager binding are undone in onDestroy; the two must
        // stay paired.
        StatusCache.addDiscountCallback(this);
        FontManager.getInstance(this).bindService();
    }
    
    @Override
    protected void onResume() {
        // A type 4 status message is sent on every resume, before the base class resumes.
        StatusCache.sendMessage(this, 4, 0);
        super.onResume();
    }
    
    @Override
    protected void findTabView() {
        mTabView = (NMTabView) findViewById(R.id.tab_view);
        TopBarView topbarView = (TopBarView) findViewById(R.id.top_bar_view);
        topbarView.setTitle(R.string.font);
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
        // Shares mProductList with the adapter; "1013" tags online items and "1014" local ones.
        mOnlineSlidingAdpater = new OnlineSlidingAdapter(this, mProductList, 4);
        mOnlineSlidingAdpater.setSourceCode("1013");
    }

    @Override
    protected void onPagerIdleState(int curIndex) {
        // Only the idle online page with network and an empty list triggers the first fetch.
        if(curIndex == 0 && NetworkHelper.hasNetworkConnection(this)) {
            if(mProductList.size() < 1) {
                getProductList();
            }
        }
    }
    
    @Override
    protected void getProductList() {
        // One request at a time: the flag is set here and cleared in both callbacks.
        if(!mIsRequestingList.get()) {
            // Unlike the wallpaper screen, no loading spinner is started before the request.
            mIsRequestingList.set(true);
            HttpRequestHelper helper = new HttpRequestHelper(this);
            // The current list size is the offset and 100 is the page size, so the third page
            // starts at offset 200.
            helper.getFontList(mProductList.size(), 100, 3, new ServerClient.ExcuteFinish() {
                @Override
                public void finish(Object result) {
                    if(!mIsDestroyed){
                        if(result != null) {
                            ProductListResponseProtocol.ProductListResponse res = (ProductListResponseProtocol.ProductListResponse) result;
                            if (res != null) {
                                // FsUrl is overwritten with each response's value, even when one
                                // is already set.
                                ThemeApp.FsUrl = res.getFsUrl();
                                mProductCount = res.getTotal();
                                mProductList.addAll(res.getProductList());
                                if (mOnlineSlidingAdpater != null) {
                                    mOnlineSlidingAdpater.setLoadStoped(false);
                                }
                                // Only the newly received page is handed to TimeHandler, not the
                                // whole accumulated list.
                                TimeHandler.addDiscountProductInfo(res.getProductList());

                                // Once the accumulated count reaches the server total, the footer
                                // switches to its over state and scrolling stops fetching.
                                if (mProductList.size() >= mProductCount) {
                                    mFootView.setOverState();
                                }
                            }

                            // This sits inside the null check, so a null result clears only the
                            // request flag and the spinner state is left as is.
                            mOnlineView.loadDataFinished();
                        }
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
    protected void onScrollEnd() {
        // Paging continues only while fewer items are held than mProductCount and no request is
        // pending.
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
        // Local fonts come from a sorted type 4 cursor wrapped in FontCursorAdapter.
        Cursor mDataCursor = LocalThemeDao.getSortedCursor(this, 4);
        mLocalSlidingAdapter = new FontCursorAdapter(this, mDataCursor, 4);
        mLocalSlidingAdapter.setSourceCode("1014");
        mLocalView.getListView().setAdapter(mLocalSlidingAdapter);
        mLocalSlidingAdapter.setLoadStoped(false);
        mLocalView.loadDataFinished();
    }
    
    @Override
    protected void onDestroy() {
        // The flag is raised first so that a response arriving during teardown is ignored by
        // finish.
        mIsDestroyed = true;
        Intent intent = new Intent(this, FontService.class);
        stopService(intent);
        StatusCache.removeDiscountCallback(this);
        FontManager.getInstance(this).unBindService();
        super.onDestroy();
    }
    
    @Override
    protected void doNetChangedAction(boolean isNetUseable) {
        // On reconnect with an empty list, fetches; on disconnect, the offline state is shown only
        // when nothing has loaded.
        if(isNetUseable) {
            if(mProductList.size() < 1)
                getProductList();
        } else {
            if(mProductList.size() < 1)
            mOnlineView.setIsNetUsable(false);
        }
    }

    @Override
    public void onPriceChanged(ProductDetailResponseProtocol.PublishProductItem productItem) {
        // Only font price changes (app type 4) refresh the online adapter; other types are
        // ignored.
        if(productItem.getAppType() == 4){
            mOnlineSlidingAdpater.setLoadStoped(false);
        }
    }
    
    @Override
    protected void stopAllServices() {
        // Called through the base hook to stop FontService.
        Intent intent = new Intent(this, FontService.class);
        stopService(intent);
    }
}
