/*
 * Adds payment-result polling, dialog handling and a plugin APK download-and-install flow on top
 * of BaseClientActivity, leaving continuePay, doAfterPayErr and doClosedSelf as hooks for
 * subclasses. getResult shows dialog 3 and sends a QueryThirdPayResultTask built from the shared
 * SessionManager request model. Its handler sends result code 8888 to doAfterPaySuccess, other
 * codes to doAfterPayErr, and request failures to doClosedSelf. continueQuery re-runs getResult
 * after a 1.5 s background sleep while code 8001 comes back, up to MAX_TIMES. Download progress
 * and completion arrive on mProgressHandler and mInstallHandler, which either hand the APK to the
 * installer or wait for the package-added broadcast to resume payment.
 */
package com.nearme.wappay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.nearme.wappay.InsideRechargeResponseModel;
import com.nearme.wappay.client.PayListener;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.task.QueryThirdPayResultTask;
import com.nearme.wappay.util.BranchesUnit;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.PackageUtil;

/**
 * @desc Activity基类
 */
public class BasePluginActivity extends BaseClientActivity implements PayListener {
	/**
	 * Cap on polling rounds checked by continueQuery; setMaxQueryTimes sets it to 30 for pay_type
	 * 7 and 10 otherwise.
	 */
	private int MAX_TIMES = 10;
	/**
	 * Starts at 1 and is only ever incremented in this class, so the count carries across query
	 * rounds for the life of this activity instance.
	 */
	private int cur_times = 1;// 重新查询次数
	/**
	 * Read by onCreateDialog for dialog 10, so it must be set before showMyDialog(10);
	 * mProgressHandler does this on each update.
	 */
	public String progress_msg;// 下载进度信息
	/**
	 * Message text for dialogs 1, 8 and 12, read when onCreateDialog builds them, so callers
	 * assign it before showMyDialog.
	 */
	public String dialog_msg;// 提示信息
	/**
	 * Registered only on the OPPO install path in mInstallHandler; onDestroy unregisters it when
	 * it is non-null.
	 */
	private PackageReceiver packageReceiver;

	/**
	 * @desc 安装应用包广播
	 */
	public class PackageReceiver extends BroadcastReceiver {
		private String mPath;

