/*
 * Handles the confirmation dialogs for stopping a download and the removal of installed themes and
 * fonts. The cancel methods show a ConfirmDialog and, on confirm, recheck LocalThemeDao before
 * stopping FileDownLoader and clearing the record and the ".tmp" file. delTheme removes the
 * database record, cache directory and theme file, plus ringtone files and their internal audio
 * media rows. delFonf removes a font's record and cache directory. Records whose path is
 * PathUtil.DEFAULT_THEME_PATH are left alone by delTheme and delTempProduct.
 */
package com.nearme.themespace.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.downloader.FileDownLoader;
import com.nearme.themespace.install.ApplyRomTheme;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.ui.ConfirmDialog;

import java.io.File;

/** 取消工具类 */
public class CancelUtil {

	/**
	 * 确认后取消下载并关闭当前页面
	 */
	public static void cancelDownloadByDelete(final Context context, final LocalProductInfo info, int needUpate) {

		ConfirmDialog confirm = new ConfirmDialog(context);
		confirm.setTitleText(R.string.cancel_title);
		// needUpate picks the message: 0 theme, 1 wallpaper, 2 lock, 3 weather, 4 font, 6 the
		// livipaper string. Any other value, such as 5, leaves the content text unset.
		if (needUpate == 0) {
			confirm.setContentText(R.string.cancel_download_theme);
		} else if (needUpate == 2) {
			confirm.setContentText(R.string.cancel_download_lock);
		} else if (needUpate == 1) {
			confirm.setContentText(R.string.cancel_download_wallpaper);
		} else if (needUpate == 3) {
			confirm.setContentText(R.string.cancel_download_weather);
		} else if (needUpate == 4) {
			confirm.setContentText(R.string.cancel_download_font);
		} else if (needUpate == 6) {
			confirm.setContentText(R.string.cancel_download_livipaper);
		}
		confirm.setOnConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Rechecked at confirm time. If the product became local while the dialog was
				// open, nothing is cancelled and a toast says it is already downloaded.
				boolean localExist = LocalThemeDao.isLocalTheme(context, info.getMasterId());
				if (!localExist) {
					FileDownLoader.cancelDownload(context, info.getMasterId());
					// Afterwards the context is cast to Activity and finished, so this variant
					// needs an Activity context.
					delTempProduct(context, info, info.localThemePath);
					((Activity) context).finish();
				} else {
					ToastUtil.showToast(context.getString(R.string.has_been_downloaded));
				}
			}
		});
		confirm.show();
	}

	/**
	 * 确认后取消下载
	 */
	public static void cancelDownload(final Context context, final LocalProductInfo info, int needUpate) {

		// Same confirm flow as cancelDownloadByDelete but without finishing the screen, so any
		// Context works here.
		ConfirmDialog confirm = new ConfirmDialog(context);
		confirm.setTitleText(R.string.cancel_title);
		if (needUpate == 0) {
			confirm.setContentText(R.string.cancel_download_theme);
		} else if (needUpate == 2) {
			confirm.setContentText(R.string.cancel_download_lock);
		} else if (needUpate == 1) {
			confirm.setContentText(R.string.cancel_download_wallpaper);
		} else if (needUpate == 3) {
			confirm.setContentText(R.string.cancel_download_weather);
		} else if (needUpate == 4) {
			confirm.setContentText(R.string.cancel_download_font);
		} else if (needUpate == 6) {
			confirm.setContentText(R.string.cancel_download_livipaper);
		}
		confirm.setOnConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean localExist = LocalThemeDao.isLocalTheme(context, info.getMasterId());
				if (!localExist) {
					FileDownLoader.cancelDownload(context, info.getMasterId());
					delTempProduct(context, info, info.localThemePath);
				} else {
					ToastUtil.showToast(context.getString(R.string.has_been_downloaded));
				}
			}
		});
		confirm.show();
	}

	/**
	 * 如果存在tmp文件，则删除文件
	 */
	private static boolean delTempProduct(final Context context, final LocalProductInfo info, String path) {

		LocalProductInfo hasProInfo = LocalThemeDao.getLocalProductInfo(context, info.getMasterId());
		// The built-in default theme record is never touched, and false is returned.
		if (hasProInfo != null && hasProInfo.localThemePath != null
				&& hasProInfo.localThemePath.equals(PathUtil.DEFAULT_THEME_PATH)) {
			return false;
		} else {
			LocalProductInfo local = LocalThemeDao.getLocalProductInfo(context, info.masterId);
			// A record without a pending update is deleted. One marked isNeedUpdatev is kept, with
			// its download flag set to 1.
			if (local == null || !local.isNeedUpdatev) {
				LocalThemeDao.deleteProduct(context, info);
			} else {
				LocalThemeDao.updateDownloadFlag(context, local.masterId, 1);
			}
			// The partial file is the path plus ".tmp", for example "/a/b.theme.tmp". True is
			// returned only if that file existed and was deleted.
			File temp = new File(path + ".tmp");
			if (temp.exists()) {
				return temp.delete();
			}
			return false;
		}

	}

	/**
	 * 删除已安装的主题
	 */
	public static boolean delTheme(Context context, long productId, int resType) {
		// 删除本地资源
		LocalProductInfo info = LocalThemeDao.getLocalProductInfo(context, productId);
		// Missing records and the default theme return false without deleting anything.
		if (info == null || (info.localThemePath != null && info.localThemePath.equals(PathUtil.DEFAULT_THEME_PATH))) {
			return false;
		} else {
			// 删除已应用的数据
			String uuid = Settings.System.getString(context.getContentResolver(), PathUtil.KEY_UUID);
			// Ringtone files are removed only when the UUID system setting is non-null and differs
			// from the theme's packageName.
			if (info != null && info.packageName != null && uuid != null && !uuid.equals(info.packageName)) {
				delThemeRingFile(context, productId);
			}
			// The record was already read into info, so its path fields stay usable for the file
			// cleanup after the database row is gone.
			LocalThemeDao.deleteProduct(context, info);
			FileUtil.deleteDirectory(Constants.getCacheDir(productId, resType));
			if (info.localThemePath != null) {
				File f = new File(info.localThemePath);
				if (f.exists()) {
					f.delete();
				}
			}
			// Media data cleanup runs only for resType 1.
			if (resType == 1 && info.localThemePath != null) {
				ThemeUtilities.deleleMediaData(context, info.localThemePath);
			}
			return true;
		}

	}

	private static void delThemeRingFile(Context context, long productId) {
		String uuidPath = ApplyRomTheme.getRingDir(productId);
		File ringFileDir = new File(uuidPath);
		if (ringFileDir.exists()) {
			// Only plain files are deleted, and each one's media row goes first. File.delete on
			// the directory fails if subdirectories remain.
			File[] files = ringFileDir.listFiles();
			if (files != null) {
				for (File childFile : files) {
					if (!childFile.isDirectory()) {
						deleteMediaRecord(context, childFile);
						childFile.delete();
					}
				}
			}
			ringFileDir.delete();
		}
	}

	private static void deleteMediaRecord(Context context, File file) {
		Uri mUri1 = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
		// Matches the internal audio rows whose DATA column equals the file's absolute path
		// exactly.
		context.getContentResolver().delete(mUri1, MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });
	}

	/**
	 * 删除已安装的字体
	 */
	public static boolean delFonf(Context context, String packageName) {
		// 删除本地资源
		LocalProductInfo info = LocalThemeDao.getLocalProductInfo(context, "package_name", packageName);
		// Looks up the record by the package_name column. False means no font with that package is
		// recorded. Otherwise the record and the font cache directory are removed.
		if (info == null) {
			return false;
		} else {
			LocalThemeDao.deleteProductByPackageName(context, info);
			FileUtil.deleteDirectory(Constants.getFontCacheDir(packageName));
			return true;
		}

	}
}
