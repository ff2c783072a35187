/*
 * Turns JSON reply strings into the pay SDK's result objects, with one static method per reply
 * type; each method builds a JSONObject and copies named keys through setters or public fields.
 * Two error styles sit side by side. The NearMe pay and recharge parsers return null for null
 * input and, on a JSON error, a fresh result carrying code "1005" and "parse param error".
 * getRechargeResult never throws, and every other parser throws PayException wrapping the cause.
 * Keys are read with getString, getInt or getBoolean, so one missing key aborts the rest of that
 * parse, and several parsers log each value through LogUtility as it is stored.
 */
package com.nearme.wappay.parser;

import com.nearme.wappay.NearMePayResult;
import com.nearme.wappay.NearMeRechargeResult;
import com.nearme.wappay.model.CreateVCurrencyOrderResult;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.model.QuickPayResult;
import com.nearme.wappay.model.RechargeResult;
import com.nearme.wappay.model.TenPayPluginResult;
import com.nearme.wappay.model.TenpayResultModel;
import com.nearme.wappay.model.UserBalanceInfo;
import com.nearme.wappay.model.YeePayModel;
import com.nearme.wappay.model.YeepayResultModel;
import com.nearme.wappay.util.LogUtility;
import com.nearme.wappay.util.PayException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	
	/**
	 * A null input gives null. A JSON error, including a missing key among the eleven read here,
	 * gives a new result with only the code "1005" and the message "parse param error" set, so
	 * callers check a code instead of catching an exception.
	 */
	public static NearMePayResult getNearMePayResult(String data){
		if(data==null){
			return null;
		}
		JSONObject jsonObject;
		NearMePayResult nearMePayResult;
		try {
			jsonObject = new JSONObject(data);
			nearMePayResult = new NearMePayResult();
			nearMePayResult.setPartner_id(jsonObject.getString("partner_id"));
			nearMePayResult.setPackage_name(jsonObject.getString("package_name"));
			nearMePayResult.setNotify_url(jsonObject.getString("notify_url"));
			nearMePayResult.setPay_resultCode(jsonObject.getString("pay_resultCode"));
			nearMePayResult.setPay_resultMsg(jsonObject.getString("pay_resultMsg"));
			nearMePayResult.setGoods_order(jsonObject.getString("goods_order"));
			nearMePayResult.setGoods_name(jsonObject.getString("goods_name"));
			nearMePayResult.setGoods_describe(jsonObject.getString("goods_describe"));
			nearMePayResult.setGoods_price(jsonObject.getString("goods_price"));
			nearMePayResult.setGoods_num(jsonObject.getString("goods_num"));
			nearMePayResult.setSign(jsonObject.getString("sign"));
		} catch (JSONException e) {
			e.printStackTrace();
			// Starting from a fresh object drops any fields already copied before the failing key.
			nearMePayResult = new NearMePayResult();
			nearMePayResult.setPay_resultCode(String.valueOf(1005));
			nearMePayResult.setPay_resultMsg("parse param error");
		}
		return nearMePayResult;
	}
	
	/**
	 * Follows the same contract as getNearMePayResult for the three keys resultCode, resultMsg and
	 * balance; on a JSON error the result carries "1005" and "parse param error".
	 */
	public static NearMeRechargeResult getNearMeRecargeResult(String data){
		if (data==null) {
			return null;
		}
		JSONObject jsonObject;
		NearMeRechargeResult nearMeRechargeResult;
		try {
			jsonObject = new JSONObject(data);
			nearMeRechargeResult = new NearMeRechargeResult();
			nearMeRechargeResult.setResultCode(jsonObject.getString("resultCode"));
			nearMeRechargeResult.setResultMsg(jsonObject.getString("resultMsg"));
			nearMeRechargeResult.setBalance(jsonObject.getString("balance"));
		} catch (JSONException e) {
			e.printStackTrace();
			nearMeRechargeResult = new NearMeRechargeResult();
			nearMeRechargeResult.setResultCode(String.valueOf(1005));
			nearMeRechargeResult.setResultMsg("parse param error");
		}
		return nearMeRechargeResult;
	}
	
	/**
	 * Throws PayException for null input or any JSON error instead of returning a code. resultCode
	 * is read with getInt, so it must be numeric. Each of the six values is logged right after it
	 * is set, so the log shows how far parsing got before a missing key stopped it.
	 */
	public static UserBalanceInfo getBalanceInfoResult(final String data)
			throws PayException {
		if (null == data) {
			throw new PayException(" response is null");
		}

		try {
			JSONObject jsonObject = new JSONObject(data);
			UserBalanceInfo balanceInfo = new UserBalanceInfo();
			balanceInfo.setResultCode(jsonObject
					.getInt("resultCode"));
			LogUtility.e("resultCode",
					"resultCode" + "="
							+ balanceInfo.getResultCode());
			balanceInfo.setResultMsg(jsonObject
					.getString("resultMsg"));
			LogUtility.e("resultMsg",
					"resultMsg" + "="
							+ balanceInfo.getResultMsg());
			balanceInfo.setBalance(jsonObject
					.getString("balance"));
			LogUtility.e("balance",
					"balance" + "="
							+ balanceInfo.getBalance());
			balanceInfo.setUserName(jsonObject.getString("userName"));
			LogUtility.e("userName", 
					"userName" + "=" + balanceInfo.getUserName());
			balanceInfo.setAttach(jsonObject.getString("attach"));
			LogUtility.e("attach", 
					"attach" + "=" + balanceInfo.getAttach());
			balanceInfo.setSsoid(jsonObject.getString("ssoid"));
			LogUtility.e("ssoid", 
					"ssoid" + "=" + balanceInfo.getSsoid());
			return balanceInfo;
		} catch (JSONException e) {
			throw new PayException(e);
		}
	}

	/**
	 * Throws PayException on null input or a JSON error; reads resultCode as an int, then
	 * resultMsg and sign as strings, logging each one.
	 */
	public static QuickPayResult getQuickPayResult(final String data)
			throws PayException {
		if (null == data) {
			throw new PayException(" response is null");
		}

		try {
			JSONObject jsonObject = new JSONObject(data);
			QuickPayResult quickPayResult = new QuickPayResult();
			quickPayResult.setResultCode(jsonObject
					.getInt("resultCode"));
			LogUtility.e("resultCode",
					"resultCode" + "="
							+ quickPayResult.getResultCode());
			quickPayResult.setResultMsg(jsonObject
					.getString("resultMsg"));
			LogUtility.e("resultMsg",
					"resultMsg" + "="
							+ quickPayResult.getResultMsg());
			quickPayResult.setSign(jsonObject.getString("sign"));
			LogUtility.e("sign",
					"sign" + "="
							+ quickPayResult.getSign());
			return quickPayResult;
		} catch (JSONException e) {
			throw new PayException(e);
		}
	}

	/**
	 * Uses the same pattern for an order-creation reply: eight keys, with resultCode read as an
	 * int and the rest as strings, each logged after it is stored. rate stays a string, so no
	 * numeric check happens here.
	 */
	public static CreateVCurrencyOrderResult getCreateVCurrencyOrderResult(
			final String data) throws PayException {
		if (null == data) {
			throw new PayException(" response is null");
		}

		try {
			JSONObject jsonObject = new JSONObject(data);
			CreateVCurrencyOrderResult result = new CreateVCurrencyOrderResult();
			result.setResultCode(jsonObject
					.getInt("resultCode"));
			LogUtility.e("resultCode",
					"resultCode" + "="
							+ result.getResultCode());
			result.setResultMsg(jsonObject
					.getString("resultMsg"));
			LogUtility.e("resultMsg",
					"resultMsg" + "="
							+ result.getResultMsg());
			result.setSystemOrder(jsonObject
					.getString("systemOrder"));
			LogUtility.e("systemOrder",
					"systemOrder" + "="
							+ result.getSystemOrder());
			result.setCallBackUrl(jsonObject
					.getString("callBackUrl"));
			LogUtility.e("callBackUrl",
					"callBackUrl" + "="
							+ result.getCallBackUrl());
			result.setCurrencyName(jsonObject
					.getString("currencyName"));
			LogUtility.e("currencyName",
					"currencyName" + "="
							+ result.getCurrencyName());
			result.setRate(jsonObject.getString("rate"));
			LogUtility.e("rate",
					"rate" + "="
							+ result.getRate());
			result.setPartnerId(jsonObject
					.getString("partnerId"));
			LogUtility.e("partnerId",
					"partnerId" + "="
							+ result.getPartnerId());
			result.setSign(jsonObject.getString("sign"));
			LogUtility.e("sign", "sign" + "="
					+ result.getSign());
			return result;
		} catch (JSONException e) {
			throw new PayException(e);
		}
	}
	
	/**
	 * Maps the reply's errCode and errMsg onto result_code and result_msg, and its sign and sign2
	 * onto sign and sign_partner; a null input or any missing key throws PayException.
	 */
	public static PayResult getPayResult(String data) throws PayException {
		if (data == null) {
			throw new PayException("PayResult response is null");
		}
		try {
			JSONObject jsonObject = new JSONObject(data);
			PayResult payResult = new PayResult();
			payResult.result_code = jsonObject.getString("errCode");
			payResult.result_msg = jsonObject.getString("errMsg");
			payResult.sign = jsonObject.getString("sign");
			payResult.sign_partner = jsonObject.getString("sign2");
			return payResult;
		} catch (JSONException e) {
			throw new PayException(e);
		}
	}
	
	/**
	 * JSON errors never leave this method; callers must check for null and for null fields.
	 */
	public static RechargeResult getRechargeResult(String data) {
		if (data == null) {
			return null;
		}

		// If the text is not valid JSON, null is returned. If the object parses but a later key is
		// missing, the partly filled object comes back, with that field and every later one left
		// null.
		RechargeResult rechargeResult = null;
		try {
			JSONObject jsonObject = new JSONObject(data);
			rechargeResult = new RechargeResult();
			rechargeResult.partner_id = jsonObject.getString("partner_id");
			rechargeResult.partner_order = jsonObject.getString("partner_order");
			rechargeResult.product_name = jsonObject.getString("product_name");
			rechargeResult.product_describe = jsonObject.getString("product_describe");
			rechargeResult.product_totle_fee = jsonObject.getString("product_totle_fee");
			rechargeResult.product_count = jsonObject.getString("product_count");
			rechargeResult.packageName = jsonObject.getString("packageName");
			rechargeResult.notify_url = jsonObject.getString("notify_url");
			rechargeResult.pay_result = jsonObject.getString("pay_result");
			rechargeResult.pay_status = jsonObject.getString("pay_status");
			rechargeResult.sign = jsonObject.getString("sign");
		} catch (JSONException e) {
			// The stack trace is printed and control falls through to return whatever was built so
			// far.
			e.printStackTrace();
		}

		return rechargeResult;
	}
	
	/**
	 * Catches Exception rather than only JSONException, so any failure while building the model is
	 * wrapped in PayException. len goes through getInt and force through getBoolean, so each must
	 * be convertible; for example, force may be true or "true".
	 */
	public static YeePayModel getYeePayInfo(String data) throws PayException {
		if (data == null) {
			throw new PayException("YeePayModel response is null");
		}
		try {
			YeePayModel yeePayModel = new YeePayModel();
			JSONObject jsonObject = new JSONObject(data);
			String ver = jsonObject.getString("ver");
			String fn = jsonObject.getString("fn");
			int len = jsonObject.getInt("len");
			boolean force = jsonObject.getBoolean("force");
			yeePayModel.setVer(ver);
			yeePayModel.setFn(fn);
			yeePayModel.setLen(len);
			yeePayModel.setForce(force);
			return yeePayModel;
		} catch (Exception e) {
			throw new PayException(e);
		}
	}
	
	/**
	 * Reads statusCode, info and result as strings and copies them into the plugin result; a null
	 * input or a JSON error throws PayException.
	 */
	public static TenPayPluginResult getTenPayPluginResult(String data) throws PayException {
		if (data == null) {
			throw new PayException("TenPay response is null");
		}

		try {
			TenPayPluginResult payPluginResult = new TenPayPluginResult();
			JSONObject jsonObject = new JSONObject(data);
			String statusCode = jsonObject.getString("statusCode");
			String info = jsonObject.getString("info");
			String result = jsonObject.getString("result");
			payPluginResult.setInfo(info);
			payPluginResult.setResult(result);
			payPluginResult.setStatusCode(statusCode);
			return payPluginResult;
		} catch (JSONException e) {
			throw new PayException(e);
		}
	}
	
	/**
	 * The token is taken from the reply's resultCode key and the bargainor from its resultMsg key,
	 * both as strings.
	 */
	public static TenpayResultModel getTenpayResult(String data) throws PayException {
		if (data == null) {
			throw new PayException("TenPayToken response is null");
		}
		try {
			TenpayResultModel tenpayTokenModel = new TenpayResultModel();
			JSONObject jsonObject = new JSONObject(data);
			String token_id = jsonObject.getString("resultCode");
			String bargainor_id = jsonObject.getString("resultMsg");
			tenpayTokenModel.setToken(token_id);
			tenpayTokenModel.setBargainor(bargainor_id);
			return tenpayTokenModel;
		} catch (JSONException e) {
			throw new PayException(e);
		}
	}
	
	/**
	 * Logs the raw reply before parsing, then copies eight string keys into the model; hmac is
	 * stored as received and is not checked here.
	 */
	public static YeepayResultModel getYeepayResult(String data) throws PayException {
		if (data == null) {
			throw new PayException("TenPayToken response is null");
		}
		try {
			LogUtility.i("JS", "parse="+data);
			YeepayResultModel yeepayResultModel = new YeepayResultModel();
			JSONObject jsonObject = new JSONObject(data);
			String customerNumber = jsonObject.getString("customerNumber");
			String requestId = jsonObject.getString("requestId");
			String amount = jsonObject.getString("amount");
			String productName = jsonObject.getString("productName");
			String productDesc = jsonObject.getString("productDesc");
			String support = jsonObject.getString("support");
			String time = jsonObject.getString("time");
			String hmac = jsonObject.getString("hmac");
			yeepayResultModel.setCustomerNumber(customerNumber);
			yeepayResultModel.setRequestId(requestId);
			yeepayResultModel.setAmount(amount);
			yeepayResultModel.setProductName(productName);
			yeepayResultModel.setProductDesc(productDesc);
			yeepayResultModel.setSupport(support);
			yeepayResultModel.setTime(time);
			yeepayResultModel.setHmac(hmac);
			return yeepayResultModel;
		} catch (JSONException e) {
			throw new PayException(e);
		}
	}

}
