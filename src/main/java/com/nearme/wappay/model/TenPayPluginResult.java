/*
 * Plain holder for the plugin's reply, with values kept as strings.
 */
package com.nearme.wappay.model;

/**
 * 财付通插件返回结果：statusCode、info，以及result（"key=value&..."形式的支付结果串）。
 */
public class TenPayPluginResult {
	private String statusCode;
	private String info;
	/**
	 * With no '?' in it, ParameterUtil.getUrlValue scans the whole string, so single keys can be
	 * read from it.
	 */
	private String result;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
