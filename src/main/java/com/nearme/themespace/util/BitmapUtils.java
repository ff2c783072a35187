/*
 * Decodes image files downsampled toward a target width and height. It first reads only the bounds
 * to pick inSampleSize, then does the real decode. decodeNetStream downloads the image into the
 * file cache with HttpUrlHelper only when FileCache does not already hold it, then decodes from
 * that file. The remaining helpers write a bitmap as a JPEG and recycle bitmaps safely.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nearme.themespace.net.HttpUrlHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap压缩的工具
 */
public class BitmapUtils {
	public static int calculateInSampleSize(BitmapFactory.Options options, float edge_Width, float edge_Height) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		// Ratios of the raw size to the target per axis. The smaller ratio is rounded, so neither
		// side drops below its target by much. For example, 1920x1080 toward 480x480 gives 4 and
		// 2.25, so the sample size is 2.
		float temp1 = height / edge_Height;
		float temp2 = width / edge_Width;
		// 二者均为1以下也会变成1
		int inSampleSize = Math.round(Math.min(temp1, temp2));
		return inSampleSize;
	}

	/**
	 * 根据固定的宽高压缩图片
	 */
	public static Bitmap decodeFixedBitmap(String filePath, float edge_Width, float edge_Height) {
		Bitmap output = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The first pass only fills outWidth and outHeight, which calculateInSampleSize needs
			// before the real decode.
			BitmapFactory.decodeFile(filePath, options);
			// Calculate inSampleSize
			options.inJustDecodeBounds = false;
			options.inSampleSize = calculateInSampleSize(options, edge_Width, edge_Height);
			output = BitmapFactory.decodeFile(filePath, options);
		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError, output is still null, so null is returned.
			System.gc();
			return output;
		}
		return output;
	}
	
	/**
	 * 下载图片并缓存
	 */
	public static Bitmap decodeNetStream(Context context ,String mUrl,String filePath ,  int edge_Width, int edge_Height) {
		Bitmap output = null;
		if (context == null) {
			return output;
		}
		HttpUrlHelper helper = new HttpUrlHelper(context);
		InputStream inputs = null;
		try {
			// 优先从缓存读
			boolean isInFileCache = FileCache.isInFileCache(filePath);
			// Downloads only on a cache miss. A null stream or a failed save returns null, and the
			// finally block still closes the stream and the connection.
			if (!isInFileCache ) {
				inputs = helper.processRequestWithGet(mUrl);
				if (inputs == null) {
					return null;// 流为空，返回
				}
				int contentLength = helper.getContentLength();
				boolean ret = FileCache.saveFile(filePath, inputs, contentLength);
				if (!ret) {
					return null;
				}
			}
			// The decode always reads from filePath, so a cached file is used as is.
			output = decodeFixedBitmap(filePath, edge_Width, edge_Height);
		} catch (Exception e) {
		} finally {
			if (inputs != null) {
				try {
					inputs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			helper.closeConnection();
		}
		return output;
	}
	
	public static Bitmap decodeFile(Context context, String fileUrl, int maxWidth, int maxHeight) {
		if (context == null) {
			return null;
		}
		Bitmap output = null;
		try {
			output = decodeFixedBitmap(fileUrl, maxWidth, maxHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}
	
	public static void bitmapToFile(Bitmap bmp , String filePath) {
		if (bmp != null) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(filePath);
				// JPEG at quality 100. Any write error is swallowed, so the caller gets no signal
				// of failure.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch(Exception e){
			} finally {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}
	// 回收图片
	public static void recycleBitmap(Bitmap bm) {
		// Skipping bitmaps that are already recycled avoids calling recycle twice.
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
	}
}
