/*
 * Shows four wallpaper thumbnails in a row that the user can drag and fling sideways, and opens a
 * detail screen for a tapped one. The four image views are built with shared sizes at
 * construction. setWallpaperItemInfos later binds four product items, starts their downloads and
 * enables clicks. onInterceptTouchEvent takes horizontal drags past the touch slop from the
 * thumbnails, onTouchEvent follows them with scrollBy, and a Scroller fling ends the gesture,
 * which computeScroll advances frame by frame. Dragging and flinging both keep scrollX between 0
 * and the point where the last thumbnail reaches the right edge.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.util.Displaymanager;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.LogUtils;

public class WallpaperSmallViews extends LinearLayout implements View.OnClickListener, MyViewPager.ISlideInterface {

	private Context mContext;
	private ImageView mImageView1, mImageView2, mImageView3, mImageView4;
	/**
	 * Last x seen: set on down by both touch methods and moved to the current x on each drag move.
	 */
	private float mFirstDownX = 0;
	/**
	 * Obtained lazily on the first touch event and recycled on ACTION_UP.
	 */
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMinimumVelocity;
	private int mMaxmumVelocity;
	private Scroller mScroller;
	private ProductDetailResponseProtocol.PublishProductItem mItem1, mItem2, mItem3, mItem4;
	
	public WallpaperSmallViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		addChildView();
	}
	
	private void addChildView() {
		// Sizes are fractions of the screen: a 1080x1920 screen gives 334x293-pixel thumbnails.
		int imageWidth = (int)(ThemeApp.WIDTH * 0.31f);
		int imageHeight = (int)(ThemeApp.HEIGHT * 0.153f);
		// One LayoutParams object is shared by all four thumbnails, so each gets the same size and
		// 12 dp right margin.
		LayoutParams params = new LayoutParams(imageWidth, imageHeight);
		params.rightMargin = Displaymanager.dpTpPx(12);
		mImageView1 = new ImageView(mContext);
		mImageView1.setLayoutParams(params);
		mImageView1.setBackgroundResource(R.drawable.default__wallpaper_bg);
		mImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
		
		mImageView2 = new ImageView(mContext);
		mImageView2.setLayoutParams(params);
		mImageView2.setBackgroundResource(R.drawable.default__wallpaper_bg);
		mImageView2.setScaleType(ImageView.ScaleType.FIT_XY);
		
		mImageView3 = new ImageView(mContext);
		mImageView3.setLayoutParams(params);
		mImageView3.setBackgroundResource(R.drawable.default__wallpaper_bg);
		mImageView3.setScaleType(ImageView.ScaleType.FIT_XY);
		
		mImageView4 = new ImageView(mContext);
		mImageView4.setLayoutParams(params);
		mImageView4.setBackgroundResource(R.drawable.default__wallpaper_bg);
		mImageView4.setScaleType(ImageView.ScaleType.FIT_XY);
		
		this.addView(mImageView1);
		this.addView(mImageView2);
		this.addView(mImageView3);
		this.addView(mImageView4);
		
		init();
	}
	
	private void init() {
		mScroller = new Scroller(mContext);
		this.setFocusable(true);
		this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		this.setWillNotDraw(false);
		final ViewConfiguration configuration = ViewConfiguration.get(mContext);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = ViewConfiguration.getMinimumFlingVelocity();
		mMaxmumVelocity = ViewConfiguration.getMaximumFlingVelocity();
	}
	
	/**
	 * Starts a Scroller animation from the current scroll position; the view moves only as
	 * computeScroll applies the scroller's positions on later draws.
	 */
	public void fling(int velocityX) {
		if (getChildCount() > 0) {
			// Fling stays between scrollX 0 and the point where the last thumbnail's right edge
			// meets the row's right edge, with no vertical motion.
			mScroller.fling(this.getScrollX(), this.getScrollY(), velocityX, 0,
					0, Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth()), 0, 0);
			awakenScrollBars(mScroller.getDuration());
			invalidate();
		}
	}
	
	public void setWallpaperItemInfos(ProductDetailResponseProtocol.PublishProductItem item1, ProductDetailResponseProtocol.PublishProductItem item2, ProductDetailResponseProtocol.PublishProductItem item3, ProductDetailResponseProtocol.PublishProductItem item4, ImageDownloader downloader) {
		mItem1 = item1;
		mItem2 = item2;
		mItem3 = item3;
		mItem4 = item4;
		
		// Every item must be non-null. Its first picture URL is appended to ThemeApp.FsUrl, and
		// the full URL also feeds the cache path.
		String previewUrl1 = ThemeApp.FsUrl + item1.getPicUrl(0);
		String cachePath1 = Constants.getThumbHttpCachePath(item1.getMasterId(), 1, previewUrl1);
		downloader.loadBitmap(previewUrl1, cachePath1, Constants.WALLPAPER_WIDTH, Constants.WALLPAPER_HEIGHT, mImageView1);
		
		String previewUrl2 = ThemeApp.FsUrl + item2.getPicUrl(0);
		String cachePath2 = Constants.getThumbHttpCachePath(item2.getMasterId(), 1, previewUrl2);
		downloader.loadBitmap(previewUrl2, cachePath2, Constants.WALLPAPER_WIDTH, Constants.WALLPAPER_HEIGHT, mImageView2);
		
		String previewUrl3 = ThemeApp.FsUrl + item3.getPicUrl(0);
		String cachePath3 = Constants.getThumbHttpCachePath(item3.getMasterId(), 1, previewUrl3);
		downloader.loadBitmap(previewUrl3, cachePath3, Constants.WALLPAPER_WIDTH, Constants.WALLPAPER_HEIGHT, mImageView3);
		
		String previewUrl4 = ThemeApp.FsUrl + item4.getPicUrl(0);
		String cachePath4 = Constants.getThumbHttpCachePath(item4.getMasterId(), 1, previewUrl4);
		downloader.loadBitmap(previewUrl4, cachePath4, Constants.WALLPAPER_WIDTH, Constants.WALLPAPER_HEIGHT, mImageView4);
		
		// Click listeners are set only after the items are stored, so onClick reads items bound
		// here.
		mImageView1.setOnClickListener(this);
		mImageView2.setOnClickListener(this);
		mImageView3.setOnClickListener(this);
		mImageView4.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(mContext, WallpaperDetailActivity.class);
		intent.putExtra("is_from_online", true);
		// Each thumbnail maps to the item bound in the same position, and that item is sent to the
		// detail screen as product_info.
		ProductDetilsInfo detilsInfo;
		if (v == mImageView1) {
			detilsInfo = ProductDetilsInfo.getProductDetilsInfo(mItem1);
			intent.putExtra("product_info", detilsInfo);
		} else if (v == mImageView2) {
			detilsInfo = ProductDetilsInfo.getProductDetilsInfo(mItem2);
			intent.putExtra("product_info", detilsInfo);
		} else if (v == mImageView3) {
			detilsInfo = ProductDetilsInfo.getProductDetilsInfo(mItem3);
			intent.putExtra("product_info", detilsInfo);
		} else if (v == mImageView4) {
			detilsInfo = ProductDetilsInfo.getProductDetilsInfo(mItem4);
			intent.putExtra("product_info", detilsInfo);
		}
		// With CLEAR_TOP, if a detail screen already exists in the task, the activities above it
		// are closed instead of stacking another. The cast below needs mContext to be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((Activity)mContext).startActivity(intent);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only horizontal distance counts. Once a move is farther than the touch slop from the
		// down point, the gesture is taken from the thumbnails, which then get no click.
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			mFirstDownX = (int)ev.getX();
		}else if(ev.getAction() == MotionEvent.ACTION_MOVE){
			if(Math.abs(ev.getX() - mFirstDownX) > mTouchSlop)
				return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// A down event touching a screen edge is refused, so the rest of that gesture is not
		// delivered here.
		if(event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0)
			return false;
		
		obtainVelocityTracker(event);
		
		final int action = event.getAction();
		final float x = event.getX();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running fling, so the finger takes over at the current
			// position.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mFirstDownX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// mFirstDownX is moved to the current x each move, so the delta is per-event and the
			// content follows the finger, within the same range as a fling.
			int deltaX = (int)(mFirstDownX - x);
			mFirstDownX = x;
			if(deltaX < 0){	
				// Moving right gives a negative delta, clamped so scrollX stops at 0: at scrollX
				// 20, a delta of -50 scrolls by -20.
				scrollBy(Math.max(deltaX, -getScrollX()), 0);
			}else if(deltaX > 0){
				// The right limit matches fling: with the last child ending at 1500 and a width of
				// 1080 the limit is 420, so at scrollX 400 a delta of 50 scrolls by 20.
				scrollBy(Math.min(deltaX, Math.max(0, getChildAt(getChildCount() - 1).getRight() - getWidth()) - getScrollX()), 0);	
			}
			break;

		case MotionEvent.ACTION_UP:
			LogUtils.logE("------WallpaperSmallViews----", "getScrollX() : " + getScrollX());
			final VelocityTracker velocityTracker = mVelocityTracker;
			// Velocity is in pixels per second, capped at the maximum fling speed. It is negated
			// for fling because a rightward swipe must lower scrollX.
			velocityTracker.computeCurrentVelocity(1000, mMaxmumVelocity);
			int initialVelocity = (int) velocityTracker.getXVelocity();
			if ((Math.abs(initialVelocity) > mMinimumVelocity)
					&& getChildCount() > 0) {
				fling(-initialVelocity);
			}
			releaseVelocityTracker();
			break;
		default:
			break;
		}
		
		return true;
	}
	
	private void obtainVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}
	
	private void releaseVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, each draw applies its next position and schedules another draw,
		// which drives the fling until it finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

}
