/*
 * Holds the quick-pay reply as plain fields with getters and setters.
 */
package com.nearme.wappay.model;

/**
 * 快捷（余额）支付结果，resultCode 1001为支付成功，sign为服务端对支付结果的签名。
 */
public class QuickPayResult {
	/**
	 * Defaults to 0 until set, which is not the success code.
	 */
	private int resultCode;
	private String resultMsg;
	/**
	 * Stored as received; this class does not check it.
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

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
