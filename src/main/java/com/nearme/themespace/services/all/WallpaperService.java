/*
 * Serves wallpaper resources in the background. It sets the inherited type code to 1 before base
 * setup runs, then dispatches each incoming message by its what code: reload all download
 * statuses, look up one status, prune records of missing files, or import wallpapers from bundled
 * and directory sources.
 */
package com.nearme.themespace.services.all;

import android.os.Message;

import com.nearme.themespace.Constants;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.util.InnerWallpaperUtils;
import com.nearme.themespace.util.LauncherUtil;
import com.nearme.themespace.util.OppoEnvironment;
import com.nearme.themespace.util.PathUtil;

public class WallpaperService extends BaseService {
	
	@Override
	public void onCreate() {
		// Set before super.onCreate() runs so the value is already in place during base setup; the
		// same value scopes every LocalThemeDao call below.
		mType = 1;
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
    public void handleServiceMessage(Message msg) {
    	switch (msg.what) {
        	case 1:
        		// The shared statusMap is refilled first, so notifyDataChanged only follows once
        		// the new data is in place.
        		LocalThemeDao.getAllDownloadStatusMap(mContext, statusMap, mType);
    			notifyDataChanged();
        		break;
        	case 2:
        		getDownloadStatus(msg);
        		break;
        	case 3:
    			LocalThemeDao.deleteNotExistedFiles(mContext, mType);
        		break;
        	case 4:
        		// Imports run in order: bundled wallpapers, then the wallpaper directory, then a
        		// source that depends on RomVersion. Any exception skips the remaining steps and
        		// is only printed.
        		try {
        			// 导入系统自带壁纸
        			InnerWallpaperUtils.importInnerWallpaper(mContext);
            		// 导入壁纸目录中的壁纸
        			PathUtil.importFiles(mContext, Constants.getWallpaperDir(), 1);
            		// 导入内置壁纸目录中的壁纸
        			if(Constants.RomVersion == 1) {
        				String wallpaperDir = OppoEnvironment.getInternalWallpaperDir(mContext);
        				// A null directory skips this import rather than passing null on.
        				if(wallpaperDir != null) {
        					PathUtil.importFiles(mContext, wallpaperDir, 1);
        				}
        			} else {
                		LauncherUtil.importLauncherDefaultWallpaper(mContext);
        			}
        		} catch(Exception e) {
        			e.printStackTrace();
        		}
        		break;
        }
    }
}
