/*
 * Gathers the identifying values sent with a device info report: a package version, a device id
 * and an app key, each defaulting to an empty string; getType reports 6.
 */
package com.oppo.statistics.record;

import android.content.Context;

import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.util.AppInfoUtils;

public class DeviceInfoRecord implements LogRecord {

	private String packageVersion = "";

	private String deviceId = "";

	private String appKey = "";

	/**
	 * 从上下文创建设备信息记录
	 */
	public static DeviceInfoRecord fromContext(Context context) {
		DeviceInfoRecord record = new DeviceInfoRecord();

		// The device id is taken from the config MD5 kept in ConfigPrefs, which is the value
		// updateServerConfig stores after applying a server config, rather than from any hardware
		// identifier.
		String deviceId = ConfigPrefs.getConfigMd5(context);
		String packageVersion = AppInfoUtils.getPackageVersion(context);
		String appKey = AppInfoUtils.getAppKey(context);

		record.setDeviceId(deviceId);
		record.setPackageVersion(packageVersion);
		record.setAppKey(appKey);

		return record;
	}

	@Override
	public int getType() {
		return 6;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		this.packageVersion = packageVersion;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

}
