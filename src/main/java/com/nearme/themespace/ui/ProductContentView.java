/*
 * Shows a product description. When the text is longer than 100 characters, tapping anywhere on
 * the view toggles between the full text and two lines, with a hint view shown while collapsed.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;

public class ProductContentView extends LinearLayout{
	private Context mContext = null;
	
	private TextView mContentView = null;
	private TextView mExpandView = null;
	
	private String mContentText;
	
	private boolean mIsExpand = false;
	
	public ProductContentView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        
        mContext = context;
        
        initViews();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.product_content_view_layout, this);
		
		mContentView = (TextView)findViewById(R.id.product_introduction);
		mExpandView = (TextView)findViewById(R.id.more_view);
	}
	
	public void setContentText(String text){
		// A null text is ignored, and the previous text stays.
		if(text == null){
			return;
		}
		mContentText = text;
		
		mContentView.setText(mContentText);
		
		// Above 100 characters, the initial line limit is whatever the layout sets, and the first
		// tap expands because mIsExpand starts false. Shorter text shows all lines and no hint.
		if(mContentText.length() > 100){
			mExpandView.setVisibility(View.VISIBLE);
			this.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(!mIsExpand){
						mIsExpand = true;
						
						mContentView.setMaxLines(Integer.MAX_VALUE);
						mContentView.setText(mContentText);
						
						mExpandView.setVisibility(View.GONE);
					}else{
						mIsExpand = false;
						
						mContentView.setMaxLines(2);
						mContentView.setText(mContentText);
						
						mExpandView.setVisibility(View.VISIBLE);
					}
				}
			});
		}else{
			mContentView.setMaxLines(Integer.MAX_VALUE);
			mExpandView.setVisibility(View.GONE);
		}
	}
}
