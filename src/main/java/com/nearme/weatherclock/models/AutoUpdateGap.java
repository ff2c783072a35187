/*
 * Stores a daily time window as start and end hour/minute pairs and renders it as text. The two
 * time getters pad each part to two digits, and getUpdateTime joins them with a localized
 * conjunction. isStartTimeBeforeEndTime decides whether the end time falls on the next day.
 */
package com.nearme.weatherclock.models;

import android.content.Context;

import com.nearme.weatherclock.R;

public class AutoUpdateGap {
	
	int startHour ;
	int startMinus ;
	int endHour ;
	int endMinus ;

	public int getStartHour() {
		return startHour;
	}
	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}
	public int getStartMinus() {
		return startMinus;
	}
	public void setStartMinus(int startMinus) {
		this.startMinus = startMinus;
	}
	public int getEndHour() {
		return endHour;
	}
	public void setEndHour(int endHoure) {
		this.endHour = endHoure;
	}
	public int getEndMinus() {
		return endMinus;
	}
	public void setEndMinus(int endMinus) {
		this.endMinus = endMinus;
	}
	
	/**
	 * Example: hour 7 and minute 5 give "07:05".
	 */
	public String getStartUpdatTime(){
		return formatTimeString(getStartHour()) + ":" + formatTimeString(getStartMinus());
	}
	
	public String getEndUpdateTime(){
		return formatTimeString(getEndHour()) + ":" + formatTimeString(getEndMinus());
	}
	
	/**
	 * 获取每天更新的时点
	 * @param context
	 * @return
	 */
	public String getUpdateTime(Context context){
		StringBuilder sb = new StringBuilder();
		// When the start is after the end, e.g. 22:00 to 06:00, the next_day string goes before
		// the end time; equal times count as the same day and add nothing.
		sb.append(getStartUpdatTime())
			.append(context.getString(R.string.update_time_range_conjunction))
			.append(isStartTimeBeforeEndTime()?"":context.getResources().getString(R.string.next_day))
			.append(getEndUpdateTime());
		return sb.toString();
			}
	
	/**
	 * 开始时间和结束时间相等
	 * @return
	 */
	public boolean isSameWidthStartTimeAndEndTime(){
		return getStartUpdatTime().equals(getEndUpdateTime());
	}
	
	public boolean isStartTimeBeforeEndTime(){
		return(getStartHour() < getEndHour() || (getStartHour() == getEndHour() && getStartMinus() <= getEndMinus()));
	}
	
	/**
	 * Pads only 0 to 9; negative values and values of 10 or more pass through unchanged, e.g. -3
	 * gives "-3".
	 */
	private String  formatTimeString(int time){
		return ((time >= 0 && time <=9)?("0"+time):String.valueOf(time));
	}
}
