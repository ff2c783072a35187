/*
 * Theme-type service (mType 0). On creation it queues UPDATE_PRODUCT, which runs an upgrade check,
 * the upgrade product list, a push fetch and, when RomVersion is 1, a splash-screen fetch. Its
 * handler shares codes 0 to 4 and 6 with the other services: current theme UUID, status map,
 * download status, pruning, and import from the theme directories. Code 7 re-extracts a changed
 * theme, and code 9 resumes unfinished downloads on Wi-Fi.
 */
package com.nearme.themespace.services.all;

import android.content.Context;
import android.os.Message;
import android.provider.Settings;

import com.nearme.themespace.Constants;
import com.nearme.themespace.activities.SplashScreenUtil;
import com.nearme.themespace.activities.UpgradeProductOperator;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.downloader.FileDownLoader;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.receiver.GetPushReceiver;
import com.nearme.themespace.util.AccountUtility;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.NetworkHelper;
import com.nearme.themespace.util.OppoEnvironment;
import com.nearme.themespace.util.PathUtil;
import com.nearme.themespace.util.ThemeUtilities;

import java.io.File;

/**
 * 用于刷新数据库信息，更新所有主题信息的Service
 * 
 */
public class ThemeService extends BaseService{
	/** 当前主题UUID */
	public static String CurThemeUUID = "-1";
	/**
	 * For this code, msg.obj is a file path string, unlike LockService, where it is a
	 * LocalProductInfo.
	 */
	public static final int UNZIP_PREVIEW = 6; 
	/**
	 * For this code, msg.obj must be a LocalProductInfo.
	 */
	public static final int UPDATE_THEME = 7; 
    /** 更新产品信息 */
	public static final int UPDATE_PRODUCT = 8;
	/** 自动下载在线主题 */
	public static final int AUTO_DOWNLOAD = 9;
	
	@Override
	public void onCreate() {
		mType = 0;
		super.onCreate();
		// Called after super.onCreate(), so the base setup with mType 0 has run before
		// UPDATE_PRODUCT is queued.
		initMessage();
	}

	/** 更新产品信息 */
	private void initMessage() {
		sendMessage(UPDATE_PRODUCT, 0, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** 加载当前主题在系统中记录，并添加 */
	private void getCurrentTheme() {
		CurThemeUUID = Settings.System.getString(mContext.getContentResolver(), PathUtil.KEY_UUID);
		// A missing or empty setting becomes "-1", the same value the field starts with.
		if(CurThemeUUID == null || CurThemeUUID.equals("")){
			CurThemeUUID = "-1";
		}
		notifyDataChanged();
	}

	@Override
	public void handleServiceMessage(
			Message msg) {
		switch (msg.what) {
		case 0: {
			getCurrentTheme();
			break;
		}
		case 1:
			LocalThemeDao.getAllDownloadStatusMap(mContext, statusMap,mType);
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
				// The default theme is added before the theme directory is imported; when
				// RomVersion is 1, an internal directory is imported too if one is returned.
				PathUtil.addDefaultTheme(mContext);
				PathUtil.importFiles(mContext, Constants.getThemeDir(),0);
				
				if (Constants.RomVersion == 1) {
					String internalThemeDir = OppoEnvironment.getInternalThemeDir(mContext);
					if (internalThemeDir != null) {
						PathUtil.importFiles(mContext, internalThemeDir,0) ;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		case UNZIP_PREVIEW: {
			String filePath = (String) msg.obj;
			PathUtil.unZipThumbAndPreview(mContext, new File(filePath),0);
			notifyDetailDataChanged();
			break;
		}
		case UPDATE_THEME: {
			LocalProductInfo mProduct = (LocalProductInfo) msg.obj;
			// Old previews are deleted before unzipping, so images from the previous file do not
			// remain. The status is then set to 0 under the package name, which StatusCache reads
			// as downloaded.
			String previewPath = Constants.getCacheDir(mProduct.masterId, mProduct.type);
			FileUtil.deleteDirectory(previewPath);
			PathUtil.unZipThumbAndPreview(mContext, new File(mProduct.localThemePath),0);
			statusMap.put(mProduct.packageName, 0);
			notifyDetailDataChanged();
			notifyDataChanged();
			break;
		}
		case UPDATE_PRODUCT: {
			ThemeUtilities.upgrade(mContext, 0);
			UpgradeProductOperator.checkForUpgradeProductList(getApplicationContext());
			GetPushReceiver.getNowPush(mContext);
			if (Constants.RomVersion == 1) {
			    SplashScreenUtil.getSplashScreen(mContext);
			}
			break;
		}
		case AUTO_DOWNLOAD : {
			autoDownload(mContext);
			break;
		}
		}

	}
	
	/** 自动下载在线主题*/
	private void autoDownload(Context context){
		try{
			// Without Wi-Fi nothing is downloaded, and any exception is ignored.
			boolean b = NetworkHelper.isWifiAvailable(context);
			if(b){
				String userToken = AccountUtility.getUid(context);
				FileDownLoader.downloadUnFinishProduct(context, userToken);
			}
		}catch(Exception e){
		}
	}
}
