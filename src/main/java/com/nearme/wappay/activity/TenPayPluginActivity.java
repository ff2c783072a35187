/*
 * Runs one payment through the installed Tenpay service and reports the outcome to the rest of the
 * pay flow. onCreate sets the static instance, registers a package-removal receiver, reads the
 * "param" extra and calls continuePay. If the service is missing, its apk is downloaded; otherwise
 * the token and bargainor id from the param JSON go to TenpayServiceHelper.pay. The helper answers
 * on payHandler, and the result there is signature-checked in isPayOK and then routed to
 * getResult, to the query page, or to finishing. The paths that close the activity set
 * Constants.isPayFinished to true before calling finishActivity(instance).
 */
package com.nearme.wappay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.dialog.DialogCreator;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.model.TenPayPluginResult;
import com.nearme.wappay.model.TenpayResultModel;
import com.nearme.wappay.model.UploadErrModel;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.security.MD5Signature;
import com.nearme.wappay.task.UploadErrMsgTask;
import com.nearme.wappay.thread.DownloadApk;
import com.nearme.wappay.util.Constants;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.ParameterUtil;
import com.nearme.wappay.util.PayException;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

public class TenPayPluginActivity extends BasePluginActivity
{

	/**
	 * Set in onCreate before any other step, because the helper, the dialogs and finishActivity
	 * all take it as their context.
	 */
	public static TenPayPluginActivity instance;
	public static final int TEN_PAY_RESULT = 1000;
	/**
	 * Holds the JSON text from the launching intent, which getTokenId parses into the token model.
	 */
	private static String param;
	private TenpayResultModel tenpayTokenModel;
	private PackageRemoveReceiver pReceiver;
	private TenpayServiceHelper tenpayServiceHelper;
	private UploadErrModel uploadErrModel;

	/**
	 * Order matters: instance must be assigned before continuePay, since detectTenPayService
	 * builds the helper from it.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		instance = this;
		registerReceiver();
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
	public void onDestroy()
	{
		super.onDestroy();
		// pReceiver stays null only if onCreate stopped before registerReceiver ran.
		if (pReceiver != null)
		{
			unregisterReceiver(pReceiver);
		}

	}

	private void registerReceiver()
	{
		pReceiver = new PackageRemoveReceiver();
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a "package:" data URI, so the filter only matches them once
		// this scheme is added.
		filter.addDataScheme("package");
		this.registerReceiver(pReceiver, filter);
	}

	@Override
	public void continuePay()
	{
		super.continuePay();
		detectTenPayService();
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
		// A failed result is handed to the base class's continueQuery instead of closing the
		// activity.
		continueQuery(payResult);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{

		Dialog dialog;
		switch (id)
		{

			// Dialog 4 is a single-button message showing dialog_msg; its OK handler closes the
			// pay flow.
			case 4:
				dialog = DialogCreator
						.createOneBnMsgDialog(
								instance,
								id,
								GetResource.getStringResource(instance,
										"nearmepay_title_pay"),
								dialog_msg,
								GetResource.getStringResource(instance,
										"nearmepay_button_ok"), false);
				break;
			default:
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

			case 4:
				// The flag is set before finishWhenRechargeError, and then the base listener also
				// runs for this code.
				Constants.isPayFinished = true;
				finishWhenRechargeError();
				break;

			default:
				break;
		}
		super.dialogPositiveButtonListener(dialogCode);
	}

	@Override
	public void dialogNegativeButtonListener(int dialogCode)
	{
		super.dialogNegativeButtonListener(dialogCode);
	}

	/**
	 * Receives the callback from TenpayServiceHelper.pay; a message with what equal to
	 * TEN_PAY_RESULT carries the raw result string in obj.
	 */
	private Handler payHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case TEN_PAY_RESULT:
					String result = (String) msg.obj;
					LogUtility.i("com.nearme.wappay", "result=" + result);
					try
					{

						TenPayPluginResult tpr = JsonParser
								.getTenPayPluginResult(result);
						// An empty status code skips signature checking and asks for the result
						// through payResultExceptionHandler.
						if (tpr.getStatusCode().equals(""))
						{
							getResult(payResultExceptionHandler);
							return;
						}

						if (isPayOK(tpr))
						{

							getResult();
						}
						else
						{
							// A failed or unverified payment clears the stored result and opens
							// the query page before closing.
							SessionManager.payResult = null;
							StartPayActivity.loadQueryPage();
							Constants.isPayFinished = true;
							finishActivity(instance);

						}

					}
					catch (PayException e)
					{
						e.printStackTrace();
						Constants.isPayFinished = true;
						finishActivity(instance);
					}

					break;

