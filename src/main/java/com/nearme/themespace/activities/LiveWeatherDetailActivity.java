/*
 * Shows the detail page for one item of type code 3. loadFromNet requests its details using the
 * master id, user id, source code and position. The callback then fills the preview gallery,
 * description, detail view and praise and comment counts. The first successful response also
 * builds the gallery and swaps the progress bar for the content; later responses only refresh the
 * text and counts. The bottom bar type depends on the package path and the item's origin, and the
 * gallery adapter is cleaned on destroy.
 */
package com.nearme.themespace.activities;

import android.os.Bundle;
import android.view.View;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.adapter.GalleryAdapter;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.ui.DetailBottomView;
import com.nearme.themespace.ui.ImagePreviewGallery;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveWeatherDetailActivity extends DetailAbstractActivity {

    private GalleryAdapter mGalleryAdapter;
    private ImagePreviewGallery mImagePreviewGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getOnlineDetils(){
        HttpRequestHelper httpRequestHelper = new HttpRequestHelper(this);
        httpRequestHelper.getFreeWeatherDetials(mProductInfo.getMasterId(), AccountUtility.getUid(this),mProductInfo.getSourceCode(),mProductInfo.getPosition(), new ServerClient.ExcuteFinish() {

            @Override
            public void finish(Object result) {
                ProductDetailResponseProtocol.ProductDetailResponse response = (ProductDetailResponseProtocol.ProductDetailResponse) result;
                // A destroyed or finishing page returns without updating the detail views. Only a
                // null response also hides the progress bar and shows the data error toast.
                if (mIsFinished || isFinishing() || response == null) {
                    if (response == null) {
                        mProgressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(getResources().getString(R.string.data_error));
                    }
                    return;
                }
                ProductDetailResponseProtocol.PublishProductItem productInfo = response.getProduct();
                // mDetailInfo is still null on the first response, so the gallery is built and the
                // content revealed once. It is assigned just below, so later responses skip this
                // block.
                if (mDetailInfo == null) {
                    loadPreview(getFullUrlList(response.getFsUrl(), productInfo.getHdPicUrlList()));
                    mProgressBar.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                }
                mDetailInfo = saveProductDetailInfo(response.getFsUrl(),
                        productInfo);
                // Counts are copied into mProductInfo first, and the bottom view reads them back
                // from there, keeping both in step.
                mProductInfo.setPraiseCount(productInfo.getPraiseCount());
                mProductInfo.setCommentCount(productInfo.getMarkNum());
                mDetailBottomView.setPraiseCount(mProductInfo.getPraiseCount());
                mDetailBottomView.setCommentCount(mProductInfo.getCommentCount());
                mProductDetailView.setProductInfo(mDetailInfo,true,3);
                mProductContentView.setContentText(mDetailInfo.getProductDesc());
            }

            @Override
            public void onFailed() {
                mProgressBar.setVisibility(View.GONE);
                ToastUtil.showToast(getResources().getString(R.string.data_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The adapter exists only after loadPreview has run, hence the null check.
        if (mGalleryAdapter != null) {
            mGalleryAdapter.clean();
        }
        super.onDestroy();
    }

    @Override
    protected void loadFromNet() {
        getOnlineDetils();
    }

    @Override
    protected int getBottomViewType() {
        // Three cases, checked in order. A package path equal to DEFAULT_WEATHER_PATH gives
        // LOCAL_SYSTEM_TYPE, whatever the origin. Otherwise an online origin gives ONLINE_TYPE.
        // Anything else gives LOCAL_NORMAL_TYPE.
        return mProductInfo.packegeUrl!= null && mProductInfo.packegeUrl.equals(LiveWeatherService.DEFAULT_WEATHER_PATH) ?DetailBottomView.LOCAL_SYSTEM_TYPE:mIsFromOnline ? DetailBottomView.ONLINE_TYPE : DetailBottomView.LOCAL_NORMAL_TYPE;
    }

    @Override
    protected void notifyDataChanged(boolean isLocal) {
    }

    @Override
    protected void loadPreview(List<String> list) {
        // With a null or empty URL list, the gallery shows a single entry: the HD cache path at
        // index 0 for this master id.
        if(list == null || list.size() <= 0){
            list = new ArrayList<String>();
            list.add(Constants.getHDCachePath(mProductInfo.masterId,0,3));
            mGalleryAdapter = new GalleryAdapter(this, mProductInfo.masterId, list, 3);
        }else{
            mGalleryAdapter = new GalleryAdapter(this, mProductInfo.masterId, list, 3);
        }
        mImagePreviewGallery.setAdapter(mGalleryAdapter);
    }

    @Override
    protected void unzipPack(ProductDetilsInfo productInfo) {

    }

    @Override
    protected void initSpecialViews() {
        mImagePreviewGallery = (ImagePreviewGallery) this.findViewById(R.id.image_contents);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.weather_detail_activity_layout);
    }

    @Override
    protected void addStatistic(boolean isFromOnline) {
    }

}
