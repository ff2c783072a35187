/*
 * Fetches, parses and stores weather for followed cities, tracks per-city "updated" flags in the
 * database and broadcasts the outcome. A one-city run updates a single city. An all-city run
 * repeats: update a city, mark it updated, then pick the next not-updated city, current city
 * first, until none remain or one fails. Each city passes through URL lookup, network fetch, parse
 * and save, and each of these is synchronized on this instance. The static isStopUpdate flag, set
 * through setIsStopUpdate, forces a cancel result. Completion saves the update time on success,
 * clears all flags after all-city runs and broadcasts 1 success, 0 cancel or -1 failed.
 */
package com.nearme.weatherclock.services;

import android.content.Context;
import android.content.Intent;

import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.logic.GetLocationLogic;
import com.nearme.weatherclock.net.NetWorkService;
import com.nearme.weatherclock.update.BaseWeatherHandler.DayWeather;
import com.nearme.weatherclock.update.ParseWeahterInfoService;
import com.nearme.weatherclock.update.UpdateWeatherDataHelper;
import com.nearme.weatherclock.utils.OppoDateUtils;
import com.nearme.weatherclock.utils.OppoUtils;

import java.util.List;

import org.xml.sax.InputSource;

/**
 * API查询出天气信息并管理更新状态，将分析好的信息存入数据库
 *
 */
public class UpdateWeatherLogic {
	public static final String TAG = "UpdateWeatherManager";
	private Context mContext;
	private NetWorkService mNetWorkService;
	private UpdateWeatherDataHelper mWeatherDataHelper;
	private AttentCityDataHelper mDataHelper;
	
	/**
	 * The parsed list is read at index 1 as the current day, so it needs at least two entries.
	 */
	private static final int CURRENT_DAY_INDEX = 1;
	
	/**
	 * Static, so it is shared by every instance. It is reset whenever an instance is built, and
	 * setIsUpdating(false) sets it to true.
	 */
	private static boolean isStopUpdate = false;

	public UpdateWeatherLogic(Context context) {
		mContext = context;
		init();
	}
	
	/**
	 * 检查城市是否为空，如果说为空，那么就返回不需要去更新
	 * @return
	 */
	public boolean isNeedToUpdate() {
		boolean result = true;
		// With no helper or a count of zero or less, an all-city cancel is broadcast, which also
		// clears the service's updating state.
		if(mDataHelper == null || mDataHelper.getAttentCityCountWidthLocation(true) <= 0) {
			notifyUpdateComplete(true, FLAGE_CANCEL_UPDATE);
			result = false;
		}
		return result;
	}
	
	private void init() {
		mNetWorkService = new NetWorkService(mContext);
		mWeatherDataHelper = new UpdateWeatherDataHelper(mContext);
		mDataHelper = new AttentCityDataHelper(mContext);
		// A new instance always starts unstopped, even if an earlier run set the flag.
		setIsStopUpdate(false);
	}

	public static void setIsStopUpdate(boolean isStop) {
		isStopUpdate = isStop;
	}
	
	/**
	 * 更新
	 * @param id
	 */
    public void updateOneCityWeatherInfo(long id) {
    	// The followed-city id maps to a city id; zero or less is reported as a failed all-city
    	// completion.
    	long cityId = mDataHelper.getCityIdByAttentCityId(id);
    	if(cityId <= 0) {
    		updateWeatherComplete(true, FLAGE_UPDATE_FAILED);
    	} else {
    		doUpdateOneCityWeather(id);
    	}
	}
	
    public void updateAllCityWeatherInfo(long id) {
        long cityId = mDataHelper.getCityIdByAttentCityId(id);
        if(cityId <= 0) {
            // An id that does not resolve falls back to the next not-updated city, and -1 there
            // means none are left, which is broadcast as failure.
            id = getNextUpdateCityId();
        }
        
        if (id > -1) {
            updateAllCity(id);
        } else {
        	notifyUpdateComplete(true, FLAGE_UPDATE_FAILED);
        }
    }
    
