/*
 * Static getters for device, locale and radio details taken from Build, Locale, TelephonyManager,
 * WindowManager and WifiManager. Each turns missing values into the fallback "unknow", or "0" for
 * getImei and getResolution on failure. Emptiness is judged by isEmpty, which also treats the
 * literal text "null" as empty. getPlatForm classifies the device from the upper-cased hardware
 * string given by getHardware.
 */
package com.nearme.wappay.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;
import java.util.regex.Pattern;

public class SystemInfoHelpeUtil {

	public static final String SYSTEM_NAME = "Android";
	private static final Pattern MTK_PATTERN = Pattern
			.compile("^[MT]{2}[a-zA-Z0-9]{0,10}$");
	/**
	 * Codes returned by getPlatForm; 0 means neither.
	 */
	private static int STATISTICS_PLATFORM_MTK = 1;
	private static int STATISTICS_PLATFORM_QUALCOMM = 2;
	private static final String OTHER_UNKNOW = "unknow";

	public static int getPlatForm() {
		// getHardware upper-cases the value, so "qcom" matches; a missing value yields "unknow",
		// which matches neither test and gives 0.
		if (getHardware().equals("QCOM")) {
			return STATISTICS_PLATFORM_QUALCOMM;
		} else if (MTK_PATTERN.matcher(getHardware()).find()) {
			return STATISTICS_PLATFORM_MTK;
		} else {
			return 0;
		}
	}

	public static String getManufacture() {
		if (!isEmpty(Build.MANUFACTURER)) {
			// The brand is compared in lowercase against a fixed name and, on a match, wins over
			// the manufacturer and is returned in its original case. A manufacturer of "unknown"
			// in any case becomes "unknow".
			if (Build.BRAND.toLowerCase().equals("oppo")) {
				return Build.BRAND;
			} else if (Build.MANUFACTURER.toLowerCase().equals("unknown")) {
				return OTHER_UNKNOW;
			}
			return Build.MANUFACTURER;
		} else {
			return OTHER_UNKNOW;
		}
	}

	public static String getModel() {
		return !isEmpty(Build.MODEL) ? Build.MODEL : OTHER_UNKNOW;
	}

	public static int getSDKVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	public static String getSDKVersionStr() {
		return !isEmpty(Build.VERSION.RELEASE) ? Build.VERSION.RELEASE
				: OTHER_UNKNOW;
	}

	public static String getRomVersion() {
		// Same value as getSDKVersionStr: the release string.
		return !isEmpty(Build.VERSION.RELEASE) ? Build.VERSION.RELEASE
				: OTHER_UNKNOW;
	}

	public static String getImei(Context context) {
		// "0" survives only if an exception is thrown before getDeviceId returns; unlike
		// MobileInfoUtility.getIMEINO, the id is not cut to 15 characters.
		String deviceId = "0";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
			if (isEmpty(deviceId)) {
				deviceId = OTHER_UNKNOW;
			}
		} catch (Exception e) { // Java.SDK异常，获取Imei为0
		}

		return deviceId;
	}

	public static String getHardware() {
		return !isEmpty(Build.HARDWARE) ? Build.HARDWARE.toUpperCase()
				: OTHER_UNKNOW;
	}

	/**
	 * 获取分辨率
	 */
	public static String getResolution(Context context) {
		String ras = "0";
		try {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager manager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			manager.getDefaultDisplay().getMetrics(dm);
			int height = dm.heightPixels;
			int width = dm.widthPixels;
			// Height comes first: a display 1080 wide and 1920 high gives "1920#1080".
			ras = new StringBuilder(String.valueOf(height)).append("#")
					.append(width).toString();
		} catch (Exception e) {
		}
		return ras;

	}

	public static String getLanguage(Context context) {
		String language = "zh-cn";
		// Chosen by country, not language: only TW and US change the default, so a GB locale also
		// yields "zh-cn".
		if (Locale.getDefault().getCountry().equals("CN"))
			language = "zh-cn";
		else if (Locale.getDefault().getCountry().equals("TW"))
			language = "zh-tw";
		else if (Locale.getDefault().getCountry().equals("US"))
			language = "en-us";
		return language;
	}

	public static String getCountry(Context context) {
		String country = Locale.getDefault().getCountry();
		return country;
	}

	public static String getLocalPhoneNO(Context context) {
		String localPhoneNumber = OTHER_UNKNOW;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Returned as reported, without the space and "+86" stripping done by
			// MobileInfoUtility.getPhoneNo.
			localPhoneNumber = !isEmpty(tm.getLine1Number()) ? tm
					.getLine1Number() : OTHER_UNKNOW;
		} catch (Exception e) {
		}

		return localPhoneNumber;
	}

	public static String getOperators(Context context) {
		String operators = OTHER_UNKNOW;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			operators = !isEmpty(tm.getNetworkOperatorName()) ? tm
					.getNetworkOperatorName() : OTHER_UNKNOW;
		} catch (Exception e) {
		}

		return operators;
	}

	public static String getMacAddress(Context context) {
		String macAddress = OTHER_UNKNOW;
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			macAddress = !isEmpty(info.getMacAddress()) ? info.getMacAddress()
					: OTHER_UNKNOW;
		} catch (Exception e) {
		}

		return macAddress;
	}

	private static boolean isEmpty(String str) {
		return str == null || "null".equals(str) || "".equals(str);
	}
}
