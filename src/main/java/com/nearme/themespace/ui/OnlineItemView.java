/*
 * Renders up to three recommended products in three fixed slots and opens a detail screen when a
 * slot is tapped. setData keeps the first non-empty list, then inflates the layout and fills the
 * slots through initViewContent; notifyDataSetChanged reruns initViewContent to refresh prices and
 * marks. Each filled slot stores its product as its view tag, and onClick reads that tag back to
 * choose the detail activity and attach the current source code. Thumbnails load through one
 * ImageDownloader owned by this view.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.LiveWeatherDetailActivity;
import com.nearme.themespace.activities.LockDetailActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.adapter.OnlineSlidingAdapter;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol;
import com.nearme.themespace.util.ImageDownloader;
import com.nearme.themespace.util.NetworkHelper;
import com.nearme.themespace.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineItemView extends LinearLayout implements View.OnClickListener{
	private Context mContext = null;
	/**
	 * This value is copied into the product info only when a slot is tapped, so a later
	 * setSourceCode still applies to slots that are already drawn.
	 */
	private String mSourceCode = "1001";
	
	private ImageDownloader mAsyncLoader = null;
	
	/**
	 * initViews fills these slot containers, so they stay null until the first non-empty setData.
	 * initViewContent only touches indexes below the list size, so an early notifyDataSetChanged
	 * never reaches them.
	 */
	private LinearLayout[] mItems = new LinearLayout[3];
	
	List<ProductDetailResponseProtocol.PublishProductItem> mDataList = new ArrayList<ProductDetailResponseProtocol.PublishProductItem>();
	
	public OnlineItemView(Context context, AttributeSet attrs) {  
        super(context, attrs);
        mContext = context;
        mAsyncLoader = new ImageDownloader(mContext, R.drawable.default_other_bg);
	}
	
	/**
	 * Null or empty input is ignored. Once the list holds items, later lists are dropped, so the
	 * layout is inflated at most once.
	 */
	public void setData(List<ProductDetailResponseProtocol.PublishProductItem> datas){
		if(datas == null || datas.size() < 1){
			return;
		}
		if(mDataList.size() < 1){
			mDataList.addAll(datas);
			
			initViews();
		}
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(R.layout.online_item_view_layout, this);
		
		mItems[0] = (LinearLayout)findViewById(R.id.item1);
		mItems[1] = (LinearLayout)findViewById(R.id.item2);
		mItems[2] = (LinearLayout)findViewById(R.id.item3);
		
		initViewContent();
	}
	
	private void initViewContent(){
		int len = 0;
		// Caps the slot count at the three entries of mItems. Five products give len 3; two
		// products give len 2 and leave the third slot as the layout set it.
		if(mDataList.size() > 3){
			len = 3;
		}else{
			len = mDataList.size();
		}
		
		for(int i = 0; i < len; i++){
			ProductDetailResponseProtocol.PublishProductItem product = mDataList.get(i);
			
			mItems[i].setVisibility(View.VISIBLE);
			
			TextView name = null;
			ImageView image = null;
			MarkView markView = null;
			TextView initPrice = null;
			TextView newPrice = null;
			
			String smallUrl = ThemeApp.FsUrl + product.getPicUrl(0);
		    if (!smallUrl.startsWith("http")) {
		        smallUrl = ThemeApp.FsUrl + smallUrl;
		    }
		    
			// Each slot has its own child ids, so the views are looked up per index. The
			// current-price label starts hidden and is shown only during an active promotion.
			switch (i) {
			case 0:
				name = (TextView)mItems[i].findViewById(R.id.name1);
				image = (ImageView)mItems[i].findViewById(R.id.image1);
				markView = (MarkView)mItems[i].findViewById(R.id.mark_view1);
				initPrice = (TextView)mItems[i].findViewById(R.id.init_price1);
				newPrice = (TextView)mItems[i].findViewById(R.id.cur_price1);
				newPrice.setVisibility(View.INVISIBLE);
				break;
			case 1:
				name = (TextView)mItems[i].findViewById(R.id.name2);
				image = (ImageView)mItems[i].findViewById(R.id.image2);
				markView = (MarkView)mItems[i].findViewById(R.id.mark_view2);
				initPrice = (TextView)mItems[i].findViewById(R.id.init_price2);
				newPrice = (TextView)mItems[i].findViewById(R.id.cur_price2);
				newPrice.setVisibility(View.INVISIBLE);
				break;
			case 2:
				name = (TextView)mItems[i].findViewById(R.id.name3);
				image = (ImageView)mItems[i].findViewById(R.id.image3);
				markView = (MarkView)mItems[i].findViewById(R.id.mark_view3);
				newPrice = (TextView)mItems[i].findViewById(R.id.cur_price3);
				initPrice = (TextView)mItems[i].findViewById(R.id.init_price3);
				newPrice.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
			
			// if is valid time,display current price,and strike through the original price;
			 if(product.getStartTime() < ThemeApp.getRealCurrentTime() &&
			         		product.getEndTime() > ThemeApp.getRealCurrentTime()){
			            //set price
			            initPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			            // Inside the promotion window (strictly after the start time and before
			            // the end time), the original price's paint flags are set to
			            // strike-through and the promotional price is shown. A new price of 0
			            // reads as the free string; 5 reads as 5 followed by the coin string.
			            if(product.getNewPrice() == 0){
			                newPrice.setText(mContext.getText(R.string.free));
			            }else{
			                newPrice.setText(String.valueOf(product.getNewPrice()) + mContext.getString(R.string.coin));
			            }
			            newPrice.setVisibility(View.VISIBLE);
			         }else{
			             // Outside the window the flags are cleared, so a slot refreshed after a
			             // promotion ends loses its strike-through.
			             initPrice.getPaint().setFlags(0);
			             newPrice.setVisibility(View.INVISIBLE);
			    }
			
			 //set product name
			 name.setText(product.getName());
			 
			 // A price of zero or below shows the free string.
			 if(product.getPrice() > 0){
	            initPrice.setText(String.valueOf(product.getPrice()) + mContext.getResources().getString(R.string.coin));
	         }
	         else{
	            initPrice.setText(R.string.free);
	         }
			 
			 // onClick reads the product back from this tag.
			 mItems[i].setTag(product);
			 mItems[i].setOnClickListener(this);
			 OnlineSlidingAdapter.isUsing(mContext, product, markView);
			 
			 long masterId = product.getMasterId();
		     String cachePath = Constants.getThumbCachePath(masterId, product.getAppType());
		    
		     mAsyncLoader.loadBitmap(smallUrl, cachePath, Constants.THEME_THUMB_WIDTH, Constants.THEME_THUMB_HEIGHT, image);
		}
	}
	
	public void notifyDataSetChanged(){
		initViewContent();
	}

	@Override
	public void onClick(View v) {
		// The app type picks the screen: 0 opens the theme detail, 2 lock, 3 live weather, and any
		// other value, including 1, opens the wallpaper detail. The wallpaper detail is the only
		// one started without the is_from_online extra. Without a network connection, only a toast
		// is shown.
		ProductDetailResponseProtocol.PublishProductItem info = (ProductDetailResponseProtocol.PublishProductItem)v.getTag();
		int type = info.getAppType();
		
		if(NetworkHelper.hasNetworkConnection(mContext)){
            Intent intent = new Intent();
            if(type == 0){  
                intent.setClass(mContext, ThemeDetailActivity.class);
                intent.putExtra("is_from_online", true);
            }else if(type == 2){
                intent.setClass(mContext, LockDetailActivity.class);
                intent.putExtra("is_from_online", true);
            }else if(type == 3) {
                intent.setClass(mContext, LiveWeatherDetailActivity.class);
                intent.putExtra("is_from_online", true);
            }else{
                intent.setClass(mContext, WallpaperDetailActivity.class);
            }
			
            ProductDetilsInfo detailInfo = ProductDetilsInfo.getProductDetilsInfo(info);
            detailInfo.sourceCode = this.mSourceCode;
			intent.putExtra("product_info", detailInfo);
		    // NEW_TASK lets the start succeed when mContext is not an Activity. CLEAR_TOP removes
		    // any activities above an existing instance of the target in its task.
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    mContext.startActivity(intent);
		}else{
			ToastUtil.showToast(mContext.getString(R.string.has_no_network));
		}
		
	}
	
	public void setSourceCode(String code) {
	    this.mSourceCode = code;
	}
}
