/*
 * Carries one app start entry, an id and a start time both held as strings, rebuilt from a cursor
 * row; getType reports 1.
 */
package com.oppo.statistics.record;

import android.database.Cursor;

public class AppStartRecord implements LogRecord {

	private String ssoId = "0";
	private String startTime = "0";

	public AppStartRecord() {

	}

	public AppStartRecord(String ssoId, String startTime) {
		this.ssoId = ssoId;
		this.startTime = startTime;
	}

	@Override
	public int getType() {
		return 1;
	}

	/**
	 * The cursor must be non-null and already on a row; it is read as-is and not advanced.
	 */
	public static AppStartRecord fromCursor(Cursor cursor) {
		String ssoId = cursor.getString(cursor.getColumnIndex("app_start_ssoid"));
		String time = cursor.getString(cursor.getColumnIndex("app_start_time"));
		AppStartRecord record = new AppStartRecord(ssoId, time);
		return record;
	}

	public String getSsoId() {
		return ssoId;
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

}
