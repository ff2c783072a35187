/*
 * Holds the main weather screen's data and drives the actions behind it. It starts or stops the
 * automatic location service through an action intent. It also starts weather updates on a
 * background thread after a network check that reports failure to a registered listener. The city
 * to update is read from the view-data object it owns.
 */
package com.nearme.weatherclock.logic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.models.MainCityInfo;
import com.nearme.weatherclock.models.WeatherMainViewData;
import com.nearme.weatherclock.utils.OppoUtils;

public class WeatherLogic {
    private WeatherMainViewData mWeatherMainViewData;
    private Context mContext;
    private OnNoNetWorkServiceListener mOnNoNetWorkServiceListener;
    private AttentCityDataHelper mAttentCityDataHelper;
    private boolean mGetLocationEnd;


    private DialogInterface.OnClickListener mOnCancelNetWorkServiceListener;
    private DialogInterface.OnClickListener mAddLocationCityListener;

    public WeatherLogic(Context context) {
        mContext = context;
        mAttentCityDataHelper = new AttentCityDataHelper(mContext);
        mWeatherMainViewData = new WeatherMainViewData();
    }

    /**
     * true starts and false stops the service bound to the auto_getlocalcity action; an exception
     * from either call is caught and printed.
     */
    public void doGetLocalCity(boolean isStart) {
        Intent intent = new Intent();
        intent.setAction("com.nearme.weatherclock.auto_getlocalcity");
        try {
            if (isStart) {
                mContext.startService(intent);
            } else {
                mContext.stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNoNetWorkServiceListener(OnNoNetWorkServiceListener onNoNetWorkServiceListener) {
        mOnNoNetWorkServiceListener = onNoNetWorkServiceListener;
    }

    public void setOnCancelNetWorkServiceListener(DialogInterface.OnClickListener onCancelNetWorkServiceListener) {
        mOnCancelNetWorkServiceListener = onCancelNetWorkServiceListener;
    }

    public void setOnAddLocationCityListener(DialogInterface.OnClickListener addLocationCityListener) {
        mAddLocationCityListener = addLocationCityListener;
    }

    /**
     * Nothing is started when the network check fails; the no-network listener is told instead.
     * isAllUpdate is passed through to choose between updating all cities and updating one.
     */
    public void doUpdateWeather(boolean isAllUpdate) {
        if (checkNetAvailable()) {
            final long currentCityId = getCurrentAttentCityId();
            final boolean isUpdateAll = isAllUpdate;
            new Thread() {
                public void run() {
                    OppoUtils.updateWeatherStart(mContext, currentCityId, isUpdateAll);
                }
            }.start();
        }
    }

    public void doGetLocalCityComplete(int result) {
        mGetLocationEnd = true;
    }

    public void changeLocalCity(long cityId, String cityName) {
    }

    /**
     * Returns false and calls noNetWork, if a listener is set, when the network is unavailable;
     * otherwise returns true.
     */
    private boolean checkNetAvailable() {
        boolean isNetAvailable = true;
        if (!OppoUtils.isNetAvailable(mContext)) {
            isNetAvailable = false;
            if (mOnNoNetWorkServiceListener != null) {
                mOnNoNetWorkServiceListener.noNetWork();
            }
        }
        return isNetAvailable;
    }

    /**
     * -1 when the view data has no current city, and that -1 is passed to the weather update as
     * is.
     */
    private long getCurrentAttentCityId() {
        MainCityInfo cityInfo = mWeatherMainViewData.getCurrentCityInfo();
        long id = -1;
        if (cityInfo != null) {
            id = cityInfo.getId();
        }
        return id;
    }

    public WeatherMainViewData getWeatherMainViewData() {
        return mWeatherMainViewData;
    }

    /**
     * Callback that checkNetAvailable invokes when the network is unavailable.
     */
    public interface OnNoNetWorkServiceListener {
        public void noNetWork();
    }

}
