/*
 * Represents one theme entry in the preview list: the theme file path plus its parsed
 * ThemeDiscription. A click either opens the theme activity (for a "more" entry, marked by a
 * non-empty mMoreAction) or asks a service to apply the theme. Whether the entry is the active
 * theme is decided on one of two branches chosen by a Utilities flag: system property lookups, or
 * a uuid stored in Settings.System. Both branches store the answer in mInUsing as well as
 * returning it.
 */
package com.oppo.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Log;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.MethodInvoke;
import com.nearme.launcher.common.ToastEx;
import com.oppo.launcher.theme.ThemeDiscription;

public class ThemePreviewItem  extends PreviewItem {
	public static final String TAG = "ThemePreviewItem";
	public String mPath;		//store the theme file path
	/**
	 * Both current-theme checks read its UUID, and the ROM branch of applyTheme reads its path, so
	 * every entry that isn't a "more" entry needs this set before those calls.
	 */
	public ThemeDiscription mDiscription = null; 
	
	public ThemePreviewItem()
	{
		// Title and thumbnail start null; callers fill the public fields directly.
		super(null, null);
	}
	
	public ThemePreviewItem(String title, Drawable thumbnail)
	{
		super(title, thumbnail);
	}
	
	public ThemePreviewItem(String title, Drawable thumbnail, boolean isCurrentTheme)
	{
		super(title, thumbnail, isCurrentTheme);
	}

	public void setPath(String filepath)
	{
		mPath = filepath;
	}
	
	@Override
	public void handleOnClick() {
		if(isMorePreview(mMoreAction)) {
			try {
				 // Reports a statistics event, then launches the activity. If the event or the
				 // launch throws, a "coming soon" toast is shown instead.
				 StatisticsProxy.onEvent(mLauncher, 60007);
			
				Intent i = new Intent(ThemePreviewItem.ACTION);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				mLauncher.startActivity(i);
			}
			catch(Exception e){
				ToastEx.showToast(mLauncher, R.string.coming_soon_content);
			}
		} else if (!isApplying) {
			isApplying = true;
			applyTheme();
		}
	}

	@Override
	public Drawable getThumbnail() {
		// Loaded lazily, and only the default theme has a drawable here. Other themes return null
		// and keep their image in mThumbnailBitmap.
		if(mThumbnail == null) {
			if(DEFAULT_THEME.equals(mPath)) {
				mThumbnail = PreviewUtils.getDefautThemeDrawable(mLauncher);
			}else {
				return null;
			}
		}
		return mThumbnail;
	}
	
	@Override
	public Bitmap getThumbnailBitmap() {
		return mThumbnailBitmap;
	}
	
	@Override
	public boolean isMorePreview(String moreAction) {
		// Any non-null, non-empty action string marks a "more" entry.
		return !(moreAction == null || "".equals(moreAction));
	}
	
	@Override
	public void recycle() {
		// Runs the base recycle first, then recycles the bitmap and drops the description.
		super.recycle();
		if(mThumbnailBitmap != null) {
			mThumbnailBitmap.recycle();
		}
		if(mDiscription != null) {
			mDiscription.recycle();
			mDiscription = null;
		}
	}
	
	private void applyTheme() {	
		if (Utilities.mIsOppoPhone){ // if is oppo rom
			// Shows the set-theme dialog before sending the description's path to the resource
			// service.
			mLauncher.showSetThemeDialog();
			Intent intent = new Intent("com.oppo.service.SetResourceService");
			intent.putExtra("product type", 3);
			intent.putExtra("file path", mDiscription.mPath);
			try {
				mLauncher.startService(intent);
				// Set only when startService returns without throwing; a failure is only logged.
				mLauncher.mWallpaperPos = "-1";
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else { // system applying
			Intent intent = new Intent("com.oppo.thirdpartThemeChanged");
			intent.putExtra("path", mPath);
			// isdefault is true only when the path is the DEFAULT_THEME marker. This branch has no
			// try, so a startService failure propagates to the click.
			intent.putExtra("isdefault", DEFAULT_THEME.equals(mPath) ? true : false);
			mLauncher.startService(intent);
			mLauncher.mWallpaperPos = "-1";
		}

	}

	public static final String ACTION = "android.intent.action.third.THEME_MAIN";
	public static final String CHANGE_OPPO_THEME_FOR_SYSTEM = "oppo.change_for_system";
	/**
	 * Marker path for the built-in theme. It is compared with mPath and is never opened as a file.
	 */
	public static final String DEFAULT_THEME = "Defult_Third_Theme";
	public static final String KEY_UUID = "persist.sys.oppo.third.theme_uuid";
	public static final String KEY_EDITOR_VERSION = "persist.sys.oppo.EditorVersion";
	public static final String SYSTEM_THEME_PREFIX = "/system/framework/";
	public static String THEME_APK_FOR_MD5 = "theme.apk";
	public static String TEMP_APK_FOR_MD5 = "/cache/theme.apk";
	public static String KEY_FOR_THEME_APK = "assets/key";
	public static String TEMP_KEY = "/cache/key";
	public static String TEMP_APK_FOR_DECRYPT = "/cache/themeDec.apk";
	public static final int BUFF_SIZE = 1024 * 1024;

	public static final String COLOR_XML_NAME = "colors.xml";
	public static final String COLOR_FRAMEWORK_PATH = "/data/oppo/OPPO_THEME_CHANGE/framework/";
	public static final String START_KILL_ALL_APPLICATIONS = "oppo.start.kill_all_apps";
	public static final String COLOR_XML_PATH = "assets/color/"+COLOR_XML_NAME;
	
	public boolean isCurrentTheme() {
		if(Utilities.mIsOppoPhone){
			return isCurrentThemeInRom();
		}else{
			return isCurrentThemeInThird();
		}
	}
	
	public boolean isCurrentThemeInRom() {
		// A "more" entry is never the current theme.
		if (isMorePreview(mMoreAction))
			return mInUsing = false;
		// Falls back to DEFAULT_THEME when the skin property is unset.
		String skinPath = MethodInvoke.callSystemPropertyGet("persist.sys.skin", DEFAULT_THEME);
			Log.i(TAG, "isCurrentTheme:path =" + skinPath);
		// Theme paths under SYSTEM_THEME_PREFIX match the skin property exactly; every other path,
		// the DEFAULT_THEME marker included, is matched by the uuid property (empty default)
		// against the description's UUID.
		if (mPath.startsWith(SYSTEM_THEME_PREFIX)) {
			if (skinPath.equals(mPath))
				return mInUsing = true;
		} else {
			String uuid = MethodInvoke.callSystemPropertyGet(KEY_UUID, "");
			if (uuid.equals(mDiscription.mUUID))
				return mInUsing = true;			
		}
		return mInUsing = false;
	}	
	
	public boolean isCurrentThemeInThird() {
		if(isMorePreview(mMoreAction)) 
			return  mInUsing = false;
		
		String uuid = Settings.System.getString(mLauncher.getContentResolver(), KEY_UUID);
			Log.i(TAG, "uuid = " + uuid);
		
		// A uuid match wins first. With no uuid stored, or "-1", only the default entry counts as
		// active; for example, uuid "-1" with a scanned theme path gives false.
		if(uuid != null && uuid.equals(mDiscription.mUUID)) {
			mInUsing = true;
		} else if((uuid == null || uuid.equals("-1")) && DEFAULT_THEME.equals(mPath)) {
			mInUsing = true;
		}else {
			mInUsing = false;
		}
		
		return mInUsing;
	}
	
}