    /**
     * 保存更新时间并通知更新结果
     * @param isAllCity
     * @param flag
     */
    public void updateWeatherComplete(boolean isAllCity, long flag) {
    	// The update time is saved only on success, while the broadcast goes out for every flag.
    	if (flag == FLAGE_UPDATE_SUCCESS) {
    		OppoUtils.saveUpdateTime(mContext);
    	}
    	if (isAllCity) {
    		// Clearing every flag lets the next all-city run start from the beginning.
    		mDataHelper.setAllAttentCityNotUpdate();
    	}
    	notifyUpdateComplete(isAllCity, flag);
	}
    
    private void updateAllCity(long lastCityId) {
    	long nextUpdateCityId = lastCityId;
    	
    	// If no city is marked not-updated, this returns without any broadcast.
    	if(isAllCityUpdated()) {
    		return;
    	}
    	// A failed city has already broadcast inside the first call. A false from the second call
    	// means all are done and success was broadcast. Example with A current and B: A succeeds,
    	// current-complete is sent, B is picked; B succeeds, everything is updated, the all-city
    	// success is sent and the loop ends.
    	while (isUpdateCurrentCitySuccess(nextUpdateCityId) && dealResultWhenUpdateSuccess(nextUpdateCityId)) {
    	    //如果当前城市更新成功，并且没有全部更新完毕，那么继续执行
    		nextUpdateCityId = getNextUpdateCityId();
    	    if(nextUpdateCityId == -1) {
    	    	updateWeatherComplete(true, FLAGE_UPDATE_SUCCESS);
    	    	return;
    	    }
    	}
    	return;
    }
    
