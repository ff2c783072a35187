/*
 * Gives the current default-zone time as a 14-digit stamp and the device IMEI, both read fresh on
 * each call.
 */
package com.nearme.wappay.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TradeNoUtil {

	/** 当前时间，格式yyyyMMddHHmmss */
	public static String getTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static String getIMEINO(Context context) {
		return MobileInfoUtility.getIMEINO(context);
	}
}
