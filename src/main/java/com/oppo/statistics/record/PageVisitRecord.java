/*
 * Holds one page visit entry (a visit type, a JSON body and an event time), rebuilt from a cursor
 * row whose body column stores JSON text; getType reports 3.
 */
package com.oppo.statistics.record;

import android.database.Cursor;

import com.oppo.statistics.util.Logger;

import org.json.JSONObject;

public class PageVisitRecord implements LogRecord {

	private String visitType = "";
	private JSONObject body = null;
	private long eventTime = 0;

	public PageVisitRecord() {

	}

	public PageVisitRecord(String visitType, JSONObject body, long eventTime) {

		this.visitType = visitType;
		this.body = body;
		this.eventTime = eventTime;

	}

	@Override
	public int getType() {
		return 3;
	}

	/**
	 * Unlike AppLogRecord.fromCursor, this does not check the cursor for null, so it must be
	 * non-null and on a row. A body that fails to parse as JSON is logged and makes the method
	 * return null, so callers must handle null.
	 */
	public static PageVisitRecord fromCursor(Cursor cursor) {

		String type = cursor.getString(cursor.getColumnIndex("page_visit_type"));
		String bodyText = cursor.getString(cursor.getColumnIndex("page_visit_body"));

		long eTime = cursor.getLong(cursor.getColumnIndex("page_visit_event_time"));

		JSONObject body = null;
		try {
			body = new JSONObject(bodyText);
		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
			return null;
		}
		PageVisitRecord record = new PageVisitRecord(type, body, eTime);
		return record;
	}

	public String getVisitType() {
		return visitType;
	}

	public void setEventTime(long val) {
		this.eventTime = val;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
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
