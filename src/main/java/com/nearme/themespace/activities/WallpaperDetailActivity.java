/*
 * Shows one wallpaper full screen with a top bar and a bottom action bar, and fills them from the
 * product passed in the intent. onCreate runs initData before initViews, because the views read
 * the product, its type code and the preview URL that initData sets. Products that are not local,
 * or are still downloading, also fetch details from the server; the reply updates the preview,
 * title, size, praise and comment counts. Tapping the picture slides both bars out of view or back
 * in. The static mIsFinished flag is set in onDestroy and checked by the network callback before
 * it touches any view.
 */
package com.nearme.themespace.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.install.InstallWallpaper;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.receiver.WallpaperReceiver;
import com.nearme.themespace.ui.ApplyDialog;
import com.nearme.themespace.ui.DetailBottomView;
import com.nearme.themespace.ui.DetailProgressView;
import com.nearme.themespace.ui.SlidingWallpaperView;
import com.nearme.themespace.ui.TopBarView;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.StringUtils;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class WallpaperDetailActivity extends BaseDetailActivity implements View.OnClickListener {

    private TopBarView mTopBarView;
    private DetailBottomView mDetailBottomView;
    private SlidingWallpaperView mSlidingWallpaperView;
    private String mWallpaperHdUrl;

    /**
     * Type codes chosen by ajustType and read by initViews and loadDetialsData.
     */
    private final int ONLINE = 0, LOCAL_DOWNLOADED = 1, LOCAL_DOWNLOADING = 2, FROM_AD = 3;

    // 是否结束了该界面的生命周期
    private static boolean mIsFinished = false;

    /**
     * Passed to ApplyDialog or InstallWallpaper when a wallpaper is applied.
     */
    private Handler mHandler = new Handler();

    /** 状态栏及底部栏是否被隐藏 */
    private boolean mIsHided = false;

    /**
     * Stays ONLINE when the intent is null, because ajustType then never runs.
     */
    private int mType = ONLINE;

    /**
     * Replaced in initData by the "keyword" extra, which is null when the intent lacks it.
     */
    private String mKeyword = "";

    // 分类统计用
    private int mStatType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detils);
        // 隐藏状态栏
        hideStatuBar();
        // initViews dereferences mProductInfo and reads mType, so it must run after initData.
        initData();
        initViews();
        // Cleared here because any earlier instance's onDestroy leaves the shared static flag set
        // to true.
        mIsFinished = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while the screen is in the foreground; onPause unregisters it.
        WallpaperReceiver.registerReceiver(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        WallpaperReceiver.unregisterReceiver(getApplicationContext());
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            // Every later step dereferences mProductInfo, so the intent must carry a
            // "product_info" parcelable.
            mProductInfo = intent.getParcelableExtra("product_info");

            MobclickAgent.onEvent(this, "detail_info_from_source",
                    mProductInfo.sourceCode);
            NearMeStatistics.onEvent(this, "detail_info_from_source",
                    mProductInfo.sourceCode);

            mKeyword = intent.getStringExtra("keyword");
            // 分类统计用
            mStatType = intent.getIntExtra("stat_type", 0);

            // Uses the first remote HD URL when there is one; otherwise it falls back to the HD
            // cache path for this master id.
            if (mProductInfo.hdPicUrls != null && mProductInfo.hdPicUrls.size() != 0) {
                mWallpaperHdUrl = mProductInfo.hdPicUrls.get(0);
            } else {
                mWallpaperHdUrl = Constants.getHDCachePath(mProductInfo.getMasterId(), 0, 1);
            }

            // Needs mProductInfo set, since the type is derived from its class and its HD URL
            // list.
            ajustType();
        }
    }

    /**
     * 布局的实例化
     */
    private void initViews() {
        mSlidingWallpaperView = (SlidingWallpaperView) findViewById(R.id.detail_wallpaper_view);
        mSlidingWallpaperView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                doClickImageAction();
            }
        });
        // The same cache path is used to test for an already cached picture and as the save target
        // for the download.
        String savePath = Constants.getHDCachePath(mProductInfo.getMasterId(), 0, 1);

        File file = new File(savePath);
        // 为本地主题设置本地图片
        if (LocalThemeDao.isLocalTheme(this, mProductInfo.getMasterId())) {
            LocalProductInfo localProductInfo = LocalThemeDao.getLocalProductInfo(
                    this, mProductInfo.masterId);
            mSlidingWallpaperView.setLocalPicPath(localProductInfo.localThemePath);
        } else if(mType == ONLINE || file.exists()) {
        	mSlidingWallpaperView.setPicUrl(mWallpaperHdUrl, savePath);
        }

        mDetailBottomView = (DetailBottomView) findViewById(R.id.detail_bottom_view);
        // 分类统计用
        mDetailBottomView.setKeyword(mStatType, mKeyword);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mDetailBottomView.setProductInfo(this, mProductInfo, -1);
        mTopBarView.setType(1);

        mTopBarView.setTitle(mProductInfo.getName());

        mDetailBottomView.setApplyWallpaperListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up by packageName, which the server callback sets to the master id when
                // the intent left it blank.
                LocalProductInfo localProductInfo = LocalThemeDao.getLocalProductInfo(
                        WallpaperDetailActivity.this, mProductInfo.packageName);
                // When RomVersion is 1 a dialog opens with the current scroll position; on other
                // values the wallpaper is applied at once.
                if (Constants.RomVersion == 1) {
                new ApplyDialog(WallpaperDetailActivity.this,
                        localProductInfo.localThemePath, mSlidingWallpaperView
                                .getScrollPercent(), mHandler).show();
                } else {
                    InstallWallpaper.applyWallpaper(WallpaperDetailActivity.this,
                            localProductInfo.localThemePath, mHandler);
                }
            }
        });

        // 当其下的壁纸下载完成之后停止网络图片加载
        mDetailBottomView.setOnWallpaperDownloadedListener(new DetailProgressView.OnWallpaperDownloadFinishListener() {
            @Override
            public void onWallpaperDownloaded(String id) {
                // Once the bottom view finishes the download, the preview load for that id is
                // stopped.
                mSlidingWallpaperView.cancelLoadPreview(id);
            }
        });

        // Runs last because it configures mDetailBottomView and mTopBarView, which must already be
        // found.
        loadDetialsData();
    }
    
    /**
     * For example, a LocalProductInfo whose master id LocalThemeDao does not yet know becomes
     * LOCAL_DOWNLOADING. A plain ProductDetilsInfo with a null or empty hdPicUrls becomes FROM_AD.
     */
    private void ajustType() {
        if ((mProductInfo instanceof LocalProductInfo)) {
            if (LocalThemeDao.isLocalTheme(this, mProductInfo.getMasterId())) {
                mType = LOCAL_DOWNLOADED;
            } else {
                mType = LOCAL_DOWNLOADING;
            }
        } else {
            if (mProductInfo.hdPicUrls == null
                    || mProductInfo.hdPicUrls.size() < 1) {
                mType = FROM_AD;
            } else {
                mType = ONLINE;
            }
            
        }
    }

    private void loadDetialsData() {
        // Only a fully downloaded item gets the local bottom bar; the other three types get the
        // online one.
        if (mType == LOCAL_DOWNLOADED) {
            mDetailBottomView.setType(DetailBottomView.LOCAL_NORMAL_TYPE);
        } else {
            mDetailBottomView.setType(DetailBottomView.ONLINE_TYPE);
        }
        // 先加载本地的数据
        if (mProductInfo instanceof LocalProductInfo) {
            loadFromLocal();
            if (mType == LOCAL_DOWNLOADING) {
                loadFromNet();
            }
        } else {
            loadFromNet();
        }
    }

    /**
     * 从本地加载数据
     */
    private void loadFromLocal() {
        getLocalWallpaperDetils(mProductInfo);
        // The cast holds because loadFromLocal is called only from the instanceof LocalProductInfo
        // branch.
        mTopBarView.setSize(StringUtils.formateSize(((LocalProductInfo) mProductInfo).fileSize));
    }

    /**
     * 从网络
     */
    private void loadFromNet() {
        getOnlineWallpaperDetils(mProductInfo);
    }

    private String getFullUrl(String url) {
        // ThemeApp.FsUrl is the server file prefix; WallpaperListActivity stores it from list
        // responses when it is blank.
        return ThemeApp.FsUrl + url;
    }

    // 获取在线壁纸详情
    private void getOnlineWallpaperDetils(final ProductDetilsInfo info) {
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.getWallpaperDetials(info.getMasterId(), AccountUtility.getUid(this),
                info.getSourceCode(), info.getPosition(), new ServerClient.ExcuteFinish() {
                    @Override
                    public void finish(Object response) {
                        ProductDetailResponseProtocol.ProductDetailResponse detailResponse = (ProductDetailResponseProtocol.ProductDetailResponse) response;
                        // Skips the update once any instance has been destroyed or this one is
                        // finishing, so no view is touched after teardown.
                        if (!mIsFinished && !WallpaperDetailActivity.this.isFinishing()
                                && detailResponse != null) {
                            ProductDetailResponseProtocol.PublishProductItem item = detailResponse.getProduct();
                            // With no HD URL in the reply, the previous preview URL is kept.
                            if (item.getHdPicUrlCount() > 0) {
                                mWallpaperHdUrl = getFullUrl(item.getHdPicUrl(0));
                            }

                            // 没有包名时用masterId代替
                            if (mProductInfo.packageName == null
                                    || mProductInfo.packageName.trim().equals("")) {
                                mProductInfo.packageName = "" + item.getMasterId();
                                // The bottom view is given the product again so it sees the new
                                // package name.
                                mDetailBottomView.setProductInfo(WallpaperDetailActivity.this,
                                        mProductInfo, -1);
                            }

                            // info is mProductInfo here, so these setters change the object shared
                            // with the bottom view.
                            info.setPackegeUrl(getFullUrl(item.getFilePath()));
                            info.setHdPicUrls(item.getHdPicUrlList());
                            info.setPraiseCount(item.getPraiseCount());
                            info.setCommentCount(item.getMarkNum());
                            // 再次加载高清原图
                            String savePath = Constants.getHDCachePath(
                                    mProductInfo.getMasterId(), 0, 1);
                            // Reloads the preview from the server's HD URL into the same cache
                            // path that initViews used.
                            mSlidingWallpaperView.setPicUrl(mWallpaperHdUrl, savePath);
                            mTopBarView.setTitle(item.getName());
                            mTopBarView.setSize(StringUtils.formateSizeInKByte(item.getFileSize()));
                            mDetailBottomView.setPraiseCount(info.getPraiseCount());
                            mDetailBottomView.setCommentCount(info.getCommentCount());
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    // 获取本地壁纸详情
    private void getLocalWallpaperDetils(ProductDetilsInfo info) {
        // Points the preview URL at the local HD cache file for this master id.
        mWallpaperHdUrl = Constants.getHDCachePath(mProductInfo.getMasterId(), 0,
                1);

    }

    /**
     * Toggles the bars: the first tap hides them and the next one shows them again.
     */
    private void doClickImageAction() {
        if(!mIsHided) {
            mIsHided = true;
            Animation.AnimationListener outAniListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画结束后隐藏
                    mTopBarView.setVisibility(View.GONE);
                    mDetailBottomView.setVisibility(View.GONE);

                }
            };
            // Slides the top bar up by its own height over 300 ms. With fillAfter false the view
            // snaps back, so onAnimationEnd sets it GONE to keep it hidden.
            TranslateAnimation anis = new TranslateAnimation(0, 0, 0, -mTopBarView.getHeight());
            anis.setAnimationListener(outAniListener);
            anis.setFillAfter(false);
            anis.setDuration(300);
            mTopBarView.startAnimation(anis);

            TranslateAnimation bottomAnis = new TranslateAnimation(0, 0, 0, mDetailBottomView.getHeight());
            // Both animations share one listener, so onAnimationEnd runs twice and hides both bars
            // each time.
            bottomAnis.setAnimationListener(outAniListener);
            bottomAnis.setFillAfter(false);
            bottomAnis.setDuration(300);
            mDetailBottomView.startAnimation(bottomAnis);
            mDetailBottomView.setClickable(false);
        } else {
            mIsHided = false;
            // The bars are made visible when the animation starts so the slide-in can be seen.
            Animation.AnimationListener inAniListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // 开始执行动画的时候显示
                    mTopBarView.setVisibility(View.VISIBLE);
                    mDetailBottomView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            };
            // Starts one bar height above the final position and ends at zero offset, reversing
            // the hide motion.
            TranslateAnimation anis = new TranslateAnimation(0, 0, -mTopBarView.getHeight(), 0);
            anis.setAnimationListener(inAniListener);
            anis.setFillAfter(false);
            anis.setDuration(300);
            mTopBarView.startAnimation(anis);

            TranslateAnimation bottomAnis = new TranslateAnimation(0, 0,
                    mDetailBottomView.getHeight(), 0);
            bottomAnis.setAnimationListener(inAniListener);
            bottomAnis.setFillAfter(false);
            bottomAnis.setDuration(300);
            mDetailBottomView.startAnimation(bottomAnis);
            mDetailBottomView.setClickable(false);
        }
    }

    
    private void hideStatuBar() {
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        // Set before the views are released so a late network reply skips its view updates.
        mIsFinished = true;
        mSlidingWallpaperView.clean();
        mDetailBottomView.removeDownloadListener();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.detail_wallpaper_view:
                doClickImageAction();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data != null) {
                boolean isAddComment = data.getBooleanExtra("is_add_comment", false);
                // Adds 1 when the comment screen reports a new comment, otherwise 0.
                mDetailBottomView.addCommentCount(isAddComment ? 1 : 0);
            }
        }
    }

}
