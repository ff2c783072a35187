/*
 * Static helpers that read network, telephony, storage and build state and normalize it into int
 * codes or strings with fallbacks such as "unknow", "other" or "". Nothing is cached: each network
 * method re-reads the active NetworkInfo, and isApnWap builds on getApnType's APN mapping.
 * checkWebViewUrl probes a URL on an AsyncTask and loads it into the WebView only after a 200
 * status.
 */
package com.nearme.wappay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobileInfoUtility {

	/**
	 * Codes from getApnType; TYPE_OTHER also covers no network, a missing or unknown APN name, and
	 * any type other than mobile or WiFi.
	 */
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_CMWAP = 2;
	public static final int TYPE_3GWAP = 3;
	public static final int TYPE_UNIWAP = 4;
	public static final int TYPE_CTWAP = 5;
	public static final int TYPE_OTHER = 6;
	public static final int TYPE_3GNET = 7;

	public static final String WIFI_NET = "wifi";
	public static final String OTHER_NET = "other";
	public static final String OTHER_UNKNOW = "unknow";

	/**
	 * Regex expression of mobile phone number.
	 */
	public static final Pattern MOBILEPHONE_PATTERN = Pattern
			.compile("^[1]{1}[3|4|5|8]{1}[0-9]{9}$");

	public static boolean checkNetWork(Context context) {
		boolean flag = false;
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Depends only on whether getActiveNetworkInfo returns a non-null value.
		if (connectManager.getActiveNetworkInfo() != null)
			flag = true;
		return flag;
	}

	public static boolean isApnWap(Context ctx) {
		int type = getApnType(ctx);
		// TYPE_3GNET and TYPE_WIFI fall outside this list, so they are not WAP.
		return type == MobileInfoUtility.TYPE_3GWAP
				|| type == MobileInfoUtility.TYPE_CMWAP
				|| type == MobileInfoUtility.TYPE_CTWAP
				|| type == MobileInfoUtility.TYPE_UNIWAP;
	}

	public static int getApnType(Context ctx) {
		int netType = MobileInfoUtility.TYPE_OTHER;
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			LogUtility.i("net", "null");
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (extraInfo == null)
				return netType;
			// Lowercasing makes the match case-insensitive: "CMWAP" becomes "cmwap" and maps to
			// TYPE_CMWAP (2), while an unlisted name keeps TYPE_OTHER.
			extraInfo = extraInfo.toLowerCase();
			LogUtility.i("net_type", extraInfo);
			if (extraInfo.equals("3gwap"))
				netType = MobileInfoUtility.TYPE_3GWAP;
			else if (extraInfo.equals("cmwap"))
				netType = MobileInfoUtility.TYPE_CMWAP;
			else if (extraInfo.equals("uniwap"))
				netType = MobileInfoUtility.TYPE_UNIWAP;
			else if (extraInfo.equals("ctwap"))
				netType = MobileInfoUtility.TYPE_CTWAP;
			else if (extraInfo.equals("3gnet"))
				netType = MobileInfoUtility.TYPE_3GNET;
		} else if (ConnectivityManager.TYPE_WIFI == nType)
			netType = MobileInfoUtility.TYPE_WIFI;
		return netType;
	}

	public static String getApnTypeStr(Context ctx) {
		String netType = OTHER_NET;
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			LogUtility.i("net", "null");
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (extraInfo == null)
				return netType;
			extraInfo = extraInfo.toLowerCase();
			LogUtility.i("net_type", extraInfo);
			// Any APN name passes through as lowercased text, unlike getApnType, which keeps only
			// the listed names.
			netType = extraInfo;
		} else if (ConnectivityManager.TYPE_WIFI == nType)
			netType = WIFI_NET;
		return netType;
	}

	public static boolean isMobileActive(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null
				&& networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? true
				: false;
	}

	public static boolean isWifiWorking(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI ? true
				: false;
	}

	public static String getPhoneNo(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tel = tm.getLine1Number();
		if (tel == null)
			tel = "";
		else {
			// Spaces go first so a spaced prefix still matches; every "+86" is removed and the
			// rest is cut to 11 characters, e.g. "+86 100 0000 0000" becomes "10000000000".
			tel = tel.replace(" ", "");
			tel = tel.replace("+86", "");
			if (tel.length() > 11)
				tel = tel.substring(0, 11);
		}
		return tel;
	}

	public static String getPhoneNoStr(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tel = tm.getLine1Number();
		// Differs from getPhoneNo only in this null fallback, "unknow" instead of "".
		if (tel == null)
			tel = "unknow";
		else {
			tel = tel.replace(" ", "");
			tel = tel.replace("+86", "");
			if (tel.length() > 11)
				tel = tel.substring(0, 11);
		}
		return tel;
	}

	public static String getIMEINO(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A null id becomes "unknow"; longer ids keep their first 15 characters.
		String _imei = tm.getDeviceId();
		if (_imei == null)
			_imei = OTHER_UNKNOW;
		else if (_imei.length() > 15)
			_imei = _imei.substring(0, 15);
		return _imei;
	}

	public static String getIMEINOStr(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String _imei = tm.getDeviceId();
		if (_imei == null)
			_imei = OTHER_UNKNOW;
		else if (_imei.length() > 15)
			_imei = _imei.substring(0, 15);
		return _imei;
	}

	/**
	 * 判断SD卡的空间是否可用
	 */
	public static boolean readSDCard(long size) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			// Free space in KiB: e.g. 1000 available blocks of 4096 bytes give 4000, and size is
			// compared against that number.
			long availMem = availCount * blockSize / 1024;
			LogUtility.i("com.nearme.wappay", "SD card availMem=" + availMem);
			LogUtility.i("com.nearme.wappay", "need size=" + size);
			if (availMem < size) {
				return false;
			}
		}
		// When storage is not mounted, no check is made and true is returned.
		return true;
	}

	/**
	 * 判断是不是中国移动
	 */
	public static boolean isChinaMobile(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		if (imsi != null) {
			// A null subscriber id counts as no match; otherwise the id must start with one of two
			// fixed prefixes.
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断移动电话格式
	 */
	public static boolean isMobileNumMatcher(String mobileNo) {
		Matcher matcher = MOBILEPHONE_PATTERN.matcher(mobileNo);
		// The pattern is anchored, so find() needs the whole string to match: 11 characters, a
		// leading 1, one character from the second class, then nine digits.
		return matcher.find();
	}

	public static String getMobileModel() {
		return Build.MODEL != null ? Build.MODEL : OTHER_UNKNOW;
	}

	/**
	 * 网络协议预加载
	 */
	public static void checkWebViewUrl(final Context context,final WebView webView,
			final String url,final HashMap<String, String> extraHeaders) {
		// A null or empty URL does nothing.
		if (url != null && !url.equals("")) {

			new AsyncTask<String, Void, Integer>() {
				@Override
				protected Integer doInBackground(String... params) {
					// Stays -1 when the URL is malformed or the connection throws, since the
					// exception is caught and the code is still returned.
					int httpcode = -1;
					try {
						URL url = new URL(params[0]);
						HttpURLConnection HttpUrlConn = (HttpURLConnection) url
								.openConnection();
						httpcode = (Integer) HttpUrlConn.getResponseCode();
					} catch (Exception e) {
					}
					LogUtility.i("httpcode", "httpcode=" + httpcode);
					return httpcode;
				}

				// Runs on the UI thread; any status but 200, or -1, hides the WebView and shows a
				// toast such as "Sorry httpcode=-1".
				protected void onPostExecute(Integer result) {
					if (result != 200) {
						webView.setVisibility(View.GONE);
						ToastUtil.show(context, "Sorry httpcode="+result);
					} else {
						// url is the outer parameter, not the URL object that shadows it in
						// doInBackground.
						webView.loadUrl(url, extraHeaders);
					}

				};

			}.execute(url);
		}
	}

}
