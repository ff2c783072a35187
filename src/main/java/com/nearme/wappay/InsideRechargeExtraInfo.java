/*
 * Holds the six strings that a recharge request needs, fixed in the constructor and only read
 * afterwards. BasePayActivity builds one with an empty payType, the caller's token and secret, the
 * rate and currency name from the server's order, and the goods price as payAmount.
 */
package com.nearme.wappay;

/**
 * 功能：充值扩展信息，作用于InsideRechargeRequestModel。
 */
public class InsideRechargeExtraInfo {
	private String payType; // 支付类别
	private String token; // 用户令牌
	private String tokenSecret; // 令牌密钥
	private String rate; // 手续费比率
	private String currencyName; // 货币单位
	/**
	 * In BasePayActivity this is the goods price in yuan, taken as it is.
	 */
	private String payAmount; // 充值金额

	public InsideRechargeExtraInfo(String payType, String token, String tokenSecret, String rate,
			String currencyName, String payAmount) {
		this.payType = payType;
		this.token = token;
		this.tokenSecret = tokenSecret;
		this.rate = rate;
		this.currencyName = currencyName;
		this.payAmount = payAmount;
	}

	public String getPayType() {
		return payType;
	}

	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public String getRate() {
		return rate;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public String getPayAmount() {
		return payAmount;
	}
}
