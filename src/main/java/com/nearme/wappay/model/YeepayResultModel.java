/*
 * Holds the Yeepay plugin launch fields as strings with getters and setters; values are stored
 * exactly as given, with no formatting, unit change or checks.
 */
package com.nearme.wappay.model;

/**
 * 调起易宝插件的参数。
 */
public class YeepayResultModel {
	private String customerNumber;
	private String requestId;
	/**
	 * Kept as a string, so no rounding or unit conversion happens here.
	 */
	private String amount;
	private String productName;
	private String productDesc;
	private String support;
	/**
	 * Kept as text; its format is not checked here.
	 */
	private String time;
	/**
	 * Stored as given; a value from YeepayUtils.hmacSign is 32 lower-case hex characters, or null
	 * if signing failed.
	 */
	private String hmac;

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHmac() {
		return hmac;
	}

	public void setHmac(String hmac) {
		this.hmac = hmac;
	}
}
