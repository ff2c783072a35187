/*
 * Reads and writes the followed-city table and its weather rows through the content resolver
 * inherited from DataHelper, turning cursor rows into AttentCity and WeatherInfo objects. List
 * readers walk the table in ascending sort order; getAllAttentCityInfo reads all weather rows and
 * all cities separately, then formatAttentCitys groups the weather rows onto each city by id. The
 * current-city and is_updated flags are changed only through provider URIs built by WeatherData,
 * and insertion copies a row from the area table and places it after the largest sort value.
 * Lookups fall back to -1, null or false when no row matches, and most catch query failures by
 * printing the stack trace.
 */
package com.nearme.weatherclock.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.nearme.weatherclock.columns.AttentCityColumns;
import com.nearme.weatherclock.models.AttentCity;
import com.nearme.weatherclock.models.WeatherInfo;
import com.nearme.weatherclock.provider.WeatherData;
import com.nearme.weatherclock.utils.OppoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AttentCityDataHelper 关注城市的 db 帮助类
 *
 *         <p/>
 *         所有关注城市
 *         查 - getAllAttentCityInfo - getAllAttentCitys
 *         删 - deleteAttentCityWidthAttentCityId
 *         <p/>
 *         单个关注城市
 *         增 insertAttentCity
 *         改 - setCurrentAttentCityId - setAttentCityWeatherUpdated
 *         查 - getOneAttentCityInfo //单个关注城市
 *         <p/>
 *         表结构：
 *         _ id,            primary key 把这个当做关注城市 id 使用 int
 *         city_id,         int     所关注的城市的 ID
 *         city_name        text    城市名称
 *         city_code        text    城市代码
 *         update_time,     long    所关注的城市的天气最后一次更新的时间
 *         current,         int     标记该城市是否是当前城市，如果是值为 1，表示是当前城市，不是则为 0
 *         sort,            int     排序,每次加入新关注城市，sort 为 getMaxSortNumber() + 1
 *         is_updated       int     该城市的天气数据是否已更新，1 为已更新，0 为未更新
 *         location                 是否是本地城市，1 为本地城市，0 为非本地城市
 *         time_zone
 */
public class AttentCityDataHelper extends DataHelper
{

    public static final String TAG = "AttentCityDataHelper";

    /**
     * Value of the current column that marks the current city; getCurrentAttentCityId builds its
     * selection as "current=1" from it.
     */
    public static final int FLAGE_CURRENT_CITY = 1;

    public AttentCityDataHelper(Context context)
    {
        super(context);
    }

    /**
     * 获取关注城市的数量
     *
     * @return 关注城市的数量
     */
    public int getAttentCityCountWidthLocation(boolean isShowLocaCity)
    {
        int count = 0;
        String[] project = new String[]{"_id", "city_id"};
        // The isShowLocaCity argument is not read and no selection is passed, so the count covers
        // every row, the local-city row included; getSort relies on this count to decide whether
        // the table is empty.
        Cursor cursor = getCursorWidthCondition(AttentCityColumns.CONTENT_URI, project, null, "sort ASC");
        if (cursor != null)
        {
            count = cursor.getCount();
        }
        closeCursor(cursor);
        return count;
    }

    /**
     * 获取第一个关注城市的"_ID，即 attent_city 表的主键"
     *
     * @return
     */
    public long getFirstAttentCityId()
    {
        // Stays -1 when no row passes the CONDITION_WITHOUT_LOCATION selection, which
        // getCurrentAttentCityId and setCurrentAttentCityId treat as "no city".
        long cityId = -1;
        String[] projections = new String[]{"_id", "city_id"};
        Cursor cursor = getCursorWidthCondition(
                AttentCityColumns.CONTENT_URI,
                projections,
                AttentCityColumns.CONDITION_WITHOUT_LOCATION,
                "sort ASC");
        if (cursor != null && cursor.getCount() > 0)
        {

            cursor.moveToFirst();
            // Because rows are ordered by sort ascending, the first row is the one with the
            // smallest sort value, e.g. sorts 3, 7, 9 give the _id of the row with sort 3.
            cityId = cursor.getLong(cursor.getColumnIndex("_id"));
        }
        closeCursor(cursor);
        return cityId;
    }

