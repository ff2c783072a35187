/*
 * Fetches the user's balance and delivers it to a Handler. doRequest registers this task with
 * SessionManager. The callbacks send what 10023 with the parsed UserBalanceInfo, 10024 with no
 * object when parsing throws PayException, or 10025 when the request itself fails.
 */
package com.nearme.wappay.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.model.UserBalanceInfo;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.util.PayException;

public class GetUserBalanceInfoTask extends BaseTask {

	private Context mContext;
	private Handler mHandler;
	
	public GetUserBalanceInfoTask(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}
	
	public void doRequest() {
		SessionManager.getUserBalanceInfo(mContext, this);
	}
	
	@Override
	public void clientDidResponse(ServerClient client, String responseDat) {

		try {
			UserBalanceInfo userInfo = JsonParser.getBalanceInfoResult(responseDat);
			Message m = new Message();
			m.what = 10023;
			m.obj = userInfo;
			mHandler.sendMessage(m);
		} catch (PayException e) {
			// The parse-failure message carries no obj, so the receiver cannot tell why parsing
			// failed.
			Message m = new Message();
			m.what = 10024;
			mHandler.sendMessage(m);
		} 
	}

	@Override
	public void clientDidFailWithError(ServerClient client, int opCode,
			int statusCode, String errorStr) {
		Message m = new Message();
		m.what = 10025;
		mHandler.sendMessage(m);
	}
}
