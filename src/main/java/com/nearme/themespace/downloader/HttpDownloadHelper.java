/*
 * Asks the server for the download parameters of one product and turns the answer into a
 * LocalProductInfo ready for downloading. getRequestBody packs the product id, token, device id,
 * source code and position into a protobuf request. getDownloadInfo posts that request and parses
 * the reply with DownloadPBParser. When the server version matches, it updates the held record in
 * place; otherwise it builds, stores and adopts a new record whose file path depends on the
 * product type. Because mInfo is replaced, later calls on the same helper work on the new record.
 */
package com.nearme.themespace.downloader;

import android.content.Context;

import com.nearme.themespace.Constants;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.net.HttpRequestHelper;
import com.nearme.themespace.net.HttpUrlHelper;
import com.nearme.themespace.protocol.request.DownloadRequestProtocol;
import com.nearme.themespace.util.SystemInfoHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络下载帮助
 * 
 */
public class HttpDownloadHelper {

	/**
	 * The caller's record. getDownloadInfo may update it in place or replace it.
	 */
	private LocalProductInfo mInfo; // 下载物品信息
	private Context mContext;
	
	public HttpDownloadHelper(Context context, LocalProductInfo info) {
		mContext = context;
		mInfo = info;
	}
	
	/**
	 * 得到请求地址
	 * 
	 * @return
	 */
	private String getDownloadInfoUrl() {
		return HttpRequestHelper.BASE_URL + "get_download_info.pb";
	}
	
	/**
	 * 打包参数
	 * 
	 * @return
	 */
	private byte[] getRequestBody(String authoToken) {
		DownloadRequestProtocol.DownloadRequest.Builder builder = DownloadRequestProtocol.DownloadRequest.newBuilder();
		builder.addProductIds(mInfo.masterId);
		
		if(authoToken != null){
			builder.setUserToken(authoToken);
		}
		
		builder.setImei(SystemInfoHelper.getImei(mContext));
		
		// A null sourceCode falls back to "999". The keyword is always empty and the source is
		// always 1.
		if(mInfo.sourceCode != null){
			builder.setSourceCode(mInfo.sourceCode);
		} else {
			builder.setSourceCode("999");
		}
		builder.setKeyword("");
		// One id and one position are added, so the request covers a single product, which matches
		// DownloadPBParser reading only the first reply item.
		builder.addPositions(mInfo.position);
		builder.setSource(1);
		DownloadRequestProtocol.DownloadRequest request = builder.build();
		return request.toByteArray();
	}
	
	

	/**
	 * @param str
	 * @return 去掉特殊字符方法
	 */
	public static String StringFilter(String str) {
		// Removes every character in the bracketed set (ASCII and full-width punctuation) and then
		// trims, so "Blue: Sky!" becomes "Blue Sky". A null str makes matcher throw; the exception
		// is swallowed and null is returned.
		try {
			String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(str);
			str = m.replaceAll("").trim();
		} catch (Exception e) {

		}
		return str;
	}
	
	
	/**
	 * 请求智能下载参数
	 * 
	 * @return
	 */
	public LocalProductInfo getDownloadInfo(String authoToken) {
		LocalProductInfo localInfo = null;
		InputStream in = null;
		HttpUrlHelper helper = new HttpUrlHelper(mContext);
		byte[] body = getRequestBody(authoToken);
		String url = getDownloadInfoUrl();
		// A null stream means the request failed. The else branch then only closes the connection,
		// and null is returned.
		if ((in = helper.processRequestWithPost(url, body)) != null) {
			try {
				body = helper.processResponseAsByteArray(in);
				DownloadStatus info = DownloadPBParser
						.parseDownloadStatus(body);
				
				// A bind-expired or restricted status returns null, and the finally block still
				// closes the stream and connection.
				if(info.status == DownloadStatus.STATUS_BIND_OUT|| info.status == DownloadStatus.STATUS_ADNORMAL){
					return localInfo;
				}
				
                // When the held version is real (not -1) and equals the server's, only the URL and
                // key are refreshed on mInfo. For example, held 5 with server 5 reuses mInfo,
                // while held 5 with server 6, or held -1, builds a new record.
                if (mInfo != null && mInfo.versionCode != -1 && mInfo.versionCode == info.versionCode) {
					mInfo.versionCode = info.versionCode;
					mInfo.packegeUrl = info.fileUrl;
					mInfo.key = info.key;
				} else {
                    localInfo = new LocalProductInfo();
                    localInfo.masterId = info.pId;
                    // An empty server name falls back to the held record's name, which also feeds
                    // the file path.
                    if(info.name == null || info.name.equals("")){
                    	info.name = mInfo.name;
                    }
                    localInfo.name = info.name;
                    // A blank package name falls back to the product id as text, the same rule
                    // doDownLoad applies.
                    if (info.packageName != null && !info.packageName.trim().equals("")) {
                        localInfo.packageName = info.packageName;
                    } else {
                        localInfo.packageName = String.valueOf(info.pId);
                    }
                    localInfo.type = mInfo.type;
					localInfo.currentSize = 0;
					localInfo.fileSize = 0;
					localInfo.packegeUrl = info.fileUrl;
					localInfo.key = info.key;
                    localInfo.versionCode = info.versionCode;
					localInfo.downloadStatus = 0;

                    // 本地主题文件路径
                    if (localInfo.type == 0) {
                        // 主题文件路径为主题artid_主题名称
                        String name = Constants.getThemeDir() + localInfo.masterId + "_"
                                + StringFilter(localInfo.name) + ".theme";

                        localInfo.localThemePath = name;
                    } else if (localInfo.type == 1) {
                        // 壁纸文件路径为主题artid_主题名称
                        String name = Constants.getWallpaperDir() + localInfo.masterId
                                + "_" + StringFilter(localInfo.name)
                                + ".jpg";
                        localInfo.localThemePath = name;
                    } else if (localInfo.type == 2) {
                        // lock文件路径为 artid_名称
                        String name = Constants.getLockCacheDir() + localInfo.masterId
                                + "_" + StringFilter(localInfo.name)
                                + ".apk";
                        localInfo.localThemePath = name;
                    } else if (localInfo.type == 3) {
                        // weather文件路径为 artid_名称
                        String name = Constants.getWeatherCacheDir() + localInfo.masterId
                                + "_" + StringFilter(localInfo.name)
                                + ".apk";
                        localInfo.localThemePath = name;
                    } else if (localInfo.type == 4) {
                        // 字体的文件路径为 artid_名称
                        String name = Constants.getFontCacheDir(localInfo.packageName)
                                + localInfo.masterId + "_"
                                + StringFilter(localInfo.name)
                                + ".apk";
                        localInfo.localThemePath = name;
                    } else if (localInfo.type == 6) {
                        // 动态壁纸的文件路径为 artid_名称
                        String name = Constants.getDynamicWallpaperCacheDir(localInfo.packageName)
                                + localInfo.masterId + "_"
                                + StringFilter(localInfo.name)
                                + ".apk";
                        localInfo.localThemePath = name;
                    } 

					// The new record is saved and becomes mInfo, which is the value returned
					// below.
					LocalThemeDao.add(mContext, localInfo);
					mInfo = localInfo;
				}
				return mInfo;

			} catch (Exception e) {
				// A parse or I/O failure ends here, and null is returned after cleanup.
				e.printStackTrace();
				localInfo = null;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The connection is closed on every path through the try, including early returns.
				helper.closeConnection();
			}
		} else {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			helper.closeConnection();
		}
		return localInfo;
	}

}
