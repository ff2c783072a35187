/*
 * Helpers that turn a parameter map into a JSON body, read single values from query-style strings,
 * and build the sorted string to be signed.
 */
package com.nearme.wappay.util;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ParameterUtil {

	/**
	 * 请求参数转为JSON串
	 */
	public static String mapToJson(HashMap<String, String> map) {
		return new JSONObject(map).toString();
	}

	/**
	 * Value of key in a "k1=v1&k2=v2" string (the part after '?' when there is one); "" when the
	 * key is not there.
	 */
	public static String getUrlValue(String url, String key) {
		if (url == null) {
			return "";
		}
		// With no '?', indexOf gives -1, so the whole string is scanned; for example, "a=1&b=2"
		// with key "b" gives "2".
		String query = url.substring(url.indexOf('?') + 1);
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			// eq > 0 skips pairs without '=' or with an empty name; the first match wins for a
			// repeated key.
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				return pair.substring(eq + 1);
			}
		}
		return "";
	}

	/**
	 * 待签名串：参数按名称升序以"k=v"用&连接，空值与sign参数不参与签名。
	 */
	public static String getSignData(HashMap<String, String> params) {
		List<String> keys = new ArrayList<String>(params.keySet());
		// Natural String order puts upper-case names first; for example, {b=2, A=1, sign=x, c=}
		// gives "A=1&b=2".
		Collections.sort(keys);
		StringBuilder content = new StringBuilder();
		for (String key : keys) {
			String value = params.get(key);
			if (StringUtil.isEmpty(key) || StringUtil.isEmpty(value) || "sign".equals(key)) {
				continue;
			}
			if (content.length() > 0) {
				content.append('&');
			}
			content.append(key).append('=').append(value);
		}
		return content.toString();
	}
}
