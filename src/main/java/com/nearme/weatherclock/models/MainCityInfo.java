/*
 * Groups what the main weather screen shows for one city: ids, the name, flags for local city,
 * current city and daytime, the city's current time, its last update time, and two lists of
 * MainWeatherInfo. The class only stores values; nothing here keeps the flags, times or lists
 * consistent with each other.
 */
package com.nearme.weatherclock.models;

import java.util.List;

public class MainCityInfo {

	private long id;
	private long cityId;
	private String cityName;
	private boolean isLocalCity;
	private boolean isCurrentCity;
	private boolean isDayTime;
	private long cityCurrentTime;
	private long updateTime;

	/**
	 * The two lists are independent fields; setting one never touches the other.
	 */
	private List<MainWeatherInfo> weatherInfoList;
	private List<MainWeatherInfo> allWeatherInfoList;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public boolean isLocalCity() {
		return isLocalCity;
	}

	public void setLocalCity(boolean isLocalCity) {
		this.isLocalCity = isLocalCity;
	}

	public boolean isCurrentCity() {
		return isCurrentCity;
	}

	public void setCurrentCity(boolean isCurrentCity) {
		this.isCurrentCity = isCurrentCity;
	}

	public boolean isDayTime() {
		return isDayTime;
	}

	public void setDayTime(boolean isDayTime) {
		this.isDayTime = isDayTime;
	}

	public long getCityCurrentTime() {
		return cityCurrentTime;
	}

	public void setCityCurrentTime(long cityCurrentTime) {
		this.cityCurrentTime = cityCurrentTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public List<MainWeatherInfo> getWeatherInfoList() {
		return weatherInfoList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list appear
	 * here.
	 */
	public void setWeatherInfoList(List<MainWeatherInfo> weatherInfoList) {
		this.weatherInfoList = weatherInfoList;
	}

	public List<MainWeatherInfo> getAllWeatherInfoList() {
		return allWeatherInfoList;
	}

	/**
	 * Despite its parameter name, this setter assigns allWeatherInfoList, not weatherInfoList.
	 */
	public void setAllWeatherInfoList(List<MainWeatherInfo> weatherInfoList) {
		this.allWeatherInfoList = weatherInfoList;
	}

}
