/*
 * Holds the payment session as static fields and sends each backend request through a ServerClient
 * kept per listener. Every request method builds its body, calls init to pick or create that
 * listener's client, cancels any task the client is still running, and calls doRequest with the
 * integer key for that operation's URL. onlyRecharge decides whether the balance and order
 * requests read rechargeRequestModel or payRequestModel, so it and the matching model must be set
 * before those calls.
 */
package com.nearme.wappay.client;

import android.content.Context;

import com.nearme.wappay.InsideRechargeRequestModel;
import com.nearme.wappay.PayRequestModel;
import com.nearme.wappay.RechargeRequestModel;
import com.nearme.wappay.model.PayResult;
import com.nearme.wappay.model.UploadErrModel;
import com.nearme.wappay.requestBody.CreateVCurrencyOrderRequest;
import com.nearme.wappay.requestBody.GetUserBalanceInfoRequest;
import com.nearme.wappay.requestBody.QueryThirdPayRequest;
import com.nearme.wappay.requestBody.QuickPayRequest;
import com.nearme.wappay.requestBody.UploadErrMsgRequest;

import java.util.HashMap;

/**
 * session管理类，统一管理HTTP请求的状态和结果
 */
public class SessionManager {

	/**
	 * Client chosen by the latest init call, shared by all request methods and returned by
	 * getClient; it changes whenever a different listener makes a request.
	 */
	private static ServerClient sClient;

	//充值请求model
	public static RechargeRequestModel rechargeRequestModel;
	//支付请求model
	public static PayRequestModel payRequestModel;
	public static InsideRechargeRequestModel insideRechargeRequestModel;
	// 每个监听对应一个ServerClient
	private static HashMap<ServerClientListener, ServerClient> clientMap = new HashMap<ServerClientListener, ServerClient>();
	private static String current_uid = "";
	private static String current_userName = "";
	public static String user_ssoid;
	public static String pay_goods_price = "0";
	public static String payChannel;
	public static String user_balance = "0.0";

	//充值的充值来源
	public static String recharge_source;
	//充值的充值渠道
	public static String create_vc_partner_id;
	//支付或充值的系统唯一流水号
	public static String system_request_id;
	//支付或充值的合作商订单号
	public static String partner_request_id;
	//调用充值的类型
	public static int pay_type;
	//是否只是调用充值功能：true为单纯充值（使用rechargeRequestModel），false为支付过程（使用payRequestModel）
	public static boolean onlyRecharge = false;

    public static String start_recharge_plugin_sign;

	//支付结果
	public static PayResult payResult = null;

	//支付结果回调地址
	public static String pay_notify_url = "";

	/**
	 * The first use of a listener creates a ServerClient bound to it and stores it in clientMap;
	 * later uses reuse that client, so the listener set here stays unless changed through
	 * getClient.
	 */
	private static void init(Context context, ServerClientListener listener) {
		if (!clientMap.containsKey(listener)) {
			SessionManager.sClient = new ServerClient(context);
			SessionManager.sClient.setListener(listener);
			clientMap.put(listener, sClient);
		} else {
			SessionManager.sClient = clientMap.get(listener);
		}
	}
	
	/**
	 * 客户端onDestroy时释放对应的资源
	 */
	public static void onDestroy(ServerClientListener listener) {
		
		// Only the map entry is dropped; the next request with this listener gets a new
		// ServerClient.
		clientMap.remove(listener);
	}

	public static ServerClient getClient() {
		return sClient;
	}

	/**
	 * 查询第三方支付平台支付结果
	 * @param context
	 * @param listener
	 * @param insideRechargeRequestModel
     */
	public static void queryThirdPayResult(Context context,
			ServerClientListener listener,InsideRechargeRequestModel insideRechargeRequestModel) {
		String body = QueryThirdPayRequest.getBody(insideRechargeRequestModel);
		init(context, listener);
		// The client's own listener is the one its tasks were created with, so this cancels the
		// previous request before doRequest replaces it.
		sClient.cancel(sClient.getListener());
		sClient.doRequest(11,body);
	}

	/**
	 * 获取易宝后台升级信息
	 * @param context
	 * @param listener
	 */
	public static void getYeePayUpgrade(Context context,
									ServerClientListener listener) {
		// An empty body makes ServerClient send a POST with no entity.
		String body = "";
		init(context, listener);
		sClient.cancel(sClient.getListener());
		sClient.doRequest(12,body);
	}

	/**
	 * 上传错误信息
	 * @param context
	 * @param listener
	 */
	public static void uploadErrMsg(Context context,
										ServerClientListener listener,UploadErrModel uploadErrModel) {
		String body = UploadErrMsgRequest.getBody(context,uploadErrModel);
		init(context, listener);
		sClient.cancel(sClient.getListener());
		sClient.doRequest(14,body);
	}

	/**
	 * 获取用户余额
	 * @param context
	 * @param listener
	 */
	public static void getUserBalanceInfo(Context context, ServerClientListener listener) {

		String body = null;
		// true builds the body from rechargeRequestModel, false from payRequestModel.
		if(onlyRecharge){
			body = GetUserBalanceInfoRequest.getRechargeBody(context,rechargeRequestModel);
		}else{
			body = GetUserBalanceInfoRequest.getPayBody(context,payRequestModel);
		}
		init(context, listener);
		sClient.cancel(sClient.getListener());
		sClient.doRequest(15,body);
	}

	/**
	 * 发起快捷支付请求
	 * @param context
	 * @param listener
	 */
	public static void quickPay(Context context, ServerClientListener listener) {
		// quickPay always uses payRequestModel, whatever onlyRecharge holds.
		String body = QuickPayRequest.getBody(context,payRequestModel);
		init(context, listener);
		sClient.cancel(sClient.getListener());
		sClient.doRequest(16,body);
	}

	/**
	 * 发起支付/充值请求
	 * @param context
	 * @param listener
	 */
	public static void createVCurrencyOrder(Context context,
											ServerClientListener listener) {
		String body = null;
		//请注意onlyRecharge的说明
		if(onlyRecharge){
			body = CreateVCurrencyOrderRequest.getRechargeBody(context, rechargeRequestModel);
		}else{
			body = CreateVCurrencyOrderRequest.getPayBody(context, payRequestModel);
		}
		init(context, listener);
		sClient.cancel(sClient.getListener());
		sClient.doRequest(17,body);

	}


	/**
	 * Uid and user name start as empty strings, not null, until set.
	 */
	public static String getUid() {
		return current_uid;
	}
	
	public static void setUid(String uid) {
		SessionManager.current_uid = uid;
	}
	public static String getUserName() {
		return current_userName;
	}
	
	public static void setUserName(String username) {
		SessionManager.current_userName = username;
	}
}
