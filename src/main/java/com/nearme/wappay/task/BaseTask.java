/*
 * Gives server request listeners a default behavior: the start and response callbacks do nothing,
 * and a failure closes every dialog of the activity behind the client's context. Subclasses
 * override only the callbacks they need.
 */
package com.nearme.wappay.task;

import android.content.Context;

import com.nearme.wappay.activity.BaseClientActivity;
import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.ServerClientListener;

public class BaseTask implements ServerClientListener {

	@Override
	public void clientDidStart(ServerClient client, int reqCode) {
		
	}

	@Override
	public void clientDidResponse(ServerClient client, String responseBody) {
	    
	}

	@Override
	public void clientDidFailWithError(ServerClient client, int reqCode,
			   int statusCode, String errorStr) {
		Context context = client.getContext();
		// The context is cast to BaseClientActivity; if it is another kind, the ClassCastException
		// is caught and printed, and no dialog is removed.
		try {
			((BaseClientActivity) context).removeAllDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
}
