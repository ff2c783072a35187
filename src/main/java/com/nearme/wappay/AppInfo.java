/*
 * Mutable static settings that the request models read when they are built and signed.
 */
package com.nearme.wappay;

public class AppInfo {
	
	/**
	 * 商户终互联网中用于生成签名的私钥
	 */
	public static String RSA_PRIVATE_KEY = "";
	public static String PARTNER_ID = "";
	public static String NOTIFY_URL = "";
}
