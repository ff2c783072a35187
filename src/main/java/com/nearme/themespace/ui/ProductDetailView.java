/*
 * Fills a detail panel for one theme from a ThemeDetailInfo: size and author, a download count
 * when online, the publish time, and an update description that appears only for locally installed
 * items that can be upgraded. initViews must run before setProductInfo, because every setter
 * writes into the views it looks up. Long update text gets a toggle between a two-line preview and
 * the full text, and mIsExpand records which of the two is showing.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.util.LogUtils;
import com.nearme.themespace.util.StringUtils;

public class ProductDetailView extends RelativeLayout{
	private TextView mSizeAndAuthorView;

	private TextView mDownloadTimesView;
	
	private TextView mUpdateTimeView;
	
	private TextView mUpdateContentView;
	private String mUpdateContent;
	
	private TextView mExpandView;
	
	private TextView mBlankView;
	
	private RelativeLayout mUpdateView;
	
	/**
	 * Starts collapsed and is flipped only by the click listener set up in setUpdateContentText.
	 */
	private boolean mIsExpand = false;
	
	private Context mContext;
	
	public ProductDetailView(Context context,AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.product_detail_view_layout, this);
		mSizeAndAuthorView = (TextView)findViewById(R.id.size_and_author);
		mDownloadTimesView = (TextView) findViewById(R.id.download_times);
		mUpdateTimeView = (TextView)findViewById(R.id.update_time);
		mUpdateView = (RelativeLayout) findViewById(R.id.upgrade_description);
		mUpdateContentView = (TextView) findViewById(R.id.update_content_view);
		mExpandView = (TextView) findViewById(R.id.expand_view);
		mBlankView = (TextView) findViewById(R.id.blank);
	}
	
	/**
	 * A null detailInfo leaves every view as it was. type is passed to StatusCache.isNeedUpgrade
	 * together with the local package name.
	 */
	public void setProductInfo(ThemeDetailInfo detailInfo,boolean isOnline,int type){
		if(detailInfo!=null){
			String size = StringUtils.formateSizeInKByte(detailInfo.getSize());
			// A null author, or one made only of whitespace, is shown as the anonymity string
			// after the size and separator.
			if(detailInfo.getAuthor()==null||detailInfo.getAuthor().trim().equals("")){
				mSizeAndAuthorView.setText(size+"  |  "+mContext.getString(R.string.anonymity));
			}else{
				mSizeAndAuthorView.setText(size+"  |  "+detailInfo.getAuthor());
			}
			if(isOnline){
				String downloadTimesStr = detailInfo.getDownloadTimes();
				// A missing count is shown as "0" between the two surrounding strings, so the line
				// still reads as a whole sentence.
				if(downloadTimesStr==null){
					downloadTimesStr = "0";
				}
				mDownloadTimesView.setText(mContext.getString(R.string.has_download_times)+downloadTimesStr+mContext.getString(R.string.times));
			}else{
				mDownloadTimesView.setVisibility(View.GONE);
			}
			String update = mContext.getString(R.string.update_to_date);
			mUpdateTimeView.setText(update + detailInfo.getPublishTime());
			// The update area is shown only when a local copy exists and either its own flag or
			// StatusCache marks it as upgradeable. When the copy is missing or neither marks it,
			// the area is hidden.
			final LocalProductInfo localProductInfo = LocalThemeDao.getLocalProductInfo(mContext, detailInfo.getMasterId());
			if (localProductInfo!=null) {
				if (localProductInfo.isNeedUpdatev||StatusCache.isNeedUpgrade(type, localProductInfo.packageName)) {// 如果是可更新的，则显示出来
					 // An empty description leaves mUpdateView's visibility as it was rather than
					 // hiding it.
					 if ((detailInfo.getUpdateDesc() != null&& !"".equals(detailInfo.getUpdateDesc()))) {// 若版本信息不为空则显示出来
						 mUpdateView.setVisibility(View.VISIBLE);
	                    }
					 LogUtils.logE("--------ProductDetailView-----", "update content : "+detailInfo.getUpdateDesc());
					 setUpdateContentText(detailInfo.getUpdateDesc());
				}else{
					mUpdateView.setVisibility(View.GONE);
				}
			}else{
				mUpdateView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置更新内容文字
	 * @param content
	 */
	private void setUpdateContentText(String content) {
		// Blank text returns before anything is stored, so mUpdateContent and any listener from an
		// earlier call stay in place.
		if (content==null||"".equals(content.trim())) {
           return;
        }
		mUpdateContent = content;
		mUpdateContentView.setText(mUpdateContent);
		// Text longer than 100 characters gets the toggle, and the listener is set on this whole
		// view, so a tap anywhere on it switches state. Shorter text is shown in full with the
		// toggle hidden.
		if(mUpdateContent.length()>100){ 
			mExpandView.setVisibility(View.VISIBLE);
			setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Expanding lifts the line limit and hides the expand label, and collapsing
					// sets the limit back to two lines. The text is set again after each
					// setMaxLines call.
					if(!mIsExpand){
					    mIsExpand = true;
					    mUpdateContentView.setMaxLines(Integer.MAX_VALUE);
					    mUpdateContentView.setText(mUpdateContent);
					    mExpandView.setVisibility(View.GONE);
					    mBlankView.setVisibility(View.VISIBLE);
					}else{
						mIsExpand = false;
						mUpdateContentView.setMaxLines(2);
					    mUpdateContentView.setText(mUpdateContent);
					    mExpandView.setVisibility(View.VISIBLE);
					    mBlankView.setVisibility(View.GONE);
					}
				}
			});
		}else{
			mUpdateContentView.setMaxLines(Integer.MAX_VALUE);
			mExpandView.setVisibility(View.GONE);
		    mBlankView.setVisibility(View.VISIBLE);
		}
	}
}
