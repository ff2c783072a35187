/*
 * Picks the server environment once, when the class loads. SERVER_DECISION comes from
 * EnvConstants.ENV and selects the base URLs for HOST and HOST_LOGIN. A system property may then
 * replace both URLs. The class also holds the Base64 public key string and the pattern for SMS
 * codes.
 */
package com.nearme.ucplugin.util;

import com.oppo.common.EnvConstants;

import java.util.regex.Pattern;

public class Constants {
	public static final String TAG = "ucplugin";
	
	public static final boolean DEBUG = EnvConstants.DEBUG;
	/**
	 * 服务器地址选择
	 */
	public static final int SERVER_NORMAL = 0x00000000;
	public static final int SERVER_TEST = 0x00000001;
	public static final int SERVER_DEV = 0x00000002;
	public static final int SERVER_GAMMA = 0x00000003;
	/**
	 * Util.getAppKey and getAppKeySecret switch on this same value, so the manifest keys they read
	 * follow the host chosen here. A value outside 0 to 3 keeps the field initializers.
	 */
	static int SERVER_DECISION = EnvConstants.ENV;
	public static String HOST = "http://uc.example/";
	public static String HOST_LOGIN = "http://auth.example/";
	static {
		switch (SERVER_DECISION) {
		case SERVER_NORMAL:
			HOST = "http://uc.example/";
			HOST_LOGIN = "http://auth.example/";
			break;
		case SERVER_TEST:
			HOST = "http://uc1.test.example:12346/";
			HOST_LOGIN = "http://uc1.test.example:12345/";
			break;
		case SERVER_DEV:
			HOST = "http://172.16.100.117:12346/";
			HOST_LOGIN = "http://uc1.test.example:12345/";
			break;
		case SERVER_GAMMA:
			HOST = "http://uc2.test.example:12346/";
			HOST_LOGIN = "http://uc2.test.example:12345/";
			break;
		default:
			break;
		}
		// When the nearme.uc.server property is set, its single value replaces both HOST and
		// HOST_LOGIN. When it is unset, the URLs from the switch stay.
		HOST = System.getProperty("nearme.uc.server", HOST);
		HOST_LOGIN = System.getProperty("nearme.uc.server", HOST_LOGIN);
	}

	/**
	 * 验证过程中需要用到的公钥，得到公钥以后做一次Base64编码
	 */
	public static final String Key ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB";

	 /**
     * Preg Pattern
     */
    public static final Pattern SMSCODE_PATTERN = Pattern
            .compile("^[0-9]{4,6}$");
    
}
