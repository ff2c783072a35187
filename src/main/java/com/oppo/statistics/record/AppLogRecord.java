/*
 * Holds one app log entry (a type string, a JSON body and an event time) and rebuilds it from a
 * database cursor row whose body column stores the JSON as text; getType reports 4, a code no
 * other shown LogRecord class uses.
 */
package com.oppo.statistics.record;

import android.database.Cursor;

import com.oppo.statistics.util.Logger;

import org.json.JSONObject;

public class AppLogRecord implements LogRecord {

	private String logType = "";
	private JSONObject body = null;
	private long eventTime = 0;

	public AppLogRecord() {

	}

	public AppLogRecord(String logType, JSONObject body, long eventTime) {
		this.logType = logType;
		this.body = body;
		this.eventTime = eventTime;
	}

	@Override
	public int getType() {
		return 4;
	}

	/**
	 * Reads the current row without moving the cursor. It returns null for a null cursor or when
	 * the stored body text fails to parse as JSON, so callers must skip null results.
	 */
	public static AppLogRecord fromCursor(Cursor cursor) {
		if (cursor != null) {

			String type = cursor.getString(cursor.getColumnIndex("app_log_type"));
			String bodyText = cursor.getString(cursor.getColumnIndex("app_log_body"));

			long eTime = cursor.getLong(cursor.getColumnIndex("app_log_event_time"));

			JSONObject body = null;
			try {
				body = new JSONObject(bodyText);
			} catch (Exception e) {
				Logger.exception("NearMeStatistics", e);
				return null;
			}
			AppLogRecord record = new AppLogRecord(type, body, eTime);
			return record;

		} else {
			return null;
		}
	}

	public String getLogType() {
		return logType;
	}

	public void setEventTime(long val) {
		this.eventTime = val;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public void setBody(JSONObject body) {
		this.body = body;
	}

	public JSONObject getBody() {
		return body;
	}

	public long getEventTime() {
		return eventTime;
	}

}
