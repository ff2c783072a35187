/*
 * Builds a horizontally sliding preview strip whose first slot holds a theme detail view. Image
 * previews follow it, loaded from URLs, from two local drawables or from a local path, and a
 * page-dot indicator tracks the visible slot. Callers set the master id and type before supplying
 * URLs, because each URL item derives its cache file from them. The slide container reports each
 * snap through a scroll listener, which moves mCurrentPage by one and redraws the dots. Taps on an
 * image reach the caller's listener only once that image has finished loading.
 */
package com.nearme.themespace.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewContainer extends LinearLayout {

    // 点页面总数以及当前页
    private int mPageCount;
    /**
     * Zero-based dot index, kept between 0 and mPageCount - mExtraPoint by the scroll listener.
     */
    private int mCurrentPage;
    // 点指示器页面占用的位置
    private int mExtraPoint;

    private LayoutInflater mInflater;
    
    private OppoSlideContainer mSlideContainer;
    private PagePointView mPagePointView;
    private long mMasterId;
    private int mType;
    private ImageDownloader mAsyncLoader;
    /**
     * Every URL already shown. Its size gives the cache index for the next appended URL, and
     * addUrl uses it to skip duplicates.
     */
    private List<String> mHdUrls;

    private Context mContext;

    private View.OnClickListener mListener;
    private ThemeDetailView mThemeDetailView;

    @SuppressLint("Recycle")
	public ImagePreviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHdUrls = new ArrayList<String>();
        mCurrentPage = 0;
        // One extra dot stands for the detail view in slot 0, so the page count is the URL count
        // plus one.
        mExtraPoint = 1;

        mContext = context;
        mAsyncLoader = new ImageDownloader(mContext, R.drawable.default_bg);
        mAsyncLoader.setIsAnim(false);
        initViews();
        // Runs after initViews because it inserts into the slide container found there.
        addDetailItem();
    }

    private void initViews() {
        mInflater = LayoutInflater.from(mContext);
        mInflater.inflate(R.layout.image_preview_layout, this);

        mSlideContainer = (OppoSlideContainer) findViewById(R.id.oppo_slide_container);
        mPagePointView = (PagePointView) findViewById(R.id.page_point_view);
    }

    public void setMasterId(long masterId) {
        mMasterId = masterId;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Overrides the view method without calling it. The listener is not attached to this
     * container; it is forwarded from taps on individual images.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Appends rather than replaces. For example, 3 URLs on an empty list give mPageCount 4, image
     * slots 1 to 3 behind the detail view, and cache indexes 0 to 2.
     */
    public void setImageUrls(List<String> urlList) {
        mHdUrls.addAll(urlList);
        mPageCount = mHdUrls.size() + mExtraPoint;
        mPagePointView.updateIndicators(mPageCount, mCurrentPage);
        // Replaces any earlier listener, so repeated calls leave exactly one.
        setViewScrollStateListener();
        for (int i = 0; i < mHdUrls.size(); i++) {
            addItem(mHdUrls.get(i), i);
        }
        mPagePointView.updateIndicators(mPageCount, mCurrentPage);
    }
    
    private void setViewScrollStateListener() {
    	mSlideContainer.setScrollStateListener(new OppoSlideContainer.ScrollStateListener(){

			@Override
			public void scrollLeft() {
				// Capped at the URL count, which is the last dot index: with 3 URLs and mPageCount
				// 4, the page stops at 3.
				mCurrentPage = Math.min(mCurrentPage + 1, mPageCount - mExtraPoint);
				mPagePointView.updateIndicators(mPageCount, mCurrentPage);
			}

			@Override
			public void scrollRight() {
			    mCurrentPage = Math.max(0, mCurrentPage - 1);
			    mPagePointView.updateIndicators(mPageCount, mCurrentPage);
			}
    	});
    }
    
    public void setLockImagePreview(Drawable localDrawable, Drawable normalDrawable) {
    	// Fixed three dots: the detail view plus the two drawables placed in slots 1 and 2.
    	mPageCount = 3;
        mPagePointView.updateIndicators(mPageCount, mCurrentPage);
        setViewScrollStateListener();
    	addItem(localDrawable, normalDrawable);
    }

    public void setWeatherPreview(String path) {
        if (path != null) {
            // Two dots: the detail view and one image in slot 1. A null path changes nothing at
            // all.
            mPageCount = 2;
            mPagePointView.updateIndicators(mPageCount, mCurrentPage);
            setViewScrollStateListener();
            addItem(path);
        }
    }
    
    public void addRemainUri(List<String> uriList) {
        addUrl(uriList);
        setViewScrollStateListener();
        mPagePointView.updateIndicators(mPageCount, mCurrentPage);
    }

    private void addDetailItem() {
        mThemeDetailView = new ThemeDetailView(mContext);
        // Index 0 keeps this view ahead of every image, and the width comes from the slide
        // container's configured item width.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(mSlideContainer.getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        mSlideContainer.addView(mThemeDetailView, 0, itemParams);
    }

    private void addItem(String url, int index) {
        ImagePreview child;
        child = new ImagePreview(mContext);

        child.setBackgroundResource(R.color.transparent);
        child.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setItemClickListener(child);

        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(mSlideContainer.getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // Appended at the end, so the order of addItem calls decides the slot order.
        mSlideContainer.addView(child, itemParams);
        // The cache file depends on mMasterId, mType and the index, so both setters must run
        // before this.
        String saveFile = Constants.getHDCachePath(mMasterId, index, mType);
        // mAsyncLoader is null after clean(); the item is then added but gets no image loaded.
        if (mAsyncLoader != null) {
            mAsyncLoader.loadBitmap(url, saveFile, ThemeApp.WIDTH, ThemeApp.HEIGHT, child);
        }
    }
    
    private void addItem(Drawable localDrawable , Drawable normalDrawable ) {
    	if ( mSlideContainer != null ) {
        	ImagePreview leftChild = new ImagePreview(mContext);
        	leftChild.setScaleType(ImageView.ScaleType.FIT_CENTER);
        	leftChild.setBackgroundResource(R.color.transparent);
        	setItemClickListener(leftChild);
        	ViewGroup.LayoutParams leftItemParams = new ViewGroup.LayoutParams( mSlideContainer.getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT );
        	leftChild.setImageDrawable(localDrawable);
        	
        	ImagePreview rightChild = new ImagePreview(mContext);
        	rightChild.setScaleType(ImageView.ScaleType.FIT_CENTER);
        	rightChild.setBackgroundResource(R.color.transparent);
        	setItemClickListener(rightChild);
        	ViewGroup.LayoutParams rightItemParams = new ViewGroup.LayoutParams( mSlideContainer.getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT );
        	rightChild.setImageDrawable(normalDrawable);
        	// Explicit indexes 1 and 2 put the two images directly after the detail view in slot
        	// 0.
        	mSlideContainer.addView(leftChild , 1, leftItemParams );
        	mSlideContainer.addView(rightChild , 2 , rightItemParams );
		}
    }

    private void addItem(String path) {
        if ( mSlideContainer != null ) {
            ImagePreview leftChild = new ImagePreview(mContext);
            leftChild.setScaleType(ImageView.ScaleType.FIT_CENTER);
            leftChild.setBackgroundResource(R.color.transparent);
            setItemClickListener(leftChild);
            ViewGroup.LayoutParams leftItemParams = new ViewGroup.LayoutParams( mSlideContainer.getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT );
            mSlideContainer.addView(leftChild, 1, leftItemParams );
            ImageDownloader downLoader = new ImageDownloader(mContext);
            // Uses a separate loader, which clean() does not clear, with no URL and half the
            // screen dimensions.
            downLoader.loadBitmap(null, path, ThemeApp.WIDTH / 2, ThemeApp.HEIGHT / 2, leftChild);
        }
    }

    private void addUrl(List<String> uriList) {
    	int len = uriList.size();
        for (int i = 0 ; i < len; i ++) {
            // Null entries and URLs already present are skipped, so repeated calls with
            // overlapping lists add only new items.
            if (mHdUrls != null && uriList != null && uriList.get(i) != null &&
                    !mHdUrls.contains(uriList.get(i))) {
                // The index is read before the add, so cache numbering continues: with 2 URLs
                // held, a new one gets index 2 and mPageCount becomes 4.
                addItem(uriList.get(i) , mHdUrls.size());
                mHdUrls.add(uriList.get(i));
            }
        }
        if (mHdUrls != null) {
            mPageCount = mHdUrls.size() + mExtraPoint;
        }
    }

    public void clean() {
        // Afterwards the strip holds no views, not even the detail view, and URL items added later
        // load no image. refreshItems puts the detail view back.
        mAsyncLoader.clearAll();
        mAsyncLoader = null;
        mHdUrls.clear();
        mSlideContainer.removeAllViews();
    }

    /**
     * Slot index from the slide container, where 0 is the detail view and images start at 1.
     */
    public int getCurIndex() {
        return mSlideContainer.getCurScreen();
    }

    private void setItemClickListener(final ImagePreview view) {
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before loading completes are ignored. The tapped ImagePreview, not this
                // container, is passed on.
                if (view.isLoadFinished() && mListener != null) {
                    mListener.onClick(view);
                }
            }
        });
    }

    private void addThemeDetailView() {
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(mSlideContainer.getItemWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // Reinserts the same detail instance created in the constructor, so its detail info
        // survives a refresh.
        mSlideContainer.addView(mThemeDetailView, 0, itemParams);
    }

    /**
     * Rebuilds the strip from the preview paths that PathUtil lists under the cache directory for
     * this master id and type.
     */
    public void refreshItems() {
        mHdUrls.clear();
        mSlideContainer.removeAllViews();
        addThemeDetailView();
        String representPath = Constants.getCacheDir(mMasterId, mType);
        List<String> list = new ArrayList<>();
        PathUtil.addPreviewList(representPath, list);
        setImageUrls(list);
    }

    public void setProductDetailInfo(ThemeDetailInfo detailInfo, boolean isReadTime) {
        mThemeDetailView.setDetailInfo(detailInfo, isReadTime);
    }
}
