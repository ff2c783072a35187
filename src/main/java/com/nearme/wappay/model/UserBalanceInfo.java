/*
 * Holds the account query reply as plain fields with getters and setters; no field is parsed or
 * checked here.
 */
package com.nearme.wappay.model;

/**
 * 用户账户信息，balance以“分”为单位，resultCode 1001为查询成功。
 */
public class UserBalanceInfo {
	/**
	 * Zero until set, so an unfilled object never reads as a successful query.
	 */
	private int resultCode;
	private String resultMsg;
	/**
	 * Text in fen, for example "150" for 1.50 yuan; this class does not convert it.
	 */
	private String balance;
	private String userName;
	private String attach;
	private String ssoid;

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

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getSsoid() {
		return ssoid;
	}

	public void setSsoid(String ssoid) {
		this.ssoid = ssoid;
	}
}
