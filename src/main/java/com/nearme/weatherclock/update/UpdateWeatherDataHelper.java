/*
 * Writes a city's per-day forecast rows through a ContentResolver and reads back its warning text.
 * insertDataToDatabase counts the city's stored forecast rows and deletes them all when the count
 * exceeds eight or differs from the incoming list size. It then writes each day through
 * updateCityWeatherInfo, keyed by city_id and weather_index. The values for each row come from
 * getWeatherContentValues, which turns weather descriptions into weather-type ids with LIKE
 * queries on the weather-type table. When a whole name finds no match it tries single characters,
 * and finally falls back to type 1.
 */
package com.nearme.weatherclock.update;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.nearme.weatherclock.columns.WeatherInfoColumns;
import com.nearme.weatherclock.columns.WeatherTypeColumns;
import com.nearme.weatherclock.db.DataHelper;
import com.nearme.weatherclock.provider.WeatherData;
import com.nearme.weatherclock.utils.OppoDateUtils;
import com.nearme.weatherclock.utils.OppoUtils;

import java.util.List;

public class UpdateWeatherDataHelper extends DataHelper {
    private static final String TAG = "UpdateWeatherDataHelper";

    /**
     * Upper bound on stored rows per city; a larger count forces a full delete before the rewrite.
     */
    private static final int MAX_CITY_WEATHER_LENGTH = 8;

    /**
     * Rows written at this index get no warning, current-temperature or life-index columns in
     * getWeatherContentValues.
     */
    private static final int LAST_DAY_INDEX = 0;

    /**
     * Placeholder text for a missing night temperature; the final list entry holding it borrows
     * the previous day's value.
     */
    private static final String NO_DATE_INF = "None";

    /**
     * Fallback weather-type id used whenever no lookup succeeds.
     */
    private static final int DEFAULT_WEATHER_TYPE = 1;

    public UpdateWeatherDataHelper(Context context){
        super(context);
    }

    /**
     * Stamps the city's attention row with the current wall-clock time in milliseconds under
     * update_time.
     */
    public void saveCityWeatherUpdateTime(long cityId) {
        long currentTimeMillis = System.currentTimeMillis();
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("update_time", currentTimeMillis);
        resolver.update(WeatherData.ATTENT_CITY_CONTENT_URI(String.valueOf(cityId)), values, null, null);
    }

    /**
     * Synchronized so the count, the delete and the per-index writes from two calls on one helper
     * cannot interleave. Example: 7 stored rows against a 6-day list differ, so all 7 are deleted
     * first; 6 stored rows against 6 incoming are kept and overwritten index by index.
     */
    public synchronized void insertDataToDatabase(long cityId, List<BaseWeatherHandler.DayWeather> weatherList) {
        int cityWeatherLength = getCityWeatherInforLength(cityId);
        int weatherCount = weatherList.size();
        if(cityWeatherLength > MAX_CITY_WEATHER_LENGTH || cityWeatherLength != weatherCount){
            deleteCityWeatherInfo(cityId);
        }
        for(int i = 0 ; i < weatherCount; i++){
            BaseWeatherHandler.DayWeather d = weatherList.get(i);
            // Only the last element, and only when the list has at least two, may inherit
            // night_temp: with 5 days, index 4 copies index 3's night_temp when its own equals
            // "None".
            if(i > 0 && i == weatherCount -1 && d != null) {
                BaseWeatherHandler.DayWeather nd = weatherList.get(i-1);
                if(d.night_temp.equals(NO_DATE_INF) && (nd != null))
                    d.night_temp = nd.night_temp;
            }
            // The list position becomes weather_index, so the list order fixes the stored day
            // order.
            updateCityWeatherInfo(i, cityId, d);
        }
    }

    /**
     * Returns the detail_warn_weather of the last row, in cursor order, that isInfoNone does not
     * reject; returns null when no row qualifies or the cursor is null or empty.
     */
    public String getDetailWarnWeatherOfCity(long cityId){
        String warnInfo = null;
        String[] projects = new String[]{"city_id","detail_warn_weather"};
        String where = "city_id" + "=" + cityId ;
        Cursor cursor = getCursorWidthCondition(WeatherInfoColumns.CONTENT_URI, projects, where);
        if (cursor != null && cursor.getCount() > 0) {
            int size = cursor.getCount();
            for (int i = 0; i < size; i++) {
                cursor.moveToPosition(i);
                String info = cursor.getString(1);
                // Later rows overwrite earlier hits, so the last qualifying row wins.
                if(!OppoUtils.isInfoNone(info)) warnInfo = info;
            }

        }
        closeCursor(cursor);
        return warnInfo;
    }

