/*
 * Handles the payment result returned after a third-party WAP payment page closes. run parses the
 * JSON body given to the constructor, checks its signature with an embedded RSA public key, and
 * reports to the Handler. A verified result is sent as what 10010 and a failed check as what
 * 10011, both carrying the PayResult. A PayException closes the activity's dialogs and sends
 * nothing.
 */
package com.nearme.wappay.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.wappay.activity.BaseClientActivity;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.parser.JsonParser;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.PayException;

/**
 * 处理第三方支付wap支付页回调后的支付结果
 */
public class QueryWapPayResult implements Runnable{

	private String resultBody;
	private Context mContext;
	private Handler mHandler;
	private PayResult payResult;
	
	public QueryWapPayResult(Context context, Handler handler, String body) {
		LogUtility.i("closeWap", "payResult=" + body);
		mContext = context;
		mHandler = handler;
		resultBody = body;
	}
	
	@Override
	public void run() {		
		// This empty PayResult is replaced by the parsed one, so the field keeps it only when
		// parsing throws.
		payResult = new PayResult();
		try {
		
			LogUtility.i("payResult", "payResult=" + resultBody);
			payResult = JsonParser.getPayResult(resultBody);
			// The checked content is result_code and result_msg joined with no separator.
			boolean is_ok = NearMeRsa.doCheck(payResult.result_code + payResult.result_msg, 
					payResult.sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB");
			LogUtility.i("payResult=", "result_code=" + payResult.result_code);
			LogUtility.i("payResult=", "result_msg=" + payResult.result_msg);
			LogUtility.i("payResult=", "sign=" + payResult.sign);
			LogUtility.i("payResult=", "sign_partner=" + payResult.sign_partner);
			LogUtility.i("payResult=", "content=" +  payResult.result_code + payResult.result_msg);
			LogUtility.i("payResult=", "third_isOk=" + is_ok);
			Message m = new Message();
			if(is_ok) {
				LogUtility.i("closeWap", "dochecke is ok!");
				m.what = 10010;
				m.obj = payResult;
				mHandler.sendMessage(m);
			} else {
				((BaseClientActivity) mContext).removeAllDialog();
				LogUtility.i("Handler", "resultCode=" + payResult.result_code);
				m.what = 10011;
				m.obj = payResult;
				mHandler.sendMessage(m);
			}
		} catch (PayException e) {
			((BaseClientActivity) mContext).removeAllDialog();
			e.printStackTrace();
		}
	}
}
