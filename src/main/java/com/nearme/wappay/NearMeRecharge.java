/*
 * Launches the recharge screen, passing a RechargeRequestModel as a parcelable extra; the outcome
 * returns to the caller's onActivityResult under request code 1.
 */
package com.nearme.wappay;

import android.app.Activity;
import android.content.Intent;

import com.nearme.wappay.activity.BaseRechargeActivity;

/**
 * 功能：充值接口调用类，只负责启动充值页面
 */

public class NearMeRecharge {

	private Activity activity;
	public NearMeRecharge( Activity activity ) {
		this.activity = activity;
	}
	
	/**
	 * 充值
	 * @param rechargeRequestModel 充值请求提交实体类
	 * @param isPort 是否强制竖屏（当前始终以竖屏启动）。
	 */
	public void recharge( RechargeRequestModel rechargeRequestModel, boolean isPort  ) {
		Intent intent = new Intent(activity, BaseRechargeActivity.class);
		// The extra key rechargerequestInfo differs from the keys the other launchers use.
		intent.putExtra("rechargerequestInfo", rechargeRequestModel);
		intent.putExtra("isPort", true);
		activity.startActivityForResult(intent, 1);
	}
	
}
