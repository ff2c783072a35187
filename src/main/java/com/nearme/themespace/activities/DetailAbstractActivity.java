/*
 * Shows the detail screen for one product, while concrete subclasses supply the layout, their own
 * views, preview loading, network loading and statistics. onCreate sets the subclass layout and
 * registers a receiver for the finish broadcast. It then binds the shared views and, unless
 * mIsFromThirdPath is set, fills them from the product in the intent and any cached detail record.
 * A network load starts when there is no cached record or the screen came from online.
 * saveProductDetailInfo turns a server item into a stored detail record for subclasses to show.
 * While the screen is alive it listens for price changes, and onDestroy removes the receiver and
 * listeners that onCreate added.
 */
package com.nearme.themespace.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.DetailBottomView;
import com.nearme.themespace.ui.OScrollView;
import com.nearme.themespace.ui.ProductContentView;
import com.nearme.themespace.ui.ProductDetailView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.DateTimeUtils;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.wappay.NearMePayResult;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailAbstractActivity extends BaseActivity implements StatusCache.OnPriceChangedListener {
    
    /**
     * Closes this screen when a finish broadcast names the package of the product shown.
     * Broadcasts without a package name, or arriving before the product or its package name is
     * known, are ignored.
     */
    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getStringExtra(PACKAGE_NAME);
            if ((packageName != null) && (mProductInfo != null)) {
                if ((mProductInfo.packageName != null) && mProductInfo.packageName.equals(packageName)) {
                    finish();
                }
            }
        }
    }

    /**
     * Intent extra keys read in getIntentData. Without a parcelable product under PRODUCT_INFO the
     * screen finishes at once.
     */
    public static final String PRODUCT_INFO = "product_info";
    public static final String IS_FROM_ONLINE = "is_from_online";

    /** product info */
    protected ProductDetilsInfo mProductInfo;

    /**
     * Read from the intent. When true, the network is queried even if a cached detail record was
     * already shown.
     */
    protected boolean mIsFromOnline = false;
    
    /**
     * Set to true at the start of onDestroy and never cleared in this class.
     */
    protected boolean mIsFinished = false;
    
    /**
     * True when LocalThemeDao reports the product's package as a local theme.
     */
    protected boolean mIsLocal = false;
    
    /**
     * When true, getIntentData does nothing, so the product and views are not filled from the
     * intent.
     */
    protected boolean mIsFromThirdPath = false;
    /** all views*/
    protected TopBarView mTopBarView;
    protected ProductDetailView mProductDetailView;
    protected DetailBottomView mDetailBottomView;
    protected ProgressBar mProgressBar;
    protected LinearLayout mContentView;
    protected OScrollView mOScrollView;
    protected ProductContentView mProductContentView;
    

    /** product detail info */
    protected ThemeDetailInfo mDetailInfo;

    /**
     * The order matters: setContentLayout must run before initViews so findViewById searches the
     * subclass layout, and the views must be bound before getIntentData writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentLayout();
        
        PhoneParamsUtils.initScreenParam(this);
        
        IntentFilter filter = new IntentFilter(FINISH_ACTION);
        registerReceiver(receiver, filter);
        
        initViews();
        getIntentData();
        
        StatusCache.addDiscountCallback(this);
    }
    
    /**
     * Binds the views shared by every subclass by id, then lets the subclass bind its own views in
     * initSpecialViews.
     */
    private void initViews() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mDetailBottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_view);
        mContentView = (LinearLayout) findViewById(R.id.content_view);
        mOScrollView = (OScrollView) findViewById(R.id.online_content);
        mProductDetailView = (ProductDetailView) findViewById(R.id.product_detail_view);
        mProductContentView = (ProductContentView) findViewById(R.id.product_content_view);
        initSpecialViews();
    }

    protected abstract void setContentLayout();
    
    protected abstract void initSpecialViews();
    
    protected abstract void loadPreview(List<String> previewUrls);
    
    /**
     * Example: with a cached record and no online flag, the cached content is shown and no request
     * is made; with a cached record from online, it is shown and then refreshed; without a record,
     * the progress bar stays up until loadFromNet delivers.
     */
    protected void getIntentData() {
        if(!mIsFromThirdPath){
            Intent intent = getIntent();
            mProductInfo = (ProductDetilsInfo) intent.getParcelableExtra(PRODUCT_INFO);
            if (mProductInfo == null) {
                finish();
                return;
            }
            // The same source-code event goes to both analytics libraries.
            MobclickAgent.onEvent(this, "detail_info_from_source", mProductInfo.sourceCode);
            NearMeStatistics.onEvent(this, "detail_info_from_source", mProductInfo.sourceCode);
            mIsFromOnline = intent.getBooleanExtra(IS_FROM_ONLINE, false);
            mIsLocal = LocalThemeDao.isLocalTheme(this, mProductInfo.packageName);
            addStatistic(mIsFromOnline);
            unzipPack(mProductInfo);

            mTopBarView.setTitle(mProductInfo.getName());
            mDetailInfo = ThemeDetailDao.getThemeDetailInfo(this, mProductInfo.packageName,
                    mProductInfo.masterId);
            // The bottom view first gets the product with a price of -1.0; onPriceChanged later
            // passes a real price.
            mDetailBottomView.setProductInfo(this, mProductInfo, -1.0);
            if (mDetailInfo != null) {
                mProductDetailView.setProductInfo(mDetailInfo, mIsFromOnline, mProductInfo.type);
                mProductContentView.setContentText(mDetailInfo.getProductDesc());
                mDetailBottomView.setType(getBottomViewType());
                loadPreview(mDetailInfo.getmPreviewUrls());
                mProgressBar.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
            }
            // A missing cache and the online flag each trigger a load on their own.
            if (mDetailInfo == null || mIsFromOnline) {
                loadFromNet();
            }
        }
    }

    protected abstract void loadFromNet();

    /**
     * Returns null and stores nothing for a null item. The publish time uses the release time when
     * the update description is null, empty or only spaces, and the update time otherwise.
     * Example: an update description of two spaces trims to empty, so the release time is used.
     */
    protected ThemeDetailInfo saveProductDetailInfo(String fsUrl, ProductDetailResponseProtocol.PublishProductItem product) {
        ThemeDetailInfo detailInfo = null;
        if (product != null) {
            detailInfo = new ThemeDetailInfo();
            detailInfo.setMasterId(product.getMasterId());
            detailInfo.setAuthor(product.getAuthor());
            detailInfo.setProductDesc(product.getDescription());
            if (product.getUpdateDesc() == null || product.getUpdateDesc().trim().equals("")) {
                detailInfo.setPublishTime(DateTimeUtils.getSimpleDateSubStr(product
                        .getReleaseTime()));
            } else {
                detailInfo.setPublishTime(DateTimeUtils.getSimpleDateSubStr(product
                        .getUpdateTime()));
            }
            detailInfo.setSize(product.getFileSize());
            detailInfo.setUpdateDesc(product.getUpdateDesc());
            detailInfo.setVersion(product.getApkVers());
            detailInfo.setVersionName(product.getApkVersName());
            detailInfo.setDownloadTimes(product.getDownSpan());
            detailInfo.setLabels(product.getThemeTag());
            detailInfo.setPackageName(product.getPackageName());
            // The server's picture paths are relative, so each one is prefixed with fsUrl before
            // being stored.
            detailInfo.setmPreviewUrls(getFullUrlList(fsUrl, product.getHdPicUrlList()));
            ThemeDetailDao.add(this, detailInfo);
        }
        return detailInfo;
    }

    /**
     * Prefixes each path with fsUrl by plain string concatenation and keeps the order. Example:
     * fsUrl "base/" with paths "a.jpg" and "b.jpg" gives "base/a.jpg" and "base/b.jpg"; an empty
     * list gives an empty list.
     */
    protected List<String> getFullUrlList(String fsUrl, List<String> urlList) {
        int listSize = urlList.size();
        List<String> fullUrlList = new ArrayList<String>();
        for (int i = 0; i < listSize; i++) {
            fullUrlList.add(fsUrl + urlList.get(i));
        }
        return fullUrlList;
    }

    protected abstract void addStatistic(boolean fromOnline);

    /**
     * Request code 1 adds one comment when the result flags a new comment. Code 2 passes the pay
     * result on only for RESULT_OK. Code 3 refreshes the data whatever the result code and even
     * without data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && data != null) {
            boolean isAddComment = data.getBooleanExtra(
                    "is_add_comment", false);
            mDetailBottomView.addCommentCount(isAddComment ? 1 : 0);
        } else if (requestCode == 2 && data != null) {
            switch (resultCode) {
            case RESULT_OK:
                NearMePayResult result = data.getParcelableExtra("PayResult");
                mDetailBottomView.doPurchaseFinishAction(result);

                break;
            }
        } else if (requestCode == 3) {
            notifyDataChanged(false);
        }
    }

    protected abstract void notifyDataChanged(boolean fromNet);

    protected abstract void unzipPack(ProductDetilsInfo productInfo);

    /**
     * The broadcast action and extra key matched by FinishReceiver. The receiver is built with the
     * activity, so onCreate registers and onDestroy unregisters the same instance.
     */
    public static String FINISH_ACTION = "com.nearme.themespace.finish";
    public static String PACKAGE_NAME = "package_name";
    private FinishReceiver receiver = new FinishReceiver();
    
    protected abstract int getBottomViewType();
    
    /**
     * Undoes what onCreate registered and drops the soft image cache before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        mIsFinished = true;
        unregisterReceiver(receiver);
        mDetailBottomView.removeDownloadListener();
        ImageDownloader.clearSoftCache();
        StatusCache.removeDiscountCallback(this);
        super.onDestroy();
    }
    
    /**
     * Acts only on an item with the same master id. Inside the discount window, where start is
     * before now and end is after it, both strictly, it shows the new price for the current
     * product; otherwise it shows the regular price for a product built from the item. Example:
     * start 100, end 200, now 150 gives the new price; now 200 gives the regular one.
     */
    @Override
    public void onPriceChanged(ProductDetailResponseProtocol.PublishProductItem productItem) {
        if(productItem.getMasterId() == mProductInfo.getMasterId()){
            if(productItem.getStartTime() < ThemeApp.getRealCurrentTime() && productItem.getEndTime() > ThemeApp.getRealCurrentTime()){
                mDetailBottomView.setProductInfo(this, mProductInfo, productItem.getNewPrice());
            }else{
                ProductDetilsInfo detilsInfo = ProductDetilsInfo.getProductDetilsInfo(productItem);
                mDetailBottomView.setProductInfo(this, detilsInfo, productItem.getPrice());
            }
        }
    }
}