    public long getAttentCityIdByName(String cityName)
    {
        // Returns the table's _id for a city name, or -1 when no row has that name; every row is
        // scanned with no selection, so the local-city row can match too.
        long id = -1;

        Cursor cursor = getCursorWidthCondition(
                AttentCityColumns.CONTENT_URI,
                null,
                null,
                "sort ASC");

        if (cursor != null && cursor.getCount() > 0)
        {
            int count = cursor.getCount();
            for (int i = 0; i < count; i++)
            {
                cursor.moveToPosition(i);
                String name = cursor.getString(cursor.getColumnIndex("city_name"));
                // The loop does not stop at a hit, so when several rows share the name, the one
                // latest in sort order wins.
                if (name.equals(cityName))
                {
                    id = cursor.getLong(cursor.getColumnIndex("_id"));
                }
            }
        }
        closeCursor(cursor);
        return id;
    }

    /**
     * 获取所有的关注城市信息内容，并把天气信息填入关注城市实体中
     *
     * @return
     */
    public List<AttentCity> getAllAttentCityInfo()
    {
        // Weather rows are read in one query and cities in another, then joined in memory; if
        // there are no weather rows the list is null and formatAttentCitys returns the cities with
        // no weather list attached.
        List<WeatherInfo> allWeathterInfoList = getAllAttentCityWeatherInfoList();
        List<AttentCity> allAttentCitys = getAllAttentCitys();
        return formatAttentCitys(allAttentCitys, allWeathterInfoList);
    }

    /**
     * 获取所有的关注城市信息内容，并把天气信息填入关注城市实体中
     *
     * @return
     */
    public List<AttentCity> getManagerAttentCityInfo()
    {
        // Returns null rather than an empty list when no city matches, unlike getAllAttentCitys.
        List<AttentCity> attentCityList = null;
        int count;
        String[] project = new String[]{"_id"};
        String where = null;
        boolean isShowLocation = false;
        // isShowLocation is fixed to false, so the CONDITION_WITHOUT_LOCATION selection is always
        // applied.
        if (!isShowLocation)
        {
            where = AttentCityColumns.CONDITION_WITHOUT_LOCATION;
        }
        Cursor cursor = getCursorWidthCondition(AttentCityColumns.CONTENT_URI,
                project,
                where,
                "sort ASC");
        if (cursor != null && cursor.getCount() > 0)
        {
            attentCityList = new ArrayList<AttentCity>();
            count = cursor.getCount();
            for (int i = 0; i < count; i++)
            {
                cursor.moveToPosition(i);
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                // Each _id triggers getOneAttentCityInfo, which runs its own city query and
                // weather query, so n cities cost 1 + 2n provider queries; a null result from it
                // is added to the list as is.
                AttentCity attentCity = getOneAttentCityInfo(id);
                attentCityList.add(attentCity);
            }

        }

        closeCursor(cursor);
        return attentCityList;
    }

    /**
     * 把关注城市和天气信息整合，存入关注城市实体类
     * @param attentCitys 关注城市实体
     * @param allWeathterInfoList 天气信息实体列表
     * @return
     */
    public List<AttentCity> formatAttentCitys(List<AttentCity> attentCitys, List<WeatherInfo> allWeathterInfoList)
    {

        // 将weatherInfo对象列表里的weatherInfo按城市分别取出，赋值给对应的AttentCity列表里的相同城市的attentCity
        if (attentCitys != null && attentCitys.size() > 0 && allWeathterInfoList != null && allWeathterInfoList.size() > 0)
        {

            // Runs only when both lists are non-empty; otherwise the city list is returned
            // untouched. Each city scans the whole weather list, so the cost is cities × weather
            // rows.
            int length = attentCitys.size();

            for (int i = 0; i < length; i++)
            {
                AttentCity attentCity = attentCitys.get(i);
                if (attentCity != null)
                {
                    int id = attentCity.getId();
                    List<WeatherInfo> list = new ArrayList<WeatherInfo>();

                    for (WeatherInfo weatherInfo : allWeathterInfoList)
                    {

                        // Matches the city's getId() value against each weather row's city id;
                        // e.g. cities 3 and 5 with weather rows for 3, 3 and 5 give city 3 two
                        // rows and city 5 one, and a city with no rows gets an empty list, not
                        // null.
                        if (id == weatherInfo.getCityId())
                        {
                            list.add(weatherInfo);
                        }
                    }

                    attentCity.setWeatherInfoList(list);
                    // Writes the same object back at its index; the input list itself is changed
                    // and then returned.
                    attentCitys.set(i, attentCity);
                }

            }

        }

        return attentCitys;

    }

