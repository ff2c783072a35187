/*
 * Turns recorded statistics (events, page visits, exceptions, logins, user actions and device
 * config) into JSON strings ready for upload. Each list-based report method returns null for a
 * null or empty list; otherwise it wraps a head object from buildCommonHead and a body from a
 * private helper into one object. The login report instead uses buildLoginHead and
 * buildLoginArray. The builders catch exceptions and log them under a shared tag. Most return
 * whatever was filled in so far, so a failure yields partial JSON rather than an error;
 * buildGroupedEvents returns null instead. No state is kept between calls.
 */
package com.oppo.statistics.report;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.record.AppLogRecord;
import com.oppo.statistics.record.AppStartRecord;
import com.oppo.statistics.record.DeviceInfoRecord;
import com.oppo.statistics.record.ExceptionRecord;
import com.oppo.statistics.record.PageVisitRecord;
import com.oppo.statistics.record.SpecialAppStartRecord;
import com.oppo.statistics.record.UserActionRecord;
import com.oppo.statistics.util.AppInfoUtils;
import com.oppo.statistics.util.DeviceInfoUtils;
import com.oppo.statistics.util.Logger;
import com.oppo.statistics.util.NetworkUtils;
import com.oppo.statistics.util.SsoUtils;
import com.oppo.statistics.util.TimeUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonBuilder {
	/**
	 * These key names are used only by buildConfigJson.
	 */
	private static final String keyConfigMd5="configMd5";
	private static final String keyAppPackage="appPackage";
	private static final String keyAppVersion="appVersion";

	/**
	 * 成员方法：一般方法
	 * 1、已有功能：把配置MD5、包名、版本号三个字段转换成jsonobject，再转成一行jsonstring
	 * 2、参数：当前系统上下文
	 * 3、返回值：一个大字符串
	 */
	public static String buildConfigJson(Context context, DeviceInfoRecord deviceInfoRecord) {
		JSONObject reportJson = new JSONObject();
		try {
			// All three values come from deviceInfoRecord, not from context; if a put throws, the
			// keys added before it are kept and the partly filled object is still serialised.
			reportJson.put(keyConfigMd5, deviceInfoRecord.getDeviceId());

			reportJson.put(keyAppPackage, deviceInfoRecord.getAppKey());

			reportJson.put(keyAppVersion, deviceInfoRecord.getPackageVersion());

		} catch (JSONException e) {
			Logger.error("NearMeStatistics", e);
		}
		return reportJson.toString();
	}//end buildConfigJson()
	//用来构造用户登录信息，以JSON字符串格式返回，参数就是传递过来的用户登录信息，为null时返回null
	public static String buildLoginJson(Context context, SpecialAppStartRecord appStartRecord) {
		// The result stays null when appStartRecord is null, so callers must handle a null login
		// report.
		String ret = null;
		if (null != appStartRecord) {
			JSONObject reportJson = new JSONObject();
			try {
				// Head 头
				reportJson.put("head", buildLoginHead(context, appStartRecord));
				// Body 体
				reportJson.put("body", buildLoginArray(appStartRecord));
			} catch (Exception e) {
				Logger.error("NearMeStatistics", e);
			}
			// The object is serialised outside the try, so whatever was put before a caught
			// exception is still returned.
			ret = reportJson.toString();
		}
		return ret;
	}//end buildLoginJson()
	
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来将记录的异常日志转换成带公共头的JSON字符串
	 * 2、参数1：当前系统上下文，参数2：异常日志的链表
	 * 3、返回值：一个大字符串，链表为空时返回null
	 */
	public static String buildExceptionReport(Context context, LinkedList<ExceptionRecord> logList) {
		String ret =null;
		// A null list and an empty list both give null rather than a report with an empty body;
		// the same two-step check guards the other list-based report builders.
		if (null != logList) {
			if (!logList.isEmpty()) {
				JSONObject reportJson = new JSONObject();
				try {
					// Head 头
					reportJson.put("head", buildCommonHead(context));
					// Body 体
					reportJson.put("body", buildExceptionArray(context, logList));
				} catch (Exception e) {
					Logger.error("NearMeStatistics", e);
				}
				ret = reportJson.toString();
			}
		}
		return ret;
	}//end buildExceptionReport()

	//用来将登录记录列表构造成带公共头的报告字符串，列表为空时返回null
	public static String buildLoginListReport(Context context, List<AppStartRecord> logList){
		String ret =null;
		if(null != logList){
			if(!logList.isEmpty()){
				JSONObject reportJson = new JSONObject();
				try{
					//head
					reportJson.put("head", buildCommonHead(context));
					//body
					reportJson.put("body", buildLoginArrayFromList(logList));
				}catch (Exception e) {
					Logger.error("NearMeStatistics",e);
				}
				ret = reportJson.toString();
			}
		}
		return ret;
	}//end buildLoginListReport()
	//将登录记录列表转换成JSONArray
	private static JSONArray buildLoginArrayFromList(List<AppStartRecord> logList) {
		JSONArray loginArray = new JSONArray();
		try {
			// An exception on any record, such as a null element, ends the loop; the entries
			// already added are still returned and the later records are dropped.
			for (AppStartRecord appStartRecord : logList) {
				JSONObject loginObj = new JSONObject();
				loginObj.put("ssoId", appStartRecord.getSsoId());
				loginObj.put("loginTime", appStartRecord.getStartTime());
				loginArray.put(loginObj);
			}//end for_each_appStartRecord_in_logList
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return loginArray;
	}//end buildLoginArrayFromList()
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来构造包头块
	 * 2、参数：当前系统上下文
	 * 3、返回值：一个包，里面装着各种基本的手机信息
	 */
	public static JSONObject buildCommonHead(Context context) {
		JSONObject headJson = new JSONObject();
		try {
			headJson.put("model", DeviceInfoUtils.getModel());// 移动设备的型号信息

			headJson.put("imei", DeviceInfoUtils.getImei(context));// IMEI--国际移动设备识别码

			headJson.put("osVersion", DeviceInfoUtils.getOsVersion());//手机操作系统版本
			headJson.put("carrier", DeviceInfoUtils.getCarrier(context));//获取用户的注册运营商

			headJson.put("appId", AppInfoUtils.getAppId(context));//获取APP 的ID

			headJson.put("appVersion", AppInfoUtils.getAppVersion(context));//获取APP 的版本名

			headJson.put("channel", AppInfoUtils.getChannel(context));//获取渠道

			// sdkVersion goes out as a JSON number while clientTime is converted to a string
			// first, so the two fields carry different JSON types; buildLoginHead writes both the
			// same way.
			headJson.put("sdkVersion", 306);//统计SDK自己的版本号
					
			headJson.put("ssoid", SsoUtils.getSsoId(context));//OUC的SSOID

			headJson.put("clientTime", String.valueOf(TimeUtils.getCurrentTime()));//当前的时间
			
			headJson.put("romVersion","");//ROM版本始终为空
			
			headJson.put("access", NetworkUtils.getAccessType(context));//互联网接入方式
			
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return headJson;
	}
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来构造登录报告的包头，appId取自登录记录
	 * 2、参数：当前系统上下文，用户登录信息对象
	 * 3、返回值：包头JSONObject，包含基本的手机信息
	 */
	private static Object buildLoginHead(Context context, SpecialAppStartRecord appStartRecord) {
		// It uses the same keys in the same order as buildCommonHead, except that appId is taken
		// from the login record rather than AppInfoUtils; the declared return type is Object, but
		// the returned value is always this JSONObject.
		JSONObject headJson = new JSONObject();
		try {
			headJson.put("model", DeviceInfoUtils.getModel());

			headJson.put("imei", DeviceInfoUtils.getImei(context));

			headJson.put("osVersion", DeviceInfoUtils.getOsVersion());

			headJson.put("carrier", DeviceInfoUtils.getCarrier(context));

			headJson.put("appId", appStartRecord.getAppId());

			headJson.put("appVersion", AppInfoUtils.getAppVersion(context));

			headJson.put("channel", AppInfoUtils.getChannel(context));

			headJson.put("sdkVersion", 306);

			headJson.put("ssoid", SsoUtils.getSsoId(context));

			headJson.put("clientTime", String.valueOf(TimeUtils.getCurrentTime()));
			
			headJson.put("romVersion","");
			
			headJson.put("access", NetworkUtils.getAccessType(context));
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return headJson;
	}//end buildLoginHead()
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来将用户登录信息转换成Json格式
	 * 2、参数：用户登录信息对象
	 * 3、返回值：一个JSON数组，其中包含了一个用户登录信息
	 */
	private static Object buildLoginArray(SpecialAppStartRecord appStartRecord) {
		// Wraps the single record in a one-element array so that the login body has the same shape
		// as the output of buildLoginArrayFromList.
		JSONArray loginArray = new JSONArray();
		JSONObject loginObj;
		try {
			loginObj = new JSONObject();

			loginObj.put("ssoId", appStartRecord.getSsoId());
			loginObj.put("loginTime", appStartRecord.getStartTime());
			loginArray.put(loginObj);

		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return loginArray;
	}
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来返回单个事件的Json格式
	 * 2、参数分别为：事件ID、标签、次数、事件时间、持续时间
	 * 说明下，标签为空或持续时间为0时，这个对象里就不包含相关键了
	 */
	public static JSONObject buildEventObject(String eventId, String alias, int count, String time, long durationTime){
		JSONObject eventObj = new JSONObject();
		try {
			eventObj.put("eventID", eventId);

			eventObj.put("eventCount", count);

			eventObj.put("eventTime", time);
			// TextUtils.isEmpty treats a null alias and an empty alias alike, so either leaves
			// eventTag out; duration is dropped only when it is exactly 0, so a negative value is
			// still written. For example, ("e1", null, 2, t, 0) gives {eventID:e1, eventCount:2,
			// eventTime:t}.
			if (!TextUtils.isEmpty(alias)) {
				eventObj.put("eventTag", alias);
			}
			if (0 != durationTime) {
				eventObj.put("duration", durationTime);
			}
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return eventObj;
	}//end buildEventObject()
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来返回构造的一个带自定义属性的事件对象
	 * 2、参数分别为：事件ID、属性、当前时间戳、函数持续时间
	 * 说明下，持续时间为0时，这个对象里就不包含duration键
	 */
	public static JSONObject buildCustomEventObject(String eventId, Map<String, String> customAttr, String time, long durationTime) {
		JSONObject eventObj = new JSONObject();
		try {
			eventObj.put("eventID", eventId);

			eventObj.put("eventTime", time);

			if (0 != durationTime) {
				eventObj.put("duration", durationTime);
			}

			// Custom attributes are written after the fixed keys, so an attribute named eventID,
			// eventTime or duration overwrites the fixed value; a null customAttr throws inside
			// the try, and the object is returned with only the fixed keys.
			Set<String> set = customAttr.keySet();
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				eventObj.put(key, customAttr.get(key));
			}

		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return eventObj;
	}//end buildCustomEventObject()
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：把事件按日志类型分组，组装成适合传输的对象Json格式
	 * 2、参数：构造的事件链表
	 * 3、返回值：分组后的JSONObject，出错时返回null
	 */
	private static JSONObject buildGroupedEvents(LinkedList<AppLogRecord> appLogList) {
		JSONObject eventJsonObj = new JSONObject();
		try {
			String logType;
			JSONObject logObj;
			// Groups bodies into one array per log type and keeps list order within each type:
			// records of types A, B, A with bodies x, y, z give {A:[x,z], B:[y]}. getJSONArray
			// returns the stored array itself, so the append already updates it, and the later put
			// only stores the same array again.
			for (AppLogRecord appLog : appLogList) {
				logType = appLog.getLogType();
				logObj = appLog.getBody();
				JSONArray typeArray = null;
				if (eventJsonObj.has(logType)) {
					typeArray = eventJsonObj.getJSONArray(logType);
					typeArray.put(logObj);
				} else {
					typeArray = new JSONArray();
					typeArray.put(logObj);
				}
				// put array
				eventJsonObj.put(logType, typeArray);
			}
		} catch (Exception e) {
			// Unlike the other helpers, this one returns null on error and drops every group
			// already built; buildEventReport then passes null to put, which in org.json removes
			// the body key, so that report carries only the head.
			Logger.error("NearMeStatistics", e);
			return null;
		}
		return eventJsonObj;
	}
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：把事件组装成适合传输的完整格式
	 * 2、参数：当前系统上下文，构造的事件链表
	 * 3、功能：包体由上面的私有方法buildGroupedEvents生成
	 */
	public static String buildEventReport(Context context, LinkedList<AppLogRecord> logList) {
		String ret = null;
		if (null != logList) {
			if (!logList.isEmpty()) {
				JSONObject reportJson = new JSONObject();
				try {
					// Head 头
					reportJson.put("head", buildCommonHead(context));
					// Body 体
					reportJson.put("body", buildGroupedEvents(logList));
				} catch (Exception e) {
					Logger.error("NearMeStatistics", e);
				}
				ret = reportJson.toString();

			}
		}
		return ret;
	}//end buildEventReport()
	//此方法将用户行为列表构造成带公共头的报告字符串，行为数组由buildActionArray()生成
	public static String buildActionReport(Context context, List<UserActionRecord> logList) {
		String ret = null;
		if (null != logList) {
			if (!logList.isEmpty()) {
				JSONObject actionReportJson = new JSONObject();
				try {
					//head
					actionReportJson.put("head", buildCommonHead(context));
					//body
					actionReportJson.put("body", buildActionArray(logList));

				} catch (Exception e) {
					Logger.error("NearMeStatistics", e);
				}
				ret = actionReportJson.toString();
			}
		}
		return ret;
	}//end buildActionReport()
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来将用户行为列表转换成JSONArray对象
	 * 2、参数：用户行为链表
	 */
	private static JSONArray buildActionArray(List<UserActionRecord> actionList) {
		JSONArray actionArray = new JSONArray();
		try {
			// Each action becomes actionCode, actionAmount and actionTime, taken from the record's
			// id, amount and date; an exception stops the loop, and the earlier entries are kept.
			for (UserActionRecord action : actionList) {
				JSONObject actionObj = new JSONObject();
				actionObj.put("actionCode", action.getActionId());
				actionObj.put("actionAmount", action.getActionAmount());
				actionObj.put("actionTime", action.getActionDate());
				actionArray.put(actionObj);
			}
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return actionArray;
	}//end buildActionArray()
	//此方法将pageVisit记录列表按日志类型分组，转换成一个JsonObject对象
	private static JSONObject buildGroupedActions(LinkedList<PageVisitRecord> appLogList) {
		JSONObject userActionJsonObj = new JSONObject();
		try {
			String logType;
			JSONObject logObj;
			// Groups records the same way as buildGroupedEvents, keyed by visit type, but on error
			// it returns the groups built so far instead of null.
			for (PageVisitRecord appLog : appLogList) {
				logType = appLog.getVisitType();
				logObj = appLog.getBody();
				JSONArray typeArray = null;
				if (userActionJsonObj.has(logType)) {
					typeArray = userActionJsonObj.getJSONArray(logType);
					typeArray.put(logObj);
				} else {
					typeArray = new JSONArray();
					typeArray.put(logObj);
				}
				// put array
				userActionJsonObj.put(logType, typeArray);
			}
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return userActionJsonObj;
	}//end buildGroupedActions()
	//此方法将pageVisit记录列表构造成带公共头的报告字符串，列表为空时返回null
	public static String buildGroupedActionReport(Context context, LinkedList<PageVisitRecord> appLogList) {
		String ret = null;
		if (null != appLogList) {
			if (!appLogList.isEmpty()) {
				JSONObject reportJson = new JSONObject();
				try {
					// Head 头
					reportJson.put("head", buildCommonHead(context));
					// Body 体
					reportJson.put("body", buildGroupedActions(appLogList));
				} catch (Exception e) {
					Logger.error("NearMeStatistics", e);
				}
				ret = reportJson.toString();

			}
		}
		return ret;
	}//end buildGroupedActionReport()
	/**
	 * 成员方法：一般方法
	 * 1、已有功能：用来将传来的异常链表转换成JSONArray对象
	 * 2、参数：当前系统上下文、异常链表
	 */
	private static JSONArray buildExceptionArray(Context context, LinkedList<ExceptionRecord> exceptLogRecordList) {
		JSONArray exceptionArray = new JSONArray();
		try {
			for (ExceptionRecord exception: exceptLogRecordList) {
				JSONObject exceptionObj = new JSONObject();
				// The event time is passed through TimeUtils.formatTime before it is stored,
				// whereas login and event objects carry their times as given.
				long time = exception.getEventTime();
				exceptionObj.put("exception", exception.getBody());
				exceptionObj.put("count", exception.getCount());
				exceptionObj.put("time", TimeUtils.formatTime(time));
				exceptionArray.put(exceptionObj);
			}
		} catch (Exception e) {
			Logger.error("NearMeStatistics", e);
		}
		return exceptionArray;
	}//end buildExceptionArray()
}//end ReportJsonBuilder()
