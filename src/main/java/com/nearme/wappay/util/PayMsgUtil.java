/*
 * English text for the PayCodeUtil codes, kept under matching constant names, plus getMsgByCode to
 * look a code up.
 */
package com.nearme.wappay.util;

public class PayMsgUtil {
	public static final String PAY_SUCCESS = "success";// 支付成功
	public static final String PAY_FAIL = "fail";// 支付失败
	public static final String PAY_CANCEL = "cancel";// 取消支付
	public static final String PAY_NET_ERR = "net error";// 网络错误
	public static final String PAY_PARSE_PARAM_ERR = "parse param error";
	public static final String PAY_SERVER_RETURN_NULL = "server return null";// 服务端返回空
	public static final String PAY_SIGN_ERR = "sign error";// 验签失败
	public static final String PAY_NEED_PARAM = "need param";// 需要传参
	public static final String PAY_PARTNER_SIGN_UP_STATUS_EXP = "parter sign up execption";//合作商签约状态异常
	public static final String PAY_PARTNER_NO_SIGN_UP_EXP = "parter no sign up execption";//合作商未签约异常
	public static final String PAY_SYSTEM_ERR = "system error";
	public static final String PAY_PRICE_ERR = "price error";
	public static final String PAY_BALANCE_NOT_ENOUGH = "balance not enough";//余额不足
	public static final String PAY_PARAM_EXP = "param execption";//具体的参数异常
	public static final String PAY_USER_NOT_EXITS = "user not exits";//用户不存在
	public static final String PAY_REPEAT_ORDER = "repeat order";
	
	public static String getMsgByCode(int code){
		// Codes with no case below keep this default, so getMsgByCode(1003) returns "fail" rather
		// than "cancel". The same holds for PAY_NET_ERR, PAY_PARSE_PARAM_ERR,
		// PAY_SERVER_RETURN_NULL, PAY_REPEAT_ORDER and unknown codes such as 0.
		String msg =PAY_FAIL;
		// Each case copies the text constant with the same name as the PayCodeUtil code.
		switch (code) {
		case PayCodeUtil.PAY_SUCCESS:
			msg = PayMsgUtil.PAY_SUCCESS;
			break;
		case PayCodeUtil.PAY_SIGN_ERR:
			msg = PayMsgUtil.PAY_SIGN_ERR;
			break;
		case PayCodeUtil.PAY_NEED_PARAM:
			msg = PayMsgUtil.PAY_NEED_PARAM;
			break;
		case PayCodeUtil.PAY_PARTNER_SIGN_UP_STATUS_EXP:
			msg = PayMsgUtil.PAY_PARTNER_SIGN_UP_STATUS_EXP;
			break;
		case PayCodeUtil.PAY_PARTNER_NO_SIGN_UP_EXP:
			msg = PayMsgUtil.PAY_PARTNER_NO_SIGN_UP_EXP;
			break;
		case PayCodeUtil.PAY_SYSTEM_ERR:
			msg = PayMsgUtil.PAY_SYSTEM_ERR;
			break;
		case PayCodeUtil.PAY_PRICE_ERR:
			msg = PayMsgUtil.PAY_PRICE_ERR;
			break;
		case PayCodeUtil.PAY_BALANCE_NOT_ENOUGH:
			msg = PayMsgUtil.PAY_BALANCE_NOT_ENOUGH;
			break;
		case PayCodeUtil.PAY_PARAM_EXP:
			msg = PayMsgUtil.PAY_PARAM_EXP;
			break;
		case PayCodeUtil.PAY_USER_NOT_EXITS:
			msg = PayMsgUtil.PAY_USER_NOT_EXITS;
			break;
		default:
			break;
		}
		return msg;
	}
}