    /**
     * 获取单个关注城市的所有内容
     *
     * @param attent_city_id
     * @return
     */
    public AttentCity getOneAttentCityInfo(int attent_city_id)
    {
        // Stays null when the row is missing or any step throws, since the exception is only
        // printed.
        AttentCity attentCity = null;
        Cursor cursor = null;
        try
        {
            // The row is addressed by putting the table _id into the URI built by
            // ATTENT_CITY_CONTENT_URI, so at most the first returned row is used.
            cursor = getCursorWidthCondition(WeatherData.ATTENT_CITY_CONTENT_URI(String.valueOf(attent_city_id)));
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                int cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
                String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
                String cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
                long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                int current = cursor.getInt(cursor.getColumnIndex("current"));
                int sort = cursor.getInt(cursor.getColumnIndex("sort"));
                int isUpdate = cursor.getInt(cursor.getColumnIndex("is_updated"));
                String location = cursor.getString(cursor.getColumnIndex("location"));
                String timeZone = cursor.getString(cursor.getColumnIndex("time_zone"));
                attentCity = new AttentCity(attent_city_id, cityId, cityName, cityCode,
                        updateTime, current, sort, isUpdate, location, timeZone);
                // Weather is fetched with attentCity.getId(); the result is null when the city has
                // no weather rows, and that null is stored on the city.
                List<WeatherInfo> weatherList = getOneAttentCityWeatherInfoList(attentCity.getId());
                attentCity.setWeatherInfoList(weatherList);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return attentCity;
    }

    /**
     * 获取所有关注城市的实体
     *
     * @return
     */
    public List<AttentCity> getAllAttentCitys()
    {
        // isShowLocation is fixed to false, so the CONDITION_WITHOUT_LOCATION selection is always
        // used; the result is an empty list, never null, when nothing matches.
        boolean isShowLocation = false;
        List<AttentCity> attentCityList = new ArrayList<AttentCity>();
        Cursor cursor = null;
        String where = null;
        if (!isShowLocation)
        {
            where = AttentCityColumns.CONDITION_WITHOUT_LOCATION;
        }
        try
        {
            cursor = getCursorWidthCondition(AttentCityColumns.CONTENT_URI, null,
                    where, "sort ASC");
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                int length = cursor.getCount();
                int attent_city_id, cityId;
                String cityName, cityCode;
                long updateTime;
                int current, sort, isUpdate;
                String location, timeZone;
                AttentCity attentCity;

                // If reading a row throws, the catch below keeps the rows already added, so the
                // caller can get a partial list.
                for (int i = 0; i < length; i++)
                {
                    cursor.moveToPosition(i);
                    attent_city_id = cursor.getInt(cursor.getColumnIndex("_id"));
                    cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
                    cityName = cursor.getString(cursor.getColumnIndex("city_name"));
                    cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
                    updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                    current = cursor.getInt(cursor.getColumnIndex("current"));
                    sort = cursor.getInt(cursor.getColumnIndex("sort"));
                    isUpdate = cursor.getInt(cursor.getColumnIndex("is_updated"));
                    location = cursor.getString(cursor.getColumnIndex("location"));
                    timeZone = cursor.getString(cursor.getColumnIndex("time_zone"));
                    attentCity = new AttentCity(attent_city_id, cityId, cityName, cityCode, updateTime, current,
                            sort, isUpdate, location, timeZone);
                    attentCityList.add(attentCity);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }

        return attentCityList;
    }

    /**
     * 获取所有关注城市的天气内容
     *
     * @return
     */
    public List<WeatherInfo> getAllAttentCityWeatherInfoList()
    {
        // Returns null when the weather query yields no rows; rows come in ascending date order,
        // so each city's rows stay date-ordered after formatAttentCitys groups them.
        List<WeatherInfo> weatherInfoList = null;

        Cursor cursor = getCursorWidthCondition(WeatherData.WEATHER_INFO_CONTENT_URI(String.valueOf("")),
                null,
                null, "date ASC");

        if (cursor != null && cursor.getCount() != 0)
        {

            weatherInfoList = new ArrayList<WeatherInfo>();

            WeatherInfo weatherInfo;
            int count = cursor.getCount();

            long dateMillis;
            for (int i = 0; i < count; i++)
            {
                weatherInfo = new WeatherInfo();
                cursor.moveToPosition(i);
                // The city id is copied into every WeatherInfo here because formatAttentCitys
                // groups rows by this value.
                weatherInfo.setCityId((cursor.getInt(cursor.getColumnIndex("city_id"))));
                weatherInfo.setWeatherId(cursor.getInt(cursor.getColumnIndex("weather_id")));
                weatherInfo.setDayWeatherId(cursor.getInt(cursor.getColumnIndex("day_weather_id")));
                weatherInfo.setNightWeatherId(cursor.getInt(cursor.getColumnIndex("night_weather_id")));
                dateMillis = cursor.getLong(cursor.getColumnIndex("date"));
                weatherInfo.setDate(dateMillis);
                weatherInfo.setWarnWeather(cursor.getString(cursor.getColumnIndex("warn_weather")));
                weatherInfo.setDetailWarnWeather(cursor.getString(cursor.getColumnIndex("detail_warn_weather")));
                weatherInfo.setCurrentWeather(cursor.getString(cursor.getColumnIndex("current_weather")));
                weatherInfo.setCurrentTemp(cursor.getString(cursor.getColumnIndex("current_temp")));
                weatherInfo.setCurrentWindDirect(cursor.getString(cursor.getColumnIndex("current_wind_direct")));
                weatherInfo.setCurrentWindPower(cursor.getString(cursor.getColumnIndex("current_wind_power")));

                weatherInfo.setCurrentHumidity(cursor.getString(cursor.getColumnIndex("current_humidity")));
                weatherInfo.setCurrentUvIndex(cursor.getString(cursor.getColumnIndex("current_uv_index")));
                weatherInfo.setCurrentUvDesc(cursor.getString(cursor.getColumnIndex("current_uv_desc")));
                weatherInfo.setDayWeather(cursor.getString(cursor.getColumnIndex("day_weather")));
                weatherInfo.setDayTemp(cursor.getInt(cursor.getColumnIndex("day_temp")));
                weatherInfo.setDayWindDirect(cursor.getString(cursor.getColumnIndex("day_wind_direct")));
                weatherInfo.setDayWindPower(cursor.getString(cursor.getColumnIndex("day_wind_power")));

                weatherInfo.setNightWeather(cursor.getString(cursor.getColumnIndex("night_weather")));
                weatherInfo.setNightTemp(cursor.getInt(cursor.getColumnIndex("night_temp")));
                weatherInfo.setSportValue(cursor.getString(cursor.getColumnIndex("sport_value")));
                weatherInfo.setWashValue(cursor.getString(cursor.getColumnIndex("wash_value")));
                weatherInfo.setMakeupValue(cursor.getString(cursor.getColumnIndex("mackup_value")));
                weatherInfo.setClothingValue(cursor.getString(cursor.getColumnIndex("clothing_value")));
                weatherInfoList.add(weatherInfo);

            }
        }

        closeCursor(cursor);
        return weatherInfoList;
    }

    /**
     * 获取单个关注城市的天气内容
     *
     * @param cityId
     * @return
     */
    public List<WeatherInfo> getOneAttentCityWeatherInfoList(int cityId)
    {
        // A negative id skips the query and returns null; an id with no weather rows also gives
        // null.
        List<WeatherInfo> weatherInfoList = null;
        if (cityId >= 0)
        {
            Cursor cursor = getCursorWidthCondition(
                    WeatherData.WEATHER_INFO_CONTENT_URI(String.valueOf(cityId)),
                    null,
                    null,
                    "date ASC");
            if (cursor != null && cursor.getCount() != 0)
            {
                weatherInfoList = new ArrayList<WeatherInfo>();

                WeatherInfo weatherInfo;
                int count = cursor.getCount();

                long dateMillis;
                for (int i = 0; i < count; i++)
                {
                    weatherInfo = new WeatherInfo();
                    cursor.moveToPosition(i);
                    // Unlike the all-cities reader, setCityId is not called on these objects.
                    weatherInfo.setWeatherId(cursor.getInt(cursor.getColumnIndex("weather_id")));
                    weatherInfo.setDayWeatherId(cursor.getInt(cursor.getColumnIndex("day_weather_id")));
                    weatherInfo.setNightWeatherId(cursor.getInt(cursor.getColumnIndex("night_weather_id")));
                    dateMillis = cursor.getLong(cursor.getColumnIndex("date"));
                    weatherInfo.setDate(dateMillis);
                    weatherInfo.setWarnWeather(cursor.getString(cursor.getColumnIndex("warn_weather")));
                    weatherInfo.setDetailWarnWeather(cursor.getString(cursor.getColumnIndex("detail_warn_weather")));
                    weatherInfo.setCurrentWeather(cursor.getString(cursor.getColumnIndex("current_weather")));
                    weatherInfo.setCurrentTemp(cursor.getString(cursor.getColumnIndex("current_temp")));
                    weatherInfo.setCurrentWindDirect(cursor.getString(cursor.getColumnIndex("current_wind_direct")));
                    weatherInfo.setCurrentWindPower(cursor.getString(cursor.getColumnIndex("current_wind_power")));

                    weatherInfo.setCurrentHumidity(cursor.getString(cursor.getColumnIndex("current_humidity")));
                    weatherInfo.setCurrentUvIndex(cursor.getString(cursor.getColumnIndex("current_uv_index")));
                    weatherInfo.setCurrentUvDesc(cursor.getString(cursor.getColumnIndex("current_uv_desc")));
                    weatherInfo.setDayWeather(cursor.getString(cursor.getColumnIndex("day_weather")));
                    weatherInfo.setDayTemp(cursor.getInt(cursor.getColumnIndex("day_temp")));
                    weatherInfo.setDayWindDirect(cursor.getString(cursor.getColumnIndex("day_wind_direct")));
                    weatherInfo.setDayWindPower(cursor.getString(cursor.getColumnIndex("day_wind_power")));

                    weatherInfo.setNightWeather(cursor.getString(cursor.getColumnIndex("night_weather")));
                    weatherInfo.setNightTemp(cursor.getInt(cursor.getColumnIndex("night_temp")));
                    weatherInfo.setSportValue(cursor.getString(cursor.getColumnIndex("sport_value")));
                    weatherInfo.setWashValue(cursor.getString(cursor.getColumnIndex("wash_value")));
                    weatherInfo.setMakeupValue(cursor.getString(cursor.getColumnIndex("mackup_value")));
                    weatherInfo.setClothingValue(cursor.getString(cursor.getColumnIndex("clothing_value")));
                    weatherInfoList.add(weatherInfo);

                }
            }
            closeCursor(cursor);
        }

        return weatherInfoList;
    }

    public List<WeatherInfo> getOneAttentCityWeatherInfoListFromToday(int cityId)
    {
        // Null or empty lists are returned unchanged; only a non-empty list is handed to
        // OppoUtils.getWeatherInfoFromToday, whose result replaces it.
        List<WeatherInfo> weatherList = getOneAttentCityWeatherInfoList(cityId);

        if (weatherList != null && weatherList.size() != 0)
        {
            weatherList = OppoUtils.getWeatherInfoFromToday(mContext, weatherList);
        }
        return weatherList;
    }

    /**
     * 删除关注城市 deleteAttentCityWidthAttentCityId
     *
     * @param attentCityId
     */
    public void deleteAttentCityWidthAttentCityId(long attentCityId)
    {
        // File.separator supplies the path slash, and withAppendedId adds the id as the last
        // segment, e.g. id 7 ends the URI in "/7", so the provider removes that single row; the
        // deleted-row count is ignored.
        Uri uri = Uri.parse("content://com.nearme.weatherclock.provider.data" + File.separator + "attent_city");
        mContentResolver.delete(ContentUris.withAppendedId(uri, attentCityId), null, null);
    }

    public long insertAttentCity(long cityId, boolean isLocation)
    {
        // Stays -1 when the area table has no row for cityId, in which case nothing is inserted.
        long attentCityId = -1;
        String cityName, cityCode, cityTimeZone;
        int updateTime;

        int sort;
        String[] projections = new String[]{"city_name", "city_pinyin",
                "city_code", "time_zone"};
        // City name, code and time zone are copied from the area row for cityId, so the
        // followed-city row holds its own copy of them.
        Cursor cursor = getCursorWidthCondition(WeatherData.AREA_CONTENT_URI(cityId + ""), projections);
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            cityName = cursor.getString(cursor.getColumnIndex("city_name"));
            String cityPinYin = cursor.getString(cursor.getColumnIndex("city_pinyin"));
            cityCode = cursor.getString(cursor.getColumnIndex("city_code"));
            cityTimeZone = cursor.getString(cursor.getColumnIndex("time_zone"));
            updateTime = 0;
            // A new city goes after the current largest sort, e.g. sorts 0, 1, 2 give 3; on an
            // empty table getMaxSortNumber returns -1, so the first city gets sort 0.
            sort = getMaxSortNumber() + 1;
            // location is stored as the string "1" or "0"; current and is_updated are not put, so
            // their values come from the provider.
            String location = isLocation ? "1" : "0";
            ContentValues values = new ContentValues();
            values.put("city_id", cityId);
            values.put("city_name", cityName);
            values.put("city_code", cityCode);
            values.put("update_time", updateTime);
            values.put("sort", sort);
            values.put("location", location);
            values.put("time_zone", cityTimeZone);
            Uri uri = mContentResolver.insert(AttentCityColumns.CONTENT_URI, values);
            // The new _id is parsed from the second path segment of the URI the provider returns,
            // e.g. segments "attent_city" and "12" give 12.
            attentCityId = Long.valueOf(uri.getPathSegments().get(1));
        }
        closeCursor(cursor);
        return attentCityId;
    }

    public void setAllAttentCityNotUpdate()
    {
        // Clears is_updated on every row, local city included, since no selection is passed.
        String[] projections = new String[]{"_id", "is_updated"};
        Cursor cursor = null;
        try
        {
            cursor = getCursorWidthCondition(AttentCityColumns.CONTENT_URI, projections);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0)
        {
            long id;
            int count = cursor.getCount();
            for (int i = 0; i < count; i++)
            {
                cursor.moveToPosition(i);
                // Column 0 is _id because of the projection order above.
                id = cursor.getLong(0);
                // Each row costs one provider update, so n rows mean n separate update calls.
                setAttentCityWeatherUpdated(id, false);
            }
        }
        closeCursor(cursor);
    }

    /**
     * 设置关注城市的天气是否已更新
     *
     * @param attentCityId
     * @param isUpdated
     */
    public void setAttentCityWeatherUpdated(long attentCityId, boolean isUpdated)
    {
        // Maps the flag to the 1/0 stored in is_updated; the value travels inside the URI built by
        // CHANGE_CITY_UPDATE, so no ContentValues are passed, and a failure is only printed.
        int updated;
        if (isUpdated)
        {
            updated = 1;
        }
        else
        {
            updated = 0;
        }
        try
        {
            Uri uri = WeatherData.CHANGE_CITY_UPDATE(attentCityId, updated);
            mContentResolver.update(uri, null, null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean isAttentCityWeatherUpdated(long attentCityId)
    {
        // A missing row or a failed query gives false, the same as "not updated".
        boolean isUpdate = false;
        String[] projections = new String[]{"_id", "is_updated"};
        Cursor cursor = null;
        try
        {
            cursor = getCursorWidthCondition(WeatherData.ATTENT_CITY_CONTENT_URI(String.valueOf(attentCityId)), projections);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();

            // Column 1 is is_updated by the projection order; any non-zero value counts as
            // updated.
            int update = cursor.getInt(1);
            if (update == 0)
            {
                isUpdate = false;
            }
            else
                isUpdate = true;
        }
        closeCursor(cursor);
        return isUpdate;
    }

    /**
     * 获取当前城市
     *
     * @return
     */
    public long getCurrentAttentCityId()
    {
        long cityId;
        String[] projections = new String[]{
                "_id",
                "current"};

        boolean isShowLocalCity = false;
        // With isShowLocalCity fixed to false, the selection is always "current=1 and " followed
        // by CONDITION_WITHOUT_LOCATION.
        StringBuilder where = new StringBuilder();
        where.append("current").append("=").append(FLAGE_CURRENT_CITY);
        if (!isShowLocalCity)
        {
            where.append(" and ").append(AttentCityColumns.CONDITION_WITHOUT_LOCATION);
        }
        Cursor cursor = null;
        try
        {
            cursor = mContentResolver.query(AttentCityColumns.CONTENT_URI, projections, where.toString(), null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            cityId = cursor.getLong(0);
        }
        else
        {
            // When no row is marked current, or the query failed, the first city by sort is chosen
            // and marked current, so this read can write to the table. On an empty table
            // getFirstAttentCityId gives -1, setCurrentAttentCityId ignores it, and -1 is
            // returned.
            cityId = getFirstAttentCityId();
            setCurrentAttentCityId(cityId);
        }
        closeCursor(cursor);
        return cityId;
    }

    /**
     * 设置当前关注城市 ID，即 attent_city 表中的主键 _id
     *
     * @param attentCityId
     */
    public void setCurrentAttentCityId(long attentCityId)
    {
        // Negative ids are ignored, so the -1 "no city" value from getFirstAttentCityId never
        // reaches the provider.
        if (attentCityId >= 0)
        {
            Uri uri = WeatherData.CHANGE_CURRENT_CITY(attentCityId);
            mContentResolver.update(uri, null, null, null);
        }
    }

    /**
     * 判断该城市是否已经关注,根据城市名字来判断
     */
    public boolean isCityAttented(String cityName)
    {
        boolean isCityAttent = false;
        Cursor cursor = null;

        StringBuilder sql = new StringBuilder();
        // The name is bound through the "?" placeholder, so quotes in a name do not change the
        // SQL; String.valueOf turns a null name into the text "null". The
        // CONDITION_WITHOUT_LOCATION selection is appended here too.
        sql.append("city_name").append(" = ?")
                .append(" and ").append(AttentCityColumns.CONDITION_WITHOUT_LOCATION);
        cursor = mContentResolver.query(AttentCityColumns.CONTENT_URI,
                null, sql.toString(), new String[]{String.valueOf(cityName)}, null);

        if (cursor != null && cursor.getCount() > 0)
        {
            isCityAttent = true;
        }

        closeCursor(cursor);
        return isCityAttent;
    }

    /**
     * 判断该城市是否已经关注，根据城市的ID判断
     * @param cityId
     * @return
     */
    public boolean isCityAttented(long cityId)
    {
        boolean isAttented = false;
        // Negative ids return false without querying.
        if (cityId < 0)
        {
            return isAttented;
        }
        Cursor cursor = null;

        String[] projections = new String[]{"_id", "city_id"};
        StringBuilder where = new StringBuilder();
        where.append("city_id").append("=").append(cityId);
        try
        {
            cursor = mContentResolver.query(AttentCityColumns.CONTENT_URI,
                    projections, where.toString(), null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failed query reports the city as not followed.
            return isAttented;
        }
        if (cursor != null && cursor.getCount() > 0)
        {
            isAttented = true;
        }
        closeCursor(cursor);
        return isAttented;
    }

    /**
     * 该城市是否是本地城市
     *
     * @param city_id
     * @return
     */
    public boolean isLocalCity(long city_id)
    {
        // Compares city ids, not table _ids; when no local row exists getLocalCityId gives -1, so
        // only a city_id of -1 would match.
        long localCityId = getLocalCityId();
        return city_id == localCityId;
    }

    /**
     * 获取关注城市中的本地城市的城市 id
     *
     * @return
     */
    public long getLocalCityId()
    {
        long id = -1;
        Cursor cursor = null;
        String[] projects = new String[]{"_id", "city_id"};
        try
        {
            // No sort order is given, so when several rows match CONDITION_WITH_LOCATION the first
            // row the provider returns decides the result.
            cursor = mContentResolver.query(AttentCityColumns.CONTENT_URI,
                    projects, AttentCityColumns.CONDITION_WITH_LOCATION, null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            // Returns city_id, the id of the followed city, whereas getLocalId returns the table's
            // _id.
            id = cursor.getLong(cursor.getColumnIndex("city_id"));
        }

        closeCursor(cursor);
        return id;
    }

    /**
     * 获取关注城市中的本地城市的 id
     *
     * @return 关注城市表里本地城市对应的主键 _id
     */
    public long getLocalId()
    {
        long cityId = -1;
        // location 字段的值为[1（表示本地城市）,0（表示非本地城市）]

        String where = "location" + '=' + 1;
        String[] projects = new String[]{"_id", "city_id"};
        Cursor cursor = null;
        try
        {
            cursor = mContentResolver.query(AttentCityColumns.CONTENT_URI, projects,
                    where, null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            cityId = cursor.getLong(cursor.getColumnIndex("_id"));
        }
        closeCursor(cursor);
        return cityId;
    }

    public long getAttentCityIdBySort(int sort)
    {
        // Returns the _id of the row with exactly this sort value, or 0 when none has it, not -1
        // as most other lookups here.
        String where = "sort" + "=" + sort;
        Cursor cityCursor = mContentResolver.query(AttentCityColumns.CONTENT_URI,
                new String[]{"_id", "city_name"},
                where, null, null);
        long cityId = 0;
        if (cityCursor != null && cityCursor.getCount() > 0)
        {
            cityCursor.moveToFirst();
            cityId = cityCursor.getInt(cityCursor.getColumnIndex("_id"));
        }
        closeCursor(cityCursor);

        return cityId;
    }

    /**
     * 根据（关注城市表中的）主键 id（_id）获取城市 cityId
     *
     * @param attentCityId
     * @return
     */
    public long getCityIdByAttentCityId(long attentCityId)
    {
        long cityId = -1;
        // Maps the table _id to its city_id; -1 when the row is missing or the query fails.
        String where = "_id" + "=" + attentCityId;
        Cursor cursor = null;
        String[] projects = new String[]{"_id", "city_id"};
        try
        {
            cursor = mContentResolver.query(AttentCityColumns.CONTENT_URI,
                    projects, where, null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            cityId = cursor.getLong(cursor.getColumnIndex("city_id"));
        }
        closeCursor(cursor);
        return cityId;
    }

    public long getAttentCityIdWeatherNotUpdated()
    {
        // The "current_city_weather" setting decides whether the local-city row may be picked.
        boolean isShowLocal = OppoUtils.getBooleanSetValue(mContext,
                "current_city_weather");

        long cityId = -1;
        String[] projections = new String[]{"_id", "city_id", "is_updated"};
        String where;
        // When the setting is on, only is_updated=0 is required; otherwise the selection also
        // requires location=0, which leaves out the local-city row.
        if (isShowLocal)
        {
            where = "is_updated" + "=" + 0;
        }
        else
        {
            where = "is_updated" + "= 0 and " + "location" + "= 0";
        }
        Cursor cursor = getCursorWidthCondition(AttentCityColumns.CONTENT_URI, projections,
                where);

        if (isShowLocal)
        {
            if (cursor != null && cursor.getCount() == 1)
            {
                cursor.moveToFirst();
                // Column 1 is city_id; with one pending row, a city_id that is not positive gives
                // -1.
                if (cursor.getLong(1) > 0)
                {
                    cityId = cursor.getLong(0);
                }
                else
                {
                    cityId = -1;
                }
            }
            else if (cursor != null && cursor.getCount() > 1)
            {
                cursor.moveToFirst();
                // With several pending rows, the first is taken if its city_id is positive,
                // otherwise the next row's _id is returned, e.g. rows (_id 4, city 0) and (_id 6,
                // city 101) give 6. No sort order is passed, so "first" is the provider's order.
                if (cursor.getLong(1) > 0)
                {
                    cityId = cursor.getLong(0);
                }
                else
                {
                    cursor.moveToNext();
                    cityId = cursor.getLong(0);
                }
            }
            else
            {
                cityId = -1;
            }
        }
        else
        {
            // Without the setting, the first pending row's _id is returned, or -1 when none is
            // pending.
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                cityId = cursor.getLong(0);
            }
        }

        closeCursor(cursor);

        return cityId;
    }

    public int getMaxSortNumber()
    {
        return getSort(true);
    }

    public int getMinSortNumber()
    {
        return getSort(false);
    }

    /**
     * Returns -1 when the table has no rows, so getMaxSortNumber() + 1 starts an empty table at 0;
     * e.g. sorts 0, 2, 5 give max 5 and min 0.
     */
    private int getSort(boolean max)
    {
        String str;
        if (max)
        {
            str = "MAX(";
        }
        else
        {
            str = "MIN(";
        }
        int sort = -1;
        // The row count is checked first, so an empty table gives -1 without reading an aggregate
        // computed over no rows.
        int attentCityCount = getAttentCityCountWidthLocation(false);
        if (attentCityCount >= 1)
        {
            // The aggregate is passed as the projection, e.g. "MAX(sort)", and read back by that
            // same text as the column name.
            String column = str + "sort" + ")";
            Cursor cursor = mContentResolver.query(AttentCityColumns.CONTENT_URI,
                    new String[]{column}, null, null, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                sort = cursor.getInt(cursor.getColumnIndex(column));
            }
            closeCursor(cursor);
        }
        return sort;
    }

    /**
     * 根据 id 获取关注城市的城市代码 city_code
     *
     * @param attentCityId
     * @return
     */
    public String getAttentCityCode(long attentCityId)
    {
        // Null when the row is missing or the query throws; column 1 is city_code by the
        // projection order.
        String cityCode = null;
        Cursor cursor = null;
        String[] project = new String[]{"_id", "city_code"};
        try
        {
            cursor = mContentResolver.query(WeatherData.ATTENT_CITY_CONTENT_URI(String.valueOf(attentCityId)),
                    project, null, null, null);
            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                cityCode = cursor.getString(1);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // This method closes the cursor itself in finally, so it is released on both the
            // success and the failure path.
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return cityCode;
    }
}
