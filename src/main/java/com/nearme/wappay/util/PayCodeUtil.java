/*
 * Integer payment result codes in three ranges: 1001–1006 general outcomes, 1200 and 2xxx signing,
 * parameter and partner errors, and 5000–5006 server errors. PayMsgUtil.getMsgByCode turns most of
 * them into text.
 */
package com.nearme.wappay.util;

public class PayCodeUtil {

	public static final int PAY_SUCCESS = 1001;// 支付成功
	public static final int PAY_FAIL = 1002;// 支付失败
	public static final int PAY_CANCEL = 1003;// 取消支付
	public static final int PAY_NET_ERR = 1004;// 网络错误
	public static final int PAY_PARSE_PARAM_ERR = 1005; // parse param error
	public static final int PAY_SERVER_RETURN_NULL = 1006;// 服务端返回空
	public static final int PAY_SIGN_ERR = 1200;// 验签失败
	public static final int PAY_NEED_PARAM = 2401;// 需要传参
	public static final int PAY_PARTNER_SIGN_UP_STATUS_EXP = 2052;//合作商签约状态异常
	public static final int PAY_PARTNER_NO_SIGN_UP_EXP = 2053;//合作商未签约异常
	public static final int PAY_SYSTEM_ERR = 5000;
	public static final int PAY_PRICE_ERR = 5001;
	public static final int PAY_BALANCE_NOT_ENOUGH = 5002;//余额不足
	public static final int PAY_PARAM_EXP = 5003;//具体的参数异常
	public static final int PAY_USER_NOT_EXITS = 5004;//用户不存在
	/**
	 * 5005 has no constant here, and this code has no case in getMsgByCode.
	 */
	public static final int PAY_REPEAT_ORDER = 5006;

}
