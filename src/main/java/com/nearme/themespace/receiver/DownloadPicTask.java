/*
 * Downloads the icon of every item in a push list on a background thread into the push directory,
 * then reports through GetPushReceiver's success or fail broadcast. Each icon's file name is a
 * hash of its URL, and an icon already on disk is skipped. Bytes are written to a .temp file that
 * is renamed once the stream ends. onPostExecute picks the broadcast on the main thread from the
 * integer that doInBackground returns.
 */
package com.nearme.themespace.receiver;

import android.content.Context;
import android.os.AsyncTask;

import com.nearme.themespace.Constants;
import com.nearme.themespace.net.HttpUrlHelper;
import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadPicTask extends AsyncTask<Void, Float, Integer> {

	private IndividuationPushResponseProtocol.IndividuationPushResponseList mPushList;
	private Context mContext;

	public DownloadPicTask(Context context, IndividuationPushResponseProtocol.IndividuationPushResponseList pushList) {
		mContext = context;
		mPushList = pushList;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// The result is -1 only when no list was given. Once a list exists it is 0, whatever each
		// icon download returns.
		int rst = -1;
		if (mPushList != null) {
			rst = 0;
			String fsUrl = mPushList.getFsUrl();
			for (int i = 0; i < mPushList.getProductCount(); i++) {
				IndividuationPushResponseProtocol.IndividuationPushResponseItem item = mPushList.getProduct(i);
				if (item != null) {
					downloadPic(fsUrl, item.getIconUrl());
				}
			}
		}
		return rst;
	}

	private int downloadPic(String fsUrl, String url) {
		int rst = 0;
		InputStream in = null;
		FileOutputStream fos = null;
		// The path is PushUtil's hash of the icon URL under the push directory, the same path
		// notifyProduct decodes.
		String fileName = Constants.getPushDirectory() + PushUtil.hashKeyForDisk(url);
		File cacheFile = new File(fileName);
		if (!cacheFile.exists()) {
			// Writing to a .temp sibling and renaming after the last read means an interrupted
			// copy leaves only the .temp file, so the final name is not treated as cached.
			String cacheTempFileName = fileName + ".temp";
			File cacheTempFile = new File(cacheTempFileName);
			HttpUrlHelper httpClient = new HttpUrlHelper(mContext);
			try {
				in = httpClient.processRequestWithGet(fsUrl + url);
				// A null stream writes nothing and still returns 0.
				if (in != null) {
					fos = new FileOutputStream(cacheTempFile);
					byte[] buffer = new byte[4096];// 4k byte
					int read = 0;
					while ((read = in.read(buffer)) != -1) {
						fos.write(buffer, 0, read);
					}
					PushFileUtil.renameFile(cacheTempFileName, fileName);
				}
			} catch (Exception e) {
				rst = -1;
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
					if (in != null) {
						in.close();
					}
					if (httpClient != null) {
						httpClient.closeConnection();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return rst;
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Only 0 sends the success broadcast; -1 sends the fail one.
		if (result == 0) {
			GetPushReceiver.sendSuccess(mContext);
		} else {
			GetPushReceiver.sendFail(mContext);
		}
	}
}
