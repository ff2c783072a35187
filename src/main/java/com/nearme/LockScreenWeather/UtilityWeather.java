/*
 * Reads the weather app's data through its content provider and shared preferences and turns it
 * into CityInfo and WeatherInfo objects for display. A city lookup starts from the attent_city
 * table, keyed by row _id, and each city found then gets its forecast rows from weather_info,
 * ordered by date. Most queries go through getCursorWidthCondition, which turns query failures
 * into a null cursor, so callers check for null and close what they opened. Preferences for the
 * temperature unit and for showing the local city come from the weather app's own package context.
 */
package com.nearme.LockScreenWeather;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UtilityWeather {

    public static final String CONTENT = "content://";
    public static final String AUTHORITY = "com.oppo.weather.provider.data";
    /**
     * Sort clauses passed as the query order: followed cities by their sort column and forecast
     * rows by date, both ascending.
     */
    public static final String SORT_ORDER_SORT_NUMBER = "sort ASC";
    public static final String SORT_ORDER_WEATHER_DATE = "date ASC";

    public static final String DATABASE_NAME = "weather.db";

    public static final String PROVINCE_TABLE = "province";
    public static final String CITY_TABLE = "city";
    public static final String AREA_TABLE = "area";

    public static final String ATTENT_CITY_TABLE = "attent_city";
    public static final String WEATHER_INFO_TABLE = "weather_info";
    public static final String WEATHER_TYPE_TABLE = "weather_type";

    public static final String LIFE_DATA_TABLE = "life_data";

    public static final Uri WEATHER_TYPE_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY + File.separator + WEATHER_TYPE_TABLE);
    public static final Uri CITY_INFO_CONTENT_URI = Uri.parse(CONTENT + AUTHORITY + File.separator + ATTENT_CITY_TABLE);

    /**
     * Addresses one attent_city row by its _id, for example .../attent_city/7;
     * getOneAttentCityInfo reads a single row through it.
     */
    public static final Uri ATTENT_CITY_CONTENT_URI(String id) {
        String tmp = CONTENT + AUTHORITY + File.separator + ATTENT_CITY_TABLE + File.separator
                + id;
        return Uri.parse(tmp);
    }

    /**
     * Forecast rows addressed by a city id appended as the last path segment.
     */
    public static final Uri WEATHER_INFO_CONTENT_URI(String city_id) {
        return Uri.parse(CONTENT + AUTHORITY + File.separator + WEATHER_INFO_TABLE + File.separator + city_id);
    }

    private static final String TAG = "OPPO_LOCKSCREEN_WEATHER";
    /**
     * The context is kept for reading the weather app's preferences and the device date format;
     * mContentResolver serves the provider queries.
     */
    private Context mContext;
    private ContentResolver mContentResolver;

    /**
     * Reads the boolean temperature_sign from the "data" preferences; a missing key yields true,
     * meaning Celsius.
     */
    public static boolean isCentigrade(Context context) {
        // falls back to the given context when the weather app cannot be opened
        Context tContext = context;
        try {
            tContext = context.createPackageContext("com.oppo.weather",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        final String PREFERENCE_SETTINGS_NAME = "data";

        SharedPreferences settings = tContext.getSharedPreferences(
                PREFERENCE_SETTINGS_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
        final String KEY_TEMPERATURE_SIGN = "temperature_sign";
        boolean isCentigrade = settings.getBoolean(KEY_TEMPERATURE_SIGN,
                true);
        return isCentigrade;
    }

    /**
     * Converts Celsius to Fahrenheit with rounding when isCentigrade is false: 21 becomes 21 * 9 /
     * 5 + 32 = 69.8, rounded to 70, and -10 becomes 14. Otherwise the input is returned unchanged.
     */
    public static int getRealTempture(int temptureC, boolean isCentigrade) {
        if (!isCentigrade) {
            int temptureF = (int) Math.round(temptureC * 9.0 / 5.0 + 32.0);
            return temptureF;
        } else {
            return temptureC;
        }
    }

    public UtilityWeather(Context context) {
        mContext = context;
        mContentResolver = context.getContentResolver();
    }

    /**
     * The overloads fill a missing projection, selection and order with null, which the resolver
     * treats as all columns, all rows and the provider's default order.
     */
    private Cursor getCursorWidthCondition(Uri uri) {
        return getCursorWidthCondition(uri, null, null, null);
    }

    private Cursor getCursorWidthCondition(Uri uri, String[] projections) {
        return getCursorWidthCondition(uri, projections, null, null);
    }

    private Cursor getCursorWidthCondition(Uri uri, String[] projections, String selections) {
        return getCursorWidthCondition(uri, projections, selections, null);
    }

    /**
     * Any exception from query is printed and swallowed, so a null return means either a failed
     * query or a provider that returned null; callers must check before use and release through
     * closeCursor.
     */
    private Cursor getCursorWidthCondition(Uri uri, String[] projections, String selections, String order) {
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(uri, projections, selections, null, order);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Reads current_city_weather from the weather app's preferences, defaulting to true when the
     * key is missing but returning false when those preferences cannot be reached at all.
     */
    private boolean isOpenLocalCity(Context context) {
        boolean isOpen = false;

        SharedPreferences settings = getWeatherSharedPreferences(context);
        if (settings != null) {
            final String KEY_CURRENT_CITY_WEATHER = ("current_city_weather");
            isOpen = settings.getBoolean(KEY_CURRENT_CITY_WEATHER, true);
        }

        return isOpen;
    }

    /**
     * Unlike isCentigrade, returns null instead of falling back when the weather app's package
     * context cannot be created.
     */
    private SharedPreferences getWeatherSharedPreferences(Context context) {
        Context tContext = null;
        try {
            tContext = context.createPackageContext("com.oppo.weather",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        final String PREFERENCE_SETTINGS_NAME = "data";

        SharedPreferences settings = null;
        if (tContext != null) {
            settings = tContext.getSharedPreferences(
                    PREFERENCE_SETTINGS_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
        }
        return settings;
    }

    /**
     * Formats epoch milliseconds as a date only, using the device's locale and date-format setting
     * through the stored context.
     */
    public String getDateString(long millions) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millions);
        DateFormat df = android.text.format.DateFormat.getDateFormat(mContext);
        return df.format(calendar.getTime());
    }

    /**
     * Runs only when the local city is shown or at least one non-location city is followed. It
     * prefers rows whose current column is 1, taken in sort order, and otherwise falls back to
     * every followed row in provider order. The first row's id is resolved through
     * getOneAttentCityInfo, and a second row is tried when the first yields a city with an empty
     * name. Returns null when nothing qualifies.
     */
    public CityInfo getMyLocationCityInfo() {
        CityInfo firstCityInfo = null;
        if (isOpenLocalCity(mContext) || getAttentCityCount(false) != 0) {
            String[] projections = new String[]{ATTENT_CITY_TABLE_COLUMN.ID};
            // String plus char plus int concatenation gives the selection current=1.
            String where_str = ATTENT_CITY_TABLE_COLUMN.CURRENT + '=' + ATTENT_CITY_TABLE_COLUMN.LOCATION_IS_CURRENT;
            Cursor cursor = getCursorWidthCondition(CITY_INFO_CONTENT_URI, projections, where_str, SORT_ORDER_SORT_NUMBER);
            // no current city marked: fall back to all followed cities
            if (cursor == null || cursor.getCount() == 0) {
                closeCursor(cursor);
                cursor = getCursorWidthCondition(CITY_INFO_CONTENT_URI, projections, null, null);
            }
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.ID));
                firstCityInfo = getOneAttentCityInfo(id);
                Log.v(TAG, " firstCityInfo =  " + firstCityInfo + ",id = " + id);
                if (firstCityInfo != null && firstCityInfo.getCityName().isEmpty()) {
                    cursor.moveToNext();
                    int id2 = cursor.getInt(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.ID));
                    firstCityInfo = getOneAttentCityInfo(id2);
                    Log.v(TAG, " next firstCityInfo =  " + firstCityInfo + ",id2 = " + id2);
                }
            }
            closeCursor(cursor);
        }

        return firstCityInfo;
    }

    /**
     * Returns null, not an empty list, when no rows match. When the local city is hidden, only
     * rows with location=0 are read. Entries can be null, because getOneAttentCityInfo returns
     * null for a failed lookup or an empty city name.
     */
    private List<CityInfo> getAllAttentCityInfo() {
        List<CityInfo> attentCityList = null;
        String where_str = null;
        Cursor cursor;
        String[] projections = new String[]{ATTENT_CITY_TABLE_COLUMN.ID};

        boolean isShowLocation = isOpenLocalCity(mContext);

        if (!isShowLocation) {
            where_str = ATTENT_CITY_TABLE_COLUMN.LOCATION + '=' + ATTENT_CITY_TABLE_COLUMN.LOCATION_FALSE;
        }

        cursor = getCursorWidthCondition(CITY_INFO_CONTENT_URI, projections, where_str, SORT_ORDER_SORT_NUMBER);

        if (cursor != null && cursor.getCount() > 0) {
            attentCityList = new ArrayList<CityInfo>();
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                int id = cursor.getInt(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.ID));
                CityInfo attentCity = getOneAttentCityInfo(id);
                attentCityList.add(attentCity);
            }
        }
        closeCursor(cursor);
        return attentCityList;
    }

    /**
     * Reads the columns of one attent_city row into a CityInfo and attaches its forecast list.
     * Returns null when the row is absent or its city_name is empty, and any exception while
     * reading, such as a missing column index, is printed and also yields null. The finally block
     * closes the cursor on every path.
     */
    private CityInfo getOneAttentCityInfo(int attent_city_id) {
        CityInfo attentCity = null;
        Cursor cursor = null;
        try {
            cursor = getCursorWidthCondition(ATTENT_CITY_CONTENT_URI(String.valueOf(attent_city_id)));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int cityId = cursor.getInt(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.CITY_ID));
                String cityName = cursor.getString(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.CITY_NAME));
                String cityNameEn = cursor.getString(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.CITY_NAME_EN));
                String cityNameTw = cursor.getString(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.CITY_NAME_TW));
                long updateTime = cursor.getLong(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.UPDATE_TIME));
                int current = cursor.getInt(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.CURRENT));
                int sort = cursor.getInt(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.SORT));
                int isUpdate = cursor.getInt(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.IS_UPDATE));
                String location = cursor.getString(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.LOCATION));
                String timeZone = cursor.getString(cursor.getColumnIndex(ATTENT_CITY_TABLE_COLUMN.TIME_ZONE));

                Log.v(TAG, "getOneAttentCityInfo cityName =" + cityName);
                // An empty name leaves attentCity null; a null city_name throws here and is caught
                // below, with the same result.
                if (!cityName.isEmpty()) {

                    attentCity = new CityInfo(attent_city_id, cityId, cityName, cityNameEn, cityNameTw, null, updateTime, current, sort, isUpdate, location, timeZone);

                    List<WeatherInfo> weatherList = getOneAttentCityWeatherInfoList(attentCity.getId());
                    attentCity.setWeatherInfoList(weatherList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return attentCity;
    }

    /**
     * Returns null for a negative id or when no rows come back, and otherwise one WeatherInfo per
     * row in ascending date order. Only the weather ids, date, current temperature and the day and
     * night weather and temperatures are copied, and setCurrentTemp rounds numeric temperature
     * text.
     */
    private List<WeatherInfo> getOneAttentCityWeatherInfoList(int city_id) {
        List<WeatherInfo> weatherInfoList = null;
        if (city_id >= 0) {
            Cursor cursor = getCursorWidthCondition(WEATHER_INFO_CONTENT_URI(String.valueOf(city_id)), null, null, SORT_ORDER_WEATHER_DATE);
            if (cursor != null)
                Log.v(TAG, "getOneAttentCityWeatherInfoList cursor count = cursor.getCount()" + cursor.getCount());
            if (cursor != null && cursor.getCount() > 0) {
                weatherInfoList = new ArrayList<WeatherInfo>();
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    WeatherInfo weatherInfo = new WeatherInfo();
                    // Each row gets a fresh WeatherInfo, so list entries never share state.
                    cursor.moveToPosition(i);

                    weatherInfo.setWeatherId(cursor.getInt(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.WEATHER_ID)));
                    weatherInfo.setDayWeatherId(cursor.getInt(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.DAY_WEATHER_ID)));
                    weatherInfo.setNightWeatherId(cursor.getInt(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.NIGHT_WEATHER_ID)));
                    long date = cursor.getLong(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.DATE));
                    weatherInfo.setDate(date);
                    weatherInfo.setCurrentTemp(cursor.getString(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.CURRENT_TEMP)));
                    weatherInfo.setDayWeather(cursor.getString(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.DAY_WEATHER)));
                    weatherInfo.setDayTemp(cursor.getInt(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.DAY_TEMP)));
                    weatherInfo.setNightWeather(cursor.getString(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.NIGHT_WEATHER)));
                    weatherInfo.setNightTemp(cursor.getInt(cursor.getColumnIndex(WEATHER_INFO_TABLE_COLUMN.NIGHT_TEMP)));

                    weatherInfoList.add(weatherInfo);
                }
            }
            closeCursor(cursor);
        }

        return weatherInfoList;
    }

    /**
     * @return number of followed cities; the location city is counted only if contain_location is true
     */
    public int getAttentCityCount(boolean contain_location) {
        int count = 0;

        StringBuilder where_str = new StringBuilder();
        if (!contain_location) {
            where_str.append(ATTENT_CITY_TABLE_COLUMN.LOCATION).append("=").append(ATTENT_CITY_TABLE_COLUMN.LOCATION_FALSE);
        }
        Uri uri = Uri.parse(CONTENT + AUTHORITY + File.separator + "attent_city");
        // Unlike the other queries, this calls the resolver directly, so an exception from the
        // provider reaches the caller. With contain_location true, the selection is an empty
        // string.
        Cursor cursor = mContentResolver.query(uri, null, where_str.toString(), null, SORT_ORDER_SORT_NUMBER);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Returns null only for a negative id. For any other id a WeatherType is always returned, and
     * its names stay null when no weather_type row matches; for id 5, where_str is _id=5.
     */
    public WeatherType getWeatherTypeFromId(int weather_id) {
        WeatherType weatherType = null;

        if (weather_id >= 0) {
            weatherType = new WeatherType();
            String where_str = WeatherType.ID + '=' + weather_id;
            Cursor cursor = getCursorWidthCondition(WeatherType.CONTENT_URI, null, where_str);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String typeNameCn = cursor.getString(cursor.getColumnIndex(WeatherType.WEATHER_NAME));
                String typeNameTw = cursor.getString(cursor.getColumnIndex(WeatherType.WEATHER_NAME_ZTW));
                String typeNameEn = cursor.getString(cursor.getColumnIndex(WeatherType.WEATHER_NAME_EN));
                weatherType.setWeatherName(typeNameEn, typeNameCn, typeNameTw);
            }
            closeCursor(cursor);
        }

        return weatherType;
    }

    /**
     * Column names of the attent_city table, used in selections and cursor reads.
     */
    private class ATTENT_CITY_TABLE_COLUMN {
        public static final String ID = "_id";
        public static final String CITY_NAME = "city_name";
        public static final String CITY_NAME_EN = "city_name_en";
        public static final String CITY_NAME_TW = "city_name_tw";
        public static final String UPDATE_TIME = "update_time";
        public static final String LOCATION = "location";
        public static final String CURRENT = "current";
        public static final String SORT = "sort";
        public static final String CITY_ID = "city_id";
        public static final String IS_UPDATE = "is_updated";
        public static final String TIME_ZONE = "time_zone";
        /**
         * Compared against location to select cities that are not the location city, and against
         * current to select the current city.
         */
        public static final int LOCATION_FALSE = 0;
        public static final int LOCATION_IS_CURRENT = 1;
    }

    /**
     * Column names read from weather_info rows in getOneAttentCityWeatherInfoList.
     */
    private class WEATHER_INFO_TABLE_COLUMN {
        public static final String WEATHER_ID = "weather_id";
        public static final String DAY_WEATHER_ID = "day_weather_id";
        public static final String NIGHT_WEATHER_ID = "night_weather_id";
        public static final String DATE = "date";
        public static final String CURRENT_TEMP = "current_temp";
        public static final String DAY_WEATHER = "day_weather";
        public static final String DAY_TEMP = "day_temp";
        public static final String NIGHT_WEATHER = "night_weather";
        public static final String NIGHT_TEMP = "night_temp";
    }

}
