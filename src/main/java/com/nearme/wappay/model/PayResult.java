/*
 * Plain holder for a pay reply, filled by JsonParser.getPayResult.
 */
package com.nearme.wappay.model;

/**
 * 支付结果实体类
 */
public class PayResult {
	public String result_code;
	public String result_msg;
	public String sign;
	public String sign_partner;
}
