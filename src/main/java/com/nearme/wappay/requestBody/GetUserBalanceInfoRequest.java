/*
 * Builds encrypted request bodies for a user balance query, a pay variant from PayRequestModel and
 * a recharge variant from RechargeRequestModel. Each puts ssoid, tokenSecret, appPackage and
 * partnerId into a map. It signs those same four values, in a fixed order, with
 * AppInfo.RSA_PRIVATE_KEY when that key is non-empty, and adds the result as "sign". It then
 * serialises the map to JSON and encrypts it with a fixed key string. Unlike the virtual-currency
 * order signature, this signed string includes tokenSecret.
 */
package com.nearme.wappay.requestBody;

import android.content.Context;

import com.nearme.wappay.AppInfo;
import com.nearme.wappay.PayRequestModel;
import com.nearme.wappay.RechargeRequestModel;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.ParameterUtil;
import com.nearme.wappay.util.StringUtil;

import java.util.HashMap;

public class GetUserBalanceInfoRequest {
	public static String getPayBody(Context ctx,
			PayRequestModel payRequestModel) {
		String request = "";
		
		if (null == payRequestModel) {
			return request;
		}
		
		HashMap<String, String> map = new HashMap<String, String>();
		// The pay variant sends the model's token under the "ssoid" key, while the recharge
		// variant sends the user id under that key.
		map.put("ssoid", payRequestModel.getToken());
		LogUtility.e("ssoid", "ssoid=" + payRequestModel.getToken());
		map.put("tokenSecret", payRequestModel.getTokenSecret());
		map.put("appPackage", payRequestModel.getPackageName());
		LogUtility.e("appPackage", "appPackage=" + payRequestModel.getPackageName());
		map.put("partnerId", payRequestModel.getPartner_id());
		LogUtility.e("partnerId", "partnerId=" + payRequestModel.getPartner_id());
		
		String signStr = getPaySignContent(payRequestModel);
		LogUtility.e("signStr", "signStr=" + signStr);
		String sign = "";
		// If the private key is empty, sign remains "" but is still put into the map.
		if(!StringUtil.isEmpty(AppInfo.RSA_PRIVATE_KEY))
		sign = NearMeRsa.sign(signStr,
				AppInfo.RSA_PRIVATE_KEY);
		map.put("sign", sign);
		LogUtility.e("sign", "sign=" + sign);
		
		// Exceptions are printed, not rethrown: the result is "" if mapToJson fails, or
		// unencrypted JSON if encrypt fails.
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
	
	public static String getRechargeBody(Context ctx,RechargeRequestModel model) {
		String request="";
		
		if(null==model)
		{
			return request;
		}
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ssoid", model.getUserId());
		LogUtility.e("ssoid", "ssoid=" + model.getUserId());
		map.put("tokenSecret", model.getTokenSecret());
		// The package comes from the Context, and the same ctx.getPackageName() value is passed to
		// getRechargeSignContent below.
		map.put("appPackage", ctx.getPackageName());
		LogUtility.e("appPackage", "appPackage=" + ctx.getPackageName());
		map.put("partnerId", model.getPartnerId());
		LogUtility.e("partnerId", "partnerId=" + model.getPartnerId());
		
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
	 * The order is fixed regardless of HashMap order. For example, token "t1", secret "s1",
	 * package "a.b" and partner "p1" give
	 * ssoid="t1"&tokenSecret="s1"&appPackage="a.b"&partnerId="p1". Values are not escaped, and a
	 * null value appears as null.
	 */
	public static String getPaySignContent(PayRequestModel payRequestModel) {

		String signStr = "";
		signStr+="ssoid"+"="+"\""+payRequestModel.getToken()+"\""+"&";
		signStr+="tokenSecret"+"="+"\""+payRequestModel.getTokenSecret()+"\""+"&";
		signStr+="appPackage"+"="+"\""+payRequestModel.getPackageName()+"\""+"&";
		signStr+="partnerId"+"="+"\""+payRequestModel.getPartner_id()+"\"";
		
		return signStr;
	}
	/**
	 * Uses the same four-field layout, with the model's user id in place of the token and the
	 * package name supplied by the caller.
	 */
	public static String getRechargeSignContent(RechargeRequestModel model,String packageName ) {

		String signStr = "";
		signStr+="ssoid"+"="+"\""+model.getUserId()+"\""+"&";
		signStr+="tokenSecret"+"="+"\""+model.getTokenSecret()+"\""+"&";
		signStr+="appPackage"+"="+"\""+packageName+"\""+"&";
		signStr+="partnerId"+"="+"\""+model.getPartnerId()+"\"";
		
		return signStr;
	}	
}
