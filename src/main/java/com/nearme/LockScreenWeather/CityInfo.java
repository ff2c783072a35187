package com.nearme.LockScreenWeather;

import java.util.List;

/** One followed city of the weather app's attent_city table, with its weather rows. */
class CityInfo {

    private int id;
    private int cityId;
    private String cityName;
    private List<WeatherInfo> weatherInfoList;
    private int current;
    private int sort;

    /**
     * Only id, cityId, cityName, the weather list, current and sort are kept; the other arguments
     * are accepted and dropped.
     */
    public CityInfo(int id, int cityId, String cityName, String cityNameEn, String cityNameTw,
            List<WeatherInfo> weatherInfoList, long updateTime, int current, int sort, int isUpdate,
            String location, String timeZone) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        // The list is held as given, so later changes to it show here.
        this.weatherInfoList = weatherInfoList;
        this.current = current;
        this.sort = sort;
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
        // The weather list is left out.
        return "CityInfo[id=" + id + ", cityId=" + cityId + ", cityName=" + cityName + ", current=" + current
                + ", sort=" + sort + "]";
    }
}
