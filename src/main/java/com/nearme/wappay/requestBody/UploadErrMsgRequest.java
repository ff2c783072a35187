/*
 * Builds an encrypted JSON body that reports an error code and message, together with the
 * interface version and device details, encrypted with the same RSA public key that
 * QuickPayRequest uses.
 */
package com.nearme.wappay.requestBody;

import android.content.Context;

import com.nearme.wappay.client.SessionManager;
import com.nearme.wappay.model.UploadErrModel;
import com.nearme.wappay.security.NearMeRsa;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.ParameterUtil;

import java.util.HashMap;

public class UploadErrMsgRequest {

	/**
	 * Returns null for a null model, unlike QuickPayRequest, which returns "".
	 */
	public static String getBody(Context context, UploadErrModel uploadErrModel) {

		String request = null;

		if (uploadErrModel == null) {
			return request;
		}

		HashMap<String, String> myMap = new HashMap<String, String>();
		myMap.put("errCode", uploadErrModel.getErrCode());
		myMap.put("errMsg", uploadErrModel.getErrMsg());
		// Requires SessionManager.insideRechargeRequestModel to be set; otherwise this throws
		// outside the try block.
		myMap.put("interfaceVer", SessionManager.insideRechargeRequestModel.getInterfaceVersion());
		myMap.put("model", MobileInfoUtility.getMobileModel());
		myMap.put("imei", MobileInfoUtility.getIMEINO(context));
		String apnType = String.valueOf(MobileInfoUtility.getApnType(context));
		myMap.put("apnType", apnType);
		// Reset to "" so that an exception from mapToJson yields "", while a failure inside
		// NearMeRsa.encrypt yields null.
		request = "";
		try {
			request = ParameterUtil.mapToJson(myMap);
			request = NearMeRsa
					.encrypt(
							request,
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDpgSW5VkZ6/xvh+wMXezrOokNdiupuvuMj4RVJy44byWDupl4H37z907A26RVdFzMeyLUQB4rsDIaXdxCODlljWW+/K96uF5MsDtOFUBw7VlOclIjcYTv/YDQEul8JoXoOuy1Yf3b5sbTpTuVTcl97tAuLJ8PoGe2K7N3B1eUQqQIDAQAB",
							true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtility.i("errRequest", "request=" + request);
		return request;
	}
}
