/*
 * Loads bitmaps into ImageViews in the background through two cache levels keyed by local path.
 * The per-instance hard map evicts its oldest entry into a static soft-reference map. In-flight
 * work is shared through a static map from url to BitmapDownloaderTask, so several views asking
 * for the same url wait on one task. Each view that starts a task is given a placeholder drawable
 * holding weak references to the url and task, which lets a recycled view be detached from or
 * cancel its old task. When a task finishes it leaves the map, caches the bitmap and sets it on
 * each waiting view that still exists.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageDownloader {

	/**
	 * Static and shared by all instances; keyed by url, or by local path when url is null, and
	 * cleared per key in onPostExecute and both onCancelled overloads.
	 */
	private static final Map<String, BitmapDownloaderTask> mUrlTastMap = new ConcurrentHashMap<String, ImageDownloader.BitmapDownloaderTask>();
	/**
	 * When true, loadBitmap shows the default instead of starting work, doInBackground skips
	 * decoding, and setImageBitmap does nothing.
	 */
	private boolean mIsStoped = false;
	private boolean mIsAnim = true;
	/**
	 * When true, addBitmapToCache skips the soft cache, so a bitmap evicted from the hard map
	 * still reaches it through removeEldestEntry.
	 */
	private boolean mIsThumb = false;
	private final static int FADE_IN_TIME = 50;
	private Context mContext;
	/**
	 * Stays null if no resource was given or loading it ran out of memory; placeholders are then
	 * white ColorDrawables.
	 */
	private BitmapDrawable mDefaultDrawable = null;

	public ImageDownloader(Context context) {
		mContext = context;
		createHardBitmapCache(HARD_CACHE_CAPACITY);
	}

	public ImageDownloader(Context context, int defaultResource) {
		mContext = context;
		try {
			mDefaultDrawable = (BitmapDrawable) context.getResources()
					.getDrawable(defaultResource);
		} catch (OutOfMemoryError e) {
			// The error is swallowed, so the instance still works, just without a default
			// drawable.
			System.gc();
		}
		createHardBitmapCache(HARD_CACHE_CAPACITY);
	}

	public ImageDownloader(Context context, int defaultResource, int hardCache) {
		mContext = context;
		try {
			mDefaultDrawable = (BitmapDrawable) context.getResources()
					.getDrawable(defaultResource);
		} catch (OutOfMemoryError e) {
			System.gc();
		}
		createHardBitmapCache(hardCache);
	}

	/**
	 * Default number of bitmaps kept in the hard map by the first two constructors.
	 */
	private final static int HARD_CACHE_CAPACITY = 20;

	/**
	 * accessOrder is false, so order is insertion order; getBitmapFromCache re-puts hits to move
	 * them to the end.
	 */
	private void createHardBitmapCache(final int capacity) {
		// 先把最新放进去，然后删除最老的
		sHardBitmapCache = new LinkedHashMap<String, Bitmap>(capacity, 0.75f,
				false) {
			@Override
			protected boolean removeEldestEntry(
					Map.Entry<String, Bitmap> eldest) {
				// With capacity 20, the 21st put leaves size 21, so the first-inserted bitmap is
				// moved to the soft map and dropped here.
				if (size() > capacity) {
					sSoftBitmapCache.put(eldest.getKey(),
							new SoftReference<Bitmap>(eldest.getValue()));
					return true;
				} else
					return false;
			}

		};
	}

	// 硬引用缓存区，取到的时候 会被移动到后面，这样就减少了删除旧值的情况
	private HashMap<String, Bitmap> sHardBitmapCache;
	/*
	 * 软引用缓存区，当内存不够的时候，会被回收。
	 */
	private final static ConcurrentHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
			10);

	/**
	 * 非阻塞调用，<br>
	 * 如果url为空或者不是http开头,自动则视为本地地址,显示文件
	 * 
	 * @param url
	 *            在线地址
	 * @param mLocalPath
	 *            本地保存地址
	 * @param width
	 *            将图片压缩到的宽度
	 * @param height
	 *            将图片压缩到的高度
	 */
	public void loadBitmap(String url, String mLocalPath, int width,
			int height, ImageView imageView) {
		// With a null path and no default, the else branch runs: the lookup returns null and
		// forceDownload returns at once, so the view keeps its current image unless loading is
		// stopped.
		if (mLocalPath == null && mDefaultDrawable != null) {
			imageView.setImageDrawable(mDefaultDrawable);
		} else {
			Bitmap bitmap = getBitmapFromCache(mLocalPath);
			if (bitmap == null) {
				if (!mIsStoped) {
					forceDownload(url, mLocalPath, width, height, imageView);
				} else {
					// mDefaultDrawable may be null here, which clears the view.
					imageView.setImageDrawable(mDefaultDrawable);
				}
			} else {
				// On a cache hit the task for this url is cancelled, which also stops it for other
				// views waiting on the same url. The view is then detached from every waiting task
				// so no late result overwrites the cached bitmap.
				cancelPotentialDownload(url == null ? mLocalPath : url,
						imageView);
				for (BitmapDownloaderTask waitingTask : mUrlTastMap.values()) {
					waitingTask.removeImageView(imageView);
				}
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public void setLoadStoped(boolean isStoped) {
		mIsStoped = isStoped;
	}

	public void setIsAnim(boolean isAnim) {
		mIsAnim = isAnim;
	}

	private void forceDownload(String url, String mLocalPath, int width,
			int height, ImageView imageView) {
		// Without a local path there is no cache key, so nothing is loaded.
		if (mLocalPath == null) {
			return;
		}
		if (url == null) {
			url = mLocalPath;
		}
		String oldUrl = getBitmapUrl(imageView);
		// A view reused for a new url is removed from its previous url's task so that task's
		// result won't land on it.
		if (oldUrl != null && !oldUrl.equals(url)) {
			BitmapDownloaderTask oldTask = mUrlTastMap.get(oldUrl);
			if (oldTask != null) {
				oldTask.removeImageView(imageView);
			}
		}

		// A task already running for this url is joined rather than duplicated.
		BitmapDownloaderTask task = mUrlTastMap.get(url);
		boolean execute = false;
		if (task == null) {
			// The task held by the view's placeholder is cancelled before a new one is made, even
			// if other views share it.
			task = getTask(imageView);
			if (task != null) {
				task.cancel(true);
			}

			task = new BitmapDownloaderTask(width, height);
			task.mUrl = url;
			execute = true;
			mUrlTastMap.put(url, task);
		}
		task.addImageView(imageView);

		// A view joining an existing task keeps whatever drawable it shows now; only a new task
		// sets a placeholder.
		if (execute) {
			if (mDefaultDrawable != null) {
				DownloadedBitmapDrawable drawable = new DownloadedBitmapDrawable(
						mContext.getResources(), mDefaultDrawable, url, task);
				imageView.setImageDrawable(drawable);
			} else {
				DownloadedColorDrawable drawable = new DownloadedColorDrawable(
						url, task);
				imageView.setImageDrawable(drawable);
			}

			// The url and local path arrive in doInBackground as params[0] and params[1].
			task.execute(url, mLocalPath);
		}

	}

	/**
	 * Cancels whatever task is registered under url; the imageView argument is not used and the
	 * result is always true.
	 */
	private static boolean cancelPotentialDownload(String url, ImageView imageView) {
		if (url != null) {
			BitmapDownloaderTask task = mUrlTastMap.get(url);
			if (task != null) {
				task.cancel(true);
			}
		}
		return true;
	}

	/**
	 * Returns null when the view shows anything other than a download placeholder, or when the
	 * weak url reference was cleared.
	 */
	private String getBitmapUrl(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof DownloadedColorDrawable) {
				DownloadedColorDrawable downloadedDrawable = (DownloadedColorDrawable) drawable;
				return downloadedDrawable.getBitmapUrl();
			} else if (drawable instanceof DownloadedBitmapDrawable) {
				DownloadedBitmapDrawable downloadedDrawable = (DownloadedBitmapDrawable) drawable;
				return downloadedDrawable.getBitmapUrl();
			}
		}
		return null;

	}

	private BitmapDownloaderTask getTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof DownloadedColorDrawable) {
				DownloadedColorDrawable downloadedDrawable = (DownloadedColorDrawable) drawable;
				return downloadedDrawable.getTask();
			} else if (drawable instanceof DownloadedBitmapDrawable) {
				DownloadedBitmapDrawable downloadedDrawable = (DownloadedBitmapDrawable) drawable;
				return downloadedDrawable.getTask();
			}
		}
		return null;
	}

	/**
	 * White placeholder used when there is no default drawable; its url and task are held weakly.
	 */
	private static class DownloadedColorDrawable extends ColorDrawable {
		private final WeakReference<String> urlReference;
		private final WeakReference<BitmapDownloaderTask> taskReference;

		public DownloadedColorDrawable(
				String bitmapUrl,
				BitmapDownloaderTask bitmapDownloaderTask) {
			super(Color.WHITE);
			urlReference = new WeakReference<String>(bitmapUrl);
			taskReference = new WeakReference<BitmapDownloaderTask>(
					bitmapDownloaderTask);
		}

		public String getBitmapUrl() {
			return urlReference.get();
		}

		public BitmapDownloaderTask getTask() {
			return taskReference.get();
		}
	}

	/**
	 * Placeholder that shows the default drawable's bitmap while carrying the url and task.
	 */
	private static class DownloadedBitmapDrawable extends BitmapDrawable {
		private final WeakReference<String> urlReference;
		private final WeakReference<BitmapDownloaderTask> taskReference;

		public DownloadedBitmapDrawable(Resources res, BitmapDrawable drawable,
				String bitmapUrl, BitmapDownloaderTask bitmapDownloaderTask) {
			super(res, drawable.getBitmap());
			urlReference = new WeakReference<String>(bitmapUrl);
			taskReference = new WeakReference<BitmapDownloaderTask>(
					bitmapDownloaderTask);
		}

		public String getBitmapUrl() {
			return urlReference.get();
		}

		public BitmapDownloaderTask getTask() {
			return taskReference.get();
		}
	}

	/**
	 * An inner class, so it reads the owning instance's mIsStoped, mContext and caches.
	 */
	class BitmapDownloaderTask extends
			AsyncTask<String, Void, Bitmap> {
		/* 保存下载图片到这个地址 */
		private String mCachePath;

		/**
		 * Views are held weakly so a waiting task doesn't keep a discarded view alive.
		 */
		private final List<WeakReference<ImageView>> mImageViewList = new ArrayList<WeakReference<ImageView>>();
		private int mWidth;
		private int mHeight;
		/* 从网络上下载这个地址的图片 */
		public String mUrl;

		public BitmapDownloaderTask(int width, int height) {
			mWidth = width;
			mHeight = height;
		}

		public void addImageView(ImageView imageView) {
			// A view already in the list is not added twice.
			if (imageView != null && !contains(imageView, false)) {
				WeakReference<ImageView> weakReference = new WeakReference<ImageView>(
						imageView);
				mImageViewList.add(weakReference);
			}
		}

		/**
		 * Matches by identity; with remove set it removes the first match and returns at once, so
		 * the shifted indexes are never used.
		 */
		private boolean contains(ImageView imageView, boolean remove) {
			int size = mImageViewList.size();
			for (int i = 0; i < size; i++) {
				if (mImageViewList.get(i).get() == imageView) {
					if (remove) {
						mImageViewList.remove(i);
					}
					return true;
				}
			}
			return false;
		}

		public void removeImageView(ImageView imageView) {
			contains(imageView, true);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);

			mUrl = params[0];
			mCachePath = params[1];

			// Stop and cancel are checked only once, before decoding starts.
			boolean isSopped = (mIsStoped || isCancelled());
			return isSopped ? null : downloadBitmap(mUrl, mCachePath,
					mWidth, mHeight);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Removing the entry lets a later request for the same url start a fresh task.
			if (mUrlTastMap != null && mUrl != null) {
				mUrlTastMap.remove(mUrl);
			}
		}

		@Override
		protected void onCancelled(Bitmap bitmap) {
			super.onCancelled(bitmap);
			if (mUrlTastMap != null && mUrl != null) {
				mUrlTastMap.remove(mUrl);
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The entry is removed before the cancel check, so a cancelled task also frees its
			// url.
			mUrlTastMap.remove(mUrl);
			if (isCancelled()) {
				bitmap = null;
			}
			if (bitmap != null) {
				// Cached under the local path, the same key loadBitmap uses for lookups.
				addBitmapToCache(mCachePath, bitmap);
				setAllImageBitmap(bitmap);
			}

		}

		private void setAllImageBitmap(Bitmap bitmap) {
			int size = mImageViewList.size();
			for (int i = 0; i < size; i++) {
				ImageView imageView = mImageViewList.get(i).get();
				if (imageView != null) {
					setImageBitmap(mContext, imageView, bitmap);
				}
			}
			// Cleared after delivery so the task holds no more view references.
			mImageViewList.clear();
		}

	}

	/**
	 * @param url
	 *            当为空时，自动使用localPath为网络地址，这样比价适合 url为空，而本地地址可以用时。
	 * @param width
	 *            读取的时候就压缩
	 * @param height
	 *            读取的时候就压缩
	 */
	private Bitmap downloadBitmap(String url, String localPath, int width,
			int height) {
		Bitmap bitmap = null;
		// Only a url starting with "http" is fetched over the network, with localPath also passed
		// to decodeNetStream; anything else is decoded from localPath.
		if (url != null && url.startsWith("http")) {
			bitmap = BitmapUtils.decodeNetStream(mContext, url, localPath, width, height);
		} else {
			bitmap = BitmapUtils.decodeFile(mContext, localPath, width, height);
		}

		// A failed decode deletes the file at localPath, whichever branch was taken.
		if (bitmap == null) {
			// 删除文件
			File file = new File(localPath);
			if (file.exists()) {
				file.delete();
			}
		}
		return bitmap;
	}

	/**
	 * 用本地地址作为key加入缓存
	 * 
	 * @param mLocalPath
	 *            本地保存地址
	 */
	private void addBitmapToCache(String mLocalPath, Bitmap bitmap) {
		if (bitmap != null) {
			// Add to memory cache
			synchronized (sHardBitmapCache) {
				// Putting can trigger removeEldestEntry, so the eviction into the soft map happens
				// inside this lock.
				sHardBitmapCache.put(mLocalPath, bitmap);
			}
			if (!mIsThumb) {// 如果不是缩略图则同时放到软引用缓存，按照Java内存回收机制回收
				sSoftBitmapCache.put(mLocalPath, new SoftReference<Bitmap>(
						bitmap));
			}
		}
	}

	private Bitmap getBitmapFromCache(String localeUrl) {
		if (localeUrl == null) {
			return null;
		}
		synchronized (sHardBitmapCache) {
			final Bitmap bitmap = sHardBitmapCache.get(localeUrl);
			if (bitmap != null) {
				// Remove and re-put moves the hit to the end of insertion order, so it is the last
				// to be evicted.
				sHardBitmapCache.remove(localeUrl);
				sHardBitmapCache.put(localeUrl, bitmap);
				return bitmap;
			}
		}

		if (localeUrl == null) {
			return null;
		}
		// A soft hit is returned without being put back into the hard map; a cleared reference is
		// removed.
		SoftReference<Bitmap> bitmapReference = sSoftBitmapCache.get(localeUrl);
		if (bitmapReference != null) {
			final Bitmap bitmap = bitmapReference.get();
			if (bitmap != null) {
				// Bitmap found in soft cache
				return bitmap;
			} else {
				// Soft reference has been Garbage Collected
				sSoftBitmapCache.remove(localeUrl);
			}
		}
		return null;
	}

	private void clearCache() {
		for (int i = 0; i < sHardBitmapCache.size(); i++) {
			Bitmap bmp = sHardBitmapCache.get(i);
			BitmapUtils.recycleBitmap(bmp);
		}
		// Only the hard map is emptied; the static soft map is left until clearSoftCache.
		sHardBitmapCache.clear();
	}

	public void clearAll() {
		clearCache();
		// Later placeholders fall back to white ColorDrawables.
		mDefaultDrawable = null;
	}

	/**
	 * Static, so it empties the soft cache for every instance.
	 */
	public static void clearSoftCache() {
		sSoftBitmapCache.clear();
	}

	public void setIsThumb(boolean isThumb) {
		mIsThumb = isThumb;
	}

	private void setImageBitmap(Context context, ImageView imageView,
			Bitmap bitmap) {
		// A recycled bitmap is skipped, since drawing it would fail.
		if (bitmap == null || bitmap.isRecycled() || mIsStoped){
			return ;
		}
		if (mIsAnim) {
			// The bitmap fades in from the first layer over FADE_IN_TIME milliseconds.
			final TransitionDrawable td = new TransitionDrawable(
					new Drawable[] {
							new ColorDrawable(android.R.color.transparent),
							new BitmapDrawable(context.getResources(), bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}

	}
	
}
