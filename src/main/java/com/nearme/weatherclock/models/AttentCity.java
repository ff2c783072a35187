/*
 * Holds one city the user follows: its id, city id and code, name, update time, current flag, sort
 * order, location text, time zone and an optional list of WeatherInfo. Each field has a plain
 * getter and setter, except the update flag. That flag is a static field shared by all instances,
 * so writing it through the constructor or any of its three setters changes what every AttentCity
 * reports. isCityHaveWeatherInfo is the only method with logic, and it checks the attached
 * forecast list.
 */
package com.nearme.weatherclock.models;

import java.util.List;

public class AttentCity {
    
	private int id;
    
    /**
     * 城市ID
     */
    private int cityId;
    
    /**
     * 城市名称
     */
    private String cityName;
    
    /**
     * 城市代码
     */
    private String cityCode;
    
    /**
     * 更新时间
     */
	private long updateTime;
    
    /**
     * 是否当前city
     */
    private int current;
    
    /**
     * 排序
     */
    private int sort;
    
    /**
     * 定位城市
     */
    private String location;
    
    /**
     * 请求更新请判定
     */
    private static int isUpdate = 0;
    
    /**
     * Stays null until setWeatherInfoList is called; the setter keeps the caller's list reference
     * rather than a copy, so later changes to that list show here.
     */
    private List<WeatherInfo> weatherInfoList = null;
    
    private String timeZone;
    
	/**
	 * Fills every instance field at once; weatherInfoList is left null and must be attached
	 * separately.
	 */
	public AttentCity(int id, int cityId, String cityName, String cityCode,
			long updateTime, int current, int sort, int isUpdate,
			String location, String timeZone) {
		super();
		this.id = id;
		this.cityId = cityId;
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.updateTime = updateTime;
		this.current = current;
		this.sort = sort;
		// The isUpdate argument is not kept per instance: it overwrites the static flag, so
		// building any AttentCity resets the value that all existing instances return.
		AttentCity.isUpdate = isUpdate;
		this.location = location;
		this.timeZone = timeZone;
	}

	public AttentCity(){}

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrent() {
        return current;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    /**
     * setRemark and getRemark read and write the same location field as setLocation and
     * getLocation, so either pair sees the other's value.
     */
    public void setRemark(String location) {
        this.location = location;
    }

    public String getRemark() {
        return location;
    }

    public void setUpdate(int isUpdate) {
        AttentCity.isUpdate = isUpdate;
    }

    /**
     * Static accessor for the shared flag; getIsUpdate returns the same value through an instance.
     */
    public static int isUpdate() {
        return isUpdate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setWeatherInfoList(List<WeatherInfo> weatherInfoList) {
        this.weatherInfoList = weatherInfoList;
    }

    public List<WeatherInfo> getWeatherInfoList() {
        return weatherInfoList;
    }
    
    public int getIsUpdate(){
    	return isUpdate;
    }
    
    public void setIsUpdate(int isUpdate){
    	AttentCity.isUpdate = isUpdate;
    }

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	
	/**
	 * True only when a list is attached and holds at least one entry; a null list and an empty
	 * list both give false.
	 */
	public boolean isCityHaveWeatherInfo() {
		if (null != weatherInfoList && weatherInfoList.size() > 0) {
			return true;
		}
		return false;
	}
	
}
