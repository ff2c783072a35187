/*
 * Holds one user action tally: an integer action id, a date held as a string and an integer
 * amount, rebuilt from the action_id, action_date and action_amount columns of a cursor row;
 * getType reports 2.
 */
package com.oppo.statistics.record;

import android.database.Cursor;

public class UserActionRecord implements LogRecord {

	private int actionId = 0;
	private String actionDate = "0";
	private int actionAmount = 0;

	public UserActionRecord() {

	}

	public UserActionRecord(int actionId, String actionDate, int actionAmount) {
		this.actionId = actionId;
		this.actionDate = actionDate;
		this.actionAmount = actionAmount;
	}

	@Override
	public int getType() {
		return 2;
	}

	/**
	 * The cursor must be non-null and already positioned, since this reads the current row without
	 * advancing it.
	 */
	public static UserActionRecord fromCursor(Cursor cursor) {
		int actionId = cursor.getInt(cursor.getColumnIndex("action_id"));
		String actionDate = cursor.getString(cursor.getColumnIndex("action_date"));
		int actionAmount = cursor.getInt(cursor.getColumnIndex("action_amount"));
		UserActionRecord record = new UserActionRecord(actionId, actionDate, actionAmount);
		return record;
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public void setActionDate(String actionDate) {
		this.actionDate = actionDate;
	}

	public String getActionDate() {
		return actionDate;
	}

	public void setActionAmount(int actionAmount) {
		this.actionAmount = actionAmount;
	}

	public int getActionAmount() {
		return actionAmount;
	}

}
