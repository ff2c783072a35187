/*
 * Sends statistics reports and fetches config text over plain HTTP with Android's bundled Apache
 * HttpClient. executePost gzips a report string, posts it to the URL that ServerUrls maps from an
 * integer type and decodes the reply as UTF-8, while executeGet fetches a caller-given URL. Both
 * build a fresh client through createHttpClient, read the body with readEntityBytes and shut the
 * client down before returning. Exceptions while sending or reading are logged and give a null
 * result.
 */
package com.oppo.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.report.ServerUrls;
import com.oppo.statistics.util.GzipUtils;
import com.oppo.statistics.util.Logger;
import com.oppo.statistics.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * HTTP请求帮助类
 */
public class HttpHelper {

	private static final String CHARSET = "UTF-8";
	/**
	 * The body is gzip bytes, so this JSON content type is paired with the gzip Content-Encoding
	 * set below.
	 */
	private static final String CONTENT_TYPE = "text/json; charset=" + CHARSET;
	private static final String CONTENT_ENCODING = "gzip";
	private static final int BUFFER_SIZE = 1024;

	/**
	 * 执行http请求操作
	 */
	public static String executePost(Context context, int urlType, String report) {

		String result = null;
		Logger.info("NearMeStatistics", "excuteHttpPost start.");

		String url = ServerUrls.getUrl(urlType);

		// If there is no URL for this type or the report is empty, the method returns null without
		// connecting; RetryUploader counts that null as a failed attempt and retries it.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(report)) {
			return result;
		}

		HttpClient httpClient = createHttpClient(context);

		Logger.debug("NearMeStatistics", "Url: " + url);
		Logger.debug("NearMeStatistics", "send: " + report);

		HttpPost httpPost = new HttpPost(url);

		try {

			// 进行压缩处理
			byte[] compressed = GzipUtils.compress(report);

			// 添加http头信息
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(compressed);
			byteArrayEntity.setContentEncoding(CONTENT_ENCODING);
			byteArrayEntity.setContentType(CONTENT_TYPE);
			httpPost.setEntity(byteArrayEntity);

			HttpResponse response = httpClient.execute(httpPost);
			if (response == null) {
				return result;
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				return result;
			}

			byte[] bytes = readEntityBytes(entity);
			if (bytes == null) {
				return result;
			}

			// Decoded as UTF-8 whatever charset the response headers declare.
			result = new String(bytes, CHARSET);
			Logger.debug("NearMeStatistics", "response is " + result);

			return result;

		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		} finally {
			// Runs on every exit from the try, including its early returns, releasing this call's
			// connections; the client is not reused.
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}

		Logger.info("NearMeStatistics", "executeHttpPost finish.");
		return result;
	}

	/**
	 * 执行HTTP GET操作
	 */
	public static String executeGet(Context context, String url) {
		String result = null;
		Logger.info("NearMeStatistics", "executeHttpGet start.");
		Logger.debug("NearMeStatistics", "executeHttpGet url is " + url);

		// There is no ServerUrls lookup here: the caller passes the full URL, such as a configUrl
		// read from a server reply.
		if (TextUtils.isEmpty(url)) {
			return result;
		}

		HttpClient httpClient = createHttpClient(context);

		try {

			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);

			if (response == null) {
				return result;
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				return result;
			}

			byte[] bytes = readEntityBytes(entity);
			if (bytes == null) {
				return result;
			}

			result = new String(bytes, CHARSET);
			Logger.debug("NearMeStatistics", "response is " + result);

			return result;

		} catch (Exception e) {
			Logger.exception("NearMeStatistics", e);
		} finally {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}

		Logger.info("NearMeStatistics", "executeHttpGet finish.");
		return result;
	}

	/**
	 * 创建HttpClient对象
	 */
	public static DefaultHttpClient createHttpClient(Context context) {

		// Only http on port 80 is registered, so an https URL fails inside execute and comes back
		// as null.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		PlainSocketFactory sf = PlainSocketFactory.getSocketFactory();
		Scheme s = new Scheme("http", sf, 80);
		schemeRegistry.register(s);

		HttpParams param = new BasicHttpParams();
		// When NetworkUtils reports that a proxy is needed, requests go through a fixed proxy host
		// on port 80.
		if (NetworkUtils.needsProxy(context)) {
			HttpHost proxy = new HttpHost("10.0.0.172", 80);
			param.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		// Expect: 100-continue is off, so the body goes out with the headers without waiting for
		// the server.
		HttpProtocolParams.setVersion(param, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(param, CHARSET);
		HttpProtocolParams.setUseExpectContinue(param, false);
		// Connecting may take up to 10 seconds and each wait for data up to 30 seconds; a timeout
		// throws and ends as a null result in the callers.
		HttpConnectionParams.setConnectionTimeout(param, 10 * 1000);
		HttpConnectionParams.setSoTimeout(param, 30 * 1000);

		ThreadSafeClientConnManager ts = new ThreadSafeClientConnManager(param, schemeRegistry);

		return new DefaultHttpClient(ts, param);
	}

	/**
	 * 读取HttpEntity数据
	 */
	public static byte[] readEntityBytes(HttpEntity entity) {
		ByteArrayOutputStream out = null;
		InputStream inStream = null;

		try {

			out = new ByteArrayOutputStream();
			int count = -1;
			byte[] buffer = new byte[BUFFER_SIZE];
			inStream = entity.getContent();

			// Copies until read returns -1; a 2500-byte body, for example, needs at least three
			// reads of at most 1024 bytes each.
			while ((count = inStream.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				out.flush();
			}

		} catch (Exception ex) {
			Logger.exception("NearMeStatistics", ex);
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
					inStream = null;
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception ex) {
				Logger.exception("NearMeStatistics", ex);
			}
		}

		if (out != null) {
			return out.toByteArray();
		} else {
			return null;
		}
	}
}
