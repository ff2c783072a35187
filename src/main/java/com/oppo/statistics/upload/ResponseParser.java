/*
 * Pulls fields out of a server reply parsed as JSON: the top-level integer code, plus the
 * configUrl and configMd5 strings inside a nested config object. Each method parses the string
 * anew and none throws on bad input; failures are logged and give 0 or an empty string.
 */
package com.oppo.statistics.upload;

import com.oppo.statistics.util.Logger;

import org.json.JSONObject;

/**
 * 应答分析
 */
public class ResponseParser {

	/**
	 * True only when getCode yields 1001; since getCode returns 0 for text it cannot parse, such a
	 * reply counts as failure.
	 */
	public static boolean isSuccess(String response) {
		boolean bResult = false;
		try {

			int code = getCode(response);
			if (ResponseCode.CODE_1001 == code) {
				bResult = true;
			} else {
				bResult = false;
			}

			if (bResult) {
				Logger.debug("NearMeStatistics", "Parser success! ");
			} else {
				Logger.error("NearMeStatistics", "Parser error!");
			}
		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		}
		return bResult;
	}

	/**
	 * 获取Code信息
	 */
	public static int getCode(String response) {
		int code = 0;
		try {
			JSONObject json = new JSONObject(response);
			code = json.getInt("code");
		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		}
		return code;
	}

	/**
	 * 获取配置URL
	 */
	public static String getConfigUrl(String response) {
		String result = "";
		JSONObject json = parseConfigObject(response);
		if (json == null) {
			return result;
		}

		try {
			result = json.getString("configUrl");
		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		}
		return result;
	}

	/**
	 * 获取配置信息的MD5值
	 */
	public static String getConfigMd5(String response) {
		String result = "";
		JSONObject json = parseConfigObject(response);
		if (json == null) {
			return result;
		}

		try {
			result = json.getString("configMd5");
		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		}
		return result;
	}

	/**
	 * 解析配置信息的JSON
	 */
	private static JSONObject parseConfigObject(String response) {
		JSONObject config = null;
		try {
			JSONObject responseJson = new JSONObject(response);
			// getJSONObject throws when config is absent or not an object, so both config getters
			// then return an empty string.
			config = responseJson.getJSONObject("config");
		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		}
		return config;
	}

}
