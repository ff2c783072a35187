package com.nearme.weatherclock.weather.utils;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;

import com.nearme.weatherclock.columns.AttentCityColumns;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.DataHelper;
import com.nearme.weatherclock.models.WeatherInfo;
import com.nearme.weatherclock.provider.WeatherData;

import java.util.List;

/**
 * What the weather clock shows: the current followed city, its name and its weather.
 */
public class WeatherDataHelper extends DataHelper
{
    private final AttentCityDataHelper mAttentCityDataHelper;

    public WeatherDataHelper(Context context)
    {
        super(context);
        mAttentCityDataHelper = new AttentCityDataHelper(context);
    }

    /**
     * The _id of the followed city marked current, the located city included; -1 when none is.
     */
    public long getCurrentCityId(Context context)
    {
        // Stays -1 when the query gives no cursor or no matching row.
        long cityId = -1;
        // If several rows are marked current, the first by sort ascending wins.
        Cursor cursor = context.getContentResolver().query(AttentCityColumns.CONTENT_URI,
                new String[]{"_id"}, "current" + "=" + AttentCityDataHelper.FLAGE_CURRENT_CITY, null, "sort ASC");
        if (cursor != null && cursor.moveToFirst())
        {
            cityId = cursor.getLong(0);
        }
        closeCursor(cursor);
        return cityId;
    }

    public long getFirstAttentCityId()
    {
        return mAttentCityDataHelper.getFirstAttentCityId();
    }

    /**
     * The name of the followed city with this _id, or null when there is no such row.
     */
    public String getCurrentAttentCityName(long attentCityId, Context context)
    {
        String cityName = null;
        Cursor cursor = context.getContentResolver().query(
                WeatherData.ATTENT_CITY_CONTENT_URI(String.valueOf(attentCityId)),
                new String[]{"city_name"}, null, null, null);
        // A null cursor also leaves the name null.
        if (cursor != null && cursor.moveToFirst())
        {
            cityName = cursor.getString(0);
        }
        closeCursor(cursor);
        return cityName;
    }

    /**
     * Today's weather of the followed city, or null when none of its rows is dated today.
     */
    public WeatherInfo getCurrentCityWeather(long attentCityId)
    {
        // The _id is narrowed to int because the list helper takes an int.
        List<WeatherInfo> list = mAttentCityDataHelper.getOneAttentCityWeatherInfoList((int) attentCityId);
        if (list != null)
        {
            for (WeatherInfo info : list)
            {
                // isToday uses the device's clock and time zone. The first row dated today, in
                // list order, is returned and later ones are never looked at.
                if (DateUtils.isToday(info.getDate()))
                {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * The followed city's days from today on, as the forecast shows them.
     */
    public List<WeatherInfo> getOneAttentCityWeatherInfoList(int attentCityId)
    {
        return mAttentCityDataHelper.getOneAttentCityWeatherInfoListFromToday(attentCityId);
    }
}
