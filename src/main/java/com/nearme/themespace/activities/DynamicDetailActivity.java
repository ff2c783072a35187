/*
 * Shows the detail page of a single dynamic wallpaper by filling the hooks that
 * DetailAbstractActivity declares: the layout, the preview gallery view, the network load, preview
 * loading and the bottom bar type. On create it syncs the locally stored master id with the one in
 * mProductInfo. The network detail response updates the shared ThemeApp.FsUrl, fills the gallery,
 * detail and description views and the bottom bar, and writes the package URL, praise and comment
 * counts, and type 6 back into mProductInfo.
 */
package com.nearme.themespace.activities;

import android.os.Bundle;
import android.view.View;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.GalleryAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.ui.DetailBottomView;
import com.nearme.themespace.ui.ImagePreviewGallery;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.ToastUtil;

import java.util.List;

public class DynamicDetailActivity extends DetailAbstractActivity {

    private ImagePreviewGallery mImagePreviewGallery;
    private GalleryAdapter mImagePreviewAdpater;
    private ImageDownloader mAsynLoader;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the loader already exists while the base class's
        // onCreate runs; it is cleared in onDestroy.
        mAsynLoader = new ImageDownloader(getApplicationContext(), R.drawable.preview_default_bg);
        super.onCreate(savedInstanceState);
        initData();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * Finds the local record by package name; with no local record nothing is done, and a
     * differing master id is written back to the local database.
     */
    private void initData() {
        LocalProductInfo info = LocalThemeDao.getLocalProductInfo(this, "package_name",
                mProductInfo.packageName);
        if (info == null) {
          return;
        }
        if (info.masterId != mProductInfo.masterId) {
            LocalThemeDao.updateMasterId(this, mProductInfo.masterId, mProductInfo.packageName);
        }
    }
    
    /**
     * Plain concatenation: the path is appended to the shared base URL exactly as given, with no
     * separator added.
     */
    private String getFullUrl(String path) {
        return ThemeApp.FsUrl + path;
    }
    
    private void getDynamicWallpaperDetils(){
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.getDynamicWallpaperDetail(mProductInfo.getMasterId(),
                AccountUtility.getUid(this), mProductInfo.getSourceCode(),
                mProductInfo.getPosition(), new ServerClient.ExcuteFinish() {
                    @Override
                    public void finish(Object object) {
                        ProductDetailResponseProtocol.ProductDetailResponse response = (ProductDetailResponseProtocol.ProductDetailResponse) object;
                        // The response is ignored once the activity is finishing or finished, and
                        // a null response leaves every view as it was.
                        if (!mIsFinished && !isFinishing() && response != null) {
                            // Unlike the list screens, this overwrites the shared base URL with
                            // every detail response.
                            ThemeApp.FsUrl = response.getFsUrl();
                            ProductDetailResponseProtocol.PublishProductItem item = response.getProduct();
                            // A missing or blank package name is taken from the server item, and
                            // the bottom view is refreshed at once with the completed info.
                            if (mProductInfo.packageName == null
                                    || mProductInfo.packageName.trim().equals("")) {
                                mProductInfo.packageName = item.getPackageName();
                                mDetailBottomView.setProductInfo(DynamicDetailActivity.this, mProductInfo, -1.0);
                            }
                            // Previews are reloaded from the network unless an earlier detail info
                            // loaded locally already holds at least two preview URLs; this check
                            // uses the info from before mDetailInfo is replaced below.
                            if (mDetailInfo == null || !mIsLocal
                                    || mDetailInfo.getmPreviewUrls().size() < 2) {
                                loadPreview(getFullUrlList(
                                        response.getFsUrl(), item.getHdPicUrlList()));
                                mContentView.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                            }
                            mDetailInfo = saveProductDetailInfo(response.getFsUrl(), item);
                            mProductDetailView.setProductInfo(mDetailInfo, true, 
                                    6);
                            mProductContentView.setContentText(mDetailInfo.getProductDesc());
                            mProductInfo.setPackegeUrl(getFullUrl(item.getFilePath()));
                            mProductInfo.setPraiseCount(item.getPraiseCount());
                            mProductInfo.setCommentCount(item.getMarkNum());
                            mProductInfo.type = 6;
                            mTopBarView.setTitle(item.getName());
                            // The bottom view gets a new info built from the server item, with
                            // type 6 and the thumbnail and source code copied from mProductInfo.
                            ProductDetilsInfo info = ProductDetilsInfo.getProductDetilsInfo(item);
                            info.type = 6;
                            info.thumbUrl = mProductInfo.thumbUrl;
                            info.sourceCode = mProductInfo.sourceCode;
                            mDetailBottomView.setProductInfo(DynamicDetailActivity.this, info, -1.0);
                            mDetailBottomView.setPayFlag(item.getPayFlag());
                            mDetailBottomView.setPraiseCount(mProductInfo.getPraiseCount());
                            mDetailBottomView.setCommentCount(mProductInfo.getCommentCount());
                        }
                    }
                    // On failure the progress bar is hidden and an error toast is shown.
                    @Override
                    public void onFailed() {
                        mProgressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(getResources().getString(R.string.data_error));
                    }
                });
    }

    @Override
    protected void addStatistic(boolean isOnline) {
    }

    @Override
    protected void initSpecialViews() {
        mImagePreviewGallery = (ImagePreviewGallery) findViewById(R.id.image_contents);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dynamic_wallpaper_detail_activity_layout);
    }

    @Override
    protected void onDestroy() {
        mAsynLoader.clearAll();
        super.onDestroy();
    }

    @Override
    protected void loadFromNet() {
        getDynamicWallpaperDetils();
    }

    @Override
    protected void unzipPack(ProductDetilsInfo info) {
    }

    /**
     * A null or empty URL list leaves the gallery and its current adapter untouched; otherwise a
     * new adapter of type 6 replaces the old one.
     */
    @Override
    protected void loadPreview(List<String> previewUrls) {
        if (previewUrls != null && previewUrls.size() > 0) {
            mImagePreviewAdpater = new GalleryAdapter(this, mProductInfo.packageName, previewUrls, 6);
            mImagePreviewGallery.setAdapter(mImagePreviewAdpater);
        }
    }
    
    @Override
    protected void notifyDataChanged(boolean isInstalled) {
    }
    
    /**
     * Online entry uses the online bottom bar; any other entry uses the local normal one.
     */
    @Override
    protected int getBottomViewType() {
        return mIsFromOnline ? DetailBottomView.ONLINE_TYPE : DetailBottomView.LOCAL_NORMAL_TYPE;
    }
}
