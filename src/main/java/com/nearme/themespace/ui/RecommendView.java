/*
 * Shows a short "guess you like" list related to one theme. setReferenceMasterId stores the master
 * id and starts a request, and the callback switches between three exclusive states: loading
 * spinner, item list or error notice. The button opens RecommendActivity for the same id and
 * reports a click event to two analytics libraries.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.RecommendActivity;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.ServerClient;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol;
import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommendView extends LinearLayout implements View.OnClickListener{
	private RelativeLayout mNextRecommendBtn;
	
	private OnlineItemView mOnlineItemView;
	
	private ProgressBar mProgressBar;
	
	private TextView mErrorNotice;
	
	/**
	 * Sent both in the request and as the "recommend_masterId" extra. It stays 0 until
	 * setReferenceMasterId runs, so a click before then passes 0.
	 */
	private long mMasterId;
	
	private Context mContext;
	public RecommendView(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.recommend_view_layout, this);
		mNextRecommendBtn = (RelativeLayout) findViewById(R.id.next_recommend);
		mOnlineItemView = (OnlineItemView) findViewById(R.id.guess_likes);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mErrorNotice = (TextView) findViewById(R.id.error_notice);
		mNextRecommendBtn.setOnClickListener(this);
	}

	/**
	 * Each call starts a fresh request and resets the views to the loading state.
	 */
	public void setReferenceMasterId(long id){
		mMasterId = id;
		refreshRecommend();
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the space of each area, so the layout keeps its size while
	 * switching states.
	 */
	private void refreshRecommend() {
		mOnlineItemView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
		mErrorNotice.setVisibility(View.INVISIBLE);
		HttpRequestHelper httpRequestHelper = new HttpRequestHelper(mContext);
		// Requests offset 0, count 3. A null reply (one that does not parse) shows the error state.
		httpRequestHelper.getThemeReferenceList(mMasterId, 0, 3, new ServerClient.ExcuteFinish(){

			@Override
			public void onFailed() {
				mProgressBar.setVisibility(View.INVISIBLE);
				mOnlineItemView.setVisibility(View.INVISIBLE);
				mErrorNotice.setVisibility(View.VISIBLE);
			}

			@Override
			public void finish(Object obj) {
				// Each nested level is checked in turn. A reply without a product list, or with
				// zero items, falls into the same error state as onFailed.
				RecommendResponseProtocol.HomeRecommend homeRecommend = (RecommendResponseProtocol.HomeRecommend) obj;
				ProductListResponseProtocol.ProductListResponse productListResponse = homeRecommend == null ? null : homeRecommend
						.getProductList();
				List<ProductDetailResponseProtocol.PublishProductItem> productList = productListResponse == null ? null : productListResponse
						.getProductList();
				if (productList == null || productList.size() < 1) {
					mProgressBar.setVisibility(View.INVISIBLE);
					mOnlineItemView.setVisibility(View.INVISIBLE);
					mErrorNotice.setVisibility(View.VISIBLE);
					return;
				}
				mProgressBar.setVisibility(View.INVISIBLE);
				mOnlineItemView.setVisibility(View.VISIBLE);
				mOnlineItemView.setData(productList);
				mErrorNotice.setVisibility(View.INVISIBLE);
			}});
	}

	@Override
	public void onClick(View v) {
		// Opens the full recommendation screen for the current master id. The same event name,
		// "guess_more_click", is sent to both analytics libraries.
		Intent recommendIntent = new Intent(mContext,RecommendActivity.class);
		recommendIntent.putExtra("recommend_masterId", mMasterId);
		mContext.startActivity(recommendIntent);
		MobclickAgent.onEvent(mContext, "guess_more_click");
		NearMeStatistics.onEvent(mContext, "guess_more_click");
	}
}
