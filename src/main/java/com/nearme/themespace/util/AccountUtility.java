/*
 * Gives the app one way to ask about and start the user account login. Each query first checks
 * AccountAgent.hasServiceAPK. If the account service is present, the call goes to AccountAgent
 * with provider key "10". If not, it falls back to UCPlugin or to the
 * "oppo.intent.action.usercenter" activity. isLogin and getUserToken build on getUid, and
 * getUserToken starts a login when no user is signed in. The string and int constants are shared
 * keys and codes for intents and results, and no method here reads them except COMMENT_PARAM_FROM
 * and FROM_MARKET.
 */
package com.nearme.themespace.util;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.nearme.themespace.R;
import com.oppo.service.account.AccountAgent;

public class AccountUtility {
	public static final String ACCOUNT_TYPE = "com.oppo";
	/**
	 * 著作段用户信息
	 */
	public static final String FLAG_USERDATA_MAIN_ACCOUNT = "true";
	/**
	 * 其他app可用用户信息
	 */
	public static final String FLAG_USERDATA_SUB_ACCOUNT = "false";
	/**
	 * 著作段用户名
	 */
	public static final String USERDATA_MAIN_ACCOUNT = "SystemAccount";

	public static final String USERDATA_POINT = "user.data.point";
	public static final String USERDATA_BALANCE = "user.data.balance";
	public static final String USERDATA_USER_NAME = "user.data.username";
	public static final String USERDATA_MOBILE = "user.data.mobile";
	public static final String USERDATA_NICK_NAME = "user.data.nickname";
	public static final String USERDATA_UID = "user.data.uid";
	public static final String USERDATA_PASSWORD = "user.data.password";
	public static final String USERDATA_PICTURE = "user.data.picture";

	public static final String COMMENT_PARAM_FROM = "user.intent.from";
	public static final String PURCHASE_PARAM_APP_NAME = "user.purchase.body";
	public static final String PURCHASE_PARAM_PRODUCT_ID = "user.purchase.pid";
	public static final String PURCHASE_PARAM_PAY_POINT = "user.purchase.point";
	public static final String PURCHASE_PARAM_PAY_FUND = "user.purchase.fund";
	public static final String PURCHASE_PARAM_SUCCESS_URL = "user.purchase.success.url";
	public static final String PURCHASE_PARAM_FAIL_URL = "user.purchase.fail.url";
	
	public static final String RESULT_PAY_TYPE = "user.result.type";
	public static final String RESULT_BODY = "user.result.body";

	public static final int REQUEST_LOGIN = 100;
	/** 获取用户信息，应填入属性标识 */
	public static final int REQUEST_USER_DETAIL = 101;
	/** 验证用户信息，应填入需要验证的属性标识 */
	public static final int REQUEST_VALIDATE = 102;
	/** 充值 */
	public static final int REQUEST_CHARGE = 103;
	/** 登出 */
	public static final int REQUEST_LOGOUT = 104;
	/** 消费/支付 */
	public static final int REQUEST_PURCHASE = 104;
	/** 设置用户密码 */
	public static final int REQUEST_SET_PAY_PASSWORD = 106;
	/** 绑定财付通 */
	public static final int REQUEST_BIND_TENPAY = 107;

	public static final int RESULT_SUCCESS = 100;
	public static final int RESULT_FAIL = 101;
	public static final int RESULT_CANCEL = 102;
	
	/**
	 * Sent as the COMMENT_PARAM_FROM extra by both user center intents below.
	 */
	public final static int FROM_MARKET = 1;
	
	private static Account mainAccount = null;
	
	public final static int FLAG_HANDLER_SYSTEM = 0;
	public final static int FLAG_HANDLER_SELF = 1;
	public final static String COMMENT_HANDLER_TYPE ="user.handler.self";
	
	/**
	 * Plain field holder with no behavior of its own.
	 */
	public static class UserData{
		public String userName;
		public int uid;
		public String point;
		public String balance;
		public String mobile;
		public String nickName;
		public String picture;
	}
	
	/**
	 * With the service the provider's token is returned as it comes, so null or empty can reach
	 * the caller. On the UCPlugin path a null or empty token becomes "-1", which isLogin reads as
	 * signed out.
	 */
	public static String getUid(Context context){
		String uid = "-1";
		if(AccountAgent.hasServiceAPK(context)){
			uid =  AccountAgent.getTokenByProvider(context , "10");
		}else{
			uid = UCPlugin.getUserToken(context);
			if(TextUtils.isEmpty(uid)){
				uid = "-1";
			}
		}
		return uid;
	}
	

	public static String getUserName(Context context){
		if(AccountAgent.hasServiceAPK(context)){
			return AccountAgent.getNameByProvider(context, "10");
		}else{
			return UCPlugin.getUserName(context);
		}
	}
	
	/**
	 * With the service the agent decides. Otherwise the user counts as logged in only when getUid
	 * gives something other than empty or "-1". For example, a UCPlugin token of "" becomes "-1"
	 * and gives false.
	 */
	public static boolean isLogin(Context context) {
		boolean isLogin = false;
		if(AccountAgent.hasServiceAPK(context)){
			isLogin =  AccountAgent.isLogin(context, "10");
		}else{
			String uid = getUid(context);
			isLogin =   !TextUtils.isEmpty(uid) ? (!"-1".equals(uid))
					: false;
			isLogin =   isLogin ? (!"".equals(uid)) : false;

		}
		return isLogin;
	}	
	
	/**
	 * Starts the login and returns at once. The token does not come back through this call.
	 */
	public static void startLogin(Context context){
		if(AccountAgent.hasServiceAPK(context)){
			AccountAgent.reqToken(context,new Handler(), "10");
		}else{
			startLoginDialog(context);
		}
	}

	/**
	 * Returns null whenever no user is logged in, after starting the login flow, so callers must
	 * handle null and ask again once login finishes.
	 */
	public static String getUserToken(Context context) {
		String userToken = null;
		if (!isLogin(context)) {
			startLogin(context);
		} else {
			userToken = getUid(context);
		}
		return userToken;
	}
	
	/**
	 * The implicit intent throws if no activity handles the action. The catch then falls back to
	 * UCPlugin.login.
	 */
	public static void startLoginDialog(Context context) {
		try {
			Intent intent = new Intent("oppo.intent.action.usercenter");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.putExtra(AccountUtility.COMMENT_PARAM_FROM, FROM_MARKET);
			context.startActivity(intent);
		} catch (Exception e) {
			UCPlugin.login(context);
		}
	}
	
    /**
     * Needs an Activity, not just a Context. When the user center activity can't be started, a
     * toast is shown instead.
     */
    public static void startUserDetail(Activity act) {
        try {
            Intent intent = new Intent("oppo.intent.action.usercenter");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(AccountUtility.COMMENT_PARAM_FROM, FROM_MARKET);
            act.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(act, R.string.usercenter_no_exist, Toast.LENGTH_SHORT).show();
        }
    }
	
	/**
	 * A null or empty name gives false. GET_UNINSTALLED_PACKAGES makes packages that were
	 * uninstalled but kept their data still count as present.
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}
	
	public static void startReloginService(Context context,Handler responseHandler) {
		try {
			// Uses the application context for the agent call. Any exception it throws becomes a
			// "user center missing" toast.
			AccountAgent.forceReqReSignin(context.getApplicationContext(), responseHandler, "10");
		} catch (Exception e) {
			Toast.makeText(context, R.string.usercenter_no_exist, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
