/*
 * Shows an image fetched over HTTP: setPicUrl starts a DownloadPicTask at once, which streams the
 * response into mCachePath plus ".temp", renames that file to mCachePath and decodes it. While the
 * bytes arrive, onDraw can shade the layout's placeholder bitmap row by row, lifting the shade as
 * progress climbs. This happens only when the porterduffMode attribute is set and the drawable is
 * a BitmapDrawable. On completion the decoded bitmap or the error resource replaces the
 * placeholder, and the shading is switched off. setCachePath must be called before setPicUrl,
 * since the task reads mCachePath.
 */
package com.nearme.themespace.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nearme.themespace.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LoadNetImageView extends ImageView {

    /**
     * Shared by both draw passes in onDraw; its xfermode is DARKEN only while the shaded rows are
     * drawn and is reset to null afterwards.
     */
    private Paint mPaint;

    private String mPicUrl;

    /**
     * Final file path of the image; the task writes to this path plus ".temp" and decodes from
     * this path after the rename.
     */
    private String mCachePath;

    /**
     * The background is the placeholder bitmap taken from the layout's drawable; the foreground is
     * a tinted strip, one pixel tall and as wide as the background, drawn once per shaded row.
     */
    private Bitmap mBitmapBg, mBitmapFg;

    /**
     * 背景图片宽高
     */
    private int mBgWidth, mBgHeight;

    /**
     * Read from the defaultErrorPic attribute, with default_error_other_bg as the fallback; it
     * stays 0 when the view is built without attributes.
     */
    private int mDefaultErrorPicResId;

    /**
     * 暗去掉的高度
     */
    public static final int FG_HEIGHT = 1;

    /**
     * 暗色调
     */
    public static final int FOREGROUND_COLOR = 0x77FF0000;

    /**
     * True only while shaded progress drawing is in use; init clears it when there is no
     * BitmapDrawable, and onPostExecute clears it when the download ends.
     */
    private boolean mPorterduffMode;

    /**
     * Fraction downloaded, from 0 to 1, as published by the task; onDraw uses it to decide how
     * many rows stay shaded.
     */
    private float mProgress;

    public LoadNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("Recycle")
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.PorterDuffView);
            mPorterduffMode = typedArr.getBoolean(R.styleable.PorterDuffView_porterduffMode, false);
            mDefaultErrorPicResId = typedArr.getInt(R.styleable.PorterDuffView_defaultErrorPic, R.drawable.default_error_other_bg);
        }


        Drawable drawable = getDrawable();
        // getDrawable returns the src that the ImageView constructor already applied from XML, so
        // the placeholder must be a bitmap for shading to be enabled.
        if (mPorterduffMode && drawable != null && drawable instanceof BitmapDrawable) {
            mBitmapBg = ((BitmapDrawable) drawable).getBitmap();
            mBgWidth = mBitmapBg.getWidth();
            mBgHeight = mBitmapBg.getHeight();

            mBitmapFg = createForegroundBitmap(mBgWidth);
        } else {
            // 非Bitmap不处理mPorterduffMode
            mPorterduffMode = false;
        }

        mPaint = new Paint();
        mPaint.setFilterBitmap(false);
        mPaint.setAntiAlias(true);

    }

    /**
     * 创建一个暗场的Bitmap
     *
     * @param width 要创建的Bitmap的宽
     * @return 创建的Bitmap对象
     */
    private static Bitmap createForegroundBitmap(int width) {
        // The strip is FG_HEIGHT pixels tall, which is one, so onDraw stamps it once for every
        // shaded row.
        Bitmap bm = Bitmap.createBitmap(width, FG_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(FOREGROUND_COLOR);
        canvas.drawRect(0, 0, width, FG_HEIGHT, paint);
        return bm;
    }


    /**
     * 设置ImageView图片地址
     *
     * @param picUrl 图片地址
     */
    public void setPicUrl(String picUrl) {
        mPicUrl = picUrl;

        startDownloadPicFromNet();
    }

    /**
     * 图片路径
     */
    public void setCachePath(String cachePath) {
        mCachePath = cachePath;
    }

    /**
     * 开始网络加载图片
     */
    private void startDownloadPicFromNet() {
        DownloadPicTask downloadTask = new DownloadPicTask();
        downloadTask.execute();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (mPorterduffMode) {
            // These offsets centre the placeholder in the view; a 300-wide view with a 200-wide
            // bitmap gives tmpW = 50.
            final int tmpW = (getWidth() - mBgWidth) / 2;
            final int tmpH = (getHeight() - mBgHeight) / 2;
            canvas.drawBitmap(mBitmapBg, tmpW, tmpH, mPaint);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            // Rows stay shaded from the top down: with mBgHeight 200 and mProgress 0.25, tH = 200
            // - 50 = 150, so rows 0 to 149 are darkened and the bottom 50 are not; at progress 1
            // no rows are drawn.
            final int tH = mBgHeight - ((int) (mProgress * mBgHeight));
            for (int i = 0; i < tH; i++) {
                canvas.drawBitmap(mBitmapFg, tmpW, tmpH + i, mPaint);
            }
            // Cleared so that the next frame's background draw is not composited with DARKEN.
            mPaint.setXfermode(null);
        } else {
            super.onDraw(canvas);
        }
    }

    private void setProgress(float f) {
        // Progress is dropped while shading is off, so no redraw is requested for it.
        if (mPorterduffMode) {
            mProgress = f;
            invalidate();
        }
    }

    private void setPorterDuffMode(boolean b) {
        mPorterduffMode = b;
    }

    private class DownloadPicTask extends AsyncTask<Void, Float, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(mPicUrl);

            InputStream is = null;
            FileOutputStream fos = null;
            // Bytes go to a sibling temporary file and are moved to mCachePath only after the size
            // check passes.
            String tempPath = mCachePath + ".temp";
            File file = new File(tempPath);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                // 数据总长
                long length = httpEntity.getContentLength();

                is = httpEntity.getContent();
                if (is != null) {
                    fos = new FileOutputStream(file);

                    long total = 0;
                    int count = 0;
                    byte[] buffer = new byte[128];
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                        total += count;

                        // The length is negative when the server sends no size; progress is then
                        // not published, and the size check below is skipped.
                        if (length > 0) {
                            // Example: 512 of 2048 bytes publishes 0.25, which reaches
                            // onProgressUpdate on the UI thread.
                            publishProgress((total * 1.0f) / length);
                        }
                    }
                    // 校验大小
                    if (length >= 0 && length != total) {
                        // 长度不匹配视为失败
                        file.delete();
                        // A short body counts as failure, so onPostExecute shows
                        // the error image.
                        return null;
                    }

                    // 将缓存路径改为实际的路径
                    renameFile(tempPath, mCachePath);
                    // decodeFile returns null for data it cannot decode, and onPostExecute handles
                    // that the same way as a failed download.
                    return BitmapFactory.decodeFile(mCachePath);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed on every path, including the early return after a size
                // mismatch.
                try {
                    if (fos != null) {
                        fos.close();
                    }

                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached after any caught exception, or when the entity gives no content stream.
            return null;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            float f = values[0];
            setProgress(f);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // Shading is turned off in both outcomes, so onDraw falls back to the normal
                // ImageView drawing of the new image.
                setPorterDuffMode(false);
                setImageBitmap(bitmap);

            } else {
                setPorterDuffMode(false);
                setImageResource(mDefaultErrorPicResId);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * 重命名
         *
         * @param oldPath 旧文件路径
         * @param newPath 新文件路径
         */
        private void renameFile(String oldPath, String newPath) {
            File file = new File(oldPath);
            // When the temp file is missing nothing is renamed, and decodeFile reads whatever is
            // at mCachePath.
            if (file.exists()) {
                file.renameTo(new File(newPath));
            }
        }

    }
}
