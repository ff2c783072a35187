/*
 * Stand-in for the account app's AIDL type com.nearme.aidl.UserEntity: the result of a sign-in request
 * (result code, message, user name, token). 30001001 is a signed-in user.
 */
package com.nearme.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEntity implements Parcelable {
	private int result;
	private String resultMsg;
	private String username;
	private String authToken;

	public UserEntity() {
	}

	public UserEntity(int result, String resultMsg, String username, String authToken) {
		this.result = result;
		this.resultMsg = resultMsg;
		this.username = username;
		this.authToken = authToken;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
		public UserEntity createFromParcel(Parcel in) {
			return new UserEntity(in.readInt(), in.readString(), in.readString(), in.readString());
		}

		public UserEntity[] newArray(int size) {
			return new UserEntity[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(result);
		dest.writeString(resultMsg);
		dest.writeString(username);
		dest.writeString(authToken);
	}
}
