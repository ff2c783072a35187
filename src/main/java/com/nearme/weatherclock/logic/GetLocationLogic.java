/*
 * Turns a city name from positioning into the stored location city. On a background thread the
 * name is mapped through two resource lookup tables, resolved to a city id, and either recognised
 * as the existing location city or written into the followed-city table with its location flag
 * set. endWithResult then records the time, makes the location city current, starts a weather
 * update on another thread and broadcasts a result code. updateLocalCity moves the location flag
 * between followed-city rows, inserts a row when no location row exists, or broadcasts a
 * change-location intent and writes nothing. addCityAsLocation is a separate public path that
 * clears the old flag and inserts the given id as the location row.
 */
package com.nearme.weatherclock.logic;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.nearme.weatherclock.R;
import com.nearme.weatherclock.columns.AttentCityColumns;
import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.CityDataHelper;
import com.nearme.weatherclock.models.AttentCity;
import com.nearme.weatherclock.provider.WeatherData;
import com.nearme.weatherclock.utils.OppoUtils;

import java.util.List;

public class GetLocationLogic {

    /**
     * Result codes sent as the "result" extra of the deal_location broadcast: -1 failure, 0 the
     * city already is the location city, 1 a new location city was stored.
     */
    public static final int MSG_GETCITY_FAILURE = -1;
    public static final int MSG_GETCITY_EXISTED = 0;
    public static final int MSG_GETCITY_SUCCESS = 1;
    public static final String TAG = "GetLocationLogic";
    private Context mContext;
    private ContentResolver mContentResolver;
    private AttentCityDataHelper mAttentCityDataHelper;
    private CityDataHelper mCityDataHelper;
    /**
     * Static, so one value is shared by every instance: each constructor resets it to false and
     * updateLocalCity sets it to true before making any checks.
     */
    public static boolean mLocationChange;
    /**
     * 特殊重名城市前缀
     */
    private String[] mSpecielCityPreName;
    /**
     * 特殊重名城市名
     */
    private String[] mSpecielCityName;

    public GetLocationLogic(Context context) {
        mContext = context;
        mContentResolver = context.getContentResolver();
        mAttentCityDataHelper = new AttentCityDataHelper(context);
        mCityDataHelper = new CityDataHelper(context);
        mLocationChange = false;

    }

    //定位出来的cityName 处理，成功加入数据库，并通知主界面更新，失败直接通知主界面
    public void dealWithLocalCity(String cityName) {
        // All resource and database work runs on a new thread, so the caller returns at once and
        // learns the outcome only through the broadcast sent by endWithResult.
        final String localCity = cityName;
        new Thread() {
            public void run() {
                // The special-name table is applied before the city_name table, so a name changed
                // by the first lookup can be changed again by the second.
                String cityName = getLegalCityName(localCity);
                cityName = filterResult(cityName);
                // Both lookups pass null through unchanged, so a null input ends here as failure,
                // as does an empty name.
                if (cityName == null || cityName.equals("")) {
                    endWithResult(MSG_GETCITY_FAILURE);
                } else {
                    int flage = saveLocation(cityName);
                    endWithResult(flage);
                }
            }
        }.start();
    }

    // 按资源中的对照表，将定位得到的城市名替换为数据库中的城市名
    private String filterResult(String cityName) {
        String[] cityArray = mContext.getResources().
                getStringArray(R.array.city_name);
        String[] reCityArray = mContext.getResources().
                getStringArray(R.array.re_cityname);
        String result = cityName;
        int cityCount = cityArray.length;
        int reCityCount = reCityArray.length;
        // The table is only used when city_name and re_cityname have the same length; otherwise
        // the name is returned as given. The first match wins: if cityArray[2] equals the name,
        // reCityArray[2] is returned.
        if (cityName != null && cityCount == reCityCount) {
            for (int i = 0; i < reCityCount; i++) {
                if (cityArray[i] == null)
                    continue;
                if (cityName.equals(cityArray[i])) {
                    result = reCityArray[i];
                    return result;
                }
            }

        }
        return result;

    }

