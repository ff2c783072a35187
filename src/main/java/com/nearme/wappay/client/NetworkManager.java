/*
 * Downloads one file over HTTP to a local path and reports the outcome as an integer code instead
 * of throwing. The work method opens the connection, checks the HTTP status and free storage, then
 * copies the body in 4 KB chunks, optionally posting percent progress to a Handler. downloadFile
 * makes the same call with no progress. Streams and connection are released in finally on every
 * path, including the early returns.
 */
package com.nearme.wappay.client;

import android.content.Context;
import android.os.Handler;

import com.nearme.wappay.util.MobileInfoUtility;
import com.nearme.wappay.util.StringUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 下载插件安装包。返回码：7002 地址错误，7003 下载失败，7004 下载超时，7005 下载成功，7008 SD卡空间不足。
 */
public class NetworkManager {
	/**
	 * In milliseconds, applied to both the connect and the read timeout.
	 */
	private static final int TIME_OUT = 20000;

	public NetworkManager(Context context) {
	}

	public int downloadFile(Context context, String url, String path) {
		return urlDownloadToFile(context, url, path, null);
	}

	/**
	 * Downloads url to path; with a progress handler each new whole percent is sent to it as an
	 * Integer in msg.obj.
	 */
	public int urlDownloadToFile(Context context, String url, String path, Handler progressHandler) {
		if (StringUtil.isEmpty(url)) {
			return 7002;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return 7002;
			}
			// getContentLength is -1 when the server sends no length; then the storage check gets
			// -1/1024 = 0 and progress is never sent.
			long total = conn.getContentLength();
			// readSDCard takes the needed size in KB
			if (!MobileInfoUtility.readSDCard(total / 1024)) {
				return 7008;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(path);
			byte[] buffer = new byte[4096];
			long done = 0;
			// Starting at -1 makes the first chunk always report its percent.
			int lastPercent = -1;
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				if (progressHandler != null && total > 0) {
					// For example, 4096 of 10000 bytes gives 40; long math keeps done*100 from
					// overflowing.
					int percent = (int) (done * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						progressHandler.sendMessage(progressHandler.obtainMessage(0, percent));
					}
				}
			}
			return 7005;
		} catch (MalformedURLException e) {
			return 7002;
		} catch (SocketTimeoutException e) {
			return 7004;
		} catch (IOException e) {
			return 7003;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
