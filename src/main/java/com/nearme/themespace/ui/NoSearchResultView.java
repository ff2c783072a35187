/*
 * Shows an empty-search screen. It inflates a layout that holds an animated image and an
 * OnlineItemView, and passes the source code, recommended products and refresh calls on to that
 * child. The image's frame animation starts when data arrives.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;

import java.util.List;

public class NoSearchResultView extends LinearLayout{
	private Context mContext = null;
	
	private ImageView mNoContentImageView = null;
	private OnlineItemView mOnlineItemView = null;
	
	public NoSearchResultView(Context context, AttributeSet attrs) {  
        super(context, attrs); 
        mContext = context;
        initViews();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.no_search_result_view_layout, this);
		
		mNoContentImageView = (ImageView)findViewById(R.id.image);
		
		mOnlineItemView = (OnlineItemView)findViewById(R.id.recommend_to_you);
	}
	
	public void setSourceCode(String code){
	    mOnlineItemView.setSourceCode(code);
	}
	
	/**
	 * The image's background must be an AnimationDrawable set by the layout, or the cast fails.
	 * The animation restarts on every call, but the child keeps only the first non-empty list it
	 * is given.
	 */
	public void setData(List<ProductDetailResponseProtocol.PublishProductItem> datas){
		AnimationDrawable bk =(AnimationDrawable) mNoContentImageView.getBackground();
		bk.start();
		
		mOnlineItemView.setData(datas);
	}
	
	public void notifyDataSetChanged(){
		mOnlineItemView.notifyDataSetChanged();
	}
}
