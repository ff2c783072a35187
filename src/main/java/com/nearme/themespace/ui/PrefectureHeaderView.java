/*
 * Header for a prefecture page. An inflated layout holds a preview image and a description, and
 * setData fills both.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.util.Displaymanager;
import com.nearme.themespace.util.ImageDownloader;

public class PrefectureHeaderView extends LinearLayout{
	private Context mContext = null;
	
	private ImageView mPreview = null;
	private TextView mDescriptionView = null;
	
	public PrefectureHeaderView(Context context){
		super(context);
		
		mContext = context;
		
		initViews();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.prefecture_header_view_layout, this);
		
		mPreview = (ImageView)findViewById(R.id.prefecture_image_view);
		mDescriptionView = (TextView)findViewById(R.id.prefecture_description);
	}
	
	public void setData(String previewUrl, String description){
		String smallUrl = previewUrl;
		// The cache path is derived from the preview URL. Each call creates a new ImageDownloader
		// that loads the image at ThemeApp.WIDTH wide and 144dp high into the preview view.
		String cachePath = Constants.getPrefecturePreviewCachePath(smallUrl);
	    ImageDownloader asyncLoader = new ImageDownloader(mContext);
	    asyncLoader.loadBitmap(previewUrl, cachePath, ThemeApp.WIDTH, Displaymanager.dpTpPx(144), mPreview);
	    
	    mDescriptionView.setText(description);
	    
	}
}
