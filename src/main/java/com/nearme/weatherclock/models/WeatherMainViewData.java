/*
 * Holds the state of the main weather view: the list of MainCityInfo, a city count, and the
 * selected city and day indexes. It also keeps flags for being on top, first start, changed city
 * info, a change to bad weather and having a local city. getCurrentCityInfo is the one method with
 * logic: it picks the selected city out of the list.
 */
package com.nearme.weatherclock.models;

import java.util.List;

public class WeatherMainViewData {

	private List<MainCityInfo> cityList;
	/**
	 * Set separately from cityList; nothing here keeps it equal to cityList.size().
	 */
	private int cityCount;
	private int currentCityIndex;
	private int dayIndex;
	private boolean isOnTop;
	private boolean isFirstStart;
	private boolean isCityInfoChanged;
	private boolean isTransformToBadWeather;
	private boolean isHasLocalCity;

	public boolean isHasLocalCity() {
		return isHasLocalCity;
	}

	public void setHasLocalCity(boolean isHasLocalCity) {
		this.isHasLocalCity = isHasLocalCity;
	}

	public boolean isTransformToBadWeather() {
		return isTransformToBadWeather;
	}

	public void setTransformToBadWeather(boolean isTransformToBadWeather) {
		this.isTransformToBadWeather = isTransformToBadWeather;
	}

	public int getDayIndex() {
		return dayIndex;
	}

	public void setDayIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}

	public boolean isCityInfoChanged() {
		return isCityInfoChanged;
	}

	public void setCityInfoChanged(boolean isCityInfoChanged) {
		this.isCityInfoChanged = isCityInfoChanged;
	}

	public boolean isFirstStart() {
		return isFirstStart;
	}

	public void setFirstStart(boolean isFirstStart) {
		this.isFirstStart = isFirstStart;
	}

	public boolean isOnTop() {
		return isOnTop;
	}

	public void setOnTop(boolean isOnTop) {
		this.isOnTop = isOnTop;
	}

	public int getCityCount() {
		return cityCount;
	}

	public void setCityCount(int cityCount) {
		this.cityCount = cityCount;
	}

	public int getCurrentCityIndex() {
		return currentCityIndex;
	}

	public void setCurrentCityIndex(int currentCityIndex) {
		this.currentCityIndex = currentCityIndex;
	}

	public List<MainCityInfo> getCityList() {
		return cityList;
	}

	public void setCityList(List<MainCityInfo> cityList) {
		this.cityList = cityList;
	}

	/**
	 * Returns null when the list is null or the index is at or beyond its size, e.g. index 3 with
	 * 3 cities gives null; only the upper bound is checked before get.
	 */
	public MainCityInfo getCurrentCityInfo() {
		MainCityInfo currentCityInfo = null;
		if (cityList != null && currentCityIndex < cityList.size()) {
			currentCityInfo = cityList.get(currentCityIndex);
		}
		return currentCityInfo;
	}
}
