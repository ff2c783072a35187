/*
 * Shows three ad slots from one layout: a large left image and stacked right-top and right-bottom
 * images. Tapping a slot opens the screen its ad points to. setResponseResult splits server items
 * into three lists, each with a parallel weight list. Each refresh method draws one item per slot
 * by weight, keeps it in a current-item field and starts loading its icon. onClick reads only
 * those current-item fields, so a slot with no drawn item shows a no-content toast. refreshAds
 * redraws all three slots from the lists already held, and clear calls the image loader's
 * clearAll.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.LockDetailActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.activities.TopicActivity;
import com.nearme.themespace.activities.WallpaperActivity;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.activities.WebViewActivity;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.protocol.response.AdResponseProtocol;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.RandomUtil;
import com.nearme.themespace.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 3个位置广告控件
 */

public class AdView extends LinearLayout implements View.OnClickListener{
    
    /**
     * Topic-type values sent as the topicType extra; setResponseResult always forces the theme
     * value.
     */
    public static final int TOPIC_TYPE_THEME = 1;
    public static final int TOPIC_TYPE_LOCK = 2;
    
    /**
     * Ad item type codes compared with getType() in onClick to choose the target screen; a tap on
     * an item with any other code does nothing.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_WEBVIEW = 3;
    public static final int TYPE_HOT = 4;
    public static final int TYPE_WALLPAPER = 5;
    
    /**
     * Written as TOPIC_TYPE_THEME at the start of setResponseResult, so a setTopicType call only
     * sticks if made afterwards.
     */
    public int mTopicType;
    
    /**
     * Candidates for the left slot; adsTop and adsBottom split the small ads by their top-most
     * flag.
     */
    final List<AdResponseProtocol.AdItem> ads = new ArrayList<AdResponseProtocol.AdItem>();
    final List<AdResponseProtocol.AdItem> adsTop = new ArrayList<AdResponseProtocol.AdItem>();
    final List<AdResponseProtocol.AdItem> adsBottom = new ArrayList<AdResponseProtocol.AdItem>();
    
    /**
     * Weights kept in the same order and length as the matching item list, so an index drawn from
     * a weight list picks the item at that position.
     */
    final List<Integer> adsWeightTheme = new ArrayList<Integer> ();
    final List<Integer> adsWeightTop = new ArrayList<Integer>();
    final List<Integer> adsWeightBottom = new ArrayList<Integer>();
    /**
     * Items drawn by the latest refresh; null before any draw, or when that slot's list is empty,
     * which onClick treats as no content.
     */
    AdResponseProtocol.AdItem currItem = null;// 当前广告
    AdResponseProtocol.AdItem currTitem = null;// 当前广告(顶部)
    AdResponseProtocol.AdItem currBitem = null;// 当前广告(底部)

	private ImageView mLeftAdsView;
	private ImageView mRightTopAdsView;
	private ImageView mRightBottomAdsView;
	
	private ImageDownloader mAsyncLoader = null;

	private Context mContext;

