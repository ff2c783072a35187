/*
 * Downloads a file on whatever thread runs it and reports the outcome to the install Handler.
 * Without a progress Handler it uses NetworkManager.downloadFile; with one it uses
 * urlDownloadToFile, which receives that Handler. The integer result becomes what 10012 with the
 * file path on success, or what 10013 with a localized error text.
 */
package com.nearme.wappay.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.wappay.client.NetworkManager;
import com.nearme.wappay.util.GetResource;

public class DownloadApk implements Runnable {
    private Context mContext;
    private String mPath;
    private String mUrl;
    private Handler mInstallHandler;
    /**
     * Stays null unless the five-argument constructor is used, so run chooses the plain download
     * by default.
     */
    private Handler mProgressHandler = null;

    public DownloadApk(Context context, String url, String path, Handler handler) {
		mUrl = url;
		mContext = context;
		mPath = path;
		mInstallHandler = handler;
	}
    
    public DownloadApk(Context context, String url, String path, Handler handler, Handler ph) {
    	this(context, url, path, handler);
    	mProgressHandler = ph;
    }

	@Override
	public void run() {
		NetworkManager networkManager = new NetworkManager(mContext);
		int result;
		if(mProgressHandler == null) {
			result = networkManager.downloadFile(mContext, mUrl, mPath);
		} else {
			result = networkManager.urlDownloadToFile(mContext, mUrl, mPath, mProgressHandler);
		}
		// Each check compares against a different value, so at most one applies. A result that
		// matches none still sends a message, with what 0 and obj null.
		Message m = new Message();
		if(result == 7005) {
			// 下载成功
			m.what = 10012;
			m.obj = mPath;
		}
		if (result == 7004) {
			// 下载超时
			m.what = 10013;
			m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_download_apk_timeout"));
		}
		if (result == 7003) {
			// 下载失败
			m.what = 10013;
			m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_download_apk_err"));
		}
		if (result == 7002) {
			// 下载失败
			m.what = 10013;
			m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_upgrade_url_err"));
		}
		if (result == 7008) {
			// SDcard空间不足
			m.what = 10013;
			m.obj = mContext.getString(GetResource.getStringResource(mContext, "nearmepay_dialog_sdcard_no_space"));
		}		
		mInstallHandler.sendMessage(m);
	}
}
