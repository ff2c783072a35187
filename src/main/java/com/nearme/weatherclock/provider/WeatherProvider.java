/*
 * Serves the weather app's SQLite data to other components through a content provider. Each
 * request URI is matched to a numeric code, and query, insert, delete and update switch on that
 * code. Each case picks a table, builds an _id or join condition from path segments, and runs it
 * on the one writable database opened in onCreate. Two parallel table sets,
 * attent_city/weather_info and their external_ counterparts, are handled the same way and share
 * weather_type and area. Writes keep the city tables' sort column gap-free and at most one city
 * flagged current, and changes are announced through the content resolver so cursors registered in
 * query refresh.
 */
package com.nearme.weatherclock.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.weatherclock.columns.AttentCityColumns;
import com.nearme.weatherclock.columns.WeatherInfoColumns;

public class WeatherProvider extends ContentProvider {

	public static final String TAG = "WeatherProvider";
	
	private static final int DATABASE_VERSION = 2;
	
	/**
	 * Codes returned by URI_MATCHER that every switch below branches on. A new path needs a code
	 * here, a pattern in the static block and a case in each method that should serve it.
	 */
	private static final int URI_ATTENT_CITYS = 1;
	private static final int URI_ATTENT_CITY = 2;
	private static final int URI_WEATHER_INFOS = 3;
	private static final int URI_WEATHER_INFO = 4;
	private static final int URI_CITY_WEATHER_INFO = 5;
	private static final int URI_WEATHER_TYPES = 6;
	private static final int URI_WEATHER_TYPE = 7;
	private static final int URI_CITYS = 8;
	private static final int URI_CITY = 9;
	private static final int URI_CITY_ATTENTED = 10;
	private static final int URI_CHANGE_SORT = 11;
	private static final int URI_CHANGE_CURRENT_CITY = 12;
	private static final int URI_CHANGE_CITY_UPDATED = 13;
	private static final int URI_PROVINCES = 14;
	private static final int URI_CITY_PID = 15;
	
	private static final int URI_AREA_PID = 16;
	private static final int URI_AREA_CITY_CODE = 17;
	private static final int URI_REGIONS = 18;
	private static final int URI_REGION = 19;
	
	/**
	 * External counterparts of the codes above. Their cases work on the external_ tables but
	 * otherwise mirror the plain ones.
	 */
	private static final int URI_EXTERNAL_ATTENT_CITY = 20;
	private static final int URI_EXTERNAL_ATTENT_CITYS = 21;
	private static final int URI_EXTERNAL_WEATHER_INFOS = 22;
	private static final int URI_EXTERNAL_WEATHER_INFO = 23;
	private static final int URI_EXTERNAL_CITY_WEATHER_INFO = 24;
	private static final int URI_EXTERNAL_CITY_ATTENTED = 25;
	private static final int URI_EXTERNAL_CHANGE_SORT = 26;
	private static final int URI_EXTERNAL_CHANGE_CURRENT_CITY = 27;
	private static final int URI_EXTERNAL_CHANGE_CITY_UPDATED = 28;
	
