/*
 * Drives each kind of upload: it builds report JSON through ReportJsonBuilder where needed, sends
 * it via RetryUploader with an integer URL type and, in most methods, returns true only for a
 * success code. The types used are 0 for app logs, 1 for page visits, 2 for exceptions, 3 for both
 * app start kinds, 4 for user actions and 5 for the config check. In updateServerConfig, a config
 * check reply may point to a config document; the document is fetched with a plain GET and applied
 * to ConfigPrefs before its MD5 is stored.
 */
package com.oppo.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.record.DeviceInfoRecord;
import com.oppo.statistics.record.SpecialAppStartRecord;
import com.oppo.statistics.report.ReportJsonBuilder;
import com.oppo.statistics.util.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 统计内容上传类
 */
public class StatisticsUploader {

	/**
	 * 请求上传服务端获取配置信息
	 */
	public static boolean updateServerConfig(Context context, DeviceInfoRecord info) {
		Logger.info("NearMeStatistics", "updateServerConfig start.");
		boolean bResult = false;

		// 获取返回字串
		String response = fetchServerConfig(context, info);
		// An empty reply here means RetryUploader exhausted its attempts, so the config check
		// fails outright.
		if (TextUtils.isEmpty(response)) {
			return bResult;
		}

		// 判断是否有更新
		if (ResponseCode.CODE_CONFIG_UPDATE == ResponseParser.getCode(response)) {
			String url = ResponseParser.getConfigUrl(response);
			if (TextUtils.isEmpty(url)) {
				return bResult;
			}

			// 应用更新
			String configJson = fetchConfigResponse(context, url);
			Logger.debug("NearMeStatistics", "updateServerConfig get response is " + configJson);
			if (TextUtils.isEmpty(configJson)) {
				return bResult;
			}

			// The MD5 is read from the check reply, not from the downloaded document, and is saved
			// only after applyServerConfig succeeds, so a failed download or parse leaves the
			// stored MD5 unchanged.
			boolean isOk = applyServerConfig(context, configJson);
			if (isOk) {
				String configMd5 = ResponseParser.getConfigMd5(response);
				ConfigPrefs.setConfigMd5(context, configMd5);
				bResult = true;
			} else {
				return bResult;
			}
		} else {
			bResult = ResponseParser.isSuccess(response);
		}

		return bResult;
	}

	/**
	 * 处理异常信息
	 */
	public static boolean uploadException(Context context, String report) {
		Logger.info("NearMeStatistics", "uploadException start.");
		boolean bResult = false;

		// Unlike uploadAppStart and uploadUserAction, this method receives a report that is
		// already serialized and sends it as-is.
		String response = RetryUploader.uploadWithRetry(context, 2, report);
		if (!TextUtils.isEmpty(response)) {
			bResult = ResponseParser.isSuccess(response);
		}

		Logger.info("NearMeStatistics", "uploadException finish.");

		return bResult;
	}

	/**
	 * 上传App内统计日志
	 */
	public static boolean uploadAppLog(Context context, String report) {
		Logger.info("NearMeStatistics", "uploadAppLog start.");
		boolean bResult = false;

		String response = RetryUploader.uploadWithRetry(context, 0, report);
		if (!TextUtils.isEmpty(response)) {
			bResult = ResponseParser.isSuccess(response);
		}

		Logger.info("NearMeStatistics", "uploadAppLog finish.");

		return bResult;
	}

	/**
	 * 上传页面访问汇总
	 */
	public static boolean uploadPageVisit(Context context, String report) {
		Logger.info("NearMeStatistics", "uploadPageVisit start.");
		boolean bResult = false;

		String response = RetryUploader.uploadWithRetry(context, 1, report);
		if (!TextUtils.isEmpty(response)) {
			bResult = ResponseParser.isSuccess(response);
		}

		Logger.info("NearMeStatistics", "uploadPageVisit finish.");

		return bResult;

	}

	/**
	 * 上传应用操作信息
	 */
	public static boolean uploadAppStart(Context context, List loginRecords) {
		Logger.info("NearMeStatistics", "uploadAppStart start.");
		boolean bResult = false;

		// When ReportJsonBuilder yields an empty report, nothing is sent and the result is false.
		String report = ReportJsonBuilder.buildLoginListReport(context, loginRecords);
		if (!TextUtils.isEmpty(report)) {
			String response = RetryUploader.uploadWithRetry(context, 3, report);
			if (!TextUtils.isEmpty(response)) {
				bResult = ResponseParser.isSuccess(response);
			}
		}

		Logger.info("NearMeStatistics", "uploadAppStart finish.");

		return bResult;
	}

	/**
	 * Sends one SpecialAppStartRecord as its own report through the same URL type 3 as the app
	 * start list.
	 */
	public static boolean uploadSpecialAppStart(Context context, SpecialAppStartRecord loginRecords) {
		Logger.info("NearMeStatistics", "uploadSpecialAppStart start.");
		boolean bResult = false;

		String report = ReportJsonBuilder.buildLoginJson(context, loginRecords);
		if (!TextUtils.isEmpty(report)) {
			String response = RetryUploader.uploadWithRetry(context, 3, report);
			if (!TextUtils.isEmpty(response)) {
				bResult = ResponseParser.isSuccess(response);
			}
		}

		Logger.info("NearMeStatistics", "uploadSpecialAppStart finish.");

		return bResult;
	}

	/**
	 * 上传用户操作信息
	 */
	public static boolean uploadUserAction(Context context, List actionRecords) {
		Logger.info("NearMeStatistics", "uploadUserAction start.");
		boolean bResult = false;

		String report = ReportJsonBuilder.buildActionReport(context, actionRecords);
		if (!TextUtils.isEmpty(report)) {
			String response = RetryUploader.uploadWithRetry(context, 4, report);
			if (!TextUtils.isEmpty(response)) {
				bResult = ResponseParser.isSuccess(response);
			}
		}

		Logger.info("NearMeStatistics", "uploadUserAction finish.");

		return bResult;
	}

	/**
	 * 获取上传配置信息
	 */
	private static String fetchServerConfig(Context context, DeviceInfoRecord info) {

		// 获取上传并分析配置信息的返回字串
		String report = ReportJsonBuilder.buildConfigJson(context, info);
		// The config check is itself posted with retries, so a dead network delays
		// updateServerConfig by the retry waits before it returns false.
		String response = RetryUploader.uploadWithRetry(context, 5, report);

		return response;
	}

	/**
	 * 获取服务端配置字串
	 */
	private static String fetchConfigResponse(Context context, String url) {
		// Makes a single GET with no retry; the url comes from the configUrl field of the check
		// reply.
		return HttpHelper.executeGet(context, url);
	}

	/**
	 * 应用服务端配置
	 */
	private static boolean applyServerConfig(Context context, String response) {
		boolean bResult = false;
		try {

			// All four keys must be present with the right types; a missing one throws before any
			// setter runs, so nothing is stored and false is returned.
			JSONObject json = new JSONObject(response);
			int period = json.getInt("uploadPeriod");
			String strategy = json.getString("uploadStrategy");
			String needLessApp = json.getString("needlessApp");
			int pauseTimeout = json.getInt("appPauseTimeout");

			ConfigPrefs.setDataUploadPeriod(context, period);
			ConfigPrefs.setUploadStrategy(context, strategy);
			ConfigPrefs.setNeedlessApp(context, needLessApp);
			ConfigPrefs.setActivityPauseTimeout(context, pauseTimeout);

			bResult = true;

		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		}
		return bResult;
	}

}
