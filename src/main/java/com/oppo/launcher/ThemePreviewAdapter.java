/*
 * Builds the theme preview list. The constructor first fills it with a "more" entry and the
 * built-in default theme, then starts an AsyncTask that scans a theme folder on external storage.
 * The scan turns each ".theme" file whose XML yields a title into a ThemePreviewItem and publishes
 * it. onProgressUpdate appends those items to the shared mPreviewList on the UI thread, holding
 * the list's own lock, which refreshUsingSign also takes. recycle cancels the scan before the base
 * class releases its state.
 */
package com.oppo.launcher;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.nearme.launcher.R;
import com.oppo.launcher.theme.ThemeDiscription;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Iterator;

public class ThemePreviewAdapter extends PreviewAdapter{
	
	private ThemePreviewLoader mThemePreviewLoader = null;
	private String mThemePath;
	
	public ThemePreviewAdapter(Launcher launcher) {
		super(launcher);
		// Inherited batch size: with 3, the scan asks for an extra refresh after the 3rd, 6th,
		// 9th… published theme.
		ONCE_FRESH_COUNT = 3;
		// The list has to exist before the loader starts, because onProgressUpdate locks and
		// appends to mPreviewList.
		mPreviewList = loadPreview();
		if(mThemePreviewLoader == null) {
			try{
				// execute() returns the task itself, so the cast keeps a handle that recycle can
				// cancel. A failure to start is only logged, and the list then keeps just the two
				// seeded entries.
				mThemePreviewLoader = (ThemePreviewLoader) new ThemePreviewLoader().execute();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Takes a ready list and starts no scan, so mThemePreviewLoader stays null and recycle skips
	 * the cancel step.
	 */
	public ThemePreviewAdapter(ArrayList<PreviewItem> list, Launcher launcher) {
		super(list, launcher);
	}

	/**
	 * Returns null for a null description. Otherwise the theme XML is parsed only when the text is
	 * null or empty, so later calls reuse the parsed title. The result can still be null if
	 * parsing sets none.
	 */
	public String getThemeTitle(ThemeDiscription themeDis) {
		String themeTitle = null;
		if(null == themeDis) {
			themeTitle = null;
		} else {
			if(null == themeDis.mText || "".equals(themeDis.mText)) {
				themeDis.parseThemeXml();
			}
			themeTitle = themeDis.mText;
		}
		return themeTitle;
	}
	
	/**
	 * get theme store default path
	 */
	private String getThemePath() {
		// The value is cached after the first read, and an empty cached value also triggers a
		// reload from the resource.
		if (mThemePath == null || "".equals(mThemePath)) {
			mThemePath = mLauncher.getResources()
					.getString(R.string.theme_path);
		}
		return mThemePath;
	}
	
	/**
	 * A non-empty mMoreAction makes isMorePreview true, so clicking this entry opens the ACTION
	 * activity instead of applying a theme, and it never counts as in use.
	 */
	private ThemePreviewItem createMorePreview() {
		ThemePreviewItem more = new ThemePreviewItem();
		int itemType = 5;
		more.mThumbnail = PreviewUtils.getMoreDrawable(mLauncher, itemType);
		more.mTitle = PreviewUtils.getMoreString(mLauncher);
		more.setLauncher(mLauncher);
		more.mInUsing = false;
		more.mMoreAction = ThemePreviewItem.ACTION;
		
		return more;
	}
	
	@Override
	public void recycle() {
		// Cancels with interruption only while not already cancelled, and drops the handle so a
		// second recycle skips this step.
		if(mThemePreviewLoader != null && !mThemePreviewLoader.isCancelled()) {
			mThemePreviewLoader.cancel(true);
			mThemePreviewLoader = null;
		}
		super.recycle();
	}
	
	@Override
	public ArrayList<PreviewItem> loadPreview() {
		// The "more" entry comes first and the default theme second; scanned themes are appended
		// after both.
		ArrayList<PreviewItem> list = new ArrayList<PreviewItem>();
		ThemePreviewItem item = new ThemePreviewItem();
		item.setPath(ThemePreviewItem.DEFAULT_THEME);
		item.mTitle = mLauncher.getResources().getString(R.string.default_theme_title);;
		item.setLauncher(mLauncher);
		item.mDiscription = new ThemeDiscription(ThemePreviewItem.DEFAULT_THEME);
		item.mInUsing = item.isCurrentTheme();
		list.add(createMorePreview());
		list.add(item);
		return list;
	}
	
	class ThemePreviewLoader extends AsyncTask<Void, ThemePreviewItem, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			mylog("isCancelled = " + isCancelled());
			// Checking before touching storage lets a task cancelled before it ran do nothing.
			if(!isCancelled()) {
				final String path = getThemePath();
				// Each theme path is later built as str + name, so this relies on the resource
				// path ending with a separator.
				final String str = Environment.getExternalStorageDirectory().getPath() + path;
				File file = new File(str);
				if(!file.exists() || !file.isDirectory()) {
					// A newly created folder holds no themes, so the scan then publishes nothing.
					file.mkdirs();
				}
				
				// The filter is used only for its side effects: accept builds and publishes each
				// theme itself, and the array that listFiles returns is ignored.
				file.listFiles(new FilenameFilter() {
					// Starts at 1 so that count++ % ONCE_FRESH_COUNT first hits 0 on the third
					// published theme.
					int count = 1;
					@Override
					public boolean accept(File dir, String name) {
						boolean res = false;
						if(name.endsWith(".theme") && !isCancelled()) {
							ThemePreviewItem item = new ThemePreviewItem();
							item.setPath(str + name);
							item.setLauncher(mLauncher);
							item.mDiscription = new ThemeDiscription(str + name);
							item.mDiscription.setContext(mLauncher);
							item.mDiscription.parseThemeXml();
							item.mThumbnailBitmap = item.mDiscription.getThumbnailDrawable();
							item.mThumbnailBitmap = PreviewImage.handleThemePreview(item.mThumbnailBitmap);
							item.mTitle = item.mDiscription.mText;
							// A theme whose XML gives no title is neither published nor accepted.
							if(item.mTitle != null) {
								item.mInUsing = item.isCurrentTheme();
								publishProgress(item);
								if(count++ % ONCE_FRESH_COUNT == 0) {
									//invoke onProgressUpdate function
									if(isCurrentTogState(Launcher.Tog_title.THEME)) {
										// Publishing with no items makes onProgressUpdate add
										// nothing and only refresh, and this happens only when the
										// theme tab is the current one.
										publishProgress();							
									}
								}
								res = true;
							}
								
						}
						return res;
					}
					
				});
				
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(ThemePreviewItem... values) {
			// Runs on the UI thread. Items arrive in the order the directory listing visited them.
			synchronized (mPreviewList) {
				for (ThemePreviewItem item : values) {
					mPreviewList.add(item);
				}
			}
			notifyDataSetChanged();
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// The items were already added during progress updates, so this is only a final
			// refresh, done only when the theme tab is current.
			if(isCurrentTogState(Launcher.Tog_title.THEME)) {
				notifyDataSetChanged();			
			}
			super.onPostExecute(result);
		}
	}
	
	public void mylog(String msg) {
		if(!DEBUG) {
		}
		Log.d(TAG, msg);
	}
	
	/*
	 * override super
	 * */
	@Override
	public void refreshUsingSign(PreviewItem item) {
		// Recomputes every entry's in-use mark from the current theme. The cast relies on the list
		// holding only ThemePreviewItem entries, as the lists built by loadPreview and the loader
		// do.
		ThemePreviewItem themeItem = null;
		if (mPreviewList != null) {
			synchronized (mPreviewList) {
				Iterator<PreviewItem> it = mPreviewList.iterator();
				PreviewItem elemItem = null;
				while (it.hasNext()) {
					elemItem = it.next();
					themeItem = (ThemePreviewItem)elemItem;
					themeItem.mInUsing = themeItem.isCurrentTheme();
				}
			}
		}
	}
}
