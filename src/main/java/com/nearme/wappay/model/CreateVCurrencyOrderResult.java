/*
 * Holds the reply to a currency order request: a status code and message plus order number,
 * callback URL, currency name, rate, partner id and signature. It is a plain holder with getters
 * and setters, and nothing is checked or derived here.
 */
package com.nearme.wappay.model;

/**
 * 用币支付（充值）下单结果，resultCode 1001为成功。
 */
public class CreateVCurrencyOrderResult {
	/**
	 * Zero until set, since int fields default to 0, so an unfilled object never reads as success.
	 */
	private int resultCode;
	private String resultMsg;
	private String systemOrder; // 系统订单号
	private String callBackUrl; // 支付结果回调地址
	private String currencyName; // 货币单位
	/**
	 * Kept as text; this class does not parse it.
	 */
	private String rate; // 比率
	private String partnerId; // 合作商id
	/**
	 * Stored as given; nothing here verifies it.
	 */
	private String sign;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getSystemOrder() {
		return systemOrder;
	}

	public void setSystemOrder(String systemOrder) {
		this.systemOrder = systemOrder;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