    /**
     * Replaces a name found in spcity_prename with the entry at the same index in spcity_name and
     * returns null unchanged.
     */
    private String getLegalCityName(String city) {
        String cityName = city;
        if (cityName == null) {
            return cityName;
        }
        if (cityName != null) {
            try {
                mSpecielCityPreName = mContext.getResources().getStringArray(
                        R.array.spcity_prename);
                mSpecielCityName = mContext.getResources().getStringArray(
                        R.array.spcity_name);
                // The loop does not stop at a match, so the last matching entry decides. If
                // spcity_name is shorter than spcity_prename, the out-of-range index throws, the
                // exception is caught, and the name as it stood at that point is returned.
                for (int i = 0; i < mSpecielCityPreName.length; i++) {
                    if (cityName.equals(mSpecielCityPreName[i])) {
                        cityName = mSpecielCityName[i];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cityName;
    }

    /**
     * Negative ids are ignored. Otherwise the area row for the id is read and its id, name and
     * code are handed to updateLocalCity.
     */
    private void saveCityAsLocation(long cityId) {
        if (cityId < 0) {
            return;
        }

        ContentValues values = new ContentValues();
        String cityCode = "";
        String cityName = "";
        Cursor cursor = null;
        try {
            // The area provider is addressed by the city id turned into a string; a query that
            // throws leaves cursor null.
            cursor = mContentResolver.query(WeatherData.AREA_CONTENT_URI("" + cityId),
                    new String[]{
                            "city_name",
                            "city_code",
                            "city_pinyin",
                            }, null,
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first row is read, and values holds city_id, city_name and city_code only when
        // a row was found.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            cityName = cursor.getString(cursor.getColumnIndex("city_name"));
            cursor.getString(cursor.getColumnIndex("city_pinyin"));
            cityCode = cursor.getString(cursor.getColumnIndex("city_code"));

            values.put("city_id", cityId);
            values.put("city_name", cityName);
            values.put("city_code", cityCode);

        }
        if (cursor != null) {
            cursor.close();
        }
        if (values != null) {
            updateLocalCity(values);
        }

    }

    /**
     * Public path that makes the given city the location city without the checks in
     * updateLocalCity.
     */
    public void addCityAsLocation(long cityId) {
        if (cityId < 0) {
            return;
        }

        ContentValues values = new ContentValues();
        String cityCode = "";
        String cityName = "";
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(WeatherData.AREA_CONTENT_URI("" + cityId),
                    new String[]{
                            "city_name",
                            "city_code",
                            "city_pinyin",
                            }, null,
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            cityName = cursor.getString(cursor.getColumnIndex("city_name"));
            cursor.getString(cursor.getColumnIndex("city_pinyin"));
            cityCode = cursor.getString(cursor.getColumnIndex("city_code"));

            values.put("city_id", cityId);
            values.put("city_name", cityName);
            values.put("city_code", cityCode);

        }
        if (cursor != null) {
            cursor.close();
        }
        if (values != null) {
            try {
                // The current location row has its location flag set to "0" before the city is
                // inserted with its location argument true. Any exception in either step is caught
                // and printed.
                long id = mAttentCityDataHelper.getLocalId();
                Uri updateUri = ContentUris.withAppendedId(
                        AttentCityColumns.CONTENT_URI, id);
                ContentValues cv = new ContentValues();
                cv.put("location", "0");
                mContentResolver.update(updateUri, cv, null, null);

                mAttentCityDataHelper.insertAttentCity(cityId, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For 0 and 1 the current time in milliseconds is stored under get_current_time, and the local
     * row becomes the current followed city. A weather update for that single city (false, not all
     * cities) is then started on another thread. The broadcast is always sent last, including for
     * -1.
     */
    private void endWithResult(int result) {
        if (result != MSG_GETCITY_FAILURE) {
            SharedPrefSettings setting = new SharedPrefSettings(mContext);
            setting.setLongValue("get_current_time", System.currentTimeMillis());

            long localCityId = mAttentCityDataHelper.getLocalId();
            mAttentCityDataHelper.setCurrentAttentCityId(localCityId);
            new Thread() {
                public void run() {
                    OppoUtils.updateWeatherStart(mContext, localCityId, false);
                }
            }.start();
        }

        notifyGetLocationResult(result);
    }

    private void notifyGetLocationResult(int result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.setAction("com.nearme.weatherclock.action.deal_location");
        try {
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent when a location row exists but the located city is not among the followed cities. It
     * carries the id and name so the receiver can decide what to do; no row is written in that
     * case.
     */
    private void locationChangeResult(long cityId, String cityName) {
        Intent intent = new Intent();
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", cityName);
        intent.setAction("com.nearme.weatherclock.action.change_location");
        try {
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 when the name has no valid city id, 0 when that id is already the local city, otherwise
     * the city is saved and 1 is returned. For example, an unknown name gives a negative id and
     * therefore -1.
     */
    private int saveLocation(String cityName) {
        int flage = MSG_GETCITY_FAILURE;
        long cityId = mCityDataHelper.getValidCityId(cityName);
        if (cityId < 0) {
            flage = MSG_GETCITY_FAILURE;
        } else {
            if (mAttentCityDataHelper.isLocalCity(cityId)) {
                flage = MSG_GETCITY_EXISTED;
            } else {
                saveCityAsLocation(cityId);
                // Success is reported once saveCityAsLocation has run, whatever updateLocalCity
                // actually wrote.
                flage = MSG_GETCITY_SUCCESS;
            }
        }
        return flage;
    }


    /**
     * Four cases. If a location row exists and the city is not followed, only a change broadcast
     * is sent. If a location row exists and the city is followed, the old row's flag is cleared
     * and the matching row's flag is set. If there is no location row and the city is not
     * followed, it is inserted as location. If there is no location row and the city is followed,
     * its row is updated with the values and location "1". Returns -1 when nothing was updated or
     * an exception was caught.
     */
    private int updateLocalCity(ContentValues values) {
        mLocationChange = true;
        int updateRow = -1;
        try {
            long id = mAttentCityDataHelper.getLocalId();

            List<AttentCity> AttentCityList =mAttentCityDataHelper.getAllAttentCityInfo();
            long AttentedId = AttentedId(values, AttentCityList);
            if (id >= 0) {
                if (AttentedId < 0) {
                    long cityId = values.getAsLong("city_id");
                    String cityName = values.getAsString("city_name");
                    locationChangeResult(cityId, cityName);
                } else {
                    Uri updateUri = ContentUris.withAppendedId(
                            AttentCityColumns.CONTENT_URI, id);
                    ContentValues cv = new ContentValues();
                    cv.put("location", "0");
                    // The old row is cleared before the followed row is flagged; updateRow ends up
                    // holding only the second update's count.
                    updateRow = mContentResolver.update(updateUri, cv, null, null);

                    updateUri = ContentUris.withAppendedId(
                            AttentCityColumns.CONTENT_URI, AttentedId);
                    cv.remove("location");
                    cv.put("location", "1");
                    updateRow = mContentResolver.update(updateUri, cv, null, null);
                }
            } else {
                if (AttentedId < 0) {
                    // A new location row is inserted only when the list is null or has fewer than
                    // 9 cities; with 9 or more nothing is written.
                    if (AttentCityList != null && AttentCityList.size() < 9) {
                        mAttentCityDataHelper.insertAttentCity(
                                values.getAsLong("city_id"), true);
                    } else if (AttentCityList == null) {
                        mAttentCityDataHelper.insertAttentCity(
                                values.getAsLong("city_id"), true);
                    }
                } else {
                    Uri updateUri = ContentUris.withAppendedId(
                            AttentCityColumns.CONTENT_URI, AttentedId);
                    values.put("location", "1");
                    updateRow = mContentResolver.update(updateUri, values, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateRow;

    }

    /**
     * Returns the row id (getId), not the city id, of the first followed city whose city id
     * matches values' city_id. For example, rows (id 3, city 101) and (id 5, city 202) with
     * city_id 202 give 5; no match or a null argument gives -1.
     */
    private long AttentedId(ContentValues values, List<AttentCity> AttentCityList) {
        long AttentedId = -1;
        if (AttentCityList == null || values == null) {
            return AttentedId;
        }
        long cityId = values.getAsLong("city_id");
        for (AttentCity city : AttentCityList) {
            if (cityId == city.getCityId()) { //existd
                AttentedId =  city.getId();
                break;
            }
        }
        return AttentedId;
    }

}
