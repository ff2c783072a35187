/*
 * Shows one font's detail page on top of DetailAbstractActivity by filling in its layout, view,
 * network and preview hooks. A server detail request updates the shared mProductInfo, mDetailInfo,
 * title, description and bottom action bar. It also loads a preview image through ImageDownloader
 * into a cache directory. Tapping the preview opens a full-screen copy, and tapping it or pressing
 * back closes that copy and brings back the status bar. The bottom bar type depends on whether the
 * font came from the online list and whether it is a system font.
 */
package com.nearme.themespace.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.aidl.FontManager;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.services.all.FontService;
import com.nearme.themespace.ui.DetailBottomView;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.ToastUtil;

import java.util.List;

public class FontDetailActivity extends DetailAbstractActivity {
	private ImageView mPreview;
	private ImageView mFullView;
	private String mFontPreviewUrl;
	private ImageDownloader mAsynLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Built before super.onCreate, so the loader already exists if the base setup calls
	    // loadPreview.
	    mAsynLoader = new ImageDownloader(getApplicationContext(), R.drawable.preview_default_bg);
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate; it dereferences mProductInfo, which must be non-null by then.
		initData();
		// The FontManager binding is released in onDestroy.
		FontManager.getInstance(this).bindService();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void initData(){
		// Looks up the installed record by package name; if one exists with a different master id,
		// the stored master id is replaced by the one this screen was opened with. No record means
		// no change.
		LocalProductInfo info = LocalThemeDao.getLocalProductInfo(this,
				"package_name", mProductInfo.packageName);
		if (info != null && info.masterId != mProductInfo.masterId) {
			LocalThemeDao.updateMasterId(FontDetailActivity.this,
					mProductInfo.masterId, mProductInfo.packageName);
		}
	}
	

