/*
 * Holds one stored exception report: its body text, an occurrence count starting at 1 and an event
 * time; getType reports 5, and fromCursor fills a fresh instance from the exception columns of the
 * current row.
 */
package com.oppo.statistics.record;

import android.database.Cursor;

public class ExceptionRecord implements LogRecord {
	private long eventTime = 0;
	private String body = "";
	private int count = 1;

	public ExceptionRecord() {

	}

	@Override
	public int getType() {
		return 5;
	}

	/**
	 * Needs a non-null cursor on a row; the stored count overwrites the default of 1.
	 */
	public static ExceptionRecord fromCursor(Cursor cursor) {
		ExceptionRecord record = new ExceptionRecord();

		String body = cursor.getString(cursor.getColumnIndex("exception_body"));
		int count = cursor.getInt(cursor.getColumnIndex("exception_count"));
		long eTime = cursor.getLong(cursor.getColumnIndex("exception_event_time"));

		record.setEventTime(eTime);
		record.setCount(count);
		record.setBody(body);

		return record;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setCount(int val) {
		count = val;
	}

	public void setEventTime(long val) {
		this.eventTime = val;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	public int getCount() {
		return count;
	}

}
