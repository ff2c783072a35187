/*
 * An asynchronous task that POSTs the bytes from getRequestBody to url in doInBackground and reads
 * the whole response into a byte array. In onPostExecute, a non-null result is parsed by onFinish
 * and passed to callback.finish. A null result, from an exception, a missing stream or a null
 * read, triggers callback.onFailed instead. Subclasses override getRequestBody and onFinish. The
 * base versions return null, so the base class alone posts a null body and delivers null on
 * success.
 */
package com.nearme.themespace.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ServerClient extends ClientAsyncTask<Void, Void, byte[]> {


    public static interface ExcuteFinish {
        public void finish(Object object);
        public void onFailed();
    }
    private String url;
    private ExcuteFinish callback;
    private Context mContext;
    public ServerClient(Context context, String url, ExcuteFinish callback) {
        this.url = url;
        this.callback = callback;
        // Holds the application context, so the task keeps no reference to the caller's possibly
        // short-lived context.
        this.mContext = context.getApplicationContext();
    }
    protected byte[] getRequestBody() {
        return null;
    }
    @Override
	protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
	protected byte[] doInBackground(Void... params) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        byte[] bytes = null;
        HttpUrlHelper httpHelper = new HttpUrlHelper(mContext);
        InputStream is = null;
        try { 
        	byte[] bodys = getRequestBody();
        	is = httpHelper.processRequestWithPost(url, bodys);
            if (is != null) {
                bytes = httpHelper.processResponseAsByteArray(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are both closed even when the request threw, and a
            // close failure is only logged.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            httpHelper.closeConnection();
        }
        return bytes;
    }
    protected Object onFinish(byte[] result) {
        return null;
    }
	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
		if (result != null) {
			Object parseData = onFinish(result);
			if (callback != null) {
				// Exceptions thrown by the callback are caught and logged so they do not escape
				// onPostExecute.
				try {
					callback.finish(parseData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (callback != null) {
				try {
					callback.onFailed();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
    
}
