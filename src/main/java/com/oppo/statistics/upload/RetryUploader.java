/*
 * Posts a report through HttpHelper.executePost up to three times, treating a null or empty reply
 * as a failed attempt.
 */
package com.oppo.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.util.Logger;

/**
 * 消息重试的http请求发送
 */
public class RetryUploader {

	/**
	 * 尝试3次
	 */
	public static String uploadWithRetry(Context context, int urlType, String report) {
		int count = 0;
		String response = null;

		// Attempts are spaced 5 seconds and then 10 seconds apart. After the third empty reply it
		// gives up at once, so a persistent failure blocks the calling thread about 15 seconds
		// plus request time and returns null.
		while (count < 3) {
			try {
				response = HttpHelper.executePost(context, urlType, report);
				if (TextUtils.isEmpty(response)) {
					if (0 == count) {
						Logger.info("NearMeStatistics", "upload failed,sleep 5s and retry.");
						Thread.sleep(5 * 1000);
					} else if (1 == count) {
						Logger.info("NearMeStatistics", "upload failed,sleep 10s and retry.");
						Thread.sleep(10 * 1000);
					} else if (2 == count) {
						Logger.info("NearMeStatistics", "upload failed,return.");
						response = null;
						break;
					}
				} else {
					break;
				}
			} catch (Exception e) {
				Logger.exception("NearMeStatistics", e);
				response = null;
				break;
			} catch (OutOfMemoryError error) {
				Logger.error("NearMeStatistics", error.getLocalizedMessage());
				response = null;
				break;
			}

			count++;
		}

		return response;
	}
}
