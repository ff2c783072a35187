/*
 * Carries a recharge outcome to the caller as a Parcelable. Setters fill three strings, and
 * writeToParcel writes them in the order code, message, balance. CREATOR rebuilds a copy through
 * the Parcel constructor, which reads them back in the same order, so the two must change
 * together.
 */
package com.nearme.wappay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：充值返回结果，作为"RechargeResult"回传给调用方。
 */
public class NearMeRechargeResult implements Parcelable {
	private String resultCode;
	private String resultMsg;
	private String balance; // 余额（元）

	public NearMeRechargeResult() {
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * Android finds this public static CREATOR field by name when it reads the result back from an
	 * Intent.
	 */
	public static final Parcelable.Creator<NearMeRechargeResult> CREATOR = new Parcelable.Creator<NearMeRechargeResult>() {
		public NearMeRechargeResult createFromParcel(Parcel source) {
			return new NearMeRechargeResult(source);
		}

		public NearMeRechargeResult[] newArray(int size) {
			return new NearMeRechargeResult[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public NearMeRechargeResult(Parcel pl) {
		resultCode = pl.readString();
		resultMsg = pl.readString();
		balance = pl.readString();
	}

	/**
	 * A field added here must also be read at the same position in the Parcel constructor.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(resultCode);
		dest.writeString(resultMsg);
		dest.writeString(balance);
	}
}
