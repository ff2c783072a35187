/*
 * Shows one picture taken from a cache file, a local path or an http URL, switching between
 * progress, picture and error states. setPicUrl picks the source. For a URL it starts
 * DownloadPicTask, which streams into "<cachePath>.temp", publishes progress fractions, renames
 * the temp file to the cache path when the byte count matches, and decodes it; onPostExecute then
 * hands the result to setContentImage. setContentImage accepts a single bitmap of at least 50 px
 * per side. Otherwise it deletes the cache file and shows the error state. Detaching sets
 * mIsViewDetached, which stops the download loop, and clean cancels a running task and recycles
 * both bitmaps.
 */
package com.nearme.themespace.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.net.HttpUrlHelper;
import com.nearme.themespace.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * usage: network image view to deal with two state loading image and load
 * finished
 */
public class NetImageView extends LinearLayout {

    private Context mContext;
    private String mPicUrl;
    private ProgressBar mProgressBar;
    private TextView mPictureSizeView;
    private TextView mUnuseableView;
    private FullImageView mPictureView;
    private Bitmap mBitmap;
    private Bitmap mLocalBitmap = null;
    private ImageView mErrorView;
    private TextView mErrorTextView;
    private DownloadPicTask mDownloadPicTask;
    private onLoadFinishedListener mLoadFinishedListener;
    private String mCachePath;
    /**
     * Set by the first accepted bitmap; any later bitmap is ignored.
     */
    private boolean mIsFinished = false;
    private long mFileLength = 0;
    /**
     * Read from the download thread as well as the UI thread; once set, it is never cleared.
     */
    private boolean mIsViewDetached = false;

    public interface onLoadFinishedListener {
        void onLoadFinished(int width);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init uses the constructor argument because mContext is only assigned after it returns;
        // DownloadPicTask needs mContext later.
        init(context, attrs);
        mContext = context;
        setBackgroundResource(R.drawable.springlistviewbackground);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.net_image_view_layout, this);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mProgressBar.setMax(100);
        mPictureSizeView = (TextView) findViewById(R.id.picture_size_view);
        mPictureView = (FullImageView) findViewById(R.id.content_view);
        mUnuseableView = (TextView) findViewById(R.id.unuseable_view);
        mErrorView = (ImageView) findViewById(R.id.error_view);
        mErrorTextView = (TextView) findViewById(R.id.error_text_view);

