/*
 * Hosts a sliding ad strip above two ranking buttons, all inflated from
 * R.layout.index_ad_view_layout. Ad loading, carousel start and stop, and cleanup are forwarded
 * straight to the SlidingAdView, and getAdView exposes that same child. Each button opens its
 * ranking screen only when a network connection is present, logging an analytics event after the
 * start. Without a connection it shows a no-network toast instead.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.DownloadRankingActivity;
import com.nearme.themespace.activities.FreshRankingActivity;
import com.nearme.themespace.util.NetworkHelper;
import com.nearme.themespace.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 顶部recommend滚动广告和底部下载排行与最新
 */
public class AdvertisementView extends LinearLayout implements View.OnClickListener{
    
    /**
     * Set from the inflated layout in initViews; every ad and carousel call here forwards to it.
     */
    private SlidingAdView mSlidingAdView;
    
    private Context mContext;
    
    public AdvertisementView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    private void initViews() {
        
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.index_ad_view_layout, this);
        
        mSlidingAdView = (SlidingAdView) findViewById(R.id.sliding_ad_view);
        
        // The two buttons are looked up only to attach listeners; onClick tells them apart by view
        // id.
        LinearLayout downloadRankingBtn = (LinearLayout) findViewById(R.id.download_order);
        LinearLayout freshRankingBtn = (LinearLayout) findViewById(R.id.new_order);
        
        downloadRankingBtn.setOnClickListener(this);
        freshRankingBtn.setOnClickListener(this);
    }
    
    public void startLoadAd() {

        mSlidingAdView.startLoadAd();
    }
    
    /**
     * Returns the sliding child itself, not this wrapper.
     */
    public View getAdView() {
    	return mSlidingAdView;
    }
    
    public void startCarousel() {
    	mSlidingAdView.startCarousel();
    }
    
    public void stopCarousel() {
    	mSlidingAdView.stopCarousel();
    }
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.download_order: //下载排行
            // The network check runs on each tap, before the activity starts;
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
            if(NetworkHelper.hasNetworkConnection(mContext.getApplicationContext())) {
                Intent downloadRankingIntent = new Intent(mContext, DownloadRankingActivity.class);
                downloadRankingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(downloadRankingIntent);
                // The event is logged only after a start, so taps without a network are not
                // counted.
                MobclickAgent.onEvent(mContext, "DownloadOrderClick");
                
            } else {
                ToastUtil.showToast(mContext.getString(R.string.has_no_network));
            }
            break;
            
        case R.id.new_order: //最新发布上传排行
            if(NetworkHelper.hasNetworkConnection(mContext.getApplicationContext())) {
                Intent freshRankingIntent = new Intent(mContext, FreshRankingActivity.class);
                freshRankingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(freshRankingIntent);
                MobclickAgent.onEvent(mContext, "DownloadNewClick");
                
            } else {
                ToastUtil.showToast(mContext.getString(R.string.has_no_network));
            }
            break;
        }
        
    }

    public void clean() {
    	mSlidingAdView.clean();
    }
}
