/*
 * Maps a request type to an upload or config address for the environment selected by
 * EnvConstants.ENV, and then lets a system property replace that address. The REQ_ constants pick
 * the request and the ENV_ constants pick the environment; getUrl is the only method and keeps no
 * state, so the same inputs and property give the same result.
 */
package com.oppo.statistics.report;

import com.oppo.common.EnvConstants;

public class ServerUrls {
	
	/**
	 * Request types 0 to 5 are passed to getUrl; the same number is appended to the override
	 * property name, so these values must stay stable for existing property settings to keep
	 * working.
	 */
	public static final int REQ_APP_LOG = 0;
	public static final int REQ_PAGE_VISIT = 1;
	public static final int REQ_EXCEPTION = 2;
	public static final int REQ_START_UPLOAD = 3;
	public static final int REQ_USER_ACTION = 4;
	public static final int REQ_SDK_CONFIG = 5;

	// Environment definition
	public static final int ENV_PRODUCTION = 0;
	public static final int ENV_PREVIEW = 1;
	public static final int ENV_DEVELOP = 2;
	public static final int ENV_STAGING = 3;
	
    /**
	 * 成员方法：一般方法
	 * 1、已有功能：获得一个上传地址，根据当前环境和请求类型判断用哪个服务器
	 * 2、参数功能：表示要上传到哪个服务器，用的时候直接用静态属性
	 * 3、返回值：对应的地址，环境或类型未知时返回null
	 */
	public static String getUrl(int reqType) {
		// The result stays null when EnvConstants.ENV matches none of the four ENV_ values or
		// reqType lies outside 0 to 5, because neither switch has a default branch to assign it.
		String url = null;
		switch (EnvConstants.ENV) {
		case ENV_PRODUCTION:
			switch (reqType) {
			case REQ_APP_LOG:
				url = "http://collector.example:10086/NearMeStatisticsSvr/service/AppLog";
				break;
			case REQ_PAGE_VISIT:
				url = "http://collector.example:10018/statistics/ClientPageVisit";
				break;
			case REQ_EXCEPTION:
				url = "http://collector.example:10016/statistics/Exception";
				break;
			case REQ_START_UPLOAD:
				url = "http://collector.example:10018/statistics/ClientStartUpload";
				break;
			case REQ_USER_ACTION:
				url = "http://collector.example:10018/statistics/UserActionUpload";
				break;
			case REQ_SDK_CONFIG:
				url = "http://config.example:10014/GetSDKConfig";
				break;
			}
			break;
		// Preview, develop and staging return identical addresses for every request type; only
		// production uses different hosts and ports.
		case ENV_PREVIEW:
			switch (reqType) {
			case REQ_APP_LOG:
				url = "http://203.0.113.10:10086/NearMeStatisticsSvr/service/AppLog";
				break;
			case REQ_PAGE_VISIT:
				url = "http://203.0.113.10:7806/statistics/ClientPageVisit";
				break;
			case REQ_EXCEPTION:
				url = "http://203.0.113.10:8806/statistics/Exception";
				break;
			case REQ_START_UPLOAD:
				url = "http://203.0.113.10:7806/statistics/ClientStartUpload";
				break;
			case REQ_USER_ACTION:
				url = "http://203.0.113.10:7806/statistics/UserActionUpload";
				break;
			case REQ_SDK_CONFIG:
				url = "http://203.0.113.10:10011/GetSDKConfig";
				break;
			}
			break;
		case ENV_DEVELOP:
			switch (reqType) {
			case REQ_APP_LOG:
				url = "http://203.0.113.10:10086/NearMeStatisticsSvr/service/AppLog";
				break;
			case REQ_PAGE_VISIT:
				url = "http://203.0.113.10:7806/statistics/ClientPageVisit";
				break;
			case REQ_EXCEPTION:
				url = "http://203.0.113.10:8806/statistics/Exception";
				break;
			case REQ_START_UPLOAD:
				url = "http://203.0.113.10:7806/statistics/ClientStartUpload";
				break;
			case REQ_USER_ACTION:
				url = "http://203.0.113.10:7806/statistics/UserActionUpload";
				break;
			case REQ_SDK_CONFIG:
				url = "http://203.0.113.10:10011/GetSDKConfig";
				break;
			}
			break;
		case ENV_STAGING:
			switch (reqType) {
			case REQ_APP_LOG:
				url = "http://203.0.113.10:10086/NearMeStatisticsSvr/service/AppLog";
				break;
			case REQ_PAGE_VISIT:
				url = "http://203.0.113.10:7806/statistics/ClientPageVisit";
				break;
			case REQ_EXCEPTION:
				url = "http://203.0.113.10:8806/statistics/Exception";
				break;
			case REQ_START_UPLOAD:
				url = "http://203.0.113.10:7806/statistics/ClientStartUpload";
				break;
			case REQ_USER_ACTION:
				url = "http://203.0.113.10:7806/statistics/UserActionUpload";
				break;
			case REQ_SDK_CONFIG:
				url = "http://203.0.113.10:10011/GetSDKConfig";
				break;
			}
			break;
		}
		// a setting may point each request type at another server (a stand-in on this machine)
		url = System.getProperty("nearme.statistics.url." + reqType, url);
		return url;
	}//end getUrl()
}
