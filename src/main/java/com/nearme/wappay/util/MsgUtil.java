package com.nearme.wappay.util;

/**
 * Message "what" codes. The numbers run from 10000 to 10031, but 10014 is not used.
 */
public class MsgUtil {

	/**
	 * 渠道列表上报结果成功
	 */
	public static final int WHAT_GET_CHANNEL_OK = 10000;

	/**
	 * 渠道列表上报结果失败
	 */
	public static final int WHAT_GET_CHANNEL_ERR = 10001;

	/**
	 * 生成订单成功
	 */
	public static final int WHAT_CREATE_ORDER_OK = 10002;

	/**
	 * 生成订单失败
	 */
	public static final int WHAT_CREATE_ORDER_ERR = 10003;

	/**
	 * 获取用户支付信息成功
	 */
	public static final int WHAT_GET_USERPAY_INFO_OK = 10004;

	/**
	 * 获取用户支付信息失败
	 */
	public static final int WHAT_GET_USERPAY_INFO_ERR = 10005;

	/**
	 * 获取最新版本号成功
	 */
	public static final int WHAT_CHECK_UPGRADE_OK = 10006;

	/**
	 * 获取最新版本号失败
	 */
	public static final int WHAT_CHECK_UPGRADE_ERR = 10007;

	/**
	 * 支付成功
	 */
	public static final int WHAT_PAY_OK = 10008;

	/**
	 * 支付不知道结果
	 */
	public static final int WHAT_PAY_TIMEOUT = 10009;

	/**
	 * get payresult
	 */
	public static final int WHAT_GET_PAY_RESULT_OK = 10010;

	/**
	 * get payresult error
	 */
	public static final int WHAT_GET_PAY_ERR = 10011;

	/**
	 * download apk success
	 */
	public static final int WHAT_DOWNLOAD_APK_OK = 10012;

	/**
	 * download apk error
	 */
	public static final int WHAT_DOWNLOAD_APK_ERR = 10013;

	/**
	 * ybpay tn success
	 */
	public static final int WHAT_YEEPAY_OK = 10015;

	/**
	 * ybpay tn error
	 */
	public static final int WHAT_YEEPAY_ERR = 10016;

	/**
	 * tenpay get token ok
	 */
	public static final int WHAT_TENPAY_TOKEN_OK = 10017;

	/**
	 * tenpay get token err
	 */
	public static final int WHAT_TENPAY_TOKEN_ERR = 10018;

	/**
	 * szf get net token ok
	 */
	public static final int WHAT_SZF_NET_OK = 10019;

	/**
	 * szf get net token err
	 */
	public static final int WHAT_SZF_NET_ERR = 10020;

	/**
	 * upomp get token ok
	 */
	public static final int WHAT_GET_UPOMP_TOKEN_OK = 10021;

	/**
	 * upomp get token err
	 */
	public static final int WHAT_GET_UPOMP_TOKEN_ERR = 10022;

	/**
	 * 获取余额成功
	 */
	public static final int WHAT_GET_USER_BALANCE_RESULT_OK = 10023;

	/**
	 * 获取余额解析出错
	 */
	public static final int WHAT_GET_USER_BALANCE_RESULT_PARSE_ERR = 10024;

	/**
	 * 获取余额错误
	 */
	public static final int WHAT_GET_USER_BALANCE_RESULT_ERR = 10025;

	/**
	 * quickpay order status suc
	 */
	public static final int WHAT_QUICK_PAY_RESULT_OK = 10026;

	/**
	 * quickpay order status parse err
	 */
	public static final int WHAT_QUICK_PAY_RESULT_PARSE_ERR = 10027;

	/**
	 * quickpay order status err
	 */
	public static final int WHAT_QUICK_PAY_RESULT_ERR = 10028;

	/**
	 * create vcurrency order success
	 */
	public static final int WHAT_CREATE_VCURRENCY_ORDER_RESULT_OK = 10029;

	/**
	 * create vcurrency parse err
	 */
	public static final int WHAT_CREATE_VCURRENCY_ORDER_RESULT_PARSE_ERR = 10030;

	/**
	 * create vcurrency err
	 */
	public static final int WHAT_CREATE_VCURRENCY_ORDER_RESULT_ERR = 10031;
}
