/*
 * Runs a quick payment request and reports to a Handler. doRequest registers this task with
 * SessionManager. The raw response is logged and then parsed into a QuickPayResult, which is sent
 * as what 10026. Parsing that throws PayException sends 10027, and a request failure sends 10028.
 */
package com.nearme.wappay.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.model.QuickPayResult;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.PayException;

/**
 * 快捷支付
 */
public class QuickPayTask extends BaseTask {

	private Context mContext;
	private Handler mHandler;
	
	public QuickPayTask(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}
	
	public void doRequest() {
		SessionManager.quickPay(mContext, this);
	}
	
	@Override
	public void clientDidResponse(ServerClient client, String responseDat) {
		// The whole response body is written to the error log before parsing, whether or not it
		// parses.
		LogUtility.e("payment", "responseBody=" + responseDat);
		try {
			QuickPayResult quickPayResult = JsonParser.getQuickPayResult(responseDat);
			
			Message m = new Message();
			m.what = 10026;
			m.obj = quickPayResult;
			mHandler.sendMessage(m);
		} catch (PayException e) {
			Message m = new Message();
			m.what = 10027;
			mHandler.sendMessage(m);
		} 
	}

	@Override
	public void clientDidFailWithError(ServerClient client, int opCode,
			int statusCode, String errorStr) {
		Message m = new Message();
		m.what = 10028;
		mHandler.sendMessage(m);
	}
}
