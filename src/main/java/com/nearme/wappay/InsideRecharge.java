/*
 * Launches the recharge screen from a caller activity, passing an InsideRechargeRequestModel as a
 * parcelable extra; the outcome comes back to that activity's onActivityResult under request code
 * 3.
 */
package com.nearme.wappay;

import android.app.Activity;
import android.content.Intent;

import com.nearme.wappay.activity.StartPayActivity;

/**
 * 功能：充值接口调用类，只负责启动充值页面
 */

public class InsideRecharge {
	private Activity activity;
	public InsideRecharge( Activity activity ) {
		this.activity = activity;
	}
	
	/**
	 * 充值
	 * @param insideRechargeRequestModel 充值请求提交实体类
	 * @param isPort 是否强制竖屏（当前始终以竖屏启动）。
	 */
	public void recharge( InsideRechargeRequestModel insideRechargeRequestModel, boolean isPort  ) {
		Intent intent = new Intent(activity, StartPayActivity.class);
		intent.putExtra("requestInfo", insideRechargeRequestModel);
		intent.putExtra("isPort", true);
		// Request code 3 tells this flow apart from NearMeRecharge (1) and NearMePay (2).
		activity.startActivityForResult(intent, 3);
	}
	
}