		public PackageReceiver(String path) {
			this.mPath = path;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
				// Closes the download progress dialog for any added package, before the name is
				// compared.
				removeMyDialog(10);
				// 去掉"package:"前缀
				String packageName = intent.getDataString().substring(8);
				// If the package name cannot be read from the APK at mPath, the catch shows the
				// install error in dialog 8, whose OK button ends the recharge through
				// finishWhenRechargeError.
				try {
					// Any other package being installed at the same time also triggers this
					// receiver. Only a name match continues the payment; anything else is ignored.
					if (packageName.equalsIgnoreCase(PackageUtil.getPackageName(mContext, mPath))) {
						continuePay();
					}
				} catch (Exception e) {
					e.printStackTrace();
					dialog_msg = mContext.getString(GetResource.getStringResource(mContext,
							"nearmepay_dialog_install_apk_err"));
					showMyDialog(8);
				}
			}
		}
	}

	/**
	 * @desc 创建Dialog
	 * @param id
	 *            : dialog编号
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// Ids handled here: 1 is a retry/cancel prompt, 10 a progress dialog, 8 and 12 one-button
		// messages; any other id goes to the superclass.
		switch (id) {
		case 1:
			int button_retry = GetResource.getStringResource(mContext,
					"nearmepay_button_retry");
			int button_cancel = GetResource.getStringResource(mContext,
					"nearmepay_button_cancel");
			int title_pay = GetResource.getStringResource(mContext, "nearmepay_title_pay");
			dialog = DialogCreator.createTwoBnMsgDialog(mContext, id, title_pay, dialog_msg, button_retry, button_cancel,
					false);
			break;
		case 10:
			dialog = DialogCreator.createProgessingDialog(mContext, id, progress_msg, false);
			break;
		case 8:
			int title_pay2 = GetResource.getStringResource(mContext, "nearmepay_title_pay");
			int button_ok = GetResource.getStringResource(mContext, "nearmepay_button_ok");
			dialog = DialogCreator.createOneBnMsgDialog(mContext, id, title_pay2, dialog_msg, button_ok, false);
			break;
		case 12:
			int title1 = GetResource.getStringResource(mContext, "nearmepay_title_pay");
			int button_ok2 = GetResource.getStringResource(mContext, "nearmepay_button_ok");
			dialog = DialogCreator.createOneBnMsgDialog(mContext, 12, title1, dialog_msg, button_ok2, false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * @desc 处理Dialog确定按钮点击
	 */
	@Override
	public void dialogPositiveButtonListener(int dialogCode) {
		switch (dialogCode) {
		// 提示Dialog，重试网络连接
		case 1:
			// When checkNetwork returns false, the superclass handler is skipped; otherwise the
			// break falls through to it.
			if (!checkNetwork()) {
				return;
			}
			break;
		// 提示信息，点击“确定”按钮
		case 8:
			finishWhenRechargeError();
			break;
		case 12:
			// Dialog 12 is shown when polling runs out; its OK button reports failure code 8008
			// and closes every activity.
			returnInsideRechargeResult(this, InsideRechargeResponseModel.FAIL, String.valueOf(8008), "");
			finishAllActivity();
			break;
		default:
			break;
		}
		super.dialogPositiveButtonListener(dialogCode);
	}

	/**
	 * @desc 处理Dialog取消按钮点击
	 */
	@Override
	public void dialogNegativeButtonListener(int dialogCode) {
		switch (dialogCode) {
		case 9:
			returnInsideRechargeResult(this, InsideRechargeResponseModel.FAIL, String.valueOf(8008), "");
			finishAllActivity();
			break;
		default:
			break;
		}
		super.dialogNegativeButtonListener(dialogCode);
	}

	/**
	 * @desc 查询支付结果
	 */
	public void getResult() {
		getResult(getPayResultHandler);
	}

	public void getResult(Handler handler) {
		// With no network no query is sent and only the doClosedSelf hook runs.
		if (!MobileInfoUtility.checkNetWork(this)) {
			doClosedSelf();
			return;
		} else {
			// Dialog 3 is removed in doAfterPaySuccess; the other paths here leave removal to the
			// subclass hooks.
			showMyDialog(3);
			QueryThirdPayResultTask queryThirdPayResultTask = new QueryThirdPayResultTask(mContext, handler);
			LogUtility.e("com.nearme.pay", "BasePluginActivity--getResult()--"
					+ "查询支付结果:" + SessionManager.insideRechargeRequestModel.getNotifyUrl() + " "
					+ SessionManager.insideRechargeRequestModel.getPackageName() + " "
					+ SessionManager.insideRechargeRequestModel.getPartnerId()
					+ SessionManager.insideRechargeRequestModel.getPayType()
					+ SessionManager.insideRechargeRequestModel.getProductName());
			// The query uses the static SessionManager.insideRechargeRequestModel, so it must
			// already be set when getResult is called.
			queryThirdPayResultTask.doRequest(SessionManager.insideRechargeRequestModel);
		}
	}

	/**
	 * @desc 查询支付结果Handler
	 */
	private Handler getPayResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 获取支付结果信息
			case 10010:
				PayResult payResult = (PayResult) msg.obj;
				LogUtility.i("com.nearme.wappay", "result_code=" + payResult.result_code);
				String errCode = payResult.result_code;
				if (errCode.equals(String.valueOf(8888))) {
					SessionManager.payResult = payResult;
					StartPayActivity.loadQueryPage();
					doAfterPaySuccess(payResult);

				} else {
					// MAX_TIMES is chosen before the failure hook runs, so a continueQuery call
					// made from doAfterPayErr uses the cap for the current pay type.
					setMaxQueryTimes();
					doAfterPayErr(payResult);
				}
				break;
			// 服务器或网络出错
			case 10011:
				// A failed query clears any stored result before the query page is loaded.
				SessionManager.payResult = null;
				StartPayActivity.loadQueryPage();
				doClosedSelf();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Same routing as getPayResultHandler, except a non-8888 code closes at once instead of going
	 * to doAfterPayErr for a retry; it is passed in through getResult(Handler).
	 */
	public Handler payResultExceptionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10010:
				PayResult payResult = (PayResult) msg.obj;
				String errCode = payResult.result_code;
				if (errCode.equals(String.valueOf(8888))) {
					SessionManager.payResult = payResult;
					StartPayActivity.loadQueryPage();
					LogUtility.i("payResult", "payResult=" + payResult);
					doAfterPaySuccess(payResult);
				} else {
					SessionManager.payResult = null;
					StartPayActivity.loadQueryPage();
					doClosedSelf();
				}
				break;
			// 服务器或网络出错
			case 10011:
				SessionManager.payResult = null;
				StartPayActivity.loadQueryPage();
				doClosedSelf();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @desc 休眠线程
	 */
	private class SleepThread implements Runnable {
		private long mSleepTime;

		public SleepThread(long sleepTime) {
			this.mSleepTime = sleepTime;
		}

		@Override
		public void run() {
			try {
				// The sleep runs on its own thread; sleepHandler was created on the activity's
				// thread, so getResult runs back on that thread.
				Thread.sleep(mSleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			sleepHandler.sendEmptyMessage(0);
		}
	}

	private Handler sleepHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getResult();
		}
	};

	/**
	 * Only code 8001 does anything; other codes return without polling. With MAX_TIMES 10,
	 * cur_times 1 to 9 each schedule another query and increment, and at 10 dialog 12 is shown, so
	 * nine retries follow the first query, about 13.5 s of sleeps.
	 */
	protected void continueQuery(PayResult result) {
		String code = result.result_code;
		if (code.equals(String.valueOf(8001))) {// 支付处理中
			if (cur_times < MAX_TIMES) {
				Thread thread = new Thread(new SleepThread(1500));
				thread.start();
				cur_times++;
				LogUtility.i("com.nearme.wappay", "重新查询次数：" + cur_times);
			} else {
				dialog_msg = getString(GetResource.getStringResource(mContext,
						"nearmepay_dialog_pay_server_err"));
				showMyDialog(12);
			}
		}
	}

	public void setMaxQueryTimes() {
		if (SessionManager.pay_type == 7) {
			MAX_TIMES = 30;
		} else {
			MAX_TIMES = 10;
		}
	}

	/**
	 * @desc 下载资源，进度更新Handler
	 */
	public Handler mProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 提示进度信息
			int progress = (Integer) msg.obj;
			// The download percentage is passed as a String argument into the formatted resource
			// text.
			progress_msg = getString(GetResource.getStringResource(mContext,
					"nearmepay_dialog_download_wait"), String.valueOf(progress));
			showMyDialog(10);
		}
	};

	/**
	 * @desc 下载完成后安装应用包
	 */
	public Handler mInstallHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogUtility.i("com.nearme.wappay", "msg.what=" + msg.what);
			switch (msg.what) {
			// 下载完成
			case 10012:
				String apk_path = (String) msg.obj;
				// On OPPO the APK is checked first, and the receiver is registered before
				// forceInstall so the package-added broadcast can resume the payment. Elsewhere
				// installApk runs with no receiver, so continuePay is not triggered from this
				// class.
				if (BranchesUnit.isOppo()) {
					boolean flag = PackageUtil.isApkOK(mContext, apk_path);
					if (!flag) {
						removeMyDialog(10);
						dialog_msg = mContext.getString(GetResource.getStringResource(mContext,
								"nearmepay_dialog_download_apk_err"));
						showMyDialog(8);
					} else {
						// 安装应用包
						IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
						intentFilter.addDataScheme("package");
						packageReceiver = new PackageReceiver(apk_path);
						registerReceiver(packageReceiver, intentFilter);
						forceInstall(apk_path);
					}
				} else {
					removeMyDialog(10);
					installApk(apk_path);
				}
				break;
			// 下载失败
			case 10013:
				removeMyDialog(10);
				// The failure text comes straight from msg.obj, not from a resource.
				dialog_msg = (String) msg.obj;
				showMyDialog(8);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @desc 应用包安装完成后继续支付（子类回调）
	 */
	@Override
	public void continuePay() {
	};

	/**
	 * @desc 支付成功后执行（子类回调）
	 */
	@Override
	public void doAfterPaySuccess(PayResult payResult) {
		removeMyDialog(3);
	};

	/**
	 * @desc 支付失败后执行（子类回调）
	 */
	@Override
	public void doAfterPayErr(PayResult payResult) {
	}

	@Override
	public void doClosedSelf() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check matters because unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
		}
	}
}
