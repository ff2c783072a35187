/*
 * Keeps weather.db in the app database directory present and usable by copying a database bundled
 * as a raw resource over it. The constructor drives everything: it creates the file if missing,
 * opens it, and recopies it if it cannot be opened or is too small. On a version change it
 * replaces the file with the bundled copy and carries the attent_city rows across. Each helper
 * opens its own handle through getWritableDatabase and closes it before returning.
 */
package com.nearme.weatherclock.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import com.nearme.weatherclock.R;
import com.nearme.weatherclock.models.AttentCity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper {
	public static final String TAG = "DatabaseHelper";
	
	private String DATABASE_PATH;
	private String DATABASE_FILE_NAME;
	/**
	 * Files under 10 * 1024 = 10240 bytes are treated as unusable, and getWritableDatabase returns
	 * null for them.
	 */
	private long MIN_SIZE_DATABASES = 10 * 1024;
	private final String packageName;

	private Context mContext;

	public DatabaseHelper(Context context, int version) throws Exception {
		packageName = "com.nearme.launcher";
		mContext = context;
		DATABASE_PATH = mContext.getDatabasePath("weather.db").getParent();
		DATABASE_FILE_NAME = DATABASE_PATH + File.separator
				+ "weather.db";
		File dbFile = new File(DATABASE_FILE_NAME);
		if (!dbFile.exists()) {
			createDatabase();
		}
		// A null here means the file would not open or was below the minimum size, so it is
		// replaced with the bundled copy and reopened once.
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			copyDatabase();
			db = getWritableDatabase();
		} else {
			int oldVersion = db.getVersion();
			// Any differing stored version, lower or higher, triggers the replace-and-restore
			// path.
			if (oldVersion != version) {
				upgradeDatabase();
			}
		}
		if (db != null) {
			db.setVersion(version);
		}
		close(db);
	}

	/**
	 * Opens the file read-write; an open failure is only logged and leaves the handle null. The
	 * size check runs either way, so a 4096-byte file yields null even if it opened, and that
	 * handle is closed first.
	 */
	public SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase sqliteDatabase = null;
		try {
			sqliteDatabase = SQLiteDatabase.openDatabase(DATABASE_FILE_NAME,
					null, SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException sqliteException) {
			sqliteException.printStackTrace();
		}
		if (new File(DATABASE_FILE_NAME).length() < MIN_SIZE_DATABASES) {
			Log.e(TAG, "database size is limited");
			close(sqliteDatabase);
			sqliteDatabase = null;
		}
		return sqliteDatabase;
	}

	private void close(SQLiteDatabase database) {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	private void createDatabase() {
		try {
			boolean dbDir = true;
			File file = new File(DATABASE_PATH);
			if (!file.exists()) {
				// mkdir creates only the last directory level; if it fails, no copy is attempted.
				dbDir = file.mkdir();
			}
			if (dbDir) {
				File dbFile = new File(DATABASE_FILE_NAME);
				if (!dbFile.exists()
						|| dbFile.length() < MIN_SIZE_DATABASES) {
					copyDatabase();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Order matters: the saved cities must be read before copyDatabase overwrites the file and
	 * written back after it, or they would be lost.
	 */
	private void upgradeDatabase() {
		List<AttentCity> exportAttentCitys = exportAttentCity();
		copyDatabase();
		importAttentCity(exportAttentCitys);
	}
	
	/**
	 * Overwrites the database file with the bundled raw resource in 8192-byte chunks; any I/O
	 * error is only logged.
	 */
	private void copyDatabase() {
		try {
			InputStream is = mContext.getResources().openRawResource(R.raw.weather);
			FileOutputStream fos = new FileOutputStream(DATABASE_FILE_NAME);

			byte[] buff= new byte[8192];
			int count = 0;
			while ((count = is.read(buff)) > 0) {
				fos.write(buff, 0, count);
			}
			fos.close();
			is.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads every attent_city row into memory in cursor order, so index i holds row i.
	 */
	private List<AttentCity> exportAttentCity() {
		SQLiteDatabase sqliteDatabase = getWritableDatabase();
		Cursor sqliteCursor = sqliteDatabase.query(
				"attent_city", null, null, null, null,
				null, null);
		List<AttentCity> list = new ArrayList<AttentCity>();
		if (sqliteCursor != null && sqliteCursor.getCount() > 0) {
			final int size = sqliteCursor.getCount();
			for (int i = 0; i < size; i++) {
				sqliteCursor.moveToPosition(i);
				AttentCity attentCity = getAttentCityFromCursor(sqliteCursor);
				list.add(i, attentCity);
			}
		}
		if (sqliteCursor != null) {
			sqliteCursor.close();
		}
		close(sqliteDatabase);
		return list;
	}
	
	/**
	 * A null or empty list returns before touching the database, so the bundled rows stay as
	 * copied. Otherwise every bundled attent_city row is deleted first, and each saved row is
	 * inserted with its original _id.
	 */
	private void importAttentCity(List<AttentCity> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		SQLiteDatabase sqliteDatabase = getWritableDatabase();
		sqliteDatabase.delete("attent_city", null, null);
		final int size = list.size();
		for (int i = 0; i < size; i++) {
			AttentCity attentCity = list.get(i);
			ContentValues contentValues = getContentValues(attentCity);
			if (contentValues != null) {
				sqliteDatabase.insert(
						"attent_city", null, contentValues);
			}
		}
		close(sqliteDatabase);
	}
	
	private AttentCity getAttentCityFromCursor(Cursor cursor) {
		AttentCity attentCity = new AttentCity();
		int id = cursor.getInt(cursor
				.getColumnIndex("_id"));
		int cityId = cursor.getInt(cursor
				.getColumnIndex("city_id"));
		String cityName = cursor.getString(cursor
				.getColumnIndex("city_name"));
		String cityCode = cursor.getString(cursor
				.getColumnIndex("city_code"));
		int current = cursor.getInt(cursor
				.getColumnIndex("current"));
		int sort = cursor.getInt(cursor
				.getColumnIndex("sort"));
		String location = cursor.getString(cursor
				.getColumnIndex("location"));
		// This default is used when the table has no time_zone column. getColumnIndexOrThrow
		// signals that case with an IllegalArgumentException, which leaves the index at -1.
		String timeZone = String.valueOf(8);
		int indexTimeZone = -1;
		try {
			indexTimeZone = cursor
			.getColumnIndexOrThrow("time_zone");
		} catch (IllegalArgumentException iie) {
			iie.printStackTrace();
		}
		if (indexTimeZone >= 0) {
			timeZone = cursor.getString(cursor
					.getColumnIndexOrThrow("time_zone"));
		}
		attentCity.setId(id);
		attentCity.setCityId(cityId);
		attentCity.setCityName(cityName);
		attentCity.setCityCode(cityCode);
		attentCity.setCurrent(current);
		attentCity.setSort(sort);
		attentCity.setLocation(location);
		attentCity.setTimeZone(timeZone);
		return attentCity;
	}

	/**
	 * Maps each field read by getAttentCityFromCursor back to its column, including time_zone even
	 * when it came from the default. A null city gives null, which importAttentCity skips.
	 */
	private ContentValues getContentValues(AttentCity attentCity) {
		if (attentCity == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put("_id", attentCity.getId());
		values.put("city_id", attentCity.getCityId());
		values.put("city_name", attentCity.getCityName());
		values.put("city_code", attentCity.getCityCode());
		values.put("current", attentCity.getCurrent());
		values.put("sort", attentCity.getSort());
		values.put("location", attentCity.getLocation());
		values.put("time_zone",
				attentCity.getTimeZone());
		return values;
	}

}