        // The placeholder spans the screen width at a height of 1 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ThemeApp.WIDTH, 1);
        mUnuseableView.setLayoutParams(lp);
    }

    @Override
    protected void onDetachedFromWindow() {
        mIsViewDetached = true;
        clean();
        super.onDetachedFromWindow();
    }

    /**
     * mCachePath must be non-null, since new File(null) throws NullPointerException. An existing
     * cache file wins, so an earlier complete download is reused without network access. Any
     * string not starting with "http" (https also matches) is decoded as a local path.
     */
    public void setPicUrl(String picUrl, String cachePath) {
        mPicUrl = picUrl;
        mCachePath = cachePath;

        File file = new File(mCachePath);
        if (file.exists()) {
            mBitmap = BitmapUtils.decodeFixedBitmap(mCachePath, ThemeApp.WIDTH * 2, ThemeApp.HEIGHT);// 本地图片
            setContentImage(mBitmap, false);
        } else if (!mPicUrl.startsWith("http")) {
            mBitmap = BitmapUtils.decodeFixedBitmap(mPicUrl, ThemeApp.WIDTH * 2, ThemeApp.HEIGHT);// 本地图片
            setContentImage(mBitmap, false);
        } else {
            mPictureSizeView.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
            startDownloadPicFromNet();// 网络图片
        }
    }

    public void setLocalPicUrl(String localPicUrl) {
        // Only decodes while attached and while no local bitmap has been loaded, so repeated calls
        // reuse the first result; a missing file shows the error state.
        if (!mIsViewDetached) {
            if (null == mLocalBitmap) {
                File file = new File(localPicUrl);
                if (file.exists()) {
                    mLocalBitmap = BitmapUtils.decodeFixedBitmap(localPicUrl, ThemeApp.WIDTH * 2,
                            ThemeApp.HEIGHT);// 本地图片
                    setContentImage(mLocalBitmap, true);
                } else {
                    setErrorBitmap();
                }
            }
        }
    }

    private void setContentImage(Bitmap bitmap, boolean isLocal) {
        // mBitmap is stored before the check, so clean also recycles a rejected bitmap.
        mBitmap = bitmap;
        if (checkBitmap(mBitmap)) {
            // A second valid bitmap, such as a downloaded one arriving after a local preview,
            // leaves the first one on screen.
            if (mIsFinished) {
                return;
            }
            mIsFinished = true;
            mUnuseableView.setVisibility(GONE);
            mPictureSizeView.setVisibility(GONE);
            mErrorView.setVisibility(GONE);
            mErrorTextView.setVisibility(GONE);
            mProgressBar.setVisibility(GONE);
            mPictureView.setVisibility(VISIBLE);
            int len = 0;
            if (!isLocal) {
                mPictureView.setImageBitmap(bitmap);
                len = mPictureView.getWidthLen();
            } else {
                mPictureView.setImageBitmap(bitmap);
                len = mPictureView.getWidthLen();
            }
            // The listener receives the width the picture view reports after taking the bitmap.
            if (null != mLoadFinishedListener) {
                mLoadFinishedListener.onLoadFinished(len);
            }

        } else {
            // A bad decode removes the cached file, so the next setPicUrl downloads again instead
            // of reusing it.
            if (mCachePath != null) {
                File file = new File(mCachePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            setErrorBitmap();
        }
    }

    private void setErrorBitmap() {
        setBackgroundResource(R.color.wallpaper_load_fail_bg);
        mPictureSizeView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mPictureView.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
        mErrorTextView.setVisibility(VISIBLE);
    }

    /**
     * Rejects null and anything under 50 px on either side; for example, 50 x 49 fails and 50 x 50
     * passes.
     */
    private boolean checkBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }

        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        if (bmWidth < 50 || bmHeight < 50) {
            return false;
        }
        return true;
    }

    public void setOnLoadFinishedListener(onLoadFinishedListener listener) {
        mLoadFinishedListener = listener;
    }

    private void startDownloadPicFromNet() {
        mDownloadPicTask = new DownloadPicTask();
        mDownloadPicTask.execute();
    }

    private class DownloadPicTask extends AsyncTask<Void, Float, Bitmap> {
        /**
         * Kept in a field so that onCancelled can delete the partial temp file.
         */
        private File mFile;

        @Override
        protected Bitmap doInBackground(Void... params) {
            InputStream is = null;
            FileOutputStream os = null;

            // Data goes to a separate temp file, so the cache path only ever appears through the
            // rename of a complete download.
            String filePath = mCachePath + ".temp";
            mFile = new File(filePath);
            HttpUrlHelper helper = new HttpUrlHelper(mContext);
            try {
                is = helper.processRequestWithGet(mPicUrl);
                long totalLen = helper.getContentLength();
                if (is == null) {
                    return null;
                }
                os = new FileOutputStream(mFile);

                byte[] buffer = new byte[4096];
                int length = 0;
                int downloadLength = 0;
                // The detach and cancel check runs after each read, so the chunk read at that
                // moment is dropped rather than written.
                while ((length = is.read(buffer)) != -1) {
                    if (mIsViewDetached || isCancelled()) {
                        break;
                    }
                    os.write(buffer, 0, length);
                    downloadLength = downloadLength + length;
                    // A missing or -1 content length gives no fraction, so no progress is
                    // published then.
                    if (totalLen > 0) {
                        // For example, 8192 bytes of a 16384-byte body publish 0.5, which
                        // setProgress shows as 50%.
                        publishProgress(downloadLength * 1.0f / totalLen);
                    }
                }

                // Stopping early, through detachment or cancellation, leaves a length mismatch and
                // discards the temp file; with no content length, the stop itself discards it.
                if (totalLen < 0 ? (mIsViewDetached || isCancelled()) : totalLen != downloadLength) {
                    mFile.delete();
                } else {
                    renameFile(filePath, mCachePath);
                    if (!mIsViewDetached || !isCancelled()) {
                        mBitmap = BitmapUtils.decodeFixedBitmap(mCachePath, ThemeApp.WIDTH * 2,
                                ThemeApp.HEIGHT);
                    }
                }
                return mBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every path, including the early null return, to release both streams and
                // the connection.
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (helper != null) {
                        helper.closeConnection();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            float progress = values[0];
            setProgress(progress);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread; a null result goes through setContentImage to the error
            // state.
            setContentImage(bitmap, false);
        }

        @Override
        protected void onCancelled() {
            // With cancel(true), onPostExecute is skipped, so this is the only place a cancelled
            // task removes its temp file.
            super.onCancelled();
            if (mFile != null && mFile.exists()) {
                mFile.delete();
            }
        }

        private void renameFile(String resFile, String newResFile) {
            File res = new File(resFile);
            if (res.exists()) {
                res.renameTo(new File(newResFile));
            }
        }
    }

    private void setProgress(float progress) {
        // The fraction is truncated, not rounded: 0.739 shows as 73%.
        int value = (int) (progress * 100);
        mProgressBar.setProgress(value);
        mPictureSizeView.setText(value + "%");
    }

    public void cancelLoadPreview() {
        if (mDownloadPicTask != null && !mDownloadPicTask.isCancelled()) {
            mDownloadPicTask.cancel(true);
        }
    }

    /**
     * Called from onDetachedFromWindow; only a RUNNING task is cancelled. The bitmaps are recycled
     * afterward, so they must not be shown again.
     */
    public void clean() {
        if ((mDownloadPicTask != null) && (mDownloadPicTask.getStatus() == AsyncTask.Status.RUNNING)) {
            mDownloadPicTask.cancel(true);
            removeFile(mCachePath);
        }

        BitmapUtils.recycleBitmap(mBitmap);
        BitmapUtils.recycleBitmap(mLocalBitmap);
    }

    private void removeFile(String resFile) {
        File res = new File(mCachePath + ".temp");
        if (res.exists() && res.length() < mFileLength) {
            res.delete();
        }
    }
}