	private void hideStatuBar() {
		// Full-screen mode hides the status bar while the full preview is shown; closing the
		// preview clears the flag again.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

    private String getFullUrl(String url) {
        // The prefix and path are joined with nothing between them; if FsUrl is null, Java
        // concatenation puts the text "null" before the path.
        return ThemeApp.FsUrl+url;
    }

    private void getOnlineFontDetils() {
        HttpRequestHelper helper = new HttpRequestHelper(this);
        helper.getFontDetail(mProductInfo.getMasterId(), AccountUtility.getUid(this), mProductInfo.getSourceCode(), mProductInfo.getPosition(),new ServerClient.ExcuteFinish() {
            @Override
            public void finish(Object result) {
                ProductDetailResponseProtocol.ProductDetailResponse res = (ProductDetailResponseProtocol.ProductDetailResponse) result;
                // Responses that arrive while the activity is finishing are ignored, and nothing
                // in the UI changes.
                if (!mIsFinished && !isFinishing() && res != null) {
                    ThemeApp.FsUrl = res.getFsUrl();
                    ProductDetailResponseProtocol.PublishProductItem p = res.getProduct();

                    // The online preview replaces the view only when there is no detail info yet
                    // or the item is not local, so a local item keeps its preview.
                    if (mDetailInfo == null || !mIsLocal) {
                        loadPreview(getFullUrlList(res.getFsUrl(), p.getHdPicUrlList()));
                        mContentView.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // Take the package name from the server when it is not known yet
                    if(mProductInfo.packageName == null || mProductInfo.packageName.trim().equals("")) {
                        mProductInfo.packageName = p.getPackageName();
                        mDetailBottomView.setProductInfo(FontDetailActivity.this, mProductInfo, Double.valueOf(-1));
                    }

                    // mDetailInfo is replaced with the server version before the views below read
                    // it.
                    mDetailInfo = saveProductDetailInfo(res.getFsUrl(), p);

                    mProductDetailView.setProductInfo(mDetailInfo, true,4);
                    mProductContentView.setContentText(mDetailInfo.getProductDesc());
                    // getFullUrl reads ThemeApp.FsUrl, which was set from this same response a few
                    // lines above.
                    mProductInfo.setPackegeUrl(getFullUrl(p.getFilePath()));
                    mProductInfo.setPraiseCount(p.getPraiseCount());
                    mProductInfo.setCommentCount(p.getMarkNum());
                    mProductInfo.type = 4;
                    mTopBarView.setTitle(p.getName());
                    ProductDetilsInfo detailInfo = ProductDetilsInfo.getProductDetilsInfo(p);
                    detailInfo.type = 4;
                    detailInfo.thumbUrl = mProductInfo.thumbUrl;
                    detailInfo.sourceCode = mProductInfo.sourceCode;
                    // This second call replaces the product info given to the bottom bar with one
                    // built from the server item, tagged as type 4.
                    mDetailBottomView.setProductInfo(FontDetailActivity.this, detailInfo,Double.valueOf(-1));
                    mDetailBottomView.setPayFlag(p.getPayFlag());
                    mDetailBottomView.setPraiseCount(mProductInfo.getPraiseCount());
                    mDetailBottomView.setCommentCount(mProductInfo.getCommentCount());
                } else if(res == null){
                    mProgressBar.setVisibility(View.GONE);
                    ToastUtil.showToast(getResources().getString(R.string.data_error));
                }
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
        mAsynLoader.clearAll();
	    FontManager.getInstance(this).unBindService();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the full preview is visible, back only closes it and restores the status bar; the
		// base handler is not called, so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && mFullView.getVisibility() == View.VISIBLE) {
			mFullView.setVisibility(View.GONE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void addStatistic(boolean isLocal) {
	}

	@Override
	protected void loadFromNet() {
		getOnlineFontDetils();
	}

	@Override
	protected void notifyDataChanged(boolean isLocal) {
	}

	@Override
	protected int getBottomViewType() {
		int type;
		// Items opened from an online list always get the online bar; local items get the system
		// or normal bar depending on FontService.isSystemFont.
		if (mIsFromOnline) {
			type = DetailBottomView.ONLINE_TYPE;
		} else {
			boolean isSystemFont = FontService.isSystemFont(FontDetailActivity.this,mProductInfo.packageName);
			if (isSystemFont) {
				type = DetailBottomView.LOCAL_SYSTEM_TYPE;
			} else {
				type = DetailBottomView.LOCAL_NORMAL_TYPE;
			}
		}
		return type;
	}
    @Override
    protected void unzipPack(ProductDetilsInfo detailInfo) {
      
    }
    @Override
    protected void loadPreview(List<String> previewList) {
        // The preview URL is the first of the given list, or else the first of the product's HD
        // picture URLs; if both are empty, the previous URL is kept.
        if(previewList != null && previewList.size() > 0) {
            mFontPreviewUrl = previewList.get(0);
        } else if(mProductInfo.getHdPicUrls() != null && mProductInfo.getHdPicUrls().size() > 0) {
            mFontPreviewUrl = mProductInfo.getHdPicUrls().get(0);
        }
	    // The cache directory is keyed by package name, but for online items it is keyed by
	    // package name and URL together.
	    String savePath = Constants.getFontPreviewChacheDir(mProductInfo.packageName);
	    if(mIsFromOnline){
	        savePath = Constants.getFontHttpPreviewCacheDir(mProductInfo.packageName, mFontPreviewUrl);
	    }
		mAsynLoader.loadBitmap(mFontPreviewUrl, savePath, ThemeApp.WIDTH,ThemeApp.HEIGHT, mPreview);
	}
    @Override
    protected void initSpecialViews() {
        mPreview = (ImageView) findViewById(R.id.font_preview);
        mFullView = (ImageView) findViewById(R.id.full_view);
        // The preview is 65% of the screen in each dimension; on a 1080x1920 screen that is
        // 702x1248.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(ThemeApp.WIDTH * 0.65), (int)(ThemeApp.HEIGHT * 0.65));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mPreview.setLayoutParams(params);
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideStatuBar();
                mFullView.setVisibility(View.VISIBLE);
                // The full-screen load reads from the per-package cache directory at full screen
                // size.
                String savePath = Constants.getFontPreviewChacheDir(mProductInfo.packageName);
                mAsynLoader.loadBitmap(mFontPreviewUrl, savePath, ThemeApp.WIDTH, ThemeApp.HEIGHT, mFullView);
            }
        });
        mFullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mFullView.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.font_detail_activity_layout);
    }
}
