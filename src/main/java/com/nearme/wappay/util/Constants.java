/*
 * Holds the SDK's fixed tags, request codes, password patterns, intent and page names, and the
 * server URLs. The URLs are computed once during class initialization from EnvConstants.ENV, with
 * the system property "nearme.pay.server" overriding the host, so changing either afterwards does
 * not affect values already computed. isPayFinished is the one mutable field and is shared by
 * every user of the class.
 */
package com.nearme.wappay.util;

import com.oppo.common.EnvConstants;

import java.util.regex.Pattern;

public class Constants {
	public static final String TAG = "com.nearme.pay";
	public static final String INTERFACE_VERSION = "1.2";
	public static final int APPNO = 3001;

	/**
	 * Distinct request codes 1 to 3 for the recharge, pay and inside-pay flows.
	 */
	public static final int START_RECHARGE_FOR_RESULT_CODE = 1;
	public static final int START_PAY_FOR_RESULT_CODE = 2;
	public static final int START_INSIDEPAY_FOR_RESULT_CODE = 3;


	/**自身调试环境*/
	public static final int ENV_RELEASE = 0;
	public static final int ENV_TEST = 1;
	public static final int ENV_DEV = 2;
	public static final int ENV_GAMMA = 3;
	
	private static final String SSO_TEST_HOST = "http://test-inside.example:8081"; 
	private static final String SSO_DEV_HOST = "http://dev-inside.example:8087";
	private static final String SSO_GAMMA_HOST = "http://gamma-inside.example";

	/**
	 * 密码正则式
	 */
	public static final Pattern PWD_PATTERN = Pattern.compile("^^[a-zA-Z0-9\\_]{6,16}$");
	public static final Pattern LOGIN_PWD_PATTERN = Pattern.compile("^[a-zA-Z0-9\\_]{6,16}$");
	/**
	 * A payment password must be exactly six digits, while LOGIN_PWD_PATTERN accepts 6 to 16
	 * letters, digits or underscores.
	 */
	public static final Pattern PAY_PWD_PATTERN = Pattern.compile("^[0-9]{6}$");
	
	
	public static final String ACTION_LOGIN = "oppo.intent.action.usercenter";
	
	public static final String PAY_RESULT = "PayResult";
	/**充值结果页面*/
	public static final String RECHARGE_RESULT = "RechargeResult";
	public static final String INSIDE_RECHARGE_RESULT = "InsideRechargeResult";
	/**hostCid*/
	public static final String SPECIAL_HOST_YEEPAY_PLUGIN = "YeepayPlugin";
	
	public static final String SPECIAL_HOST_TENPAY_PLUGIN = "TenpayPlugin";
	
	public static final String SPECIAL_HOST_UPOMP_PLUGIN = "UpompPlugin";
	
	public static final String SPECIAL_HOST_ALIPAY_PLUGIN = "AlipayPlugin";
	/**查询等待结果页面*/
	public static final String PLUGIN_QUERY_RESULT_PAGE = SPECIAL_HOST_YEEPAY_PLUGIN;
	public static final String LOAD_QUERY_RESULT_PAGE_BROADCAST = "com.nearme.pay.loadquery.broadcast";
	/**
	 * 当前支付流程是否完成
	 */
	public static boolean isPayFinished;
	
	/**内插*/
	public static final String INSIDEPAY = "INSIDEPAY";
	public static final String INSIDEPAY_MANUFACTURER = "manufacturer";
	public static final String INSIDEPAY_MODEL = "model";
	public static final String INSIDEPAY_VERNAME = "Ver";
	public static final String INSIDEPAY_LANGUAGE = "language";

	

	/**
	 * These initializers run in declaration order; the private host literals they read are
	 * compile-time constants, so they are never null here.
	 */
	public static final String NOTIFY_HOST = getNotifyHost();
	public static final String INSIDEHOST = getHost() + "/insidepay/";
	/**
	 * Under ENV_TEST with no property set, this is the test host followed by
	 * "/insidepay/PayOrder", and the pages below append "success.jsp?sdkVer=1.2" or
	 * "fail.jsp?sdkVer=1.2".
	 */
	public static final String CREATE_ORDER_URL = INSIDEHOST + "PayOrder";
	public static final String PAY_SUCCESS_PAGE = INSIDEHOST + "success.jsp?sdkVer="
			+ INTERFACE_VERSION;
	public static final String PAY_FAIL_PAGE = INSIDEHOST + "fail.jsp?sdkVer=" + INTERFACE_VERSION;
	
	/**
	 * 根据环境动态返回域名
	 */
	private static String getHost() {
		String host = null;
		switch (EnvConstants.ENV) {
			case ENV_RELEASE:
				host = "https://release-inside.example";
				break;
			case ENV_TEST:
				host = SSO_TEST_HOST;
				break;
			case ENV_DEV:
				host = SSO_DEV_HOST;
				break;
			case ENV_GAMMA:
				host = SSO_GAMMA_HOST;
				break;
			// Unknown environments fall back to the test host here, whereas getPayHost falls back
			// to the release host.
			default:
				host=SSO_TEST_HOST;
				break;
		}
		// The same property also overrides getPayHost, so setting it points both INSIDEHOST and
		// PAY_INSIDEHOST at one server.
		return System.getProperty("nearme.pay.server", host);
	}
	
	private static String getPayHost() {
		String host = null;
		switch (EnvConstants.ENV) {
			case ENV_RELEASE:
				host = "http://release-pay.example";
				break;
			case ENV_TEST:
				host = "http://test-pay.example:8000";
				break;
			// Dev and gamma share one pay host.
			case ENV_DEV:
			case ENV_GAMMA:
				host = "http://gamma-pay.example:8000";
				break;
			default:
				host = "http://release-pay.example";
				break;
		}
		return System.getProperty("nearme.pay.server", host);
	}
	
	public static final String PAY_INSIDEHOST = getPayHost() + "/";
	
	/**
	 * 根据环境动态返回opaycenter域名
	 */
	private static String getNotifyHost() {
		String host = null;
		switch (EnvConstants.ENV) {
			case ENV_RELEASE:
				// The release notify URL is fixed and bypasses getHost, so "nearme.pay.server"
				// affects it only in the other environments.
				host = "http://release-notify.example/opaycenter/";
				break;
			case ENV_TEST:
				host = getHost() + "/newopay/";
				break;
			case ENV_DEV:
				host = getHost() + "/newopay/";
				break;
			case ENV_GAMMA:
				host = getHost() + "/opaycenter/";
				break;
			default:
				host = getHost() + "/newopay/";
				break;
		}
		return host;
	}
}
