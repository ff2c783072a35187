/*
 * Builds two slash-joined identity strings from device, network, app and account helpers: seven
 * fields for buildUserAgent and three for buildRequestKey. Both methods keep no state, so each
 * call reflects whatever those helpers return at that moment.
 */
package com.oppo.statistics.report;

import android.content.Context;

import com.oppo.statistics.util.AppInfoUtils;
import com.oppo.statistics.util.DeviceInfoUtils;
import com.oppo.statistics.util.NetworkUtils;
import com.oppo.statistics.util.SsoUtils;

public class ReportHeaderBuilder {
	
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来构造由机型、系统版本、网络类型、应用ID、应用版本和渠道以“/”连接的标识字符串
	 * 2、参数：当前系统上下文
	 * 3、返回值：一个以“/”分隔的字符串
	 */
	public static String buildUserAgent(Context context) {
		// Fields are joined in a fixed order with no escaping, so a value that contains a slash
		// shifts every later field for a reader that splits on slashes; model M, OS 1, Android 2,
		// network wifi, app 7, version 3 and channel c give M/1/2/wifi/7/3/c.
		StringBuilder buf = new StringBuilder();
		buf.append(DeviceInfoUtils.getModel());
		buf.append("/");
		buf.append(DeviceInfoUtils.getOsVersion());
		buf.append("/");
		buf.append(DeviceInfoUtils.getAndroidVersion());
		buf.append("/");
		buf.append(NetworkUtils.getNetworkType(context));
		buf.append("/");
		buf.append(AppInfoUtils.getAppId(context));
		buf.append("/");
		buf.append(AppInfoUtils.getAppVersion(context));
		buf.append("/");
		buf.append(AppInfoUtils.getChannel(context));
		return buf.toString();
	}//end buildUserAgent()
	
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来构造由ssoid、IMEI和设备信息以“/”连接的请求标识字符串
	 * 2、参数：当前系统上下文
	 * 3、返回值：一个字符串，里面有ssoid、IMEI和设备信息
	 */
	public static String buildRequestKey(Context context){
		StringBuilder buf = new StringBuilder();
		buf.append(SsoUtils.getSsoId(context));
		buf.append("/");
		buf.append(DeviceInfoUtils.getImei(context));
		buf.append("/");
		buf.append(DeviceInfoUtils.getDeviceName(context));
		return buf.toString();
	}//end buildRequestKey()


}
