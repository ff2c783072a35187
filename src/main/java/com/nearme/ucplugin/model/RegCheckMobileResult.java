/*
 * Holds the answer to a mobile number check during registration, so it can travel between pages
 * inside an Intent or Bundle. Setters fill it. writeToParcel flattens the five fields, and CREATOR
 * rebuilds a copy through the private constructor, which reads them back in the same order. result
 * and errorMsg can only be written from outside this class.
 */
package com.nearme.ucplugin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册获取验证码的结果：短信验证码（smsCode）、注册用的verifyCode与验证码有效秒数（deadline），
 * 在注册的各页面之间传递。
 */
public class RegCheckMobileResult implements Parcelable {
	private int result;
	private String errorMsg;
	private String smsCode;
	private String verifyCode;
	private int deadline;

	public RegCheckMobileResult() {
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public int getDeadline() {
		return deadline;
	}

	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}

	/**
	 * Android looks up a public static field named CREATOR to rebuild the object from a Parcel;
	 * without it, unparcelling fails.
	 */
	public static final Parcelable.Creator<RegCheckMobileResult> CREATOR = new Parcelable.Creator<RegCheckMobileResult>() {
		public RegCheckMobileResult createFromParcel(Parcel source) {
			return new RegCheckMobileResult(source);
		}

		public RegCheckMobileResult[] newArray(int size) {
			return new RegCheckMobileResult[size];
		}
	};

	/**
	 * 0 because no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	/** Reads in the order writeToParcel writes. */
	private RegCheckMobileResult(Parcel pl) {
		result = pl.readInt();
		errorMsg = pl.readString();
		smsCode = pl.readString();
		verifyCode = pl.readString();
		deadline = pl.readInt();
	}

	/**
	 * The order int, string, string, string, int must match the private constructor exactly: a
	 * field added or moved on one side only shifts every later read.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(result);
		dest.writeString(errorMsg);
		dest.writeString(smsCode);
		dest.writeString(verifyCode);
		dest.writeInt(deadline);
	}
}
