/*
 * Queries the server for the result of a third-party payment and checks the reply's RSA signature
 * before passing it on. doRequest gives the recharge request to SessionManager, with this task as
 * the listener. A verified result goes to the Handler as what 10010. A bad signature or an
 * unparsable reply instead closes the activity's dialogs and shows a toast. A request failure with
 * status 7001, or any status of 300 or more, sends what 10011 with an error text; any other
 * failure falls back to BaseTask.
 */
package com.nearme.wappay.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.activity.BaseClientActivity;
import com.nearme.wappay.client.ServerClient;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.GetResource;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.PayException;

public class QueryThirdPayResultTask extends BaseTask {

	private Context mContext;
	private Handler mHandler;
	
	public QueryThirdPayResultTask(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}
	
	public void doRequest(InsideRechargeRequestModel rechargeRequest) {
		SessionManager.queryThirdPayResult(mContext, this, rechargeRequest);
	}
	
	@Override
	public void clientDidResponse(ServerClient client, String responseDat) {
		// BaseTask's response callback is empty, so this call does not change the result.
		super.clientDidResponse(client, responseDat);
		try {		
			PayResult	payResult = JsonParser.getPayResult(responseDat);
			// The signed content is result_code followed directly by result_msg, with no
			// separator, and it is checked against sign using the embedded public key.
			// sign_partner is only logged.
			boolean is_ok = NearMeRsa.doCheck(payResult.result_code + payResult.result_msg, payResult.sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB");
			LogUtility.i("payResult=", "result_code=" + payResult.result_code);
			LogUtility.i("payResult=", "result_msg=" + payResult.result_msg);
			LogUtility.i("payResult=", "sign=" + payResult.sign);
			LogUtility.i("payResult=", "sign_partner=" + payResult.sign_partner);
			LogUtility.i("payResult=", "content=" +  payResult.result_code + payResult.result_msg);
			LogUtility.i("payResult=", "third_isOk=" + is_ok);
			if(is_ok) {
				LogUtility.i("payResult=", "third_isOk=Good");
				Message m1 = new Message();
				m1.what = 10010;
				m1.obj = payResult;
				mHandler.sendMessage(m1);					
			} else {
				((BaseClientActivity) mContext).removeAllDialog();
				// The error-code resource string is formatted with 2402, then appended after the
				// signature-error text in the toast.
				String err_code_prefix = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_toast_error_code"), 2402);
				String err_toast = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_toast_verify_sign_error"));
				Toast.makeText(mContext, err_toast + err_code_prefix, Toast.LENGTH_SHORT).show();
			}
		} catch (PayException e) {
			Toast.makeText(mContext, GetResource.getStringResource(mContext, "nearmepay_toast_query_pay_result_err"), Toast.LENGTH_SHORT).show();
			((BaseClientActivity) mContext).removeAllDialog();
			e.printStackTrace();
		}
	}

	@Override
	public void clientDidFailWithError(ServerClient client, int opCode,
			int statusCode, String errorStr) {
		LogUtility.i("com.nearme.wappay", "net error statusCode=" + statusCode + " errorStr=" + errorStr);
		// Status 7001 keeps the query-error text. Any status of 300 or more, such as 502, replaces
		// it with the server-error text formatted with "502". Anything else, such as 0 or 200,
		// goes to BaseTask, which only closes the dialogs.
		if(statusCode == 7001 || statusCode >= 300) {
			Message m = new Message();
			m.what = 10011;		
			m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_query_pay_result_error"));
			if(statusCode != 7001) {
				m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_server_err"), String.valueOf(statusCode));
			}
			mHandler.sendMessage(m);
		}
		else super.clientDidFailWithError(client, opCode, statusCode, errorStr);
	}
	
}
