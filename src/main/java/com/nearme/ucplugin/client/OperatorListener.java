package com.nearme.ucplugin.client;

import org.json.JSONObject;

/**
 * Callbacks for one SessionManager request. Besides server codes, onFailed can get -1 (no HTTP 200
 * body) or -2 (reply could not be parsed or verified).
 */
public interface OperatorListener {

	/**
	 * 成功回调函数
	 * 
	 * @param response 参见androidSDK开发指导返回码（当resultCode=1001）
	 * @return void
	 */
	public abstract void onSuccess(JSONObject response);

	/**
	 * 失败回调函数
	 * 
	 * @param resultCode 参见androidSDK开发指导返回码（当errorcode != 1001）
	 * @return void
	 */
	public abstract void onFailed(int resultCode);

}
