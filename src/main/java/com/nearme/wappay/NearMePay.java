/*
 * Launches the payment screen, passing a PayRequestModel as a parcelable extra along with two
 * flags; the outcome returns to the caller's onActivityResult under request code 2.
 */
package com.nearme.wappay;

import android.app.Activity;
import android.content.Intent;

import com.nearme.wappay.activity.BasePayActivity;

/**
 * 功能：支付接口调用类，只负责启动支付页面
 */


public class NearMePay {
	private Activity activity;
	public NearMePay( Activity activity ) {
		this.activity = activity;
	}
	
	/**
	 * 支付
	 * @param payRequestModel 支付请求提交实体类
	 * @param isPort 是否强制竖屏（当前始终以竖屏启动）。
	 */
	public void pay( PayRequestModel payRequestModel, boolean isPort, boolean needReconfirm, boolean needRecharge ) {
		Intent intent = new Intent(activity, BasePayActivity.class);
		intent.putExtra("payrequestInfo", payRequestModel);
		intent.putExtra("isPort", true);
		// Both flags go through unchanged under extras of the same names.
		intent.putExtra("needReconfirm", needReconfirm);
		intent.putExtra("needRecharge", needRecharge);
		activity.startActivityForResult(intent, 2);
	}
	
}
