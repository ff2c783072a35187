/*
 * Header for the wallpaper category list: a title bar showing the current category name above a
 * collapsible grid of category labels. Tapping the top bar opens or closes the grid's container
 * with an arrow rotation and a slide animation. Category data goes into a list shared with the
 * grid's adapter; it is filled once and later calls are ignored. Item clicks and the selected
 * position are passed straight through to the adapter.
 */
package com.nearme.themespace.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.WallpaperClasifyAdapter;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol;
import com.nearme.themespace.util.AnimationUtil;
import com.nearme.themespace.util.PhoneParamsUtils;

import java.util.ArrayList;
import java.util.List;

public class WallPaperHeadView extends LinearLayout {

	private GridView mCategoryGridView;
	private WallpaperClasifyAdapter mAdpter;

	/**
	 * This same list instance is handed to the adapter in initData, so additions here are what the
	 * grid shows.
	 */
	List<CategoryResponseProtocol.CategoryItem> mWallpaperCategories = new ArrayList<CategoryResponseProtocol.CategoryItem>();

	private LinearLayout mContentView;
	private TextView mCategoryNameView;
	private RelativeLayout mTopBtn;
	private View mView;
	private Context mContext;
	private RotateButton mArrowBtn;

	public WallPaperHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// initData must run first, because initView attaches mAdpter to the grid and it would be
		// null otherwise.
		initData();
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.wallpaper_head_view, this);
		mCategoryNameView = (TextView) findViewById(R.id.category_name);
		mTopBtn = (RelativeLayout) findViewById(R.id.top_btn);
		mCategoryGridView = (GridView) findViewById(R.id.class_contents);
		// Casts the context to Activity, so this view must be inflated with an Activity context.
		PhoneParamsUtils.initScreenParam((Activity) mContext);
		mContentView = (LinearLayout) findViewById(R.id.categories);
		mArrowBtn = (RotateButton) findViewById(R.id.category_button);
		mCategoryGridView.setAdapter(mAdpter);
		mTopBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openCloseCategories();
			}
		});
	}

	public void openCloseCategories() {
		// The container's visibility is the only open/closed state: GONE means closed, so open it;
		// any other visibility closes it.
		if (View.GONE == mContentView.getVisibility()) {
			mArrowBtn.spread();
			AnimationUtil.showViewUpDown(mContext, mContentView);
		} else {
			mArrowBtn.shrink();
			AnimationUtil.hideViewDownUp(mContext, mContentView);
		}
	}

	private void initData() {
		mAdpter = new WallpaperClasifyAdapter(mContext, mWallpaperCategories);
	}

	public void setUnderView(View view) {
		this.mView = view;
	}

	public void setCategoryName(String categoryName) {
		mCategoryNameView.setText(categoryName);
	}

	public void setOnItemClickListener(WallpaperClasifyAdapter.OppoOnItemClick onItemClick) {
		mAdpter.setOppoItemClickListener(onItemClick);
	}

	public synchronized void setCategoryData(
			List<CategoryResponseProtocol.CategoryItem> wallpaperCategories) {
		// Only the first non-empty batch is taken; later calls are dropped while the list has
		// items, and an empty batch leaves it unloaded so the next call can still fill it.
		if (!isCategoryLoaded()) {
			this.mWallpaperCategories.addAll(wallpaperCategories);
			mAdpter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list shared with the adapter, not a copy.
	 */
	public List<CategoryResponseProtocol.CategoryItem> getCategoryList() {
		return this.mWallpaperCategories;
	}

	public boolean isCategoryLoaded() {
		return this.mWallpaperCategories.size() > 0;
	}

	public void setCurPosition(int position) {
		// Only stores the selection; the highlight follows on the adapter's next bind of the rows.
		mAdpter.setCurrentSelection(position);
	}

}
