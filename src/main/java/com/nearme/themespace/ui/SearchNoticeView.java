/*
 * Builds the search hint panel: a list of hot search words, with a HotCategoryView of hot labels
 * as its header. setSearchNotice feeds both parts, and clicks on words go to the listener handed
 * to the adapter.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nearme.themespace.R;
import com.nearme.themespace.adapter.HotSearchWordsAdpater;

import java.util.ArrayList;
import java.util.List;

public class SearchNoticeView extends LinearLayout{

	private Context mContext;
	
	private HotCategoryView mHotCategoryView;
	
	private ListView mListView;
	
	private HotSearchWordsAdpater mHotSearchWordsAdpater;
	
	private List<String> mHotSearchWordsList = new ArrayList<String>();
	
	public SearchNoticeView(Context context,AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.search_notice_view_layout, this);
		mListView = (ListView) findViewById(R.id.hot_search_list);
		mHotCategoryView = new HotCategoryView(mContext);
		mListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		// The header is added before setAdapter, which older Android versions require for list
		// headers.
		mListView.addHeaderView(mHotCategoryView);
		mHotSearchWordsAdpater = new HotSearchWordsAdpater(mContext,mHotSearchWordsList);
		mListView.setAdapter(mHotSearchWordsAdpater);
	}

	public void setSearchNotice(List<String> hotLabelList,List<String> hotWordsList){
		// A null list skips that part. Words are appended rather than replaced, so calling this
		// twice shows both batches, duplicates included.
		if(hotLabelList!=null){
			mHotCategoryView.setHotCategory(hotLabelList);
		}
		if(hotWordsList!=null){
			mHotSearchWordsList.addAll(hotWordsList);
			mHotSearchWordsAdpater.notifyDataSetChanged();
		}
	}
	
	public void setOnHotSearchWordsItemClickedListener(HotSearchWordsAdpater.OnHotSearchWordsItemClickedListener listener){
		mHotSearchWordsAdpater.setOnHotSearchWordsItemClickedListener(listener);
	}
}
