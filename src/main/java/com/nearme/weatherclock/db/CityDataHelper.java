/*
 * Reads city and area rows through the content resolver held by the DataHelper base class and
 * turns each cursor row into a City. Lookups go by province id, parent id, area code or name. Name
 * lookups first try an exact match and then ever shorter prefixes. getLikeCity tries city name,
 * short name and pinyin prefixes in turn and stops at the first that yields rows. The list lookups
 * by id give null rather than an empty list when no rows come back, and id lookups give -1 when
 * nothing matches.
 */
package com.nearme.weatherclock.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.nearme.weatherclock.columns.CityColumns;
import com.nearme.weatherclock.models.City;
import com.nearme.weatherclock.provider.WeatherData;
import com.nearme.weatherclock.utils.OppoUtils;

import java.util.ArrayList;
import java.util.List;

public class CityDataHelper extends DataHelper
{

	public CityDataHelper(Context context)
	{
		super(context);
	}


	/**
	 * 查询所有省ID对应的所有城市
	 */
	public List<City> getOneProvinceAllCity(int id)
	{
		// Stays null when the cursor is null or empty, so callers must check for null before using
		// the result.
		List<City> list = null;
		Cursor cursor = getCursorWidthCondition(WeatherData.CITY_CONTENT_URI(id+""));
		if(cursor != null && cursor.getCount() != 0)
		{
			list = new ArrayList<City>();
			int count = cursor.getCount();
			for (int i = 0; i < count; i++){
				cursor.moveToPosition(i);
				City city = new City();
				int cityinfoId = cursor.getInt(cursor.getColumnIndex("_id"));
				int cityCode = cursor.getInt(cursor.getColumnIndex("city_code"));
				String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
				city.setId(cityinfoId);
				city.setCityCode(cityCode);
				city.setCityName(cityName);
				// The parent id is taken from the argument, not read from the row.
				city.setPid(id);
				list.add(city);
			}
			closeCursor(cursor);
		}
		return list;
	}
	
	/**
	 * 
	 * 通过一级id获取所有区域
	 */
	public List<City> getOneCityAllAreaByPid(int pid)
	{
		// Rows come back ordered by city code ascending, so the returned list is in that order.
		Cursor cursor = mContentResolver.query(WeatherData.ARER_PID_CONTENT_URI(pid+""), null, null, null, CityColumns.Column.CITY_CODE + " ASC");

		// getArea closes a non-empty cursor itself; the closeCursor call below is what reaches an
		// empty one.
		List<City> area = getArea(cursor);
		closeCursor(cursor);
		return area;
	}
	
	/**
	 * 通过区域代码获取区域
	 */
	public City getOneAreaByCityCode(int areaCode)
	{
		City city = null;
		Cursor cursor = mContentResolver.query(WeatherData.ARER_CITY_CODE_CONTENT_URI(areaCode+""), null, null, null, null);

		// Only the first matching row is read; with no rows the method returns null.
		if(cursor!=null&&cursor.getCount()>0)
		{
			city = new City();
			cursor.moveToFirst();
			int id = cursor.getInt(cursor.getColumnIndex(CityColumns.Column._ID));
			String cityName = cursor.getString(cursor.getColumnIndex(CityColumns.Column.CITY_NAME));

			city.setId(id);
			city.setCityCode(areaCode);
			city.setCityName(cityName);
			int pid = cursor.getInt(cursor.getColumnIndex(CityColumns.Column.PID));
			//TODO连同省份一起返回
			city.setPid(pid);
		}
		closeCursor(cursor);
		return city;
	}

	private List<City> getArea(Cursor cursor)
	{
		List<City> list = null;
		if(cursor != null && cursor.getCount() != 0)
		{
			list = new ArrayList<City>();
			int count = cursor.getCount();
			for(int i = 0; i < count; i++){
				cursor.moveToPosition(i);

				City city = new City();
				int id = cursor.getInt(cursor.getColumnIndex(CityColumns.Column._ID));
				int cityCode = cursor.getInt(cursor.getColumnIndex(CityColumns.Column.CITY_CODE));
				String cityName = cursor.getString(cursor.getColumnIndex(CityColumns.Column.CITY_NAME));

				city.setId(id);
				city.setCityCode(cityCode);
				city.setCityName(cityName);
				int pid = cursor.getInt(cursor.getColumnIndex(CityColumns.Column.PID));
				city.setPid(pid);
				list.add(city);
			}
			closeCursor(cursor);
		}
		return list;
	}

	/**
	 * 通过城市名获取城市ID
	 */
	public long getValidCityId(String city)
	{
		// Empty input returns -1 at once without querying.
		if(OppoUtils.isStringEmpty(city)){
			return -1;
		}else{
			return getLocalCityId(city);
		}
	}

