/*
 * Maps numeric request codes to server endpoint URLs, each built by appending a method name to
 * Constants.PAY_INSIDEHOST, and fills the table once when the class loads.
 */
package com.nearme.wappay.base;

import com.nearme.wappay.util.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求码与服务端地址的对应表（见client.SessionManager）。
 */
public class UrlMap {
	/**
	 * A code with no entry, such as 13, gives null from get.
	 */
	public static Map<Integer, String> URLS = new HashMap<Integer, String>();

	static {
		URLS.put(11, Constants.PAY_INSIDEHOST + "queryThirdPayResult");
		URLS.put(12, Constants.PAY_INSIDEHOST + "getYeePayUpgrade");
		URLS.put(14, Constants.PAY_INSIDEHOST + "uploadErrMsg");
		URLS.put(15, Constants.PAY_INSIDEHOST + "getUserBalanceInfo");
		URLS.put(16, Constants.PAY_INSIDEHOST + "quickPay");
		URLS.put(17, Constants.PAY_INSIDEHOST + "createVCurrencyOrder");
	}
}
