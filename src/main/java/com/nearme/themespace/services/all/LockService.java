/*
 * Keeps the lock-screen resource type (mType 2) in step with what is installed on the device.
 * Messages posted to the service choose the work: resolving the current lock package into the
 * static CurLockPackageName, loading the status map, pruning rows whose files are gone, importing
 * installed lock packages, or extracting preview images. The import finds services answering a
 * keyguard intent action, writes a thumbnail for each, and adds LocalThemeDao and ThemeDetailDao
 * rows. A boolean IS_UPDATED_NEW in the LOCK_SERVICE preferences is shared by the import,
 * thumbnail and preview steps. Until it is set, files are rewritten and rows re-added for every
 * package; after that, this happens only for new packages or after a language change.
 */
package com.nearme.themespace.services.all;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.android.internal.widget.LockPatternUtils;
import com.nearme.themespace.Constants;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ThemeDetailInfo;
import com.nearme.themespace.unlock.LockInfo;
import com.nearme.themespace.unlock.LockUtil;
import com.nearme.themespace.unlock.Util;
import com.nearme.themespace.unlock.global.GlobalLockUtil;
import com.nearme.themespace.util.BitmapUtils;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.Prefutil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于刷新数据库信息，更新锁屏信息的Service
 * 
 */
public class LockService extends BaseService {
	/**
	 * Message code handled in handleServiceMessage; for this code msg.obj must be a
	 * LocalProductInfo whose preview images are then written.
	 */
	public static final int UNZIP_PREVIEW = 6;
	/** 当前锁屏包名 */
	public static String CurLockPackageName = "";

