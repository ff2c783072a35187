/*
 * Holds the token and bargainor values as plain strings; both stay null until their setters are
 * called.
 */
package com.nearme.wappay.model;

/**
 * 调起财付通插件的参数：token_id与bargainor_id。
 */
public class TenpayResultModel {
	private String token;
	private String bargainor;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getBargainor() {
		return bargainor;
	}

	public void setBargainor(String bargainor) {
		this.bargainor = bargainor;
	}
}
