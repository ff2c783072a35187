/*
 * Asks the server to create an order paid in virtual currency and reports the outcome to the
 * caller's Handler as a Message. doRequest hands this task to SessionManager as the listener. The
 * callbacks then send what 10029 with the parsed result, 10030 with no object when parsing throws
 * PayException, or 10031 when the request itself fails.
 */
package com.nearme.wappay.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.model.CreateVCurrencyOrderResult;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.util.PayException;

/**
 * 获取用币支付订单结果
 */
public class CreateVCurrencyOrderTask extends BaseTask {

	private Context mContext;
	private Handler mHandler;
	
	public CreateVCurrencyOrderTask(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}
	
	public void doRequest() {
		SessionManager.createVCurrencyOrder(mContext, this);
	}
	
	@Override
	public void clientDidResponse(ServerClient client, String responseDat) {
		try {
			CreateVCurrencyOrderResult createVCurrencyOrderResult = JsonParser.getCreateVCurrencyOrderResult(responseDat);
			
			Message m = new Message();
			m.what = 10029;
			m.obj = createVCurrencyOrderResult;
			mHandler.sendMessage(m);
		} catch (PayException e) {
			Message m = new Message();
			m.what = 10030;
			mHandler.sendMessage(m);
		} 
	}

	@Override
	public void clientDidFailWithError(ServerClient client, int opCode,
			int statusCode, String errorStr) {
		// This override replaces BaseTask's dialog removal, so a request failure only sends this
		// message.
		Message m = new Message();
		m.what = 10031;
		mHandler.sendMessage(m);
	}
}