    /**
     * Deletes every row under the city's weather-info URI and returns the number removed, or -1
     * when delete throws.
     */
    private synchronized int deleteCityWeatherInfo(long attentCityId) {
        ContentResolver resolver = mContext.getContentResolver();
        int deleteRow = -1;
        try{
            deleteRow = resolver.delete(WeatherData.WEATHER_INFO_CONTENT_URI(String.valueOf(attentCityId)), null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return deleteRow;
    }

    /**
     * Counts the rows whose city_id matches; the result is 0 when the cursor is null or empty.
     */
    private int getCityWeatherInforLength(long attentCityId) {
        int length = 0;
        String[] projections = {"city_id"};
        String where = "city_id" + "=" + attentCityId;
        Cursor cursor = getCursorWidthCondition(WeatherInfoColumns.CONTENT_URI, projections, where);
        if (cursor != null && cursor.getCount() > 0) {
            length = cursor.getCount();
        }
        closeCursor(cursor);
        return length;
    }

    /**
     * Writes one day's values into the row matching both city and index. Returns the number of
     * rows changed, or -1 when update throws.
     */
    private long updateCityWeatherInfo(int index, long cityId, BaseWeatherHandler.DayWeather data) {
        long updateRow = -1;
        ContentValues values = getWeatherContentValues(index, cityId, data);
        String where = "city_id" + "=" + cityId + " and " +
                "weather_index" + "=" + index;
        try {
            updateRow = mContentResolver.update(WeatherInfoColumns.CONTENT_URI, values, where, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateRow;
    }

    private ContentValues getWeatherContentValues(int index, long cityId, BaseWeatherHandler.DayWeather data) {
        ContentValues values = new ContentValues();
        String[] descr = new String[2];
        descr[0] = data.current_weather;
        descr[1] = data.day_weather;
        // The overall weather_id prefers current_weather and uses day_weather only when isInfoNone
        // rejects the current text.
        long weatherId = getWeatherId(descr);
        long dayWeatherId = getWeatherIdWidthWeatherName(data.day_weather);
        long nightWeatherId = getWeatherIdWidthWeatherName(data.night_weather);
        values.put("city_id", cityId);
        values.put("weather_id", weatherId);
        values.put("day_weather_id", dayWeatherId);
        values.put("night_weather_id", nightWeatherId);
        values.put("weather_index", index);
        // Parsed as yyyy-MM-dd in the device zone; an unparsable date is stored as 0.
        values.put("date", OppoDateUtils.millsFromDataString(data.date));
        // Row index 0 never receives these seven columns, so any values they already hold stay as
        // they are.
        if (index != LAST_DAY_INDEX) {
            values.put("warn_weather", data.warn_weather);
            values.put("detail_warn_weather", data.detail_warn_weather);
            values.put("current_temp", data.current_temp);
            values.put("wash_value", data.wash_value);
            values.put("clothing_value", data.clothing_value);
            values.put("mackup_value", data.mackup_value);
            values.put("sport_value", data.sport_value);
        }
        values.put("current_weather", data.current_weather);
        values.put("current_wind_direct", data.current_wind_direction);
        values.put("current_wind_power", data.current_wind_power);
        values.put("current_wind_power", data.current_wind_power);
        values.put("current_humidity", data.current_humidity);
        values.put("current_uv_desc", data.current_uv_desc);
        values.put("day_weather", data.day_weather);
        values.put("day_temp", data.day_temp);
        values.put("day_wind_direct", data.day_wind_direction);
        values.put("day_wind_power", data.day_wind_power);
        values.put("night_weather", data.night_weather);
        values.put("night_temp", data.night_temp);
        values.put("night_wind_direct", data.night_wind_direction);
        values.put("night_wind_power", data.night_wind_power);
        return values;
    }

    /**
     * Resolution order: first the whole trimmed descr[0], or descr[1] when descr[0] is rejected.
     * Then each single character of descr[0], followed by descr[1], with the first hit winning. If
     * nothing matches, type 1 is used.
     */
    private long getWeatherId(String[] descr) {
        long weatherId;
        if (descr == null || descr.length == 0) {
            weatherId = DEFAULT_WEATHER_TYPE;
        } else {
            int length = descr.length;
            if (!OppoUtils.isInfoNone(descr[0])){
                weatherId = lookupWeatherId(descr[0].trim());
            } else {
                weatherId = lookupWeatherId(descr[1].trim());
            }
            if (weatherId == -1) {
                // The label lets the break leave both loops at the first character that matches.
                label:
                for (int i = 0; i < length; i++) {
                    int l = descr[i].length();
                    for (int j = 0; j < l; j++) {
                        String s = String.valueOf(descr[i].charAt(j));
                        weatherId = lookupWeatherId(s);
                        if (weatherId != -1) {
                            break label;
                        }
                    }
                }
            }
            if (weatherId == -1) {
                Log.w(TAG, "Can't find weather type in database, use weather type 1 instead!");
                weatherId = DEFAULT_WEATHER_TYPE;
            }
        }
    return weatherId;
    }

    /**
     * Works like getWeatherId for a single name; a null or blank name returns type 1 without any
     * query.
     */
    private long getWeatherIdWidthWeatherName(String weatherName) {
        long weatherId;
        if (weatherName == null || weatherName.trim().length() == 0) {
            weatherId = DEFAULT_WEATHER_TYPE;
        } else {
            weatherId = lookupWeatherId(weatherName.trim());
            if (weatherId == -1) {
                int l = weatherName.length();
                for (int j = 0; j < l; j++) {
                    String s = String.valueOf(weatherName.charAt(j));
                    weatherId = lookupWeatherId(s);
                    if (weatherId != -1) {
                        break;
                    }
                }
            }
            if (weatherId == -1) {
                Log.w(TAG, "Can't find weather type in database, use weather type 1 instead!");
                weatherId = DEFAULT_WEATHER_TYPE;
            }
        }
        return weatherId;
    }

    /**
     * Matches rows whose weather_desc contains the name wrapped in angle brackets, with
     * sqlEscapeString quoting the pattern. Returns the _id of the first row found, or -1 when none
     * match or the query throws.
     */
    private long lookupWeatherId(String weatherName) {
        long id = -1;
        String where = "weather_desc" + " like " + DatabaseUtils.sqlEscapeString("%<" + weatherName + ">%");
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(WeatherTypeColumns.CONTENT_URI,
                    new String[]{"_id", "weather_name"},
                    where, null, null);
        } catch (Exception e) {
            closeCursor(cursor);
            e.printStackTrace();
            return -1;
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("_id");
            id = cursor.getLong(index);
        }
        closeCursor(cursor);

        return id;
    }
}
