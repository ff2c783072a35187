/*
 * Schedules one java.util.Timer for the discount item whose next boundary comes first: its start
 * time if it has not started, else its end time. Items live in BaseService.discountList. The ones
 * due soonest are copied into nearestProductItems and taken off the list before the timer starts.
 * When the timer fires, each item is posted to the Handler held here, listeners in
 * priceChangedList are told, and the last item of the group starts the next timer.
 */
package com.nearme.themespace.services.all;

import android.os.Handler;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 精确计算第一个到期的时间定时器
 *
 */
public class TimeHandler  {
	private static Timer discountTimer;
	/**
	 * Created on the thread that first loads this class, so the posted callbacks run on that
	 * thread's looper.
	 */
	private static Handler mHandler = new Handler();
	
	/** 从促销列表中移除最近到期的主题信息 */
	private static void removeNearestItems() {
		int len = BaseService.nearestProductItems.size();
		for (int i = 0; i < len; i++) {
			// Takes the chosen group out of discountList so the next scan does not pick it again.
			BaseService.discountList.remove(BaseService.nearestProductItems.get(i));
		}
	}
	
	/** 开始下一个定时器 */
	private static void startNextTimer() {
		int len = BaseService.discountList.size();
		// With an empty list no timer is started, and nearestProductItems keeps its old contents.
		if(len >= 1){
			BaseService.nearestProductItems.clear();
			PublishProductItem nearestItem = BaseService.discountList.get(0);
			BaseService.nearestProductItems.add(nearestItem);
			for (int i = 1; i < len; i++) {
				PublishProductItem item = BaseService.discountList.get(i);
				// Example: now is 1000, item A starts at 1500 (distance 500), and item B has
				// started and ends at 1200 (distance 200). B becomes the nearest; an equal
				// distance joins the same group.
				long currentTime = ThemeApp.getRealCurrentTime();
				
				// compareTime 为当前时间与开始时间（未开始时）或结束时间的差值
				long compareTime = item.getEndTime() - currentTime;
				if(item.getStartTime() > currentTime){
					compareTime = item.getStartTime() - currentTime;
				}
				long neareatCompareTime = nearestItem.getEndTime() - currentTime;
				if(nearestItem.getStartTime() > currentTime){
					neareatCompareTime = nearestItem.getStartTime() - currentTime;
				}
				if (compareTime < neareatCompareTime) {
					BaseService.nearestProductItems.clear();
					nearestItem = item;
					BaseService.nearestProductItems.add(nearestItem);
				}else if(compareTime == neareatCompareTime){
					BaseService.nearestProductItems.add(item);
				}
			}
			
			removeNearestItems();
			if (BaseService.nearestProductItems.size() > 0) {
				if (discountTimer != null) {
					discountTimer.cancel();
				}
				discountTimer = new Timer();
				// The first item of the group sets the schedule time: its start when that is still
				// ahead, else its end.
				long scheduleTime = BaseService.nearestProductItems.get(0).getEndTime();
				if(BaseService.nearestProductItems.get(0).getStartTime() > ThemeApp.getRealCurrentTime()){
					scheduleTime = BaseService.nearestProductItems.get(0).getStartTime();
				}
				// If the deadline has already passed, the delay is clamped to zero so the timer
				// fires at once.
				long delay = Math.max(0, scheduleTime - ThemeApp.getRealCurrentTime());
				discountTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						int len  = BaseService.nearestProductItems.size();
						for(int i=0; i<len; i++){
							// 先取出到期项，回调中会重建 nearestProductItems
							final PublishProductItem expiredItem = BaseService.nearestProductItems.get(i);
							// Each expired item is posted separately; only the callback for the
							// last item of the group starts the next timer.
							mHandler.post(new Runnable() {
								public void run() {
									responseCallback(expiredItem); 
								}
							});
						}
					}
				}, delay);
			}
		}
	}

	/** 移除当前结束项，并且执行回调 */
	private static void responseCallback(PublishProductItem item) {
		if(item != null){
			// Every registered listener is told of the item, and the item is dropped from
			// discountList.
			int len  = BaseService.priceChangedList.size();
			for(int i=0; i<len; i++){
				BaseService.priceChangedList.get(i).onPriceChanged(item);
				BaseService.discountList.remove(item);
			}
		}
		// An empty group also counts as last, so the next timer is still started.
		boolean lastOfGroup = BaseService.nearestProductItems.isEmpty()
				|| BaseService.nearestProductItems.get(BaseService.nearestProductItems.size() - 1) == item;
		if (lastOfGroup) {
			if (discountTimer != null) {
				discountTimer.cancel();
			}
			startNextTimer();
		}
	}
	
	private static boolean hasExist(PublishProductItem item){
		int len = BaseService.discountList.size();
		for(int i=0; i<len; i++){
			// Items match by masterId, not by object identity.
			if(item.getMasterId()  == BaseService.discountList.get(i).getMasterId()){
				return true;
			}
		}
		return false;
	}
	
	/**添加正在促销的主题信息，并且开启定时器*/
	public static void addDiscountProductInfo(List<PublishProductItem> discountItemList) {
		if(discountItemList != null){
			try {
				int len = discountItemList.size();
				for(int i=0; i<len; i++){
					// Only items whose end is still ahead and whose masterId is not listed yet are
					// added. startNextTimer then reschedules from the whole list, and any
					// exception is dropped.
					if( discountItemList.get(i).getEndTime() > ThemeApp.getRealCurrentTime() && 
							!hasExist(discountItemList.get(i))){
						BaseService.discountList.add(discountItemList.get(i));
					}
				}
				
				startNextTimer();
			} catch (Exception e) {}
		}
	}
}
