/*
 * Declares the integer status codes that the account server returns, grouped by numeric family:
 * 1001 means success, and codes such as 12xx, 13xx, 14xx and 15xx report identity, content,
 * parameter and format failures, while 3xxx are sign-on codes. The shown SessionManager compares
 * only against STATUS_OK. It also reports its own local codes, -1 and -2, which are not part of
 * this table.
 */
package com.nearme.ucplugin.client;

public class NetResult {

	/**
	 * 服务器繁忙
	 */
	public static final int SERVER_ERROR = 5001;
	
	/**
	 * 请求成功并且将结果返回给接入方
	 */
	public static final int STATUS_OK = 1001;

	/**
	 * SSO错误码
	 */
	
	public static final int IDENTIFY_ERROR = 1200;  // 身份验证错误
	
	/**
	 * 1201 narrows the general identity failure 1200 down to the appkey. The sign-on family
	 * reports an appkey problem separately as 3001, so a caller that reacts to one of these codes
	 * may need to check both.
	 */
	public static final int IDENTIFY_APPKEY_ERROR = 1201;  // appkey错误
	
	
	public static final int SSO_APPLICATION_KEY_ERROR = 3001;  // appkey错误

	public static final int SSO_DUPLICATE_USER_ERROR = 3002;  // 该用户名已经被使用!

	public static final int SSO_DUPLICATE_MOBILE_ERROR = 3004;  // 该手机号被使用!
	
	public static final int SSO_PASSWORD_ERROR = 3008;   // 密码有误!
	
	public static final int SSO_ACCOUNT_IS_LOCKED = 3010;  //账号被锁定
	
	public static final int SSO_ACCOUNT_IS_DENIED = 3012;   // 受到限制的用户禁止登陆
	
	public static final int SSO_VERIFYCODE_ERROR = 3014;     // 验证码错误

	public static final int SSO_ACCOUNT_NOT_ACTIVED = 3015;    // 账号未激活
	
	/**
	 * 3013 is declared after 3015, so the order of the list does not follow the numbers.
	 */
	public static final int SSO_ACCOUNT_EXCEPTION = 3013;  //账户异常

	  // 此版本不支持使用手机号注册。
	public static final int SSO_MOBILENO_NOT_SUPPORT = 3023;  
	
	public static final int SSO_USERID_NOT_EXISTS = 3031;   //　请输入有效用户ID
	  
	public static final int SSO_SAFTYQUESTION_ERROR = 3102;  // 安全问题回答错误!
	  
	public static final int SSO_SAFTYQUESTION_SETTED = 3103; // 您已设置过安全问题。
	
	/**
	 * 存在违禁词
	 */
	public static final int CONTAIN_FORBIDEN_WORDS = 1300;
	
	
	/**
	 * 必传参数不完整返回码
	 */
	public static final int NEED_PARAM = 1400;
	
	/**
	 * 格式验证错误
	 */
	public static final int FMT_ERROR = 1500;
	
	/**
	 * 1501 to 1504 narrow FMT_ERROR 1500 to the field whose format failed.
	 */
	public static final int FMT_ERROR_USERNAME = 1501;
	
	public static final int FMT_ERROR_EMAIL = 1502;
	
	public static final int FMT_ERROR_MOBILE = 1503;
	
	public static final int FMT_ERROR_PASSWORD = 1504;
	
	
	
	
	/**
	 * 1700 reports that verification codes are being requested too often.
	 */
	public static final int SMS_REQUIRED_MORE = 1700;   // 获取验证码过于频繁

	// 支付结果接口错误码
	public static final int OPAY_SERV_ERROR = 2500;   // 与订单服务器通信错误
	
}
