package com.nearme.ucplugin.util;

import android.content.Context;

public class UcPlugin {
	/**
	 * 获得登录的用户token
	 * @param context
	 * @return 也就是返回用户的token
	 */
	public static String getUserToken(Context context) {
		return PrefUtil.getUserToken(context);
	}
	
	/**
	 * 得到登录的用户名
	 * @param context
	 * @return
	 */
	public static String getUserName(Context context){
		return PrefUtil.getUserName(context);
	}
	
	/**
	 * 退出登录
	 * @param context
	 */
	public static void logout(Context context){
		PrefUtil.removeUserToken(context);
		PrefUtil.removeUserName(context);
	}
	
}
