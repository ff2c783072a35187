/*
 * Shows a paged list of wallpapers for one category, whose type code and title name come from the
 * intent. The screen finishes when either of these is missing. Each page request appends the
 * server's items to the shared list after setting each item's package name to its master id. The
 * footer switches to its end state once the loaded count reaches the server total. The first
 * non-blank response also stores the server file prefix in ThemeApp.FsUrl.
 */
package com.nearme.themespace.activities;

import android.content.Intent;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸列表界面
 */
public class WallpaperListActivity extends AbstractSingleOnlineActivity {

    /**
     * Intent extra keys that a caller must set before starting this screen.
     */
    public static String WALLPAPER_TYPE = "wallpaper_type";
    public static String WALLPAPER_CATEGORY_NAME = "wallpaper_category_name";
    // 该界面要加载的壁纸的类型
    private int mWallpaperType;
    // 分类名称，用于界面标题的显示
    private String mWallpaperCategoryName;

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        mWallpaperType = intent.getIntExtra(WALLPAPER_TYPE, -1);
        mWallpaperCategoryName = intent.getStringExtra(WALLPAPER_CATEGORY_NAME);
        // A type of -1 means the extra was absent. finish() only asks for the screen to close, so
        // this method still returns normally.
        if (mWallpaperType == -1 || mWallpaperCategoryName == null) {
            finish();
        }
    }

    @Override
    protected void getDataFromNet(int page, int pageCount) {
        HttpRequestHelper helper = new HttpRequestHelper(getApplicationContext());
        helper.getWallpaperList(page, pageCount, mWallpaperType, new ServerClient.ExcuteFinish() {
            @Override
            public void finish(Object response) {
                // Replies that arrive after the screen is destroyed are ignored.
                if (!mIsDestroyed) {
                    ProductListResponseProtocol.ProductListResponse resp = (ProductListResponseProtocol.ProductListResponse) response;
                    // ThemeApp.FsUrl is filled only while it is null or blank;
                    // WallpaperDetailActivity later prepends it to relative file paths.
                    if (resp != null && (ThemeApp.FsUrl == null || ThemeApp.FsUrl.trim().equals(""))) {
                        ThemeApp.FsUrl = resp.getFsUrl();
                    }
                    if (resp != null) {
                        mTotalCount = resp.getTotal();
                        mDataList.addAll(updatePackageName(resp.getProductList()));
                        if (mAdapter != null) {
                            mAdapter.setLoadStoped(false);
                        }
                        // For example, with a total of 25 and pages of 10, the third page brings
                        // the list to 30, which is at least 25, so the footer shows its end state.
                        if (mDataList.size() >= mTotalCount) {
                            mFooterView.setOverState();
                        }
                    }
                    mListContentView.loadDataFinished();
                    // The request flag is cleared on both success and failure so that the next
                    // page can be requested.
                    mIsRequestingList.set(false);
                    if (mDataList.size() == 0) {
                        mListContentView.setNoContentState(2);
                    }
                }
            }

            @Override
            public void onFailed() {
                mListContentView.loadDataFinished();
                mIsRequestingList.set(false);
            }
        });
    }

    /**
     * 用服务器提供的masterId作为包名
     */
    private List<ProductDetailResponseProtocol.PublishProductItem> updatePackageName(List<ProductDetailResponseProtocol.PublishProductItem> dataList) {
        // Returns null when the server list is null, and otherwise a new list of rebuilt items.
        List<ProductDetailResponseProtocol.PublishProductItem> newList = null;
        if (dataList != null) {
            newList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
            for (int i = 0, count = dataList.size(); i < count; i++) {
                // The items are not changed in place; each one is copied through toBuilder and
                // rebuilt with the new package name.
                ProductDetailResponseProtocol.PublishProductItem.Builder builder = (ProductDetailResponseProtocol.PublishProductItem.Builder) dataList.get(i)
                        .toBuilder();
                builder.setPackageName("" + dataList.get(i).getMasterId());
                ProductDetailResponseProtocol.PublishProductItem newItem = builder.build();
                newList.add(newItem);
            }
        }
        return newList;
    }

    @Override
    protected void initAdapter() {
        mAdapter = new OnlineSlidingAdapter(this, mDataList,
                1, false);
        mAdapter.setSourceCode("1007");
        mAdapter.setKeyWord(4, mWallpaperCategoryName);
    }

    @Override
    protected void setTitleName() {
        mTopBarView.setTitle(mWallpaperCategoryName);
    }

}