	/**
	 * The # wildcard matches only a numeric segment, so attent_city/current_city/5 reaches
	 * URI_CHANGE_CURRENT_CITY and not a numeric pattern. attent_city/3/1/4 (city 3 moving from
	 * sort 1 to 4) matches only the four-segment sort pattern.
	 */
	private static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "attent_city/#", URI_ATTENT_CITY);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "attent_city", URI_ATTENT_CITYS);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "weather_info/#", URI_WEATHER_INFO);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "weather_info", URI_WEATHER_INFOS);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "attent_city/#/weather_info", URI_CITY_WEATHER_INFO);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "weather_type/#", URI_WEATHER_TYPE);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "weather_type", URI_WEATHER_TYPES);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "area/#", URI_CITY);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "area", URI_CITYS);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "area/#/attent_city", URI_CITY_ATTENTED);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "attent_city/#/#/#", URI_CHANGE_SORT);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "attent_city/current_city/#", URI_CHANGE_CURRENT_CITY);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "attent_city/is_updated/#/#", URI_CHANGE_CITY_UPDATED);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "province",URI_PROVINCES);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "city/#",URI_CITY_PID);

		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "area/#/pid",URI_AREA_PID);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "area/#/city_code",URI_AREA_CITY_CODE);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "region/#",URI_REGION);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "region",URI_REGIONS);
		
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_attent_city/#", URI_EXTERNAL_ATTENT_CITY);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_attent_city", URI_EXTERNAL_ATTENT_CITYS);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_weather_info/#", URI_EXTERNAL_WEATHER_INFO);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_weather_info", URI_EXTERNAL_WEATHER_INFOS);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_attent_city/#/external_weather_info", URI_EXTERNAL_CITY_WEATHER_INFO);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "area/#/external_attent_city", URI_EXTERNAL_CITY_ATTENTED);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_attent_city/#/#/#", URI_EXTERNAL_CHANGE_SORT);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_attent_city/current_city/#", URI_EXTERNAL_CHANGE_CURRENT_CITY);
		URI_MATCHER.addURI("com.nearme.weatherclock.provider.data", "external_attent_city/is_updated/#/#", URI_EXTERNAL_CHANGE_CITY_UPDATED);
	}
	
	/**
	 * Opened once in onCreate and shared by every operation. It stays null if opening failed.
	 */
	private SQLiteDatabase mDatabase;
	
	@Override
	public boolean onCreate() {
		Log.w(TAG, "onCreate");
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(getContext(), DATABASE_VERSION);
			mDatabase = dbHelper.getWritableDatabase();
			// Foreign-key enforcement is a per-connection SQLite setting, so it is switched on
			// right after opening the connection that all later calls use.
			mDatabase.execSQL("PRAGMA foreign_keys=ON;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception while opening is printed and swallowed; a false return tells the framework
		// the provider did not start.
		return mDatabase != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		
		int type = URI_MATCHER.match(uri);
		String id_str;
		StringBuilder sb;
		switch (type) {
		case URI_ATTENT_CITYS:
			qb.setTables("attent_city");
			break;
		case URI_ATTENT_CITY:
			qb.setTables("attent_city");
			// Path segments are counted from zero after the authority, so for attent_city/7 index
			// 1 is "7".
			id_str = uri.getPathSegments().get(1);
			sb = new StringBuilder("_id").append('=').append(id_str);
			qb.appendWhere(sb);
			break;
		case URI_WEATHER_INFOS:
			qb.setTables("weather_info");
			break;
		case URI_WEATHER_INFO:
			qb.setTables("weather_info");
			id_str = uri.getPathSegments().get(1);
			// Rows here are selected by their owning city, so weather_info/7 returns rows whose
			// city_id is 7, not the row whose _id is 7.
			sb = new StringBuilder("city_id").append('=').append(id_str);
			qb.appendWhere(sb);
			break;
		case URI_WEATHER_TYPES:
			qb.setTables("weather_type");
			break;
		case URI_WEATHER_TYPE:
			qb.setTables("weather_type");
			id_str = uri.getPathSegments().get(1);
			String idWhere = new StringBuilder("_id").append('=').append(id_str).toString();
			qb.appendWhere(idWhere);
			break;
		case URI_CITY_WEATHER_INFO:
			// Implicit join of three tables. The condition built below links them, so each cursor
			// row carries a city's columns together with its weather and weather type.
			String table = new StringBuilder("attent_city")
									.append(", ")
									.append("weather_type")
									.append(", ")
									.append("weather_info")
									.toString();
			qb.setTables(table);
			String sql = buildCityWeatherSql(uri.getPathSegments().get(1));
			qb.appendWhere(sql);
			break;
		case URI_CITYS:
			qb.setTables("area");
			break;
		case URI_CITY:
			qb.setTables("area");
			id_str = uri.getPathSegments().get(1);
			sb = new StringBuilder("_id").append('=').append(id_str);
			qb.appendWhere(sb);
			break;
			
		case URI_CITY_ATTENTED:
			// Joins area to attent_city on city_code, limited to the area row whose _id is in the
			// path.
			qb.setTables("area" + "," + "attent_city");
			String condition = buildCityAttentedSql(uri.getPathSegments().get(1));
			qb.appendWhere(condition);
			break;
		case URI_PROVINCES:
			qb.setTables("province");
			break;
		case URI_CITY_PID:
			qb.setTables("city");
			// city/# filters on pid, returning all rows whose parent id is the path value rather
			// than a single city.
			String pid = uri.getPathSegments().get(1);
			sb = new StringBuilder("pid").append('=').append(pid);
			qb.appendWhere(sb);
			break;
		case URI_AREA_PID:
			qb.setTables("area");
			pid = uri.getPathSegments().get(1);
			sb = new StringBuilder("pid").append('=').append(pid);
			qb.appendWhere(sb);
			break;
		case URI_AREA_CITY_CODE:
			qb.setTables("area");
			String city_code = uri.getPathSegments().get(1);
			sb = new StringBuilder("city_code").append('=').append(city_code);
			qb.appendWhere(sb);
			break;
		case URI_REGIONS:
			qb.setTables("region");
			break;
		case URI_REGION:
			qb.setTables("region");
			id_str = uri.getPathSegments().get(1);
			sb = new StringBuilder("_id").append('=').append(id_str);
			qb.appendWhere(sb);
			break;
		case URI_EXTERNAL_ATTENT_CITY:
			qb.setTables("external_attent_city");
			id_str = uri.getPathSegments().get(1);
			sb = new StringBuilder("_id").append('=').append(id_str);
			qb.appendWhere(sb);
			break;
		case URI_EXTERNAL_ATTENT_CITYS:
			qb.setTables("external_attent_city");
			break;
		case URI_EXTERNAL_WEATHER_INFOS:
			qb.setTables("external_weather_info");
			break;
		case URI_EXTERNAL_WEATHER_INFO:
			qb.setTables("external_weather_info");
			id_str = uri.getPathSegments().get(1);
			sb = new StringBuilder("city_id").append('=').append(id_str);
			qb.appendWhere(sb);
			break;
		// Same three-way join as URI_CITY_WEATHER_INFO, built on the external city and weather
		// tables with the shared weather_type.
		case URI_EXTERNAL_CITY_WEATHER_INFO:
			String tb = new StringBuilder("external_attent_city")
									.append(", ")
									.append("weather_type")
									.append(", ")
									.append("external_weather_info")
									.toString();
			qb.setTables(tb);
			String where = buildExternalCityWeatherSql(uri.getPathSegments().get(1));
			qb.appendWhere(where);
			break;
		case URI_EXTERNAL_CITY_ATTENTED:
			qb.setTables("area" + "," + "external_attent_city");
			String order = buildExternalCityAttentedSql(uri.getPathSegments().get(1));
			qb.appendWhere(order);
			break;
		}
		Cursor cursor = null;
		try {
			// The caller's selection, arguments and sort order are applied on top of any condition
			// appended above. The notification URI lets notifyChange calls in the write methods
			// refresh this cursor.
			cursor = qb.query(mDatabase, projection, selection, selectionArgs, null, null, sortOrder);
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the query threw, since the exception is only printed.
		return cursor;
	}

	private String buildCityAttentedSql(String id) {
		// For area/5/attent_city this yields "area._id=5 and
		// area.city_code=attent_city.city_code".
		return "area._id=" + id + " and area.city_code=attent_city.city_code";
	}
	
	private String buildCityWeatherSql(String id) {
		// Chains attent_city to weather_info through city_id, then weather_info to weather_type
		// through weather_id, for one city.
		return "attent_city._id=" + id
				+ " and attent_city._id=weather_info.city_id and weather_info.weather_id=weather_type._id";
	}
	
	private String buildExternalCityAttentedSql(String id) {
		return "area._id=" + id + " and area.city_code=external_attent_city.city_code";
	}
	
	private String buildExternalCityWeatherSql(String id) {
		return "external_attent_city._id=" + id
		+ " and external_attent_city._id=external_weather_info.city_id and external_weather_info.weather_id=weather_type._id";
	}
	
	@Override
	public String getType(Uri uri) {
		String type;
		int ret = URI_MATCHER.match(uri);
		switch (ret) {
		case URI_ATTENT_CITY:
		case URI_EXTERNAL_ATTENT_CITY:
			type = "vnd.android.cursor.item/vnd.oppo.city";
			break;
		case URI_ATTENT_CITYS:
		case URI_EXTERNAL_ATTENT_CITYS:
			type = "vnd.android.cursor.dir/vnd.oppo.city";
			break;
		case URI_WEATHER_TYPE:
			type = "vnd.android.cursor.item/vnd.oppo.city_list";
			break;
		case URI_WEATHER_TYPES:
			type = "vnd.android.cursor.dir/vnd.oppo.weather_type";
			break;
		case URI_WEATHER_INFO:
		case URI_EXTERNAL_WEATHER_INFO:
			type = "vnd.android.cursor.item/vnd.oppo.weather_info";
			break;
		case URI_WEATHER_INFOS:
		case URI_EXTERNAL_WEATHER_INFOS:
			type = "vnd.android.cursor.dir/vnd.oppo.weather_info";
			break;
		case URI_CITY:
			type = "vnd.android.cursor.item/vnd.oppo.weather_info";
			break;
		case URI_CITYS:
			type = "vnd.android.cursor.dir/vnd.oppo.city_list";
			break;
		case URI_PROVINCES:
			type = "vnd.android.cursor.dir/vnd.oppo.province";
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int type = URI_MATCHER.match(uri);
		Uri ret = uri;
		long rowId;
		switch (type) {
		case URI_WEATHER_INFOS:
			rowId = mDatabase.insert("weather_info", null, values);
			// SQLiteDatabase.insert returns -1 on failure, so only a positive row id builds the
			// item URI.
			if (rowId > 0) {
				ret = WeatherData.WEATHER_INFO_CONTENT_URI(String.valueOf(rowId));
				getContext().getContentResolver().notifyChange(ret, null);
			}
			break;
		case URI_ATTENT_CITYS:
			rowId = mDatabase.insert("attent_city", null, values);
			if (rowId > 0) {
				ret = WeatherData.ATTENT_CITY_CONTENT_URI(String.valueOf(rowId));
				getContext().getContentResolver().notifyChange(ret, null);
			}
			break;
		case URI_EXTERNAL_ATTENT_CITYS:
			rowId = mDatabase.insert("external_attent_city", null, values);
			if (rowId > 0) {
				ret = ExternalWeatherData.EXTERNAL_ATTENT_CITY_CONTENT_URI(String.valueOf(rowId));
				getContext().getContentResolver().notifyChange(ret, null);
			}
			break;
		case URI_EXTERNAL_WEATHER_INFOS:
			rowId = mDatabase.insert("external_weather_info", null, values);
			if (rowId > 0) {
				ret = ExternalWeatherData.EXTERNAL_WEATHER_INFO_CONTENT_URI(String.valueOf(rowId));
				getContext().getContentResolver().notifyChange(ret, null);
			}
			break;
		}
		return ret;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int type = URI_MATCHER.match(uri);
		int ret = 0;
		String where_ = null;
		String table = null;
		switch (type) {
		case URI_WEATHER_INFO:
			// As in query, the path number is a city_id here, so every weather row of that city is
			// removed.
			where_ = "city_id" + "=" + uri.getPathSegments().get(1);
			table = "weather_info";
			ret = mDatabase.delete(table, where_, selectionArgs);
			break;
		case URI_EXTERNAL_WEATHER_INFO:
			where_ = "city_id" + "=" + uri.getPathSegments().get(1);
			table = "external_weather_info";
			ret = mDatabase.delete(table, where_, selectionArgs);
			break;
		case URI_ATTENT_CITY:
			String city_id = uri.getPathSegments().get(1);
			// The sort value has to be read before the row is deleted, because afterwards the
			// lookup would find nothing and return -1.
			int sort = getAttentCitySortNumber(mDatabase, city_id);
			where_ = "_id" + "=" + uri.getPathSegments().get(1);
			table = "attent_city";
			ret = mDatabase.delete(table, where_, selectionArgs);
			// close the gap left in the sort order by the removed city
			if (ret > 0 && sort != -1) {
				// With cities at sorts 0, 1, 2, 3 and the one at 1 deleted, sorts 2 and 3 become 1
				// and 2.
				String sql = "update attent_city set sort=sort-1 where sort>" + sort;
				mDatabase.execSQL(sql);
			}
			break;
		case URI_EXTERNAL_ATTENT_CITY:
			String external_city_id = uri.getPathSegments().get(1);
			int sortNumber = getExternalAttentCitySortNumber(mDatabase, external_city_id);
			where_ = "_id" + "=" + uri.getPathSegments().get(1);
			table = "external_attent_city";
			ret = mDatabase.delete(table, where_, selectionArgs);
			if (ret > 0 && sortNumber != -1) {
				String sql = "update external_attent_city set sort=sort-1 where sort>" + sortNumber;
				mDatabase.execSQL(sql);
			}
			break;
		case URI_ATTENT_CITYS:
			where_ = null;
			table = "attent_city";
			// Removes every attent_city row. The caller's selection and arguments are not passed
			// to this delete.
			ret = mDatabase.delete(table, where_, null);
			break;
		}
		if (ret > 0) {
			// A single notification on the request URI covers every case above, sent only when
			// rows were removed.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}

	/**
	 * Returns the sort value of the attent_city row with the given _id, or -1 when no row matches,
	 * so delete then skips compaction.
	 */
	private int getAttentCitySortNumber(SQLiteDatabase database, String city_id) {
		int ret = -1;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		StringBuilder sql = new StringBuilder().append("_id").append('=')
				.append(city_id);
		qb.setTables("attent_city");
		qb.appendWhere(sql);
		Cursor cursor = qb.query(database, new String[]{"sort"}, null, null, null, null, null);
		if (cursor != null){
			if (cursor.moveToFirst()) {
				ret = cursor.getInt(0);
			}
			cursor.close();
		}
		return ret;
	}
	
	/**
	 * Same lookup against external_attent_city.
	 */
	private int getExternalAttentCitySortNumber(SQLiteDatabase database, String city_id) {
		int ret = -1;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		StringBuilder sql = new StringBuilder().append("_id").append('=')
				.append(city_id);
		qb.setTables("external_attent_city");
		qb.appendWhere(sql);
		Cursor cursor = qb.query(database, new String[]{"sort"}, null, null, null, null, null);
		if (cursor != null){
			if (cursor.moveToFirst()) {
				ret = cursor.getInt(0);
			}
			cursor.close();
		}
		return ret;
	}
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int type;
		String table = null;
		String cityId = null;
		StringBuilder where = new StringBuilder();
		int ret = 0;
		type = URI_MATCHER.match(uri);
		switch (type) {
		case URI_ATTENT_CITY:
			table = "attent_city";
			where.append("_id")
			.append('=')
			.append(uri.getPathSegments().get(1));
			break;
		case URI_EXTERNAL_ATTENT_CITY:
			table = "external_attent_city";
			where.append("_id")
			.append('=')
			.append(uri.getPathSegments().get(1));
			break;
		case URI_WEATHER_TYPE:
			table = "weather_type";
			where.append("_id")
					.append('=')
					.append(uri.getPathSegments().get(1));
			break;
		case URI_WEATHER_TYPES:{
			table = "weather_type";
			StringBuilder sb = new StringBuilder();
			// Resets weather_bg_file to null on every weather_type row, ignoring values and
			// selection. It returns 0 without a notification.
			sb.append("update ").append(table).append(" set ").append("weather_bg_file").append("=null");
			mDatabase.execSQL(sb.toString());
			return 0;
		}
		case URI_EXTERNAL_WEATHER_INFOS:
			table = "external_weather_info";
			// Upsert: the caller's selection picks the rows to update, and when none match, the
			// same values are inserted as a new row. The count returned is then 0 even though a
			// row was added.
			ret = mDatabase.update(table, values, selection, selectionArgs);
			if (ret < 1) {
				insertExternalCityWeather(table, values);
			}
			getContext().getContentResolver()
					.notifyChange(WeatherInfoColumns.EXTERNAL_CONTENT_URI, null);
			return ret;
		case URI_WEATHER_INFOS:
			table = "weather_info";
			ret = mDatabase.update(table, values, selection, selectionArgs);
			if (ret < 1) {
				insertCityWeather(table, values);
			}
			getContext().getContentResolver()
					.notifyChange(WeatherInfoColumns.CONTENT_URI, null);
			return ret;
		case URI_CHANGE_SORT:
		{
			// Segments 1 to 3 are city id, old sort and new sort. The # pattern guarantees digits,
			// but a value too large for an int would throw NumberFormatException.
			int oldSort = Integer.valueOf(uri.getPathSegments().get(2));
			int newSort = Integer.valueOf(uri.getPathSegments().get(3));
			if (oldSort == newSort) {
				// -1 marks a move to the same place: nothing is written or notified.
				return -1;
			}
			cityId = uri.getPathSegments().get(1);
			changeSort(cityId, oldSort, newSort);
			getContext().getContentResolver().notifyChange(AttentCityColumns.CONTENT_URI, null);
			return 0;
		}
		case URI_EXTERNAL_CHANGE_SORT:
		{
			int oldSort = Integer.valueOf(uri.getPathSegments().get(2));
			int newSort = Integer.valueOf(uri.getPathSegments().get(3));
			if (oldSort == newSort) {
				return -1;
			}
			cityId = uri.getPathSegments().get(1);
			changeExternalSort(cityId, oldSort, newSort);
			// Notifies the whole external_attent_city collection URI, built from the request's
			// scheme and authority.
			getContext().getContentResolver().notifyChange(new Uri.Builder().scheme(uri.getScheme())
					.authority(uri.getAuthority()).appendPath("external_attent_city").build(), null);
			return 0;
		}
		case URI_CHANGE_CURRENT_CITY:
			// For attent_city/current_city/12, index 2 is the city id, since index 1 is the
			// literal current_city.
			cityId = uri.getPathSegments().get(2);
			setCityCurrentCity(cityId);
			getContext().getContentResolver().notifyChange(AttentCityColumns.CONTENT_URI, null);
			return 0;
		case URI_EXTERNAL_CHANGE_CURRENT_CITY:
			cityId = uri.getPathSegments().get(2);
			setExternalCityCurrentCity(cityId);
			getContext().getContentResolver().notifyChange(new Uri.Builder().scheme(uri.getScheme())
					.authority(uri.getAuthority()).appendPath("external_attent_city").build(), null);
			return 0;
		case URI_CHANGE_CITY_UPDATED:
		{
			cityId = uri.getPathSegments().get(2);
			// The flag comes from the last segment: attent_city/is_updated/4/1 sets is_updated to
			// 1 for city 4. These two paths send no change notification.
			int updatedFlag = Integer.valueOf(uri.getPathSegments().get(3));
			changeCityUpdated(cityId, updatedFlag);
			return 0;
		}
		case URI_EXTERNAL_CHANGE_CITY_UPDATED:
		{
			cityId = uri.getPathSegments().get(2);
			int updatedFlag = Integer.valueOf(uri.getPathSegments().get(3));
			changeExternalCityUpdated(cityId, updatedFlag);
			return 0;
		}
		}
		
		// Only the single-row cases reach this point. A non-empty caller selection is joined to
		// the _id condition with "and", giving for example "_id=4 and name=?".
		if (!TextUtils.isEmpty(selection)) {
			if (where.length() > 0) {
				where.append(" and ").append(selection);
			} else {
				where.append(selection);
			}
		}
		ret = mDatabase.update(table, values, where.toString(), selectionArgs);
		if (ret > 0) {
			// Notifies the request URI only when at least one row changed.
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return ret;
	}

	// Shifts the cities between the old and new position by one, then puts the city at its new position.
	private void changeSort(String cityId, int oldSort, int newSort) {
		// Moving down from 1 to 3 gives "sort=sort-1 where sort>1 and sort<=3", so 2 and 3 become
		// 1 and 2. Moving up from 3 to 1 gives "sort=sort+1 where sort>=1 and sort<3", so 1 and 2
		// become 2 and 3.
		String operator1 = "-1";
		String operator2 = ">";
		String operator3 = "<=";
		boolean less = oldSort < newSort;
		if (!less) {
			operator1 = "+1";
			operator2 = ">=";
			operator3 = "<";
		}
		int min = Math.min(oldSort, newSort);
		int max = Math.max(oldSort, newSort);
		String sql = "update attent_city set sort=sort"
				+ operator1 + " where sort" + operator2
				+ min + " and sort"
				+ operator3 + max;
		mDatabase.execSQL(sql);
		// The moved city is written last. The range update above uses a strict bound at the old
		// position, so that city is never shifted before getting its new sort.
		sql = "update attent_city set sort=" + newSort 
				+ " where _id=" + cityId;
		mDatabase.execSQL(sql);
	}
	
	/**
	 * Same two-step reordering as changeSort, applied to external_attent_city.
	 */
	private void changeExternalSort(String cityId, int oldSort, int newSort) {
		String operator1 = "-1";
		String operator2 = ">";
		String operator3 = "<=";
		boolean less = oldSort < newSort;
		if (!less) {
			operator1 = "+1";
			operator2 = ">=";
			operator3 = "<";
		}
		int min = Math.min(oldSort, newSort);
		int max = Math.max(oldSort, newSort);
		String sql = "update external_attent_city set sort=sort"
				+ operator1 + " where sort" + operator2
				+ min + " and sort"
				+ operator3 + max;
		mDatabase.execSQL(sql);
		sql = "update external_attent_city set sort=" + newSort 
				+ " where _id=" + cityId;
		mDatabase.execSQL(sql);
	}
	
	private void setCityCurrentCity(String attent_city_id) {
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append("attent_city")
					.append(" set ")
					.append("current")
					.append('=').append(0);
		// Clearing every row first and then flagging one leaves at most one current city. If the
		// id matches no row, no city is current afterwards.
		mDatabase.execSQL(sb.toString());
		sb = new StringBuilder().append("update ").append("attent_city").append(" set ")
					.append("current").append("=1 where ").append("_id")
					.append('=').append(attent_city_id);
		mDatabase.execSQL(sb.toString());
	}
	
	private void setExternalCityCurrentCity(String attent_city_id) {
		StringBuilder sb = new StringBuilder();
		sb.append("update ").append("external_attent_city")
					.append(" set ")
					.append("current")
					.append('=').append(0);
		// Same clear-then-flag order as setCityCurrentCity, on the external table.
		mDatabase.execSQL(sb.toString());
		sb = new StringBuilder().append("update ").append("external_attent_city").append(" set ")
					.append("current").append("=1 where ").append("_id")
					.append('=').append(attent_city_id);
		mDatabase.execSQL(sb.toString());
	}
	
	private void changeCityUpdated(String cityId, int updatedFlag) {
		// Writes the flag to one row by _id; no other row is touched.
		String sql = "update attent_city set is_updated=" + updatedFlag
				+ " where _id=" + cityId;
		mDatabase.execSQL(sql);
	}
	
	private void changeExternalCityUpdated(String cityId, int updatedFlag) {
		String sql = "update external_attent_city set is_updated=" + updatedFlag
				+ " where _id=" + cityId;
		mDatabase.execSQL(sql);
	}
	
	/**
	 * Fallback insert for the upsert in update, always into weather_info. On success listeners of
	 * the new row's URI are notified; on failure only a warning is logged.
	 */
	private void insertCityWeather(String table, ContentValues values) {
		long rowId = mDatabase.insert("weather_info", null, values);
		if (rowId > 0) {
			Uri uri = WeatherData.WEATHER_INFO_CONTENT_URI(String.valueOf(rowId));
			getContext().getContentResolver().notifyChange(uri, null);
		} else {
			Log.w(TAG, "insert weather data fail");
		}
	}
	
	/**
	 * Same fallback insert into external_weather_info, notifying the new row's external URI on
	 * success.
	 */
	private void insertExternalCityWeather(String table, ContentValues values) {
		long rowId = mDatabase.insert("external_weather_info", null, values);
		if (rowId > 0) {
			Uri uri = ExternalWeatherData.EXTERNAL_WEATHER_INFO_CONTENT_URI(String.valueOf(rowId));
			getContext().getContentResolver().notifyChange(uri, null);
		} else {
			Log.w(TAG, "insert weather data fail");
		}
	}
}
