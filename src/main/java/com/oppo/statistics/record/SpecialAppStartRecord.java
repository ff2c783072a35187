/*
 * Like AppStartRecord but also carries an integer app id; there is no no-argument constructor, so
 * every instance starts from the three constructor values, and getType reports 7.
 */
package com.oppo.statistics.record;

import android.database.Cursor;

public class SpecialAppStartRecord implements LogRecord {

	private String ssoId = "0";
	private String startTime = "0";
	private int appId = 0;

	public SpecialAppStartRecord(String ssoId, String startTime,int appId) {
		this.ssoId = ssoId;
		this.startTime = startTime;
		this.appId=appId;
	}

	@Override
	public int getType() {
		return 7;
	}

	/**
	 * Passes the app id, id and time columns of the current row straight into the constructor; the
	 * cursor must be non-null and on a row, and no column value is validated.
	 */
	public static SpecialAppStartRecord fromCursor(Cursor cursor) {
		int appID=cursor.getInt(cursor.getColumnIndex("special_app_start_appId"));
		String ssoId = cursor.getString(cursor.getColumnIndex("special_app_start_ssoid"));
		String time = cursor.getString(cursor.getColumnIndex("special_app_start_time"));
		SpecialAppStartRecord record = new SpecialAppStartRecord(ssoId, time,appID);
		return record;
	}

	public String getSsoId() {
		return ssoId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setSsoId(String ssoId) {
		this.ssoId = ssoId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getAppId() {
		return appId;
	}

}