	/**
	 * The image loader is built on the application context; both constructors inflate the layout
	 * and wire the click listeners through initView.
	 */
	public AdView(Context context) {
		super(context);
		mContext = context;
		mAsyncLoader = new ImageDownloader(context.getApplicationContext());
		initView();
	}
	
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAsyncLoader = new ImageDownloader(context.getApplicationContext());
        initView();
    }
	
	/**
	 * Fills the slot lists from two responses and draws the first ads. Example: small items with
	 * top-most flags 1, 0, 1 put items one and three in adsTop and item two in adsBottom, each
	 * with its weight appended at the same index.
	 */
	public void setResponseResult(AdResponseProtocol.AdListResponse adSmallList, AdResponseProtocol.AdListResponse adList) {
	    mTopicType = TOPIC_TYPE_THEME;
	    // If either response is null, the method returns before touching any list, leaving earlier
	    // slots as they were; the topic type is still reset to theme.
	    if(adSmallList == null || adList == null) return;
	    
	    // 左侧大图广告
	    for (int i = adList.getStart(); i < adList.getTotal(); ++i) {
            // Items are read by index from getStart() up to but not including getTotal(); a start
            // at or past the total adds nothing.
            AdResponseProtocol.AdItem item = adList.getAdvertisement(i);
            ads.add(item);
			adsWeightTheme.add(item.getWeight());
        }
	    
	    // 拼图广告
	    for (int i = adSmallList.getStart(); i < adSmallList.getTotal(); ++i) {
	        AdResponseProtocol.AdItem tmp = adSmallList.getAdvertisement(i);
	        
	        // 区分右上广告和右下广告
	        if(tmp.getTopMost() == 1) {
	            // Only a top-most value of exactly 1 goes to the top slot; every other value goes
	            // to the bottom.
	            adsTop.add(tmp);
		    	adsWeightTop.add(tmp.getWeight());
	        } else {
	            adsBottom.add(tmp);
		    	adsWeightBottom.add(tmp.getWeight());
	        }
	    }
	    
	    // 刷新广告显示
	    refreshLeftPageAd();
		// The right slots are drawn independently of the left one; an empty list leaves that
		// slot's current item null.
		refreshRightTopPageAd();
		refreshRightBottomPageAd();
	}
	
	/**
	 * The three ImageViews come from R.layout.grid_header inflated into this view; this class
	 * handles all their clicks and tells them apart by view id in onClick.
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.grid_header, this);
        mLeftAdsView = (ImageView) findViewById(R.id.left);
		mRightTopAdsView = (ImageView) findViewById(R.id.right_top);
		mRightBottomAdsView = (ImageView) findViewById(R.id.right_bottom);
        
		mLeftAdsView.setOnClickListener(this);
		mRightTopAdsView.setOnClickListener(this);
		mRightBottomAdsView.setOnClickListener(this);
	}
	
	/**
	 * 左侧大图
	 */
    private void refreshLeftPageAd() {
        // Cleared first so that an empty list leaves no stale item clickable.
        currItem = null;
        if (ads.size() != 0) {
            // The result is used directly as an index into ads, relying on ads and adsWeightTheme
            // being filled in step.
            int index = RandomUtil.getRandomPosBaseToWeight(adsWeightTheme);
            // The icon address is ThemeApp.FsUrl followed by the item's icon path.
            String url = ThemeApp.FsUrl + ads.get(index).getIconUrl();
            currItem = ads.get(index);
            // The cache path is keyed by the ad id with 0 as the second argument, as in all three
            // slots, so the same id in two slots maps to the same path.
            String cachePath = Constants.getThumbCachePath(currItem.getId(), 0);
            mAsyncLoader.loadBitmap(url, cachePath, Constants.AD_ICON_WIDTH, Constants.AD_ICON_HEIGHT, mLeftAdsView);
        }
    }
	
	/**
	 * 右上图片广告
	 */
    private void refreshRightTopPageAd() {
        // Same weighted draw as the left slot, over adsTop and adsWeightTop, loaded at the
        // DAYLIRECOMEND_ICON size constants.
        currTitem = null;
        if (adsTop.size() != 0) {
            int index = RandomUtil.getRandomPosBaseToWeight(adsWeightTop);
            String url = ThemeApp.FsUrl + adsTop.get(index).getIconUrl();
            currTitem = adsTop.get(index);
            String cachePath = Constants.getThumbCachePath(currTitem.getId(), 0);
            mAsyncLoader.loadBitmap(url, cachePath, Constants.DAYLIRECOMEND_ICON_WIDTH, Constants.DAYLIRECOMEND_ICON_HEIGHT, mRightTopAdsView);
        }
    }
	
	/**
	 * 右下图片广告
	 */
    private void refreshRightBottomPageAd() {
        // Same draw again, over adsBottom and adsWeightBottom, loaded at the HOT_ICON size
        // constants into the bottom-right view.
        currBitem = null;
        if (adsBottom.size() != 0) {
            int index = RandomUtil.getRandomPosBaseToWeight(adsWeightBottom);
            String url = ThemeApp.FsUrl + adsBottom.get(index).getIconUrl();
            currBitem = adsBottom.get(index);
            String cachePath = Constants.getThumbCachePath(currBitem.getId(), 0);
            mAsyncLoader.loadBitmap(url, cachePath, Constants.HOT_ICON_WIDTH, Constants.HOT_ICON_HEIGHT, mRightBottomAdsView);
        }
    }
	
	/**
	 * 刷新广告
	 */
	public void refreshAds() {
		// Redraws every slot from the lists already held, so each call can show a different
		// weighted pick; nothing is fetched.
		refreshLeftPageAd();
		refreshRightTopPageAd();
		refreshRightBottomPageAd();
	}
	
	/**
	 * Overrides the value passed as the topicType extra; call it after setResponseResult, which
	 * resets it.
	 */
	public void setTopicType(int topicType) {
    	mTopicType = topicType;
    }
	
	@Override
    public void onClick(View v) {
        
        // All three slots follow the same rules on their own current item. No item, or an empty
        // extension on a non-HOT item, shows the no-content toast; otherwise the item type chooses
        // the screen.
        switch(v.getId()) {
        
        case R.id.left : // 左大图
            if (currItem != null) {
                // TYPE_HOT is exempt because its branch reads no extension; the other branches use
                // the extension as a topic id, a product id or a page address.
                if (currItem.getExtension().equals("") && currItem.getType() != TYPE_HOT) {
                    ToastUtil.showToast(getResources().getString(R.string.no_content));
                } else {
                    // Topic: the extension is parsed as an int topic id; a non-numeric value
                    // throws inside the try and shows the toast instead of opening the screen.
                    if (currItem.getType() == TYPE_TOPIC) { // 专题
                        Intent in = new Intent(mContext, TopicActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity context.
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            in.putExtra("topicId", Integer.parseInt(currItem.getExtension()));
                            in.putExtra("type", TYPE_TOPIC);
                            in.putExtra("name", currItem.getName());
                            in.putExtra("url", currItem.getPicUrl());
                            in.putExtra("topicType", mTopicType);
                            in.putExtra("isFirstTime", true);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    } else if (currItem.getType() == TYPE_RECOMMEND) {
                        // Recommended product: the extension is parsed as a long master id, sent
                        // with source code 3001 and position -1.
                        ProductDetilsInfo info = new ProductDetilsInfo();
                        try {
                            info.sourceCode = "3001";
							info.masterId = Long.parseLong(currItem.getExtension());
                            info.position = -1;
                            Intent in;
							// resType 1 opens the theme detail with info.type 0; any other resType
							// opens the lock detail with info.type 2.
							if (currItem.getResType() == 1) {
								info.type = 0;
	                            in = new Intent(mContext, ThemeDetailActivity.class);
							} else {
								info.type = 2;
								in = new Intent(mContext, LockDetailActivity.class);
							}
                            in.putExtra("product_info", info);
                            in.putExtra("is_from_online", true);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    } else if (currItem.getType() == TYPE_WEBVIEW) {
                        // Web page: the extension goes unchanged into the url extra.
                        Intent in = new Intent(mContext, WebViewActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("url", currItem.getExtension());
                        mContext.startActivity(in);
                    } else if(currItem.getType() == TYPE_HOT) {
                    	// Hot list: opens the topic screen with the HOT type, the item's resType,
                    	// picture url and name, and no topic id.
                    	Intent in = new Intent(mContext, TopicActivity.class);
                    	try {
                    		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    		in.putExtra("type", TYPE_HOT);
                    		in.putExtra("resType", currItem.getResType());
                    		in.putExtra("url", currItem.getPicUrl());
                    		in.putExtra("topicType", mTopicType);
                    		in.putExtra("name", currItem.getName());
                    		in.putExtra("isFirstTime", true);
                    		

                    		mContext.startActivity(in);
                    	} catch (Exception e) {
                    		ToastUtil.showToast(getResources().getString(R.string.no_content));
                    	}
                    } else if (currItem.getType() == TYPE_WALLPAPER) { // 壁纸
                        // Wallpaper: opens the wallpaper list with no extras, so the extension
                        // matters only for the empty check.
                        Intent in = new Intent(mContext, WallpaperActivity.class);
                        try {
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    }
                }
            } else {
                // Reached when the last draw left this slot empty or no response has been applied
                // yet.
                ToastUtil.showToast(getResources().getString(R.string.no_content));
            }
            break;
        case R.id.right_top : // 右上
            // Right-top slot: same routing as the left slot, applied to currTitem.
            if (currTitem != null) {
                if (currTitem.getExtension().equals("") && currTitem.getType() != TYPE_HOT) {
                    ToastUtil.showToast(getResources().getString(R.string.no_content));
                } else {
                    if (currTitem.getType() == TYPE_TOPIC) {
                        try {
                            Intent in = new Intent(mContext, TopicActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("topicId", Integer.parseInt(currTitem.getExtension()));
                            in.putExtra("type", TYPE_TOPIC);
                            in.putExtra("name", currTitem.getName());
                            in.putExtra("url", currTitem.getPicUrl());
                            in.putExtra("topicType", mTopicType);
                            in.putExtra("isFirstTime", true);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    } else if (currTitem.getType() == TYPE_RECOMMEND) {
                        try {
                            ProductDetilsInfo info = new ProductDetilsInfo();
            				info.sourceCode = "3001";
                            info.masterId = Long.parseLong(currTitem.getExtension());
                            info.position = -1;
                            info.type = 1;
                            new Intent(mContext, WallpaperDetailActivity.class);
                            Intent in;
                            // The info.type finally sent is chosen here: 0 with the theme detail
                            // for resType 1, otherwise 2 with the lock detail.
                            if (currTitem.getResType() == 1) {
                                info.type = 0;
                                in = new Intent(mContext,
                                        ThemeDetailActivity.class);
                            } else {
                                info.type = 2;
                                in = new Intent(mContext,
                                        LockDetailActivity.class);
                            }
                            in.putExtra("is_from_online", true);
                            in.putExtra("product_info", info);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(
                                    R.string.no_content));
                        }
                    } else if (currTitem.getType() == TYPE_WEBVIEW) {
                        Intent in = new Intent(mContext, WebViewActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("url", currTitem.getExtension());
                        mContext.startActivity(in);
                    } else if(currTitem.getType() == TYPE_HOT) {
                    	try {
                    		Intent in = new Intent(mContext, TopicActivity.class);
                    		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    		in.putExtra("type", TYPE_HOT);
                    		in.putExtra("resType", currTitem.getResType());
                    		in.putExtra("url", currTitem.getPicUrl());
                    		in.putExtra("topicType", mTopicType);
                    		in.putExtra("name", currTitem.getName());
                    		in.putExtra("isFirstTime", true);
                    		
                    		mContext.startActivity(in);
                    	} catch (Exception e) {
                    		ToastUtil.showToast(getResources().getString(R.string.no_content));
                    	}
                    } else if (currTitem.getType() == TYPE_WALLPAPER) { // 壁纸
                        Intent in = new Intent(mContext, WallpaperActivity.class);
                        try {
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    }
                }
            } else {
                ToastUtil.showToast(getResources().getString(R.string.no_content));
            }
            break;
        case R.id.right_bottom : // 右下
            // Right-bottom slot: same routing again, applied to currBitem; keep the three cases in
            // step when changing one.
            if (currBitem != null) {
                if (currBitem.getExtension().equals("") && currBitem.getType() != TYPE_HOT) {
                    ToastUtil.showToast(getResources().getString(R.string.no_content));
                } else {
                    if (currBitem.getType() == TYPE_TOPIC) {
                        try {
                            Intent in = new Intent(mContext, TopicActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("topicId", Integer.parseInt(currBitem.getExtension()));
                            in.putExtra("type", TYPE_TOPIC);
                            in.putExtra("name", currBitem.getName());
                            in.putExtra("url", currBitem.getPicUrl());
                            in.putExtra("topicType", mTopicType);
                            in.putExtra("isFirstTime", true);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    } else if (currBitem.getType() == TYPE_RECOMMEND) {
                        try {
                            ProductDetilsInfo info = new ProductDetilsInfo();
                            info.sourceCode = "3001";
                            // A non-numeric extension throws here, and the catch shows the toast
                            // before any activity starts.
                            info.masterId = Long.parseLong(currBitem.getExtension());
                            info.position = -1;
                            info.type = 1;
                            new Intent(mContext, WallpaperDetailActivity.class);
                            Intent in;
                            if (currBitem.getResType() == 1) {
                                info.type = 0;
                                in = new Intent(mContext, ThemeDetailActivity.class);
                            } else {
                                info.type = 2;
                                in = new Intent(mContext, LockDetailActivity.class);
                            }
                            in.putExtra("is_from_online", true);
                            in.putExtra("product_info", info);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    } else if (currBitem.getType() == TYPE_WEBVIEW) {
                        Intent in = new Intent(mContext, WebViewActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("url", currBitem.getExtension());
                        mContext.startActivity(in);
                    } else if(currBitem.getType() == TYPE_HOT) {
                        try {
                            Intent in = new Intent(mContext, TopicActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("type", TYPE_HOT);
                            in.putExtra("resType", currBitem.getResType());
                            in.putExtra("url", currBitem.getPicUrl());
                            in.putExtra("topicType", mTopicType);
                            in.putExtra("name", currBitem.getName());
                            in.putExtra("isFirstTime", true);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    } else if (currBitem.getType() == TYPE_WALLPAPER) { // 壁纸
                        Intent in = new Intent(mContext, WallpaperActivity.class);
                        try {
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(in);
                        } catch (Exception e) {
                            ToastUtil.showToast(getResources().getString(R.string.no_content));
                        }
                    }
                }
            } else {
                // No item was drawn for the bottom slot, for example when every small ad had a
                // top-most flag of 1.
                ToastUtil.showToast(getResources().getString(R.string.no_content));
            }
            break;
        }
    }

	/**
	 * Calls the loader's clearAll; the slot lists and current items stay in place.
	 */
	public void clear() {
		mAsyncLoader.clearAll();
	}
}
