/*
 * Shows wallpaper categories in a grid. The grid adapter is built from the categories already
 * stored by WallpaperCategoryDao. A network request is then started, and its callback saves the
 * fetched list back through the same DAO.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.WallpaperCategoryAdapter;
import com.nearme.themespace.db.WallpaperCategoryDao;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol;

import java.util.List;

public class WallpaperCategoryView extends LinearLayout{

	private Context mContext;
	private GridView mGridView;
	private WallpaperCategoryAdapter mAdapter;
	
	public WallpaperCategoryView(Context context) {
		super(context);
		mContext = context;
		initViews();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.wallpaper_category_view_layout, this);
		mGridView = (GridView)findViewById(R.id.category_grid_view);
		// The adapter gets the stored list at construction time, before the request below is sent.
		mAdapter = new WallpaperCategoryAdapter(mContext, WallpaperCategoryDao.getWallpaperCategory(mContext));
		mGridView.setAdapter(mAdapter);
		
		getWallpaperCategory();
	}
	
	private void getWallpaperCategory(){
		HttpRequestHelper helper = new HttpRequestHelper(mContext);
		helper.getWallpaperCategory(new ServerClient.ExcuteFinish() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void finish(Object o) {
				// The result is cast unchecked to a list of category items. The callback writes
				// only to storage and leaves mAdapter as it is.
				List<CategoryResponseProtocol.CategoryItem> lists = (List<CategoryResponseProtocol.CategoryItem>)o;
				WallpaperCategoryDao.saveWallpaperCategory(mContext, lists);
			}

			@Override
			public void onFailed() {
				
			}
		});
	}
	
}
