/*
 * Shows the detail screen for one theme, opened either from the app's own lists or from an
 * external preview intent that carries a theme zip path. onCreate reads the intent before the base
 * class runs, then sets up the label, recommendation, gallery and bottom bar views; an external
 * preview is filled from the local database and fetched from the server when no cached detail
 * exists or the theme is online. The server callback fills mProductInfo and mDetailInfo, saves the
 * details and refreshes the views. The screen registers with StatusCache in onCreate and
 * unregisters in onDestroy, and cache changes post a gallery refresh through a Handler.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.adapter.GalleryAdapter;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.install.InstallTheme;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.DetailBottomView;
import com.nearme.themespace.ui.ImagePreviewGallery;
import com.nearme.themespace.ui.LabelView;
import com.nearme.themespace.ui.RecommendView;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.CancelUtil;
import com.nearme.themespace.util.PathUtil;
import com.nearme.themespace.util.ToastUtil;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThemeDetailActivity extends DetailAbstractActivity implements
        StatusCache.OnDataChangedListener, StatusCache.OnPriceChangedListener {

    public static final String KEYWORD = "keyword";
    public static final String STAT_TYPE = "stat_type";
    /**
     * Intent action that marks an external preview; both initData and applyTheme branch on it.
     */
    public static final String PREVIEW_THEME_ACTION = "android.intent.action.OPPO_PREVIEW_THEME";

    private ImagePreviewGallery mImagePreviewGallery;
    private GalleryAdapter mImagePreviewAdpater;
    
    private RecommendView mRecommendView;
    private LabelView mLabelView;

    /**
     * The initial empty value is overwritten in initData, and getStringExtra returns null when the
     * extra is absent.
     */
    private String mKeyword = "";
    private int mStatType = 0;

    /**
     * Bound to the looper of the thread that constructs the activity, so the refreshes posted by
     * notifyDataChanged run on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // Runs before super.onCreate so the preview flag and mProductInfo it sets are already in
        // place when the base class and initViewParams run.
        initData();
        super.onCreate(savedInstanceState);

        initViewParams();
        // initData or getDataFromThirdPart may already have called finish (no intent, or a zip
        // that yields no product info), and then mProductInfo cannot be relied on.
        if (mIsFromThirdPath && !isFinishing()) {
            initDataInThirdPart();
        }
        
        // Registration lets OnDataChanged reach this screen; onDestroy removes it again.
        StatusCache.addDetailList(this);
    }

    private void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            final String action = intent.getAction();
            if (PREVIEW_THEME_ACTION.equals(action)) {
                mIsFromThirdPath = true;
                getDataFromThirdPart(intent);
            }
            mKeyword = intent.getStringExtra(KEYWORD);
            mStatType = intent.getIntExtra(STAT_TYPE, 0);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a local theme's file no longer exists, its record is removed through CancelUtil and
        // the screen closes; the built-in default theme path is exempt from this check.
        if (mIsLocal && mProductInfo != null && mProductInfo.localThemePath != null) {
            File localThemeFile = new File(mProductInfo.localThemePath);
            if (!localThemeFile.exists()
                    && !mProductInfo.localThemePath.equals(PathUtil.DEFAULT_THEME_PATH)) {
                CancelUtil.delTheme(this, mProductInfo.getMasterId(), mProductInfo.type);
                finish();
            }
        }
    }

    private void getDataFromThirdPart(Intent intent) {

        // Builds product info from the zip named in the preview intent and stores it in
        // LocalThemeDao, so later lookups by package name or master id find it.
        String localPath = intent.getStringExtra("oppo_preview_theme_path");
        final File zipFile = new File(localPath);
        if (zipFile != null) {
            LocalProductInfo info = PathUtil.getThirdThemeByPath(this,
                    zipFile);
            if (info != null) {
                mProductInfo = info;

                // 保存第三方主题信息到数据库中
                LocalThemeDao.add(this, info);

                PathUtil.unZipThumbAndPreview(this, zipFile, 0);
                MobclickAgent.onEvent(this, "detail_info_from_source", "1000");
                // The same source event is logged to both statistics services.
                NearMeStatistics.onEvent(this, "detail_info_from_source", "1000");

                // unzipPack looks the theme up by package name, so it finds the record added just
                // above.
                unzipPack(mProductInfo);
            } else {
                // Closing here is what the isFinishing check in onCreate guards against.
                finish();
            }
        }
    }

    /**
     * Sets the title, then reads cached details keyed by package name and master id; cached
     * details fill the views and hide the progress bar.
     */
    private void initDataInThirdPart() {
        mTopBarView.setTitle(mProductInfo.name); // 设置标题
        mDetailInfo = ThemeDetailDao.getThemeDetailInfo(this,
                mProductInfo.packageName, mProductInfo.masterId);

        mDetailBottomView.setProductInfo(this, mProductInfo, -1.0);

        if (mDetailInfo != null) {
            mProductDetailView.setProductInfo(mDetailInfo, mIsFromOnline, mProductInfo.type);
            mProductContentView.setContentText(mDetailInfo.getProductDesc());
            mDetailBottomView.setType(getBottomViewType());
            loadPreview(mDetailInfo.getmPreviewUrls());
            // UI
            mProgressBar.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }

        // The network is used when no cached detail exists, and also for online themes even when a
        // cache was shown.
        if (mDetailInfo == null || mIsFromOnline) {
            loadFromNet();
        }
    }

    private void initViewParams() {

        // Offline themes hide labels and recommendations; online ones get labels here only if
        // details are already present, otherwise the server callback sets them.
        if (!mIsFromOnline) {
            mLabelView.setVisibility(View.GONE);
            mRecommendView.setVisibility(View.GONE);
        } else {
            mRecommendView.setReferenceMasterId(mProductInfo.masterId);
            if(mDetailInfo != null) {
                mLabelView.setLabels(
                        dealTags(mDetailInfo.getLabels()),
                        mProductInfo.masterId);
            }
        }

        mOScrollView.addEffectView(mImagePreviewGallery);

        // Keyword for search
        mDetailBottomView.setKeyword(mStatType, mKeyword);

        // Apply the theme when the use button is clicked
        mDetailBottomView.setOnUseThemeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyTheme();
            }
        });

        // Give the initial focus to the detail view
        mProductDetailView.setFocusable(true);
        mProductDetailView.setFocusableInTouchMode(true);
        mProductDetailView.requestFocus();
    }

    /**
     * Prefixes the file server address to a relative url.
     * 
     * @param fsUrl relative url
     * @return full url
     */
    private String getFullUrl(String fsUrl) {
        return ThemeApp.FsUrl + fsUrl;
    }
    
    private void getOnlineThemeDetils() {
        HttpRequestHelper request = new HttpRequestHelper(this);
        request.getThemeDetials(mProductInfo.getMasterId(), AccountUtility.getUid(this),
                mProductInfo.getSourceCode(), mProductInfo.getPosition(),
                new ServerClient.ExcuteFinish() {

                    @Override
                    public void finish(Object obj) {

                        ProductDetailResponseProtocol.ProductDetailResponse response =
                                (ProductDetailResponseProtocol.ProductDetailResponse) obj;

                        // A response that arrives after the screen is finished or finishing is
                        // dropped; only a null response hides the progress bar and shows the error
                        // toast.
                        if (!mIsFinished && !isFinishing() && response != null) {

                            ProductDetailResponseProtocol.PublishProductItem product = response.getProduct();
                            // UI
                            if (mDetailInfo == null || !mIsLocal) {
                                loadPreview(getFullUrlList(response.getFsUrl(),
                                        product.getHdPicUrlList()));
                                mContentView.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                            }

                            // 获取packageName
                            if (mProductInfo.packageName == null
                                    || mProductInfo.packageName.trim().equals("")) {
                                mProductInfo.packageName = product.getPackageName();
                                // packageName加进去之后，重新设置Bootom底部按钮
                                mDetailBottomView.setProductInfo(
                                        ThemeDetailActivity.this, mProductInfo, -1.0);
                            }

                            // 将更详细的数据保存到数据库中
                            mDetailInfo = saveProductDetailInfo(response.getFsUrl(), product);
                            List<String> hdPicUrls = product.getHdPicUrlList();

                            // The package URL uses the app-wide file server address via
                            // getFullUrl, while the preview list above is built with the
                            // response's own fsUrl.
                            mProductInfo.setPackegeUrl(getFullUrl(product.getFilePath()));
                            mProductInfo.setHdPicUrls(hdPicUrls);
                            mProductInfo.setPraiseCount(product.getPraiseCount());
                            mProductInfo.setCommentCount(response.getProduct().getMarkNum());
                            mProductInfo.price = product.getPrice();

                            mTopBarView.setTitle(product.getName());
                            mDetailBottomView.setPraiseCount(product.getPraiseCount());
                            mDetailBottomView.setCommentCount(product.getMarkNum());

                            mDetailBottomView.setPayFlag(product.getPayFlag());

                            if (mIsFromOnline) {
                                String tags = product.getThemeTag();
                                mLabelView.setLabels(dealTags(tags), mProductInfo.masterId);
                            }

                            mProductDetailView.setProductInfo(mDetailInfo, true, 0);
                            mProductContentView.setContentText(mDetailInfo.getProductDesc());

                        } else {
                            if (response == null) {
                                mProgressBar.setVisibility(View.GONE);
                                ToastUtil.showToast(getResources().getString(R.string.data_error));
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        mProgressBar.setVisibility(View.GONE);
                        ToastUtil.showToast(getResources().getString(R.string.data_error));
                    }
                });
    }

    /**
     * Returns null for null input; otherwise splits on commas without trimming, so "a, b" gives
     * "a" and " b", and "a,,b," gives "a", "" and "b" because split drops trailing empty strings.
     */
    private List<String> dealTags(String tags) {

        List<String> labels = null;

        if (tags == null) {
            return null;
        } else {
            labels = new ArrayList<String>();
        }

        String[] temp = tags.split(",");
        for (int i = 0, length = temp.length; i < length; i++) {
            labels.add(temp[i]);
        }
        return labels;
    }

    @Override
    protected void unzipPack(final ProductDetilsInfo info) {

        // Acts only when a record with this package name exists and its downloadStatus equals 1.
        LocalProductInfo localInfo = LocalThemeDao.getLocalProductInfo(
                this, "package_name", info.packageName);

        if (localInfo != null && localInfo.downloadStatus == 1) {
            // The default theme is copied from the bundled "default_theme" into the cache
            // directory for DEFAULT_THEME_ID; an IOException is caught and the screen continues.
            if (localInfo.localThemePath != null
                    && localInfo.localThemePath.equals(PathUtil.DEFAULT_THEME_PATH)) {
                try {
                    String desFile = Constants.getCacheDir(
                            PathUtil.DEFAULT_THEME_ID,
                            0)
                            + File.separator;
                    PathUtil.copyDefaultTheme(this, "default_theme", desFile);
                } catch (IOException e) {
                }
            } else {
                // Any other theme has its thumbnails and previews unpacked from its local file.
                PathUtil.unZipThumbAndPreview(
                        this,
                        new File(localInfo.localThemePath), 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is cleaned and cleared before unregistering, so a refresh posted later sees
        // null and does nothing.
        if (mImagePreviewAdpater != null) {
            mImagePreviewAdpater.clean();
            mImagePreviewAdpater = null;
        }
        StatusCache.removeDetailList(this);
        super.onDestroy();
    }

    private void applyTheme() {
        // A preview intent applies the theme path directly; otherwise the theme is applied only
        // when a local record exists for its master id, still using mProductInfo's path rather
        // than the record's.
        String action = getIntent().getAction();
        if (PREVIEW_THEME_ACTION.equals(action)) {
            InstallTheme.applyTheme(ThemeDetailActivity.this, mProductInfo.localThemePath);
        } else {
            LocalProductInfo info = LocalThemeDao
                    .getLocalProductInfo(ThemeDetailActivity.this, mProductInfo.getMasterId());
            if (info != null) {
                // 通过本地路径调用
                InstallTheme.applyTheme(ThemeDetailActivity.this, mProductInfo.localThemePath);
            }
        }
    }

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.theme_detail_activity_layout);
	}

	@Override
	protected void loadFromNet() {
		// Every network load goes through getOnlineThemeDetils.
		getOnlineThemeDetils();
	}

	@Override
	protected int getBottomViewType() {
		// Online themes get ONLINE_TYPE; local ones get LOCAL_SYSTEM_TYPE when packegeUrl equals
		// the default theme path and LOCAL_NORMAL_TYPE otherwise, including when packegeUrl is
		// null.
		return mIsFromOnline ? DetailBottomView.ONLINE_TYPE : (mProductInfo.packegeUrl != null && mProductInfo.packegeUrl
				.equals(PathUtil.DEFAULT_THEME_PATH)) ? DetailBottomView.LOCAL_SYSTEM_TYPE : DetailBottomView.LOCAL_NORMAL_TYPE;
	}
	
    @Override
    protected void addStatistic(boolean isFromOnline) {
    }
    
    @Override
    protected void notifyDataChanged(final boolean isLocal) {
        // Skips the post when there is no adapter or the screen is finished; the adapter is
        // checked again inside the runnable because onDestroy may clear it before the post runs.
        if (mImagePreviewAdpater != null && !mIsFinished) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mImagePreviewAdpater != null) {
                        if (isLocal) {
                            mImagePreviewAdpater.setIsLocal(true);
                        }
                        mImagePreviewAdpater.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void loadPreview(List<String> list) {
        // A null or empty list, or any local theme, falls back to the preview paths PathUtil gives
        // for the master id.
        if (list == null
                || list.size() < 1
                || mIsLocal) {
            list = PathUtil.getPreviewUrlList(mProductInfo.masterId);
        }
        // Each call builds a new adapter and replaces the gallery's previous one.
        mImagePreviewAdpater = new GalleryAdapter(this, mProductInfo.masterId, list,
                0);
        mImagePreviewAdpater.setIsLocal(mIsLocal);
        mImagePreviewGallery.setAdapter(mImagePreviewAdpater);
    }
    
    @Override
    public void OnDataChanged() {
        // Cache changes always mark the adapter as local before refreshing it.
        notifyDataChanged(true);
    }
	
	@Override
	protected void initSpecialViews() {
        // Binds the gallery, label and recommendation views that initViewParams and the loaders
        // use.
        mImagePreviewGallery = (ImagePreviewGallery) findViewById(R.id.image_contents);
        mLabelView = (LabelView) findViewById(R.id.label_view);
        mRecommendView = (RecommendView) findViewById(R.id.recommend_view);
	}
}