	@Override
	public void onCreate() {
		// mType is set before super.onCreate() runs, and the same value 2 is passed to the
		// LocalThemeDao calls below as the resource type.
		mType = 2;
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** 加载当前锁屏在Prefutil中记录，并添加 */
	private void getCurrentLockPackageName() {
		// Two paths by Constants.RomVersion: when it is 1, the stored package is used only if the
		// keyguard is neither secure nor disabled for the current user; on any other value, only
		// the installed resolver is checked.
		if (Constants.RomVersion == 1) {
			LockPatternUtils mLockPatternUtils = new LockPatternUtils(mContext);
			// A secure or disabled keyguard sets CurLockPackageName to the literal string "null",
			// not a null reference.
			if (!mLockPatternUtils.isSecure(android.os.UserHandle.myUserId())
					&& !mLockPatternUtils.isLockScreenDisabled(android.os.UserHandle.myUserId())) {
				CurLockPackageName = Prefutil
						.getCurrentLockPackageName(mContext);
				boolean isLoalLocal = LocalThemeDao.isLocalTheme(mContext,
						CurLockPackageName);
				// 如果当前设置锁屏不是本地锁屏，则尝试去找对应锁屏，如果没有找到，则更换系统默认的锁屏,既而更换锁屏包名为系统锁屏包名
				if (!isLoalLocal
						&& LockUtil.getResolveInfo(mContext,
								CurLockPackageName) == null
						&& !CurLockPackageName.contains("_com.")) {
					// The stored name is replaced only when all three checks fail: not a local
					// theme, no resolver found, and no "_com." in the name. The preference is then
					// read back, so CurLockPackageName matches what was stored.
					Prefutil.setCurrentLockPackageName(mContext,
							"com.oppo.LockScreenGlassBoard");
					// 获取更新的锁屏包名
					CurLockPackageName = Prefutil
							.getCurrentLockPackageName(mContext);
				}
			} else {
				// 安全锁屏或锁屏已禁用
				CurLockPackageName = "null";
			}

		} else {
			CurLockPackageName = Prefutil.getCurrentLockPackageName(mContext);
			// 如果当前锁屏不存在，则更改为默认锁屏
			if (LockUtil.getResolveInfo(mContext, CurLockPackageName) == null) {
				// Here a missing resolver alone is enough to reset the stored package to a fixed
				// default and read it back.
				Prefutil.setCurrentLockPackageName(mContext,
						"com.nearme.launcher");
				CurLockPackageName = Prefutil
						.getCurrentLockPackageName(mContext);
			}
		}
	}

	@Override
	public void handleServiceMessage(Message msg) {
		// Codes: 0 resolves the current lock, 1 reloads statusMap, 2 goes to getDownloadStatus, 3
		// prunes rows for missing files, 4 imports installed locks, 6 writes previews. Codes 0, 1
		// and 6 notify listeners here; 3 and 4 do not.
		switch (msg.what) {
		case 0: {
			getCurrentLockPackageName();
			notifyDataChanged();
			break;
		}
		case 1:
			LocalThemeDao.getAllDownloadStatusMap(mContext, statusMap, mType);
			notifyDataChanged();
			break;
		case 2:
			getDownloadStatus(msg);
			break;
		case 3:
			LocalThemeDao.deleteNotExistedFiles(mContext, mType);
			break;
		case 4: {
			try {
				// The local import runs before the global one. Any Exception or Error from either
				// is swallowed, so a failure in the first skips the second without leaving the
				// handler.
				addLocalLockInfos(mContext);
				GlobalLockUtil.addLocalLockInfos(mContext);
			} catch (Exception | Error e) {
				// 忽略加载本地锁屏时的异常
			}
			break;
		}
		case UNZIP_PREVIEW: {
			LocalProductInfo mProduct = (LocalProductInfo) msg.obj;
			makePreviewFile(mContext, mProduct);
			notifyDetailDataChanged();
			break;
		}
		}
	}

	/** 保存本地锁屏信息到数据库 */
	private static void addLocalLockInfos(Context context) {
		PackageManager pm = context.getPackageManager();
		// Candidate locks are the services answering this intent action, queried with metadata
		// included in each ResolveInfo.
		Intent intent = new Intent("oppo.intent.action.keyguard");
		List<ResolveInfo> mResolveInfoList = pm.queryIntentServices(intent,
				PackageManager.GET_META_DATA);
		// Both change flags are read once before the loop and saved only after it, so every
		// package in this pass sees the same values.
		boolean languageChanged = PhoneParamsUtils.isLanguageChanged(context);
		boolean lockinfoVersionChanged = Prefutil.isLockInfoChanged(context);

		for (ResolveInfo r : mResolveInfoList) {
			LockInfo mLockInfo = null;
			// Each package has its own try block: a failure on one is printed and the loop moves
			// on to the next.
			try {
				mLockInfo = new LockInfo(context, r);
				String pack = mLockInfo.getPackageName();
				long masterId = LocalThemeDao.getMasterIdByPackageName(context,
						pack);
				// A masterId of -1 means the package has no row yet; Prefutil then supplies an id
				// keyed by package name.
				if (masterId == -1) {
					String packagename = mLockInfo.getPackageName();
					masterId = Prefutil.getMasterIdIndexByPath(context,
							packagename);
				}
				// The thumbnail step runs for every package, even when its rows are not rebuilt.
				makeThumbFile(context, mLockInfo, masterId);
				// Rows are rebuilt when the package has no row, the phone language changed, or
				// IS_UPDATED_NEW is still unset. Both DAO add calls then run again for this
				// package.
				if (!LocalThemeDao.isExist(context, "package_name",
						pack) || languageChanged || !hasUpdated(context)) {
					LocalProductInfo mProduct = new LocalProductInfo();
					mProduct.masterId = masterId;
					mProduct.name = mLockInfo.loadAuthor(pm).toString();
					mProduct.type = 2;
					mProduct.localThemePath = generateLocalLockPath(masterId,
							mProduct.name);
					mProduct.downloadStatus = 1;
					mProduct.packageName = pack;
					int versionCode = context.getPackageManager()
							.getPackageInfo(pack, 0).versionCode;
					mProduct.versionCode = versionCode;
					// Packages listed in Util.SYSTEM_LOCK get downloadTime Long.MAX_VALUE.
					for (String s : Util.SYSTEM_LOCK) {
						if (s.equals(pack)) {
							mProduct.downloadTime = Long.MAX_VALUE;
						}
					}
					// makePreviewFile looks the lock up by localThemePath, so it must run after
					// that path is set above.
					makePreviewFile(context, mProduct);

					LocalThemeDao.add(context, mProduct);

					// add also to theme_detail table
					ThemeDetailInfo productItem = new ThemeDetailInfo();
					productItem.setMasterId(masterId);
					productItem.setAuthor(mProduct.name);
					CharSequence charsequenceDesc = mLockInfo
							.loadDescription(pm);
					String desc = null;
					// The description is set only when the package supplies one.
					if (charsequenceDesc != null) {
						desc = charsequenceDesc.toString();
						if (desc != null) {
							productItem.setProductDesc(desc);
						}
					}
					CharSequence charsequenceDate = mLockInfo.loadDate(pm);
					String date = charsequenceDate.toString();
					productItem.setPublishTime(date);
					CharSequence charsequenceVersion = mLockInfo
							.loadVersion(pm);
					String version = charsequenceVersion.toString();
					productItem.setVersionName(version);
					long size = mLockInfo.getSize();
					productItem.setSize(size);
					productItem.setPackageName(pack);
					List<String> urls = getLocalLockImageUrl(context, mLockInfo,
							masterId);
					productItem.setmPreviewUrls(urls);
					ThemeDetailDao.add(context, productItem);

					// When the lock-info version changed, the stored download time of system locks
					// is also set to Long.MAX_VALUE after the row is added.
					if (lockinfoVersionChanged) {
						for (String s : Util.SYSTEM_LOCK) {
							if (s.equals(pack)) {
								LocalThemeDao.updateDownloadTime(context,
										masterId, Long.MAX_VALUE);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The language and version markers are saved after the loop, so later runs compare against
		// the new values. recordUpdate then sets IS_UPDATED_NEW, which ends the forced rewrites in
		// later runs.
		if (languageChanged) {
			PhoneParamsUtils.savePhoneLanguage(context);
		}
		if (lockinfoVersionChanged) {
			Prefutil.setLockInfoVersion(context);
		}
		recordUpdate(context);
	}

	/** 判断锁屏信息是否已更新过 */
	private static boolean hasUpdated(Context context) {
		// Returns false until recordUpdate has run once in this app's private LOCK_SERVICE
		// preferences.
		SharedPreferences sp = context.getSharedPreferences("LOCK_SERVICE",
				Context.MODE_PRIVATE);
		return sp.getBoolean("IS_UPDATED_NEW", false);
	}

	/** 记录锁屏信息已更新 */
	private static void recordUpdate(Context context) {
		SharedPreferences sp = context.getSharedPreferences("LOCK_SERVICE",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean("IS_UPDATED_NEW", true);
		// commit() writes synchronously, so the flag is stored before addLocalLockInfos returns.
		e.commit();
	}

	/**
	 * 获取本地锁屏预览图Urls
	 */
	public static List<String> getLocalLockImageUrl(Context context,
			LockInfo mLockInfo, long masterId) {
		if (mLockInfo == null)
			return null;
		List<String> mPreviewsUrl = new ArrayList<String>();
		PackageManager pm = context.getPackageManager();
		// Index 0 and index 1 give the paths of the left and right images in the type 2 cache for
		// this masterId.
		String name = Constants.getHDCachePath(masterId, 0, 2);
		String next = Constants.getHDCachePath(masterId, 1, 2);
		File mFile = new File(name);
		File nextFile = new File(next);
		boolean mIsFileok = mFile.exists();
		boolean nextIsFileok = nextFile.exists();
		// A URL is returned for an image that already exists or is written in this call; this can
		// still return an empty list.
		if (!mFile.exists()) {
			Drawable mLeftThumbDrawable = mLockInfo.loadThumbLeft(pm);
			if (mLeftThumbDrawable != null) {
				// The drawable is cast to BitmapDrawable, and its bitmap is recycled right after
				// being written to disk.
				Bitmap mBitmap = ((BitmapDrawable) mLeftThumbDrawable)
						.getBitmap();
				BitmapUtils.bitmapToFile(mBitmap, name);
				BitmapUtils.recycleBitmap(mBitmap);
				mIsFileok = true;
			}
		}
		if (!nextFile.exists()) {
			Drawable mRightThumbDrawable = mLockInfo.loadThumbRight(pm);
			if (mRightThumbDrawable != null) {
				Bitmap mRightBitmap = ((BitmapDrawable) mRightThumbDrawable)
						.getBitmap();
				BitmapUtils.bitmapToFile(mRightBitmap, next);
				BitmapUtils.recycleBitmap(mRightBitmap);
				nextIsFileok = true;
			}
		}
		// Example: the left file exists, and the package has no right image; the list is then
		// [name] only.
		if (mIsFileok) {
			mPreviewsUrl.add(name);
		}
		if (nextIsFileok) {
			mPreviewsUrl.add(next);
		}
		return mPreviewsUrl;
	}

	/**
	 * 生成本地锁屏路径
	 * 
	 * @param masterId
	 *            锁屏产品ID
	 * @param name
	 *            锁屏产品名称
	 * @return 本地锁屏路径
	 */
	private static String generateLocalLockPath(long masterId, String name) {
		// Example: masterId 12 and name "Glass" give the lock cache dir followed by
		// "12_Glass.apk".
		return Constants.getLockCacheDir() + masterId + "_"
				+ name + ".apk";
	}

	/** 创建锁屏缩略图 */
	private static void makeThumbFile(Context context,
			LockInfo mLockInfo, long masterId) {
		PackageManager pm = context.getPackageManager();
		String thumbPath = Constants
				.getThumbCachePath(masterId, 2);
		File thumb = new File(thumbPath);
		// Rewritten when missing or while IS_UPDATED_NEW is unset, so the first full import
		// refreshes every thumbnail.
		if (!thumb.exists()|| !hasUpdated(context)) {
			Drawable thumbImgDrawable = mLockInfo.loadThumbnail(pm);
			if (thumbImgDrawable != null) {
				BitmapDrawable bd = (BitmapDrawable) thumbImgDrawable;
				Bitmap bm = bd.getBitmap();
				BitmapUtils.bitmapToFile(bm, thumbPath);
				BitmapUtils.recycleBitmap(bm);
			}

		}
	}

	/** 取出锁屏预览图 */
	private static void makePreviewFile(Context context,
			LocalProductInfo mProduct) {
		// The lock is looked up from localThemePath; if none is found, no preview is written.
		LockInfo mLockInfo = LockUtil.getLockInfo(context,
				mProduct.localThemePath);

		if (mLockInfo != null) {
			PackageManager pm = context.getPackageManager();
			long masterId = mProduct.masterId;

			String name = Constants.getHDCachePath(masterId, 0, 2);
			File mFile = new File(name);
			// Same rule as the thumbnail: rewrite when the file is missing or before the update
			// flag is set.
			if (!mFile.exists()|| !hasUpdated(context)) {
				Drawable mLeftThumbDrawable = mLockInfo.loadThumbLeft(pm);
				// As in getLocalLockImageUrl, a lock without a left or right image writes no file.
				if (mLeftThumbDrawable != null) {
					Bitmap mBitmap = ((BitmapDrawable) mLeftThumbDrawable)
							.getBitmap();
					BitmapUtils.bitmapToFile(mBitmap, name);
					BitmapUtils.recycleBitmap(mBitmap);
				}
			}

			String next = Constants.getHDCachePath(masterId, 1, 2);
			File nextFile = new File(next);
			if (!nextFile.exists()|| !hasUpdated(context)) {
				Drawable mRightThumbDrawable = mLockInfo.loadThumbRight(pm);
				if (mRightThumbDrawable != null) {
					Bitmap mRightBitmap = ((BitmapDrawable) mRightThumbDrawable)
							.getBitmap();
					BitmapUtils.bitmapToFile(mRightBitmap, next);
					BitmapUtils.recycleBitmap(mRightBitmap);
				}
			}
		}
	}
}
