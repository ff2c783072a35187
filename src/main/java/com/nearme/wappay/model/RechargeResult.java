/*
 * Public-field holder for a recharge reply; JsonParser.getRechargeResult copies each same-named
 * JSON key into it as a string.
 */
package com.nearme.wappay.model;

public class RechargeResult {
	public String partner_id;
	public String partner_order;
	public String product_name;
	public String product_describe;
	public String product_totle_fee;
	public String product_count;
	public String packageName;
	public String notify_url;
	public String pay_result;
	public String pay_status;
	public String sign;
}
