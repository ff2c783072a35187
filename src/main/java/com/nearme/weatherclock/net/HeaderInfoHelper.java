/*
 * Collects device and app identifiers from the platform build fields, the telephony service, the
 * package manager and the default display. It packs them with two caller strings into an ordered
 * list of name-value pairs. The getters are static and stateless, and most of them turn a missing
 * or failing value into an empty string rather than null.
 */
package com.nearme.weatherclock.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HeaderInfoHelper {

	public static String getModel() {
		String result;
		// Falls back to an empty string when the build reports no model, so callers never receive
		// null from this getter.
		if (isEmpty(Build.MODEL) == false) {
			result = Build.MODEL;
		} else {
			result = "";
		}
		return result;
	}

	public static String getRomVersion() {
		String result = "";
		if (isEmpty(Build.VERSION.RELEASE) == false) {
			result = Build.VERSION.RELEASE;
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Reads the telephony device id and keeps at most its first 15 characters; a 17-character id,
	 * for example, is cut to characters 0 through 14. A null id makes the length check throw, and
	 * the catch turns that into an empty string, as it does for any other failure.
	 */
	public static String getIMEINO(Context context) {
		String deviceID = null;
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			deviceID = tm.getDeviceId();
			if (deviceID.length() > 15)
				deviceID = deviceID.substring(0, 15);
		} catch (Exception e) {
			e.printStackTrace();
			deviceID = "";
		}
		if (deviceID == null) {
			deviceID = "";
		}
		return deviceID;
	}

	
	/**
	 * Ignores the context and always returns the same fixed code.
	 */
	public static String getAppCode(Context context) {
		String appCode = "";
		appCode = "10003";
		return appCode;
	}

	private static String specCode(int type) {
		String tempEndCode = "";
		switch (type) {
		case 1:
			tempEndCode = "001";
			break;
		case 2:
			tempEndCode = "002";
			break;
		case 3:
			tempEndCode = "003";
			break;
		case 4:
			tempEndCode = "004";
			break;
		}
		return tempEndCode;
	}

	/**
	 * Returns the versionName of this app's own package, or an empty string if the package manager
	 * cannot find the package.
	 */
	public static String getAppVersion(Context context) {
		PackageManager pManager = context.getPackageManager();
		String s = "";
		PackageInfo pInfo;
		try {
			pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
			s = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return s;
	}
	
	private static boolean isEmpty(String str) {
		return (str == null || str.length() == 0);
	}

	/**
	 * Every value is computed before the list is built. The order is fixed: the six FB- entries
	 * come first and the two caller strings come last, passed through unchanged even when null.
	 */
	public static List<NameValuePair> getNameValuePair(Context context,
			String suggestion, String personInfo) {
		String imei = getIMEINO(context);
		String appCode = getAppCode(context);
		String appVersion = getAppVersion(context);
		String mob_model = getModel();
		String android_version = getRomVersion();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Width of the default display in pixels, sent as a decimal string.
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("FB-PC", appCode));
		list.add(new BasicNameValuePair("FB-PV", appVersion));
		list.add(new BasicNameValuePair("FB-IMEI", imei));
		list.add(new BasicNameValuePair("FB-MODEL", mob_model));
		list.add(new BasicNameValuePair("FB-VERSION", android_version));
		list.add(new BasicNameValuePair("FB-WIDTH", screenWidth + ""));
		list.add(new BasicNameValuePair("msgCont", suggestion));
		list.add(new BasicNameValuePair("link", personInfo));
		return list;
	}
}
