/*
 * Runs one payment through the YeepayPlugin activity. onCreate reads the "param" extra and calls
 * continuePay, which checks whether the service package is installed. If it is missing,
 * YeePayUpgradeTask reports a file name on upgradeHandler and DownloadApk fetches the apk. If it
 * is present, the param JSON is parsed and its fields are passed as extras to YeepayPlugin through
 * startActivityForResult. onActivityResult passes the returned extras to resultChecker, which
 * recomputes an HMAC and requires returnCode "0" and a matching request id before calling
 * getResult. Other outcomes clear SessionManager.payResult and load the query page, or simply
 * finish.
 */
package com.nearme.wappay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.model.UploadErrModel;
import com.nearme.wappay.model.YeePayModel;
import com.nearme.wappay.model.YeepayResultModel;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.task.UploadErrMsgTask;
import com.nearme.wappay.task.YeePayUpgradeTask;
import com.nearme.wappay.thread.DownloadApk;
import com.nearme.wappay.util.Constants;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.PackageUtil;
import com.nearme.wappay.util.PayException;
import com.nearme.wappay.util.StringUtil;
import com.nearme.wappay.util.YeepayUtils;
import com.yeepay.android.plugin.YeepayPlugin;

import java.text.DecimalFormat;

public class YeePayActivity extends BasePluginActivity
{

