/*
 * Fills a detail panel for a theme from ThemeDetailInfo: designer, size, download count, date,
 * version, description and upgrade notes. Blank text fields fall back to fixed strings, and a null
 * info object sets placeholders everywhere. Whether upgrade notes appear depends on the locally
 * installed copy, found through LocalThemeDao by master id.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.util.StringUtils;

/**
 * 主题详情视图
 *
 */
public class ThemeDetailView extends LinearLayout {
	private Context mContext;
	
	/**作者视图 */
	private TextView mDesignerView;
	
	/**大小视图 */
	private TextView mSizeView;
	
	/**下载次数视图 */
	private LinearLayout mDownloadTimesItem;
	
	/**下载次数 */
	private TextView mDownloadTimesView;
	
	/**发布时间视图 */
	private TextView mTimeView;

	/**发布时间或更新时间文本视图 */
	private TextView mTimeTitleView;
	
	/**版本视图 */
	private TextView mVersionView;
	
	/**介绍视图 */
	private TextView mIntroductionView;

	/**更新说明视图 */
	private LinearLayout mUpgradeView;
	
	/**更新内容视图 */
	private TextView mUpgradeContentView;

	public ThemeDetailView(Context context) {
		super(context);
		this.mContext = context;
		initViews();
		
		// Set after inflating, on this layout itself.
		setBackgroundResource(R.color.detail_view_bg);
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.theme_detail_view_layout, this);
		mDesignerView = (TextView) findViewById(R.id.designer);
		mSizeView = (TextView) findViewById(R.id.size);
		mDownloadTimesView = (TextView) findViewById(R.id.download_times);
		mDownloadTimesItem = (LinearLayout) findViewById(R.id.download_times_item);
		mTimeView = (TextView) findViewById(R.id.time);
		mTimeTitleView = (TextView) findViewById(R.id.publish_time_title);
		mVersionView = (TextView) findViewById(R.id.version);
		mIntroductionView = (TextView) findViewById(R.id.product_introduction);
		mUpgradeView = (LinearLayout) findViewById(R.id.upgrade);
		mUpgradeContentView = (TextView) findViewById(R.id.upgrade_content);
		
	}
	
	/**
	 * 根据主题详情数据设置视图信息
	 * @param detailInfo	主题详情数据
	 */
	public void setDetailInfo(ThemeDetailInfo detailInfo, boolean showDownloadTimes) {
		if (detailInfo != null) {
			// A null or whitespace-only author shows the anonymity string.
			if (detailInfo.getAuthor() != null && !detailInfo.getAuthor().trim().equals("")) {
				mDesignerView.setText(detailInfo.getAuthor());
			}else {
				mDesignerView.setText(mContext.getString(R.string.anonymity));
			}

			mSizeView.setText(StringUtils.formateSizeInKByte(detailInfo.getSize()));
			
			// The caller decides whether the count row is shown; when it is hidden, its text is
			// left untouched.
			if (showDownloadTimes) {
				mDownloadTimesItem.setVisibility(View.VISIBLE);
				mDownloadTimesView.setText(detailInfo.getDownloadTimes());
			}else {
				mDownloadTimesItem.setVisibility(View.GONE);
			}
			
			// A version above 1 labels the date as an upgrade time, so version 1 or lower shows a
			// publish time.
			if (detailInfo.getVersion() > 1) {
				mTimeTitleView.setText(mContext.getString(R.string.upgrade_time));
			}else {
				mTimeTitleView.setText(mContext.getString(R.string.publish_time));
			}
			
			mTimeView.setText(detailInfo.getPublishTime());
			mVersionView.setText(detailInfo.getVersionName());
			// The installed copy, not the server info, decides whether upgrade notes can show.
			LocalProductInfo localInfo = LocalThemeDao.getLocalProductInfo(mContext, detailInfo.getMasterId());
			// Notes appear only when the installed versionCode is above 1 and the update text is
			// not blank; this method only ever makes the section visible.
			if (localInfo != null && localInfo.versionCode > 1) {
				if (detailInfo.getUpdateDesc() != null && !detailInfo.getUpdateDesc().trim().equals("")) {
					mUpgradeView.setVisibility(View.VISIBLE);
					mUpgradeContentView.setText(detailInfo.getUpdateDesc());
				}
			}
			
			// Whitespace-only descriptions count as missing and show the no-description string.
			if (detailInfo.getProductDesc() != null && !detailInfo.getProductDesc().trim().equals("")) {
				mIntroductionView.setText(detailInfo.getProductDesc());
			}else {
				mIntroductionView.setText(mContext.getString(R.string.no_description));
			}
		}else {
			mDesignerView.setText(mContext.getString(R.string.anonymity));
			mSizeView.setText(mContext.getString(R.string.no_content));
			mDownloadTimesItem.setVisibility(View.GONE);
			mTimeView.setText(mContext.getString(R.string.no_content));
			mVersionView.setText(mContext.getString(R.string.no_content));
			mIntroductionView.setText(mContext.getString(R.string.no_content));
		}
	}
}
