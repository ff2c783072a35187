/*
 * Shows a grid of hot category labels followed by one extra discount-area entry, and turns a tap
 * into navigation plus analytics. The constructor inflates the layout and reads the discount-area
 * string. setHotCategory then fills the shared list, binds the adapter and installs the click
 * listener, so taps do nothing until it is called with a non-null list.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.DiscountAreaActivity;
import com.nearme.themespace.activities.HotLabelActivity;
import com.nearme.themespace.adapter.HotLabelAdapter;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HotCategoryView extends LinearLayout {

	/**
	 * The click handler looks up the tapped text here by grid position, which relies on the
	 * adapter showing items in list order.
	 */
	private List<String> mHotCategories = new ArrayList<String>();
	private GridView mHotCategoryView;
	private Context mContext;
	private String mDiscountAreaStr;
	
	public HotCategoryView(Context context) {
		super(context);
		mContext = context;
		initView();
		mDiscountAreaStr = mContext.getString(R.string.discount_area);
		
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.hot_category_view_layout, this);
		mHotCategoryView = (GridView) findViewById(R.id.hot_category_view);
	}
	
	/**
	 * 设置hot category
	 * @param categories
	 */
	public void setHotCategory(List<String> categories) {
		if (categories != null) {
			mHotCategories.addAll(categories);
			// Appended after the given categories, so the discount entry is the last cell; e.g.
			// three categories give four cells, with the discount entry at position 3.
			mHotCategories.add(mDiscountAreaStr);
			mHotCategoryView.setAdapter(new HotLabelAdapter(mContext, mHotCategories));
			mHotCategoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Chosen by text, not position: any cell whose text equals the discount-area
					// string opens the discount screen, and every other cell opens the label
					// screen with its text as the keyword.
					if(mDiscountAreaStr.equals(mHotCategories.get(position))) {
						Intent intent = new Intent(mContext,DiscountAreaActivity.class);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, HotLabelActivity.class);
						intent.putExtra("label_key_word", mHotCategories.get(position));
						mContext.startActivity(intent);
					}
					
					MobclickAgent.onEvent(mContext, "search_level_click", mHotCategories.get(position));
					NearMeStatistics.onEvent(mContext, "search_level_click", mHotCategories.get(position));
				}
			});
		}
		
	}

}