				default :
					break;
			}
		}
	};

	private void detectTenPayService()
	{
		tenpayServiceHelper = new TenpayServiceHelper(instance);
		// The token is only sent when the service is already installed; otherwise the apk download
		// starts.
		if (tenpayServiceHelper.isTenpayServiceInstalled())
		{
			getTokenId();
		}
		else
		{
			// The download-progress text is formatted with "0" as its first argument and then
			// shown in dialog 10.
			progress_msg = instance
					.getString(
							GetResource.getStringResource(instance,
									"nearmepay_dialog_download_wait"),
							"0");
			showMyDialog(10);

			// The apk URL can be overridden by the system property nearme.tenpay.apk, and the base
			// handlers report install and progress.
			Thread thread = new Thread(new DownloadApk(mContext,
					System.getProperty("nearme.tenpay.apk", "http://cl.tenpay.com/clientv1.0/pkg/TenpayService.apk"),
					temp_tenpay_path, mInstallHandler,
					mProgressHandler));
			thread.start();
		}
	}

	private void getTokenId()
	{

		tenpayTokenModel = new TenpayResultModel();

		try
		{
			tenpayTokenModel = JsonParser.getTenpayResult(param);
			pay(tenpayTokenModel);
		}
		catch (PayException e)
		{
			// A parse failure is reported with code "1002" before the activity closes.
			uploadErrModel = new UploadErrModel("1002", "parse error");
			UploadErrMsgTask task = new UploadErrMsgTask(instance, uploadErrModel);
			task.upload();
			e.printStackTrace();
			Constants.isPayFinished = true;
			finishActivity(instance);
		}

	}

	private void pay(TenpayResultModel tenpayTokenModel)
	{

		HashMap<String, String> data = new HashMap<String, String>();
		// The helper receives exactly two entries, token_id and bargainor_id, and replies on
		// payHandler with TEN_PAY_RESULT.
		data.put("token_id", tenpayTokenModel.getToken());
		LogUtility.i("token", tenpayTokenModel.getToken());
		data.put("bargainor_id", tenpayTokenModel.getBargainor());
		LogUtility.i("token", tenpayTokenModel.getBargainor());
		tenpayServiceHelper.pay(data, payHandler,
				TEN_PAY_RESULT);
	}

	/**
	 * Pulls each field from the URL-style result string and builds the sign string from them with
	 * getSignData. It then appends "&key=" and the key, and checks the MD5 against the lowercased
	 * sign. Both checks must pass: the signature must verify, and then statusCode and pay_result
	 * must both be "0". Any exception, such as a missing sign giving a null, is rethrown as
	 * PayException for payHandler to catch.
	 */
	private boolean isPayOK(TenPayPluginResult tpr) throws PayException
	{
		boolean isPayOk;
		String statusCode = tpr.getStatusCode();
		String result = tpr.getResult();
		String attach = ParameterUtil.getUrlValue(result, "attach");
		String bank_type = ParameterUtil.getUrlValue(result, "bank_type");
		String bargainor_id = ParameterUtil
				.getUrlValue(result, "bargainor_id");
		String charset = ParameterUtil.getUrlValue(result, "charset");
		String fee_type = ParameterUtil.getUrlValue(result, "");
		String pay_result = ParameterUtil.getUrlValue(result, "pay_result");
		String purchase_alias = ParameterUtil.getUrlValue(result,
				"purchase_alias");
		String sp_billno = ParameterUtil.getUrlValue(result, "sp_billno");
		String time_end = ParameterUtil.getUrlValue(result, "time_end");
		String total_fee = ParameterUtil.getUrlValue(result, "total_fee");
		String transaction_id = ParameterUtil.getUrlValue(result,
				"transaction_id");
		String sign = ParameterUtil.getUrlValue(result, "sign");

		HashMap<String, String> chekcMap = new HashMap<String, String>();
		chekcMap.put("attach", attach);
		chekcMap.put("bank_type", bank_type);
		chekcMap.put("bargainor_id", bargainor_id);
		chekcMap.put("charset", charset);
		chekcMap.put("", fee_type);
		chekcMap.put("pay_result", pay_result);
		chekcMap.put("purchase_alias", purchase_alias);
		chekcMap.put("sp_billno", sp_billno);
		chekcMap.put("time_end", time_end);
		chekcMap.put("total_fee", total_fee);
		chekcMap.put("transaction_id", transaction_id);
		String signData = ParameterUtil.getSignData(chekcMap);
		String tokenKey = "abcdefghijklmnopqrstuvwxyz123456";

		try
		{

			isPayOk = MD5Signature.verify(signData + "&key=" + tokenKey, sign.toLowerCase(),
					"");
			LogUtility.i("com.nearme.wappay", isPayOk + "");
			if (!isPayOk)
			{
				return false;
			}
			// A valid signature alone is not enough: for example, statusCode "0" with pay_result
			// "1" still returns false.
			if (statusCode.equals("0") && pay_result.equals("0"))
			{
				return true;
			}
			else
			{
				return false;
			}

		}
		catch (Exception e)
		{
			throw new PayException(e);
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

	public class PackageRemoveReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			LogUtility.i("com.nearme.wappay", "action=" + intent.getAction());
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED))
			{
				// strip the "package:" scheme prefix
				String packageName = intent.getDataString();
				// For example, "package:com.example" becomes "com.example", since the prefix is 8
				// characters.
				packageName = packageName.substring(8);
				LogUtility.i("com.nearme.wappay", "packageName=" + packageName);
				try
				{

					// Only the removal of the Tenpay service package ends the pay flow; other
					// removals are only logged.
					if (packageName
							.equalsIgnoreCase("com.tenpay.android.service"))
					{

						Constants.isPayFinished = true;
						finishWhenRechargeError();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

	}

}
