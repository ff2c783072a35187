/*
 * Plain record of one city entry: a numeric id, an integer city code, and the name, short name,
 * pinyin, prefecture, province and country. It also holds a parent code, an in-China flag kept as
 * text, pid and a time zone. Each field is reached only through its own getter and setter, with no
 * checks or derived values, so any null or empty value the caller sets comes back as is.
 */
package com.nearme.weatherclock.models;

public class City {

	private int id;
	/**
	 * 城市代码
	 */
	private int cityCode;
	/**
	 * 城市名称
	 */
	private String cityName;
	private String cityShort;
	/**
	 * 城市拼音
	 */
	private String cityPinyin;
	private String cityPrefecture;
	private String cityProvince;
	private String cityCountry;
	/**
	 * The parent code is a String even though this class's own cityCode is an int.
	 */
	private String cityParentCode;
	
	/**
	 * Kept as a String rather than a boolean; this class does not limit its values.
	 */
	private String cityInchina;
	
	private int pid;
	
	private String timeZone;

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The city code is an int here, while AttentCity stores its cityCode as a String, so moving a
	 * code between the two needs a conversion.
	 */
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityShort(String cityShort) {
		this.cityShort = cityShort;
	}

	public String getCityShort() {
		return cityShort;
	}

	public void setCityPinyin(String cityPinyin) {
		this.cityPinyin = cityPinyin;
	}

	public String getCityPinyin() {
		return cityPinyin;
	}

	public void setCityPrefecture(String cityPrefecture) {
		this.cityPrefecture = cityPrefecture;
	}

	public String getCityPrefecture() {
		return cityPrefecture;
	}

	public void setCityProvince(String cityProvince) {
		this.cityProvince = cityProvince;
	}

	public String getCityProvince() {
		return cityProvince;
	}

	public void setCityCountry(String cityCountry) {
		this.cityCountry = cityCountry;
	}

	public String getCityCountry() {
		return cityCountry;
	}

	public void setCityParentCode(String cityParentCode) {
		this.cityParentCode = cityParentCode;
	}

	public String getCityParentCode() {
		return cityParentCode;
	}

	public void setCityInchina(String cityInchina) {
		this.cityInchina = cityInchina;
	}

	public String getCityInchina() {
		return cityInchina;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getPid() {
		return pid;
	}
}