	/**
	 * Set in onCreate and used as the context for tasks, dialogs, the package check and
	 * finishActivity.
	 */
	public static YeePayActivity instance;
	/**
	 * Identifies the plugin launch in pay; onActivityResult handles the reply without comparing
	 * requestCode.
	 */
	private static final int REQUEST_CODE = 1999;
	private static String param;
	private static YeepayResultModel yeepayResultModel;
	private UploadErrModel uploadErrModel;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		instance = this;
		getParam();
		continuePay();
	}

	private void getParam()
	{

		// The launching intent must carry extras, because a null from getExtras() would throw
		// here.
		param = getIntent().getExtras().getString("param");
		LogUtility.i("param", "param=" + param);

	}

	@Override
	public void continuePay()
	{
		// A missing service package leads to an upgrade-info request instead of a payment.
		if (!isYeePayExists())
		{
			getUpgradeUrl();
		}
		else
		{

			try
			{
				yeepayResultModel = new YeepayResultModel();

				try
				{
					yeepayResultModel = JsonParser.getYeepayResult(param);
					pay(yeepayResultModel);
				}
				catch (PayException e)
				{
					// A JSON parse failure is reported with code "1002" and closes the activity.
					uploadErrModel = new UploadErrModel("1002", "parse error");
					UploadErrMsgTask task = new UploadErrMsgTask(instance, uploadErrModel);
					task.upload();
					e.printStackTrace();
					Constants.isPayFinished = true;
					finishActivity(instance);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				Constants.isPayFinished = true;
				finishWhenRechargeError();
			}
		}

	}

	@Override
	public void doAfterPaySuccess(PayResult payResult)
	{
		super.doAfterPaySuccess(payResult);
		Constants.isPayFinished = true;
		finishActivity(instance);
	}

	@Override
	public void doAfterPayErr(PayResult payResult)
	{
		super.doAfterPayErr(payResult);
		continueQuery(payResult);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{

		Dialog dialog;

		switch (id)
		{

			// Dialog 11 offers retry or cancel after the upgrade-info request fails.
			case 11 :

				dialog = DialogCreator
						.createTwoBnMsgDialog(
								instance,
								id,
								GetResource.getStringResource(instance,
										"nearmepay_title_pay"),
								dialog_msg,
								GetResource.getStringResource(instance,
										"nearmepay_button_retry"),
								GetResource.getStringResource(instance,
										"nearmepay_button_cancel"), false);
				break;
			default :

				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;

	}

	@Override
	public void dialogPositiveButtonListener(int dialogCode)
	{

		switch (dialogCode)
		{
			case 11 :

				// With no network, the method returns without calling the base listener.
				if (checkNetwork())
				{
					getUpgradeUrl();
				}
				else
				{
					return;
				}
				break;
			default :
				break;
		}
		super.dialogPositiveButtonListener(dialogCode);
	}

	@Override
	public void dialogNegativeButtonListener(int dialogCode)
	{
		switch (dialogCode)
		{
			case 11 :

				// Cancelling the retry dialog ends the recharge.
				finishWhenRechargeError();
				Constants.isPayFinished = true;
				break;
			default :
				break;
		}
		super.dialogNegativeButtonListener(dialogCode);
	}

	private boolean isYeePayExists()
	{
		return PackageUtil.isApkInstalled(instance,
				"com.yeepay.android.service");
	}

	private void getUpgradeUrl()
	{
		progress_msg = getString(GetResource.getStringResource(instance,
				"nearmepay_dialog_get_apk_url"));
		// Dialog 10 shows progress_msg while the upgrade task runs; upgradeHandler later swaps or
		// removes it.
		showMyDialog(10);
		YeePayUpgradeTask task = new YeePayUpgradeTask(instance,
				upgradeHandler);
		task.getUpgradeInfo();
	}

	private Handler upgradeHandler = new Handler()
	{

		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{

				// Code 10015 carries a YeePayModel whose file name is appended to the download
				// base URL, which the system property nearme.yeepay.download can override.
				case 10015 :

					progress_msg = getString(GetResource.getStringResource(instance,
							"nearmepay_dialog_download_wait"),
							"0");
					showMyDialog(10);
					YeePayModel model = (YeePayModel) msg.obj;
					String fn = model.getFn();
					String download_url = System.getProperty("nearme.yeepay.download", "http://mpay.yeepay.com/mobile-app-server/download/") + fn;
					Thread thread = new Thread(new DownloadApk(mContext,
							download_url, temp_yeepay_path, mInstallHandler,
							mProgressHandler));
					thread.start();
					break;

				// Code 10016 carries a String that is put into the retry message before dialog 11
				// is shown.
				case 10016 :
					removeMyDialog(10);
					dialog_msg = mContext
							.getString(
									GetResource.getStringResource(instance,
											"nearmepay_dialog_net_error_retry"),
									(String) msg.obj);
					showMyDialog(11);
					break;
				default :
					break;
			}
		};
	};

	/**
	 * Normalises the amount to two decimals: "3.5" gives "3.50" and "7" gives "7.00". A null stays
	 * null, and an unparseable value keeps aDouble at 0.0 and gives "0.00".
	 */
	private String formatAmount(String total_fee)
	{
		if (total_fee == null)
		{
			return null;
		}
		double aDouble = 0.0;
		try
		{
			aDouble = Double.parseDouble(total_fee);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(aDouble);
	}

	/**
	 * Copies each field of the parsed model into an extra of the same meaning. The amount is
	 * reformatted first and the rest are passed as given. The plugin's reply comes back through
	 * onActivityResult.
	 */
	private void pay(YeepayResultModel yeepayResultModel) throws Exception
	{
		String time = yeepayResultModel.getTime();
		String customer_number = yeepayResultModel.getCustomerNumber();
		String requestId = yeepayResultModel.getRequestId();
		String amount = yeepayResultModel.getAmount();
		amount = formatAmount(amount);
		String productName = yeepayResultModel.getProductName();
		String productDesc = yeepayResultModel.getProductDesc();
		String support = yeepayResultModel.getSupport();
		String hmac = yeepayResultModel.getHmac();
		LogUtility.i("com.nearme.wappay", "time=" + time);
		LogUtility.i("com.nearme.wappay", "customer_number=" + customer_number);
		LogUtility.i("com.nearme.wappay", "requestId=" + requestId);
		LogUtility.i("com.nearme.wappay", "amount=" + amount);
		LogUtility.i("com.nearme.wappay", "productName=" + productName);
		LogUtility.i("com.nearme.wappay", "productDesc=" + productDesc);
		LogUtility.i("com.nearme.wappay", "support=" + support);
		LogUtility.i("com.nearme.wappay", "hmac=" + hmac);
		Intent intent = new Intent(instance, YeepayPlugin.class);
		intent.putExtra("customerNumber", customer_number);
		intent.putExtra("requestId", requestId);
		intent.putExtra("amount", amount);
		intent.putExtra("productName", productName);
		intent.putExtra("productDesc", productDesc);
		intent.putExtra("support", support);
		intent.putExtra("time", time);
		intent.putExtra("hmac", hmac);
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		LogUtility.i("com.nearme.wappay", "resultCode=" + resultCode);
		// With no data the flow just finishes, while data without extras leads to no further
		// action here.
		if (data != null)
		{
			LogUtility.i("datadata", "datadata=" + data);
			Bundle bundle = data.getExtras();
			if (bundle != null)
			{
				try
				{
					resultChecker(bundle);
				}
				catch (Exception e)
				{
					// Exceptions from resultChecker, such as a null returnCode or requestId, end
					// the recharge with finishWhenRechargeError.
					e.printStackTrace();
					Log.i("", "err");
					Constants.isPayFinished = true;
					finishWhenRechargeError();
				}
			}
		}
		else
		{
			Log.i("datadata", "datadata=" + data);
			Constants.isPayFinished = true;
			finishActivity(instance);
		}

	}

	private void resultChecker(Bundle bundle) throws Exception
	{
		String hmac = bundle.getString("hmac");
		// A reply without an hmac closes the activity without opening the query page.
		if (StringUtil.isEmpty(hmac))
		{
			Constants.isPayFinished = true;
			finishActivity(instance);
			return;
		}
		String returnCode = bundle.getString("returnCode");
		String customerNumber = bundle.getString("customerNumber");
		String requestId = bundle.getString("requestId");
		String amount = bundle.getString("amount");
		String appId = bundle.getString("appId");
		String errMsg = bundle.getString("errMsg");
		String time = bundle.getString("time");
		LogUtility.i("com.nearme.wappay", "returnCode=" + returnCode);
		LogUtility.i("com.nearme.wappay", "customerNumber=" + customerNumber);
		LogUtility.i("com.nearme.wappay", "requestId=" + requestId);
		LogUtility.i("com.nearme.wappay", "amount=" + amount);
		LogUtility.i("com.nearme.wappay", "appid=" + appId);
		String checkStr = errMsg;
		LogUtility.i("com.nearme.wappay", "errmsg=" + errMsg);

		// A null errMsg becomes empty, so it adds nothing between its separators instead of the
		// text "null".
		if (checkStr == null)
		{
			errMsg = "";
		}
		// The fields are joined with "$" in a fixed order, for example "0$cust$req$3.50$app$$time"
		// when errMsg is empty, so the HMAC matches only if the order is kept.
		StringBuilder builder = new StringBuilder();
		builder.append(returnCode)
				.append("$").append(customerNumber).append("$")
				.append(requestId).append("$").append(amount).append("$")
				.append(appId).append("$").append(errMsg).append("$")
				.append(time);

		String result = YeepayUtils.hmacSign(builder.toString(), "");
		Log.i("com.nearme.wappay", "hmac=" + hmac + " result=" + result);
		if (hmac.equals(result))
		{
			// The request id must equal SessionManager.system_request_id, so a success reply for
			// another request is treated as failure.
			if (returnCode.equals("0") && requestId.equals(SessionManager.system_request_id))
			{
				getResult();
			}
			else
			{
				SessionManager.payResult = null;
				StartPayActivity.loadQueryPage();
				Constants.isPayFinished = true;
				finishActivity(instance);

			}

		}
		else
		{
			SessionManager.payResult = null;
			StartPayActivity.loadQueryPage();
			Constants.isPayFinished = true;
			finishActivity(instance);

		}

	}

	/**
	 * Every key press, not only back, ends the pay flow.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Constants.isPayFinished = true;
		finishActivity(instance);
		return true;
	}

	@Override
	public void doClosedSelf()
	{
		super.doClosedSelf();
		Constants.isPayFinished = true;
		finishActivity(instance);
	}

}
