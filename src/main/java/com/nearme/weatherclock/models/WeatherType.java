/*
 * Describes one kind of weather: an id, its name in Chinese, English and traditional Chinese, a
 * description and a background file name. Each field has a plain getter and setter with no checks.
 */
package com.nearme.weatherclock.models;

public class WeatherType {

	private int id;
	/**
	 * 天气名称
	 */
	private String weatherName;
	/**
	 * 英文名称
	 */
	private String weatherNameEn;
	
	/**
	 * 繁体名称
	 */
	private String weatherNameZtw;
	/**
	 * 天气描述
	 */
	private String weatherDesc;
	
	/**
	 * Kept as a String name only; this class neither opens nor checks the file.
	 */
	private String weatherBgFile;
	
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setWeatherName(String weatherName) {
		this.weatherName = weatherName;
	}
	public String getWeatherName() {
		return weatherName;
	}
	
	public String getWeatherNameEn() {
		return weatherNameEn;
	}
	public void setWeatherNameEn(String weatherNameEn) {
		this.weatherNameEn = weatherNameEn;
	}
	public String getWeatherNameZtw() {
		return weatherNameZtw;
	}
	public void setWeatherNameZtw(String weatherNameZtw) {
		this.weatherNameZtw = weatherNameZtw;
	}
	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}
	public String getWeatherDesc() {
		return weatherDesc;
	}
	public void setWeatherBgFile(String weatherBgFile) {
		this.weatherBgFile = weatherBgFile;
	}
	public String getWeatherBgFile() {
		return weatherBgFile;
	}
	
}
