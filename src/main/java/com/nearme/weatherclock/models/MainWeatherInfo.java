/*
 * Carries one day's display data for a city: the date as a long and as text, the weather name, and
 * humidity, UV, wind and weekday strings. It also holds current, day and night temperatures with a
 * range string, integer icon values, and an android.net.Uri with an int background for video. No
 * field is derived from another. The long date and the date string, or the range string and the
 * two temperatures, agree only if the caller sets them that way.
 */
package com.nearme.weatherclock.models;

import android.net.Uri;

public class MainWeatherInfo {

	private long dateMillion;
	private String date;
	private String weatherName;
	/**
	 * These four fields are public and can be assigned directly, bypassing their setters; the
	 * getters return whatever was last written either way.
	 */
	public String humidityInfo;
	public String uvInfo;
	public String windInfo;
	public String week;
	
	/**
	 * Temperatures are plain ints with no unit or bound enforced; an unset one reads as 0.
	 */
	private int currentTemp;
	private String tempRange;
	private int dayTemp;
	private int nightTemp;
	
	private int warnWeatherIcon;
	private int livingIcon;
	
	private int weatherTypeIcon;
	
	/**
	 * Stays null until setWeatherVideoUri is called.
	 */
	private Uri weatherVideoUri;
	private int videoBackgroud;
	
	public long getDateMillion() {
		return dateMillion;
	}
	public void setDateMillion(long dateMillion) {
		this.dateMillion = dateMillion;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getWeatherName() {
		return weatherName;
	}
	public void setWeatherName(String weatherName) {
		this.weatherName = weatherName;
	}
	public String getHumidityInfo() {
		return humidityInfo;
	}
	public void setHumidityInfo(String humidityInfo) {
		this.humidityInfo = humidityInfo;
	}
	public String getUvInfo() {
		return uvInfo;
	}
	public void setUvInfo(String uvInfo) {
		this.uvInfo = uvInfo;
	}
	public String getWindInfo() {
		return windInfo;
	}
	public void setWindInfo(String windInfo) {
		this.windInfo = windInfo;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public int getCurrentTemp() {
		return currentTemp;
	}
	public void setCurrentTemp(int currentTemp) {
		this.currentTemp = currentTemp;
	}
	public String getTempRange() {
		return tempRange;
	}
	public void setTempRange(String tempRange) {
		this.tempRange = tempRange;
	}
	public int getDayTemp() {
		return dayTemp;
	}
	public void setDayTemp(int dayTemp) {
		this.dayTemp = dayTemp;
	}
	public int getNightTemp() {
		return nightTemp;
	}
	public void setNightTemp(int nightTemp) {
		this.nightTemp = nightTemp;
	}
	public int getWarnWeatherIcon() {
		return warnWeatherIcon;
	}
	public void setWarnWeatherIcon(int warnWeatherIcon) {
		this.warnWeatherIcon = warnWeatherIcon;
	}
	public int getLivingIcon() {
		return livingIcon;
	}
	public void setLivingIcon(int livingIcon) {
		this.livingIcon = livingIcon;
	}
	public int getWeatherTypeIcon() {
		return weatherTypeIcon;
	}
	public void setWeatherTypeIcon(int weatherTypeIcon) {
		this.weatherTypeIcon = weatherTypeIcon;
	}
	public Uri getWeatherVideoUri() {
		return weatherVideoUri;
	}
	public void setWeatherVideoUri(Uri weatherVideoUri) {
		this.weatherVideoUri = weatherVideoUri;
	}
	public int getVideoBackgroud() {
		return videoBackgroud;
	}
	public void setVideoBackgroud(int videoBackgroud) {
		this.videoBackgroud = videoBackgroud;
	}
	
}
