/*
 * Runs an Alipay payment for the order string passed in the intent extra "param". onCreate stores
 * the activity in the static instance and the extra in the static param, then calls continuePay.
 * If the com.alipay.android.app package is installed, continuePay hands param to
 * MobileSecurePayer; otherwise it fetches an installer URL on a worker thread and starts
 * DownloadApk. The payer's reply arrives on alipayResult_handler with what 1. A verified reply
 * leads to getResult, and other outcomes set Constants.isPayFinished and close the activity.
 */
package com.nearme.wappay.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.nearme.wappay.alipayPlugin.ApkUrlHelper;
import com.nearme.wappay.alipayPlugin.MobileSecurePayer;
import com.nearme.wappay.alipayPlugin.ResultChecker;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.thread.DownloadApk;
import com.nearme.wappay.util.Constants;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.PackageUtil;
import com.nearme.wappay.util.PayException;

/**
 *描述：支付宝安全支付服务，支付服务的调用方法
 */
public class AlipayPluginActivity extends BasePluginActivity {// 支付宝客户端钱包

	public static AlipayPluginActivity instance;
	private static String param;

	/**
	 * Created during activity construction, so it runs on the main thread and may touch the UI and
	 * finish the activity.
	 */
	private Handler alipayResult_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String strRet = (String) msg.obj;
			try {
				// 截取memo字段，返回串格式不符时抛出异常
				String memoKey = "memo=";
				int memoStart = strRet.indexOf(memoKey);
				memoStart = memoStart + memoKey.length();
				// If ";result=" is absent, memoEnd is -1 and the substring call throws. A
				// malformed reply therefore goes to the catch block, which ends the activity
				// without verification.
				int memoEnd = strRet.indexOf(";result=");
				strRet.substring(memoStart, memoEnd);

				switch (msg.what) {

				case 1: {
					ResultChecker resultChecker = new ResultChecker(strRet);
					// 从返回数据中获取签名验证结果
					boolean isPayOk = resultChecker.isPayOk();
					if (isPayOk) {
						getResult();
					} else {
						// A failed signature check drops any stored pay result and opens the query
						// page before closing.
						SessionManager.payResult = null;
						StartPayActivity.loadQueryPage();
						Constants.isPayFinished = true;
						finishActivity(instance);
					}
				}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Constants.isPayFinished = true;
				finishActivity(instance);
			}

		}

	};

	private Handler errHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// dialog_msg is filled before showMyDialog(6) because onCreateDialog builds dialog 6
			// from it.
			dialog_msg = AlipayPluginActivity.this.getString(GetResource
					.getStringResource(AlipayPluginActivity.instance,
							"nearmepay_toast_alipay_net_error"));
			showMyDialog(6);
		}
	};

	/**
	 * 初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getParam();
		continuePay();
	}

	private void getParam() {
		param = getIntent().getExtras().getString("param");

		LogUtility.i("param", "param=" + param);
	}

	/**
	 * 开始充值，检查是否安装了支付宝客户端，已安装，则使用支付宝充值，未安装，则获取下载地址并下载
	 */
	@Override
	public void continuePay() {
		if (isAlipayPluginExists()) {
			pay();
		} else {
			getUrl();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 6:
			int title4 = GetResource.getStringResource(instance, "nearmepay_title_pay");
			dialog = DialogCreator.createOneBnMsgDialog(
					instance,
					6,
					title4,
					dialog_msg,
					GetResource.getStringResource(instance, "nearmepay_button_ok"),
					false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public void dialogPositiveButtonListener(int dialogCode) {
		switch (dialogCode) {
		case 6:
			// Confirming dialog 6 ends the recharge and marks the payment finished before the base
			// listener runs.
			finishWhenRechargeError();
			Constants.isPayFinished = true;
			break;
		default:
			break;
		}

		super.dialogPositiveButtonListener(dialogCode);
	}

	/**
	 * 检查是否安装了支付宝
	 *
	 * @return 已安装返回true
	 */
	private boolean isAlipayPluginExists() {
		return PackageUtil.isApkInstalled(instance, "com.alipay.android.app");
	}

	private class GetUrl implements Runnable {
		public GetUrl() {
		}

		/**
		 * Runs off the main thread. A PayException from the URL lookup is reported through
		 * errHandler, which posts to the main thread, so the error dialog can be shown there.
		 */
		public void run() {
			try {
				String newApkdlUrl = ApkUrlHelper
						.checkNewUpdate(AlipayPluginActivity.instance);
				LogUtility.i("com.nearme.wappay", "url=" + newApkdlUrl);

				// 从新线程，不能直接修改UI界面的内容，该线程只负责下载
				Thread downFileThread = new Thread(new DownloadApk(mContext,
						newApkdlUrl, temp_alipay_path, mInstallHandler,
						mProgressHandler));
				downFileThread.start();
			} catch (PayException e) {
				e.printStackTrace();
				errHandler.sendEmptyMessage(0);
				Constants.isPayFinished = true;
				finishWhenRechargeError();
			}
		}
	}

	private void getUrl() {
		progress_msg = getString(GetResource
				.getStringResource(instance, "nearmepay_dialog_get_apk_url"));
		showMyDialog(10);

		Thread getUrlThread = new Thread(new GetUrl());
		getUrlThread.start();
	}

	/**
	 * 支付（非账户）
	 */
	private void pay() {
		try {
			MobileSecurePayer msp = new MobileSecurePayer();
			// The 1 passed here is the what value alipayResult_handler matches in its switch.
			// Other values fall to the default branch and are ignored.
			msp.pay(param, alipayResult_handler, 1, this);
		} catch (Exception e) {
			e.printStackTrace();
			Constants.isPayFinished = true;
			finishWhenRechargeError();
		}
	}

	@Override
	public void doAfterPaySuccess(PayResult payResult) {
		super.doAfterPaySuccess(payResult);
		Constants.isPayFinished = true;
		finishActivity(instance);
	}

	@Override
	public void doAfterPayErr(PayResult payResult) {
		super.doAfterPayErr(payResult);
		continueQuery(payResult);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press, not only Back, is consumed here and ends the payment as finished.
		Constants.isPayFinished = true;
		finishActivity(instance);
		return true;
	}

	@Override
	public void doClosedSelf() {
		super.doClosedSelf();
		Constants.isPayFinished = true;
		finishActivity(instance);
	}
}
