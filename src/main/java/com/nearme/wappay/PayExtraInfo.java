/*
 * Holds three strings for a payment, fixed in the constructor and readable only through the
 * getters.
 */
package com.nearme.wappay;

/**
 * 功能：支付扩展信息（用户令牌、令牌密钥、来源）。
 */
public class PayExtraInfo {
	private String token; // 用户令牌
	private String tokenSecret; // 令牌密钥
	private String source; // 来源

	public PayExtraInfo(String token, String tokenSecret, String source) {
		this.token = token;
		this.tokenSecret = tokenSecret;
		this.source = source;
	}

	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public String getSource() {
		return source;
	}
}
