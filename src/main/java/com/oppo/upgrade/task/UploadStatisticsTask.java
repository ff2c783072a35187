/*
 * Sends one upgrade-statistics record to a remote server on an AsyncTask background thread.
 * doInBackground joins eight fields with "#\t#": the user id from getUid, the IMEI, the model, the
 * OS release, the product code, the code from netType, the installed version code and the stored
 * new version code. It then posts that string to getHost() followed by the method name. getUid and
 * initMainAccount share the static mainAccount, which initMainAccount clears and sets again on
 * each call.
 */
package com.oppo.upgrade.task;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.oppo.common.EnvConstants;
import com.oppo.upgrade.main.CheckUpgrade;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;

///////////////////////////////////////////////////
// 客户端升级量统计
///////////////////////////////////////////////////
public class UploadStatisticsTask extends AsyncTask<Void, Long, Boolean> {
	
	private String method = "ClientUpgradeUpload";
	
	Context ctx;
	
	public UploadStatisticsTask(Context ctx) {
		this.ctx = ctx;
	}
	
	@Override
	public Boolean doInBackground(Void... arg0) {
		String url = getHost() + method;
		StringBuilder buf = new StringBuilder();
		// The fields have no names, so their order defines the record. An exception stops the
		// build at that field, and whatever is already in buf, such as only the uid and IMEI, is
		// still posted below.
		try {
			//userid
			buf.append(getUid(ctx) + separator);
			//IMEI
			buf.append(Util.getIMEI(ctx) + separator);
			//model
			buf.append(Build.MODEL + separator);
			//os version
			buf.append(Build.VERSION.RELEASE + separator);
			//branchcode
			buf.append(Util.getRightProduct(ctx,CheckUpgrade.produtCodeFlag) + separator);
			//nettype
			buf.append(netType() + separator);
			//v code
			buf.append(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode + separator);
			//v code new
			buf.append(PrefUtil.getNewVersionCode(ctx));
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// The post has its own try, so a network failure is only logged. The task returns true
		// whether or not the post succeeds.
		try{
			UpgradeHttpClient client = new UpgradeHttpClient(ctx);
			client.httpPost(url, buf.toString(), false);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return true;
	}
	
	/**
	 * Cases 1, 2 and 3 each replace the default base URL, and any other ENV value keeps it. When
	 * the system property nearme.upgrade.statistics.host is set, it overrides every choice made
	 * here.
	 */
	public String getHost() {
		String HOST = "http://upgrade-stats.example/statistics/";
		switch(EnvConstants.ENV) {
		case 1:{
			HOST = "http://203.0.113.1:8080/statistics/";
			break;
		}
		case 2:{
			HOST = "http://203.0.113.2:8089/statistics/";
			break;
		}
		case 3:{
			HOST = "http://upgrade-stats2.example/statistics/";
		}
		}
		return System.getProperty("nearme.upgrade.statistics.host", HOST);
	}
	
	private static final String separator = "#\t#";
	
	public static final String USERDATA_MAIN_ACCOUNT = "SystemAccount";
	public static final String FLAG_USERDATA_MAIN_ACCOUNT = "true";
	public static final String USERDATA_UID = "user.data.uid";
	
	public static final String ACCOUNT_TYPE = "com.oppo";

	static Account mainAccount;
	
	/**
	 * Reads the uid from column 1 of the first row of the account-info provider and returns "-1"
	 * when that value is empty or not above zero, so "0" becomes "-1". Only an exception leads to
	 * the account fallback: an empty cursor, a non-numeric id such as "abc", or a failed query.
	 * The fallback replaces "-1" with the main account's uid user data only when a main account is
	 * found.
	 */
	public static String getUid(Context ctx) {
		Cursor cur = null;
		String uid = "-1";
		try {
			cur = ctx.getContentResolver().query(Uri.parse("content://com.oppo.usercenter.accountinfo"), null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				
				uid = cur.getString(1);
				if (TextUtils.isEmpty(uid) || (Integer.parseInt(uid) <= 0)) {
					uid = "-1";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			uid = "-1";
			initMainAccount(ctx);
			if(mainAccount != null){
				try{
					AccountManager am = AccountManager.get(ctx);
					uid = am.getUserData(mainAccount, USERDATA_UID);
				}catch(Exception exception){
				}
			}
		} finally {
			try {
				if (cur != null) {
					cur.close();
				}
			} catch (Exception e) {
			}
		}
		
		return uid;
	}
	
	/**
	 * Clears mainAccount first so a stale account is not kept. It then takes the first account of
	 * ACCOUNT_TYPE whose SystemAccount user data is exactly "true", and stays null if none
	 * matches.
	 */
	public static void initMainAccount(Context ctx) {
		AccountManager am = AccountManager.get(ctx);
		Account[] accounts = am.getAccountsByType(ACCOUNT_TYPE);
		mainAccount = null;
		if(accounts == null)
			return;
		for(Account account : accounts) {
			String isMain = am.getUserData(account, USERDATA_MAIN_ACCOUNT);
			if(isMain != null && FLAG_USERDATA_MAIN_ACCOUNT.equals(isMain)) {
				mainAccount = account;
				break;
			}
		}
	}
	
	/**
	 * Returns 2 for wifi, 3 to 10 for the listed mobile access point names, and 0 for anything
	 * else. No active network also gives 0: the null info throws, and the exception is caught.
	 */
	private int netType() {
		int nettype = 0;
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			String type = info.getTypeName().toLowerCase();
			if (type.equals("mobile")) {
				// On mobile, the lowercased access point name decides the code, so "CMNET" becomes
				// "cmnet" and gives 7.
				type = info.getExtraInfo().toLowerCase();
			}
			if (type.equals("3gnet")) {
				nettype = 3;
			} else if (type.equals("3gwap")) {
				nettype = 4;
			} else if (type.equals("uninet")) {
				nettype = 5;
			} else if (type.equals("uniwap")) {
				nettype = 6;
			} else if (type.equals("cmnet")) {
				nettype = 7;
			} else if (type.equals("cmwap")) {
				nettype = 8;
			} else if (type.equals("ctnet")) {
				nettype = 9;
			} else if (type.equals("ctwap")) {
				nettype = 10;
			} else if (type.equals("wifi")) {
				nettype = 2;
			}
		} catch (Exception e) {

		}
		return nettype;
	}

}
