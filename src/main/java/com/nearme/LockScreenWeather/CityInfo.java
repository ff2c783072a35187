package com.nearme.LockScreenWeather;

import java.util.List;

/** One followed city of the weather app's attent_city table, with its weather rows. */
class CityInfo {

    private int id;
    private int cityId;
    private String cityName;
    private String cityNameEn;
    private String cityNameTw;
    private List<WeatherInfo> weatherInfoList;
    private long updateTime;
    private int current;
    private int sort;
    private int isUpdate;
    private String location;
    private String timeZone;

    public CityInfo(int id, int cityId, String cityName, String cityNameEn, String cityNameTw,
            List<WeatherInfo> weatherInfoList, long updateTime, int current, int sort, int isUpdate,
            String location, String timeZone) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityNameEn = cityNameEn;
        this.cityNameTw = cityNameTw;
        this.weatherInfoList = weatherInfoList;
        this.updateTime = updateTime;
        this.current = current;
        this.sort = sort;
        this.isUpdate = isUpdate;
        this.location = location;
        this.timeZone = timeZone;
    }

    public int getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setWeatherInfoList(List<WeatherInfo> weatherInfoList) {
        this.weatherInfoList = weatherInfoList;
    }

    @Override
    public String toString() {
        return "CityInfo[id=" + id + ", cityId=" + cityId + ", cityName=" + cityName + ", current=" + current
                + ", sort=" + sort + "]";
    }
}
