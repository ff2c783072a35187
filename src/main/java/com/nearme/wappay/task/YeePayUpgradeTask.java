/*
 * Fetches YeePay upgrade information and reports it to a Handler. getUpgradeInfo registers this
 * task with SessionManager, and a parsed YeePayModel is sent as what 10015. A parse failure, or a
 * request failure with status 7001 or at least 300, is sent as what 10016 with a localized error
 * text in obj. Other request failures fall back to BaseTask, which closes the activity's dialogs.
 */
package com.nearme.wappay.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.model.YeePayModel;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.PayException;

public class YeePayUpgradeTask extends BaseTask {

	private Context mContext;
	private Handler mHandler;
	
	public YeePayUpgradeTask(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}
	
	public void getUpgradeInfo() {
		SessionManager.getYeePayUpgrade(mContext, this);
	}
	
	@Override
	public void clientDidResponse(ServerClient client, String responseDat) {
		super.clientDidResponse(client, responseDat);
		try {
			YeePayModel updateModel = JsonParser.getYeePayInfo(responseDat);
			Message m = new Message();
			m.obj = updateModel;
			m.what = 10015;
			mHandler.sendMessage(m);
		} catch (PayException e) {
			Message m = new Message();
			m.what = 10016;
			m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_toast_yeepay_err"));
			mHandler.sendMessage(m);
			e.printStackTrace();
		}
	}

	@Override
	public void clientDidFailWithError(ServerClient client, int opCode,
			int statusCode, String errorStr) {
		// Status 7001 keeps the net-timeout text. Any other status that reaches this branch, such
		// as 503, uses the server-error text formatted with "503".
		if(statusCode == 7001 || statusCode >= 300) {
			Message m = new Message();
			m.what = 10016;
			m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_net_timeout"));
			if(statusCode != 7001) {
				m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_server_err"), String.valueOf(statusCode));
			}
			mHandler.sendMessage(m);
		}
		else super.clientDidFailWithError(client, opCode, statusCode, errorStr);	
	}
}
