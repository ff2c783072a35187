/*
 * Downloads one image in the background into the push directory, naming the file by hashing its
 * URL, and skips the download when that file already exists. Bytes are written to a sibling
 * ".temp" file that is renamed to the final name only after the whole stream is copied.
 */
package com.nearme.themespace.activities;

import android.content.Context;
import android.os.AsyncTask;

import com.nearme.themespace.Constants;
import com.nearme.themespace.net.HttpUrlHelper;
import com.nearme.themespace.receiver.PushFileUtil;
import com.nearme.themespace.receiver.PushUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadPicTask extends AsyncTask<Void, Float, Integer> {
    
    private String mUrl;
    private Context mContext;
    
    /**
     * Holds only the application context, so a running task keeps no reference to a calling
     * activity.
     */
    public DownloadPicTask(Context context, String url) {
        mContext = context.getApplicationContext();
        mUrl = url;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        int ret = downloadPic(mUrl);
        return ret;
    }
    
    @Override
    protected void onPostExecute(Integer result) {
    }
    
    /**
     * Returns -1 for a null URL or any exception. It returns 0 when the file already exists, after
     * a download, or when no stream comes back.
     */
    private int downloadPic(String url) {
        if (url == null) {
            return -1;
        }
        InputStream inputStream = null;
        FileOutputStream fos = null;
        String path = Constants.getPushDirectory() + PushUtil.hashKeyForDisk(url);
        File file = new File(path);
        // 若图片已存在，则直接结束任务，不用下载
        if (file.exists()) {
            return 0;
        }
        
        String tempPath = path + ".temp";
        File tempFile = new File(tempPath);
        HttpUrlHelper urlHelper = new HttpUrlHelper(mContext);
        try {
            inputStream = urlHelper.processRequestWithGet(url);
            // With no stream, nothing is written and no rename happens.
            if (inputStream != null) {
                fos = new FileOutputStream(tempFile);
                int n;
                byte[] buf_input = new byte[4096];
                while ((n = inputStream.read(buf_input)) != -1) {
                    fos.write(buf_input, 0, n);
                }
                PushFileUtil.renameFile(tempPath, path);
            }
        } catch (Exception e) {
            return -1;
        } finally {
            // The file stream, input stream and connection are closed on every path, including
            // after an early failure.
            try {  
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (urlHelper != null) {
                    urlHelper.closeConnection();
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        }
        
        return 0;
    }
    
}