	private long getLocalCityId(String city)
	{
		long cityId;
		cityId = -1;
		StringBuilder where = new StringBuilder();
		where.append(CityColumns.Column.CITY_NAME).append("=").append(DatabaseUtils.sqlEscapeString(city));
		Cursor cursor = mContentResolver.query(CityColumns.AREA_CONTENT_URI, null, where.toString(), null, null);

		// The exact match failed, so shorter prefixes are tried. For "ABCD" the loop queries
		// ABCD%, ABC%, AB% and then A%, and takes the id of the first row of the first prefix that
		// returns any in-China rows. If none do, cityId stays -1. The exact query has no in-China
		// filter, but these prefix queries do.
		if(cursor==null||cursor.getCount()<=0){
			Log.e("localcityid",""+cityId);
			int len = city.length();
			// 逐步截短城市名进行前缀匹配
			for(int i = len; i > 0; i--){
				String tmp  =  city.substring(0,i);
				Cursor newCursor = getCursorWidthCityName(tmp);
				if(newCursor!=null&&newCursor.getCount()>0){
					// getCityIdWithCursor closes newCursor, which is why break can skip the
					// closeCursor call below.
					cityId = getCityIdWithCursor(newCursor, city);
					break;
				}
				closeCursor(newCursor);
			}
		}else{
			cityId = getCityIdWithCursor(cursor, city);
		}
		closeCursor(cursor);
		return cityId;
	}

	private Cursor getCursorWidthCityName(String city)
	{
		StringBuilder where = new StringBuilder();
		where.append(CityColumns.Column.CITY_INCHINA).append(" = 1 and ").append(CityColumns.Column.CITY_NAME).append(" LIKE ").append(DatabaseUtils.sqlEscapeString(city + "%"));
		Cursor cursor = mContentResolver.query(CityColumns.AREA_CONTENT_URI, null, where.toString(), null, null);
		return cursor;
	}

	/**
	 * On a fresh list the clear and the size check always pass, so the name-prefix query always
	 * runs first.
	 */
	public List<City> getLikeCity(String city)
	{
		Cursor cursor = null;
		List<City> cityList = new ArrayList<City>();
		cityList.clear();
		if(cityList.size()<1)
		{
			cityList.clear();
			StringBuilder where = new StringBuilder();
			where.append(CityColumns.Column.CITY_INCHINA).append(" = 1 and ").append(CityColumns.Column.CITY_NAME).append(" LIKE ").append(DatabaseUtils.sqlEscapeString(city + "%"));
			cursor = mContentResolver.query(CityColumns.AREA_CONTENT_URI, null, where.toString(), null, null);

			if (cursor != null && cursor.getCount()>0) {

				if (cursor.moveToFirst()) {

					do {

						parseCityList(cursor, cityList);

					}while(cursor.moveToNext());

				}

			}
		}
		// The short-name query runs only when the name prefix found nothing; the earlier cursor is
		// closed before it is replaced.
		if(cityList.size()<1){
			StringBuilder where = new StringBuilder();
			closeCursor(cursor);
			where.append(CityColumns.Column.CITY_INCHINA).append(" = 1 and ").append(CityColumns.Column.CITY_SHORT).append(" LIKE ").append(DatabaseUtils.sqlEscapeString(city + "%"));
			cursor = mContentResolver.query(CityColumns.AREA_CONTENT_URI, null, where.toString(), null, null);

			if (cursor != null && cursor.getCount()>0) {

				if (cursor.moveToFirst()) {

					do {

						parseCityList(cursor, cityList);

					}while(cursor.moveToNext());

				}

			}
		}
		// Last resort: match the input as a pinyin prefix.
		if(cityList.size()<1){
			cityList.clear();
			StringBuilder where = new StringBuilder();
			closeCursor(cursor);
			where.append(CityColumns.Column.CITY_INCHINA).append(" = 1 and ").append(CityColumns.Column.CITY_PINYIN).append(" LIKE ").append(DatabaseUtils.sqlEscapeString(city + "%"));
			cursor = mContentResolver.query(CityColumns.AREA_CONTENT_URI, null, where.toString(), null, null);

			if (cursor != null && cursor.getCount()>0) {

				if (cursor.moveToFirst()) {


					do {

						parseCityList(cursor, cityList);

					}while(cursor.moveToNext());
				}
				
			}
		}
		closeCursor(cursor);
		return cityList;
	}

	/**
	 * Reads only the cursor's current row; the caller moves the cursor. Unlike the other row
	 * readers, this one does not set the parent id.
	 */
	private void parseCityList(Cursor cursor,List<City> cityList) {

		City city = new City();

		city.setId(cursor.getInt(cursor.getColumnIndex(CityColumns.Column._ID)));

		city.setCityCode(cursor.getInt(cursor.getColumnIndex(CityColumns.Column.CITY_CODE)));

		city.setCityName(cursor.getString(cursor.getColumnIndex(CityColumns.Column.CITY_NAME)));

		city.setCityPinyin(cursor.getString(cursor.getColumnIndex(CityColumns.Column.CITY_PINYIN)));

		city.setCityProvince(cursor.getString(cursor.getColumnIndex(CityColumns.Column.CITY_PROVINCE)));

		cityList.add(city);

	}
	/**
	 * With several rows, the first row's _id wins. The cursor is closed here, so the caller must
	 * not read it again.
	 */
	private long getCityIdWithCursor(Cursor cursor, String city)
	{
		long cityId;
		cityId = -1;

		if(cursor!=null&&cursor.getCount()>1){
		}
		if(cursor!=null&&cursor.getCount()>0){
			cursor.moveToFirst();
			cityId = cursor.getLong(cursor.getColumnIndex(CityColumns.Column._ID));
			cursor.close();
		}
		return cityId;
	}
	
}