    private boolean isUpdateCurrentCitySuccess(long id) {
    	// An exception leaves -1, so it counts as a failure.
    	long flag = -1;
    	
    	try {
    		flag = updateOneCityWeatherLogic(id);
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	if (flag != FLAGE_UPDATE_SUCCESS) {
    		// Any non-success result ends the whole run: flags are cleared and the all-city result
    		// is broadcast.
    		updateWeatherComplete(true, flag);  //更新中断
    		return false;
    	} else {
    	    setCurrentCityUpdated(id, true);
    		return true;
    	}
	}
    
    private boolean dealResultWhenUpdateSuccess(long id) {
    	if(isAllCityUpdated()) {
    		updateWeatherComplete(true, FLAGE_UPDATE_SUCCESS);
    		return false;
    	} else if(isCityCurrentCity(id)) {//当前城市更新成功
    		// The current city's success gets its own action, without clearing flags or the
    		// updating state, while the other cities continue.
    		updateWeatherComplete(false, FLAGE_UPDATE_SUCCESS);
    		return true;
    	}
    	return true;
    }
    
    private void doUpdateOneCityWeather(long id) {
    	// Failure stays the result when the update throws.
    	long flag = FLAGE_UPDATE_FAILED;
		try {
			flag = updateOneCityWeatherLogic(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A single city is reported as an all-city completion, so it clears the flags and the
		// service's updating state.
		updateWeatherComplete(true, flag);
    }
    
    private synchronized long updateOneCityWeatherLogic(long id) {
    	
    	long result = FLAGE_UPDATE_FAILED;
    	
    	// A null URL leaves the result as failure.
    	String url = OppoUtils.getCityWeatherUrlWidthAttentCityId(mContext, id);
        if (url != null) {
            
            // The stop flag is checked before the fetch and again after saving, so a stop during
            // the fetch still reports cancel even though the data was saved.
            if(isStopUpdate) {
            	return FLAGE_CANCEL_UPDATE;
            }
            
            InputSource is = getInputSourceProxyWithUrl(url);
            if(is != null) {
            	List<DayWeather> mDayWeatherlist = parseWeahterInfo(id, is);
            	
                result = saveCityWeather(mDayWeatherlist, id);
                
                if(isStopUpdate) {
                	result = FLAGE_CANCEL_UPDATE;
                }
            }
        }
        return result;
    }
    
    private synchronized InputSource getInputSourceProxyWithUrl(final String url) {
    	if (mNetWorkService == null) {
    		mNetWorkService = new NetWorkService(mContext);
		}
    	return mNetWorkService.getInputSourceProxy(url);
    }
    
    private synchronized List<DayWeather> parseWeahterInfo(long cityId, InputSource is) {
    	List<DayWeather> dayWeatherlist = null;
    	// A negative id or a null source gives null, which saveCityWeather reports as failure.
    	if(cityId >= 0 && is != null) {
    		// Whether the city is in China selects how the parser reads the source.
    		boolean isChina = OppoUtils.isAttentCityInChina(mContext, cityId);
    		dayWeatherlist = ParseWeahterInfoService.parseWeahterInfo(isChina, is);
    	}
    	return dayWeatherlist;
    }
    
    private synchronized long saveCityWeather(List<DayWeather> dayWeatherlist, long id) {
    	
    	if (mWeatherDataHelper == null) {
    		mWeatherDataHelper = new UpdateWeatherDataHelper(mContext);
		}
    	
    	long saveFlag;
    	if (dayWeatherlist != null) {

    	    // The background check starts before the insert and runs on its own thread.
    	    lookUpIfHaveBadWeather(dayWeatherlist, id);
			
    	    try {
        		// An insert failure is only logged; the update time is still saved and success is
        		// returned.
        		mWeatherDataHelper.insertDataToDatabase(id, dayWeatherlist);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}

            mWeatherDataHelper.saveCityWeatherUpdateTime(id);
            saveFlag = FLAGE_UPDATE_SUCCESS;
        } else {
        	saveFlag = FLAGE_UPDATE_FAILED;
            
        }
    	return saveFlag;
    }
    
    private synchronized void lookUpIfHaveBadWeather(final List<DayWeather> dayWeatherlist, final long cityId) {
        //检查不良天气
        new Thread() {
        	@Override
        	public void run() {
        		// All three must hold: the static location-change flag, the weekinfo_remind
        		// setting and this followed city being the local city. The flag is then cleared so
        		// this runs once per change.
        		if (GetLocationLogic.mLocationChange && OppoUtils.getBooleanSetValue(mContext, "weekinfo_remind") 
        				 && mDataHelper.getLocalCityId() == mDataHelper.getCityIdByAttentCityId(cityId)) {
        			mDataHelper.getOneAttentCityInfo((int)cityId);
            		GetLocationLogic.mLocationChange = false;
        		}
        		
        		if (OppoUtils.getBooleanSetValue(mContext, "intelligent_remind")) {
        		    // With intelligent_remind on, a list with no entry at the current-day index
        		    // ends the check.
        		    if (!isHasCurrentWeather(dayWeatherlist)) {
        			    return;
                    }
            		DayWeather current = dayWeatherlist.get(CURRENT_DAY_INDEX);
            		String warn_Weather = current.warn_weather;
            		String detail_Warn_Weather = current.detail_warn_weather;
        		}
        	}
        }.start();
    }
    
    /**
     * 判断是否有当前天气信息
     * @param dayWeatherlist
     * @return 有返回true，没有返回false
     */
    private boolean isHasCurrentWeather(List<DayWeather> dayWeatherlist) {
    	// True only when the size is 2 or more, so index 1 exists.
    	if (dayWeatherlist == null || dayWeatherlist.size() <= CURRENT_DAY_INDEX) {
			return false;
		}
    	return true;
    }
    
    /**
     * 判断日期信息是否是当天的日期信息（需要考虑时差）
     * @param dateInfo 日期信息
     * @return 返回true表示是当天的日期信息
     */
    private boolean isCurrentDay(String dateInfo) {
    	if (OppoUtils.isStringEmpty(dateInfo)) {
			return false;
		}
    	// The date string becomes milliseconds, which are checked against today with the 8.0F
    	// argument passed through.
    	long currentDateMillon = OppoDateUtils.millsFromDataString(dateInfo);
    	return OppoDateUtils.isCurrentDay(mContext, currentDateMillon, 8.0F);
    }
    
    /**
     * 判断恶劣天气的信息的两个字段不能小于其中任意一个，应该两个字段具备，否则不做任何处理
     * @param warnWeather
     * @param detailWarnWeather
     * @return
     */
    private boolean isWarnWeatherInfoNotNull(String warnWeather, String detailWarnWeather) {
    	// Both warning fields must carry information; one alone counts as none.
    	return (!OppoUtils.isInfoNone(warnWeather) && !OppoUtils.isInfoNone(detailWarnWeather));
    }
    
    private boolean isHaveNewBadWeather(long cityId, String newInfo) {
    	if (OppoUtils.isInfoNone(newInfo)) {
			return false;
		}
    	String oldInfo = mWeatherDataHelper.getDetailWarnWeatherOfCity(cityId);
    	
    	// An identical string means nothing new, while a null stored value with new information
    	// counts as new.
    	if (newInfo.equals(oldInfo) || newInfo == oldInfo) {
			return false;
		}
    	return true;
    }
    
    /**
     * 设置该城市已经更新过得标识
     * @param id
     * @param isUpdateSuccess
     */
    private void setCurrentCityUpdated(long id, boolean isUpdateSuccess) {
    	mDataHelper.setAttentCityWeatherUpdated(id, isUpdateSuccess);
    }
    
    /**
     * 获取下一个需要更新的城市ID，如果全部更新完毕，那么返回的ID是-1
     * @return
     */
    private long getNextUpdateCityId() {
    	  long next_id = -1;
    	  if (!isAllCityUpdated()) {
    		// The current city wins while it is positive and not yet updated; otherwise the
    		// helper's first not-updated city, or -1 when none remain.
    		long currentCityId = mDataHelper.getCurrentAttentCityId();
      		if (currentCityId > 0 && !isCityUpdate(currentCityId)) {
				next_id = currentCityId;
			} else {
      		    next_id = mDataHelper.getAttentCityIdWeatherNotUpdated();
			}
    	  }
          
          return next_id;
    }
    
    private boolean isCityUpdate(long id) {
    	return mDataHelper.isAttentCityWeatherUpdated(id);
    }
    
    private boolean isCityCurrentCity(long id) {
    	long currentCityId = mDataHelper.getCurrentAttentCityId();
    	return (currentCityId == id);
    }
    
    private boolean isAllCityUpdated() {
    	boolean flag = false;
    	// The helper's -1 means no city is still waiting.
    	if (-1 == mDataHelper.getAttentCityIdWeatherNotUpdated()) {
			flag = true;
		}
    	return flag;
    }
    
    /**
     * 发送广播通知更新的结果
     * @param isAllcity
     * @param flag
     */
    private void notifyUpdateComplete(boolean isAllcity, long flag) {
    	if(isStopUpdate) {
    		// A stop overrides the flag, so the broadcast reports cancel whatever the real result
    		// was.
    		flag = FLAGE_CANCEL_UPDATE;
    	}
    	Intent intent = new Intent();
    	if(isAllcity) {
    		// The flag was read above, before this call sets the stop flag through
    		// setIsUpdating(false).
    		UpdateWeatherService.setIsUpdating(false);
    		intent.setAction("com.nearme.weatherclock.action.updatecomplete");
    	} else {
    		intent.setAction("com.nearme.weatherclock.action.updatecurrentcomplete");
    	}
    	intent.putExtra("update_success", flag);
    	try {
    	    mContext.sendBroadcast(intent);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}

	}
    
    /**
     * These values travel as the long "update_success" extra that receivers compare against.
     */
    public static final int FLAGE_CANCEL_UPDATE = 0;
	public static final int FLAGE_UPDATE_SUCCESS = 1;
	public static final int FLAGE_UPDATE_FAILED = -1;
}
