/*
 * Application entry point that runs one-time startup work and holds process-wide static display
 * and time values. onCreate passes itself to init, which runs its steps in a fixed order: database
 * fix-up, density, clearing notifications, toast context, wallpaper receiver, screen parameters,
 * root directory, an extra install step for one ROM version, and finally the crash handler.
 */
package com.nearme.themespace;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.receiver.WallpaperReceiver;
import com.nearme.themespace.util.ApkUtil;
import com.nearme.themespace.util.CrashHandler;
import com.nearme.themespace.util.Displaymanager;
import com.nearme.themespace.util.LogUtil;
import com.nearme.themespace.util.PhoneParamsUtils;
import com.nearme.themespace.util.ToastUtil;

public class ThemeApp extends Application {
	
	/** debug开关   */
	public static final boolean DEBUG_ENABALE = false;
	
    public static String FsUrl;

    public static int WIDTH;

    public static int HEIGHT;

    public static float DENSITY;
    
    /**
     * getRealCurrentTime subtracts this offset from the device clock; for example, with 5000 here
     * and a clock of 1,000,000 ms it returns 995,000. It starts at 0, so the two times match until
     * something sets it.
     */
    public static long TIME_DIFFER = 0L;
    
    public static boolean isExitApp = false;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }
    
    public static void init(Context context) {
        
        LocalThemeDao.updateNullPackageName(context);
        
        Displaymanager.initDensity(context);
        
        NotificationManager mn = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        mn.cancelAll();
        
        ToastUtil.setApplicationContext(context);
        
        WallpaperReceiver.Init(context);
        
        PhoneParamsUtils.initScreenParam(context);

        Constants.getRootDir();
        
        if(Constants.RomVersion == 1) {
        	ApkUtil.installThemeSpaceLib(context);
        	ApkUtil.setPermission(context);
        }
        
        CrashHandler crashHandler = CrashHandler.getInstance();
      	crashHandler.init(context.getApplicationContext());
        
    }

    @Override
    public void onTerminate() {
        LogUtil.dout("ThemeApp onTerminate");
        super.onTerminate();
    }
    
    public static long getRealCurrentTime(){
    	return System.currentTimeMillis() - TIME_DIFFER;
    	
    }
}
