/*
 * Sends an error report to the server and ignores the outcome. upload passes the stored
 * UploadErrModel to SessionManager, and both callbacks are empty, so neither success nor failure
 * reaches any UI.
 */
package com.nearme.wappay.task;

import android.content.Context;

import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.model.UploadErrModel;

public class UploadErrMsgTask extends BaseTask {
	private Context mContext;
	private UploadErrModel uploadErrModel;
	
	public UploadErrMsgTask(Context context, UploadErrModel uploadErrModel) {
		mContext = context;
		this.uploadErrModel = uploadErrModel;
	}
	
	public void upload() {
		SessionManager.uploadErrMsg(mContext, this, this.uploadErrModel);
	}
	
	@Override
	public void clientDidResponse(ServerClient client, String responseDat) {
	}
	/**
	 * This empty override stops BaseTask from removing dialogs when the upload fails.
	 */
	@Override
	public void clientDidFailWithError(ServerClient client, int opCode, int statusCode, String errorStr) {
	}
}
