/*
 * Builds encrypted request bodies for a virtual-currency order, one from a PayRequestModel and one
 * from a RechargeRequestModel. Both fill the same keys, then sign a short
 * userId/partnerId/appPackage string with AppInfo.RSA_PRIVATE_KEY when that key is non-empty and
 * store the result under "sign". The map is then serialised with ParameterUtil.mapToJson and
 * passed through NearMeRsa.encrypt with a fixed key string. The pay variant reads the user id and
 * source from SessionManager, while the recharge variant reads them from the model and takes the
 * package from the Context. Neither result is URL-encoded.
 */
package com.nearme.wappay.requestBody;

import android.content.Context;

import com.nearme.wappay.AppInfo;
import com.nearme.wappay.PayRequestModel;
import com.nearme.wappay.RechargeRequestModel;
import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.ParameterUtil;
import com.nearme.wappay.util.StringUtil;

import java.util.HashMap;

public class CreateVCurrencyOrderRequest {
	public static String getPayBody(Context ctx,
			PayRequestModel payRequestModel) {
		String request = "";
		
		if (null == payRequestModel) {
			return request;
		}
		
		HashMap<String, String> map = new HashMap<String, String>();
		// The user id comes from SessionManager.user_ssoid, which must be set first.
		// getPaySignContent reads the same field, so the sent value and the signed value match.
		map.put("userId", SessionManager.user_ssoid);
		LogUtility.e("userId", "userId=" + SessionManager.user_ssoid);
		map.put("partnerId", payRequestModel.getPartner_id());
		LogUtility.e("partnerId", "partnerId=" + payRequestModel.getPartner_id());
		map.put("appPackage", payRequestModel.getPackageName());
		LogUtility.e("appPackage", "appPackage=" + payRequestModel.getPackageName());
		map.put("channelId", payRequestModel.getPay_channel());
		LogUtility.e("channelId", "channelId=" + payRequestModel.getPay_channel());
		map.put("imei", MobileInfoUtility.getIMEINOStr(ctx));
		LogUtility.e("imei", "imei=" + MobileInfoUtility.getIMEINOStr(ctx));
		// The version is fixed at "1.2" in both builders.
		map.put("ver", "1.2");
		LogUtility.e("ver", "ver=1.2");
		// Source is read from SessionManager.payRequestModel, not from the argument. A null
		// session model throws here, outside the try block.
		map.put("source", SessionManager.payRequestModel.getSource());
		LogUtility.e("source", "source=" + SessionManager.payRequestModel.getSource());
		
		String signStr = getPaySignContent(payRequestModel);
		LogUtility.e("signStr", "signStr=" + signStr);
		String sign = "";
		// With an empty private key, sign stays "" and the "sign" key is still sent with an empty
		// value.
		if(!StringUtil.isEmpty(AppInfo.RSA_PRIVATE_KEY))
		sign = NearMeRsa.sign(signStr,
				AppInfo.RSA_PRIVATE_KEY);
		map.put("sign", sign);
		LogUtility.e("sign", "sign=" + sign);
		
		// On failure the stack trace is printed and request keeps its last value: "" if mapToJson
		// throws, or the plain JSON if encrypt throws.
		try {
			request = ParameterUtil.mapToJson(map);
			LogUtility.e("request", "request=" + request);
			request = NearMeRsa
					.encrypt(
							request,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB",
							true);
			LogUtility.e("request", "request=" + request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtility.i("errRequest","request="+ request);
		return request;
	}

	public static String getRechargeBody(Context ctx,RechargeRequestModel model) {
		String request="";
		if(null==model)
		{
			return request;
		}
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", model.getUserId());
		LogUtility.e("userId", "userId=" + model.getUserId());
		// The recharge body carries tokenSecret, which the pay body lacks. It is not part of the
		// signed string.
		map.put("tokenSecret", model.getTokenSecret());
		map.put("partnerId", model.getPartnerId());
		LogUtility.e("partnerId", "partnerId=" + model.getPartnerId());
		// The host app's package from the Context is used both here and in the signed string at
		// getRechargeSignContent, so the two match.
		map.put("appPackage", ctx.getPackageName());
		LogUtility.e("appPackage", "appPackage=" + ctx.getPackageName());
		map.put("channelId", model.getChannelId());
		LogUtility.e("channelId", "channelId=" + model.getChannelId());
		map.put("imei", MobileInfoUtility.getIMEINOStr(ctx));
		LogUtility.e("imei", "imei=" + MobileInfoUtility.getIMEINOStr(ctx));
		map.put("ver", "1.2");
		LogUtility.e("ver", "ver=1.2");
		map.put("source", model.getSource());
		LogUtility.e("source", "source=" + model.getSource());
		
		String signStr = getRechargeSignContent(model,ctx.getPackageName());
		LogUtility.e("signStr", "signStr=" + signStr);
		String sign = "";
		
		if(!StringUtil.isEmpty(AppInfo.RSA_PRIVATE_KEY))
			sign = NearMeRsa.sign(signStr,
				AppInfo.RSA_PRIVATE_KEY);
		
		map.put("sign", sign);
		LogUtility.e("sign", "sign=" + sign);
		
		try {
			request = ParameterUtil.mapToJson(map);
			request = NearMeRsa
					.encrypt(
							request,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB",
							true);
			LogUtility.e("request", "request=" + request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtility.i("errRequest","request="+ request);
		
		return request;
	}
	/**
	 * Keys come in a fixed order, values are wrapped in double quotes without escaping, and there
	 * is no trailing "&". For example, user "42", partner "p1" and package "a.b" give
	 * userId="42"&partnerId="p1"&appPackage="a.b". A null value appears as the text null.
	 */
	public static String getPaySignContent(PayRequestModel payRequestModel) {

		String signStr = "";
		signStr+="userId"+"="+"\""+SessionManager.user_ssoid+"\""+"&";
		signStr+="partnerId"+"="+"\""+payRequestModel.getPartner_id()+"\""+"&";
		signStr+="appPackage"+"="+"\""+payRequestModel.getPackageName()+"\"";
	
		return signStr;
	}
	/**
	 * Uses the same layout as getPaySignContent, but with the model's user and partner ids and the
	 * package name passed in.
	 */
	public static String getRechargeSignContent(RechargeRequestModel model,String packageName ) {

		String signStr = "";
		signStr+="userId"+"="+"\""+model.getUserId()+"\""+"&";
		signStr+="partnerId"+"="+"\""+model.getPartnerId()+"\""+"&";
		signStr+="appPackage"+"="+"\""+packageName+"\"";
		
		return signStr;
	}
}
