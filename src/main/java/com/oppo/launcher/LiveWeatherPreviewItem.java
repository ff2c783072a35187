/*
 * Represents one live-weather choice in the launcher's preview list and applies it when the item
 * is selected. Selecting it saves the weather type to shared preferences and Setting, updates
 * WeatherIconController, and switches the system live wallpaper. A worker thread meanwhile backs
 * up the current wallpaper or restores the previous one, using an AidlService bound for that
 * purpose. Threads that need the service wait on mLock until onServiceConnected sets
 * mIsAidlServiceConnected and notifies. The handler polls every 10 ms until
 * mBackOrRestoreWallPaperFinished is set, so the wallpaper only changes after the backup or
 * restore has run.
 */
package com.oppo.launcher;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.oppo.aidl.AidlService;
import com.oppo.launcher.settings.Setting;
import com.oppo.launcher.weatherIcon.WeatherIconController;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LiveWeatherPreviewItem extends PreviewItem {
    private static final String TAG = "LiveWeatherPreviewItem";
    static final boolean DEBUG = false;
    public ComponentName mComponentName;
    public int mInitialLayout;
    private Resources mRes = null;
    private Toast mToast = null;
    /**
     * Holds the weather identity compared against Setting.getWeatherTypeStr(); the ComponentName
     * constructor stores the flattened "package/class" form, while "more_weather" and the empty
     * string act as special values.
     */
    public String mLiveWeatherType = "";
    public int mWallpaperId = -1;
    public String mAction = "oppo.action.setWallpaper";
    public static final String SERVICE_META_DATA = "android.liveweather.provider";

    private static final int WALLPAPER_SET_BITMAP = 10;
    private static final int WALLPAPER_SET_LIVEWALLPAPER = 11;
    /**
     * The three click kinds below are chosen by identifyCurClick and read by
     * backOrRestoreWallPaper on the worker thread.
     */
    private static int SET_LIVE_WEATHER = 0;
    private static int CANCEL_LIVE_WEATHER = 1;
    private static int CHANGE_LIVE_WEATHER = 2;
    /**
     * Stays -1 until identifyCurClick matches a case; with -1, backOrRestoreWallPaper skips both
     * backup and restore and only unbinds the service.
     */
    private int mCurClickFlag=-1;

    /**
     * Guards mIsAidlServiceConnected; waiters block in wait() until the connection callback calls
     * notifyAll().
     */
    private Object mLock = new Object();
    private AidlService mAidlService = null;
    private boolean mIsAidlServiceConnected = false;
    /**
     * Set to true once getCurrentImageWallpaperName returns a name, which tells
     * backOrRestoreWallPaper that there is an image wallpaper to back up.
     */
    private boolean mIsStoreImageWallpaperFile = false;

    private boolean mBackOrRestoreWallPaperFinished = false;
    
    Handler mHandler = new Handler() {
        @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case WALLPAPER_SET_BITMAP:
                    // Re-posts itself every 10 ms while the worker thread is still busy, so
                    // setWallpaperBitmap never runs before backOrRestoreWallPaper finishes.
                    if (!mBackOrRestoreWallPaperFinished){
                        mHandler.sendEmptyMessageDelayed(WALLPAPER_SET_BITMAP,10);
                        break;
                    }
                    setWallpaperBitmap();
                    break;
                // Sends the weather type again; this message is posted 300 ms after
                // setLiveWallpaper has installed the wallpaper component, and its action matches
                // the lowercased service class name used there.
                case WALLPAPER_SET_LIVEWALLPAPER:
                    String action = "com.oppo.free.weather.freeweatherwallpaperservice";
                    Intent intent = new Intent(action);
                    intent.putExtra("weatherType", mLiveWeatherType); 
                    mLauncher.sendBroadcast(intent);
                    
                    break;
                default:
                    break;
                }
            }
    };
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.v(TAG, "onServiceConnected "+name);
            mAidlService = AidlService.Stub.asInterface(service);
            // Setting the flag and notifying under the same lock wakes every thread blocked in
            // backOrRestoreWallPaper or getCurrentImageWallpaperName.
            synchronized (mLock) {
                mIsAidlServiceConnected = true;
                mLock.notifyAll();
            }
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "onServiceDisconnected "+name);
            // After a disconnect the flag is false again, so the next waiter blocks until the
            // service reconnects.
            mAidlService = null;
            mIsAidlServiceConnected = false;
        }
    };

    public LiveWeatherPreviewItem() {
        super(null,null);
    }
    
    /**
     * Builds the item from a broadcast receiver's meta-data; a missing receiver throws
     * NameNotFoundException to the caller, but XML errors are only logged.
     */
    public LiveWeatherPreviewItem(Context context, ComponentName componentName)
            throws XmlPullParserException, IOException,
                PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Log.d(TAG, "==========componentName===============" + componentName);
        ActivityInfo info = packageManager.getReceiverInfo(
                componentName, PackageManager.GET_META_DATA);

        mComponentName = componentName;
        mLiveWeatherType = mComponentName.flattenToString();
        XmlResourceParser parser = null;
        try {
            parser = info.loadXmlMetaData(packageManager, SERVICE_META_DATA);
            // Turning a missing meta-data entry into an exception sends it to the catch below, so
            // the item is still created, with mInitialLayout left at 0.
            if (parser == null) {
                throw new XmlPullParserException("null");
            }

            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Every start tag overwrites mInitialLayout, so the last tag in the document wins,
                // and a tag without the attribute gives -1.
                if (type == XmlPullParser.START_TAG) {
                    String ns = parser.getAttributeNamespace(0);
                    mInitialLayout = parser.getAttributeResourceValue(ns, "initialLayout", -1);
                    Log.v(TAG, "initialLayout = " +mInitialLayout);
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }

    }

    public LiveWeatherPreviewItem(String title, Drawable thumbnail) {
        super(title, thumbnail);
    }

    public LiveWeatherPreviewItem(String title, Drawable thumbnail, boolean isInUse) {
        super(title, thumbnail, isInUse);
    }

    public LiveWeatherPreviewItem(String title, Drawable thumbnail, String weatherType) {
        this(title, thumbnail);
        mLiveWeatherType = weatherType;
    }

    public LiveWeatherPreviewItem(String title, Drawable thumbnail, String weatherType, int wallpaperId) {
        this(title, thumbnail);
        mLiveWeatherType = weatherType;
        mWallpaperId = wallpaperId;
    }

    /**
     * Delegates to the ComponentName constructor for the meta-data, then takes the title and
     * thumbnail from the receiver's label and icon.
     */
    public LiveWeatherPreviewItem(Context context, ResolveInfo receiver)
            throws XmlPullParserException, IOException,
                PackageManager.NameNotFoundException {
        // The package part of the component comes from packageName, whatever process the
        // receiver runs in.
        this(context, new ComponentName(receiver.activityInfo.packageName, receiver.activityInfo.name));
        PackageManager packageManager = context.getPackageManager();
        // Concatenating with "" turns the CharSequence label into a String.
        mTitle = ""
                + receiver.activityInfo.loadLabel(context.getPackageManager());
        mThumbnail = packageManager.getDrawable(receiver.activityInfo.packageName,
                receiver.activityInfo.getIconResource(), receiver.activityInfo.applicationInfo);
    }

    public Drawable getThumbnail() {
        return mThumbnail != null ? mThumbnail : null ;
    }

    /**
     * In real-weather mode only the dynamic real-weather component counts as in use; otherwise the
     * item is in use when its type equals the saved weather type, and "more_weather" never is.
     */
    @Override
    public boolean getInUsing() {
        if (Setting.getIsUsingRealWeather()) {
            if (mLiveWeatherType.equals("com.oppo.liveweather.newdynamic/com.oppo.liveweather.DynamicActivity")) {
                mInUsing = true;
            } else {
                mInUsing = false;
            }
        } else {
            if ("more_weather".equals(mLiveWeatherType)) {
                mInUsing = false;
            } else {
                mInUsing = mLiveWeatherType.equals(Setting.getWeatherTypeStr());
            }
        }

        return mInUsing;
    }

    @Override
    public void updateWeatherMark() {
        if (!"more_weather".equals(mLiveWeatherType)) {
            // Order matters: the flag and the service binding must exist before the worker thread
            // starts, because the thread reads mCurClickFlag and may wait for the connection.
            identifyCurClick();
            bindAidlService();
            doBackOrRestoreWallPaper();
            SharedPreferences settings = mLauncher.getSharedPreferences(
                "launcher_liveWeather_preferences", 0);
            SharedPreferences.Editor editor = settings.edit();
            // Picking the dynamic component while real weather is off switches real weather on and
            // schedules the wallpaper change; the else branch covers cancelling real weather or
            // choosing any other type.
            if (mLiveWeatherType.equals("com.oppo.liveweather.newdynamic/com.oppo.liveweather.DynamicActivity") && !Setting.getIsUsingRealWeather()) { // using the real weather.
                editor.putBoolean("usingRealWeather", true);
                editor.commit();
                Setting.setIsUsingRealWeather(true);
                mLauncher.openRealWeather();
                mLauncher.misQuitMiniMode = false;

                // Starts the polling chain that waits for the worker thread before installing the
                // live wallpaper.
                mHandler.sendEmptyMessageDelayed(WALLPAPER_SET_BITMAP,10);
                PreviewUtils.writeWallpaperId(mLauncher, "");
            } else {
                if (mLiveWeatherType.equals("com.oppo.liveweather.newdynamic/com.oppo.liveweather.DynamicActivity") && Setting.getIsUsingRealWeather()) { // cancel the real weather
                    // Leaving real weather clears the saved type instead of storing the dynamic
                    // component string.
                    editor.putString("liveWeather_type", "");
                } else {
                    editor.putString("liveWeather_type", mLiveWeatherType);
                }
                editor.putBoolean("usingRealWeather", false);
                editor.commit();

                // Setting.getIsUsingRealWeather() still returns the old value here, because only
                // the preference was changed above, so this test still detects a switch away from
                // real weather.
                if (mLiveWeatherType.equals("com.oppo.liveweather.newdynamic/com.oppo.liveweather.DynamicActivity") && Setting.getIsUsingRealWeather()) {  // from real weather.
                    Setting.setWeatherTypeStr("");
                    WeatherIconController.getInstance().setWeatherType(Setting.LIVE_WEATHER_TYPE_NONE);
                    mLauncher.removeWeatherWithAnim(false);
                } else { // from other weather
                    Setting.setWeatherTypeStr(mLiveWeatherType);
                    WeatherIconController.getInstance().setWeatherType(
                        Setting.ConvertWeatherTypeToInt(mLiveWeatherType));
                }
                mLauncher.closeRealWeather();
                if (mLauncher != null && !mLiveWeatherType.equals("")) {
                    PreviewUtils.writeWallpaperId(mLauncher, "");
                }
            }
        }
    }

    @Override
    public void handleOnClick() {
        if (!"more_weather".equals(mLiveWeatherType)) {
            if (mLauncher == null) {
                return;
            }
    
            SharedPreferences settings = mLauncher.getSharedPreferences(
                "launcher_liveWeather_preferences", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("liveWeather_type", mLiveWeatherType);
            editor.commit();
            Setting.setWeatherTypeStr(mLiveWeatherType);
            WeatherIconController.getInstance().setWeatherType(
                    Setting.ConvertWeatherTypeToInt(mLiveWeatherType));
    
            // Also publishes the chosen type in system settings under "set_wallpaper_for_weather".
            Settings.System.putString(mLauncher.getContentResolver(), "set_wallpaper_for_weather", mLiveWeatherType);
        }

        if (!"com.oppo.liveweather.newdynamic/com.oppo.liveweather.DynamicActivity".equals(mLiveWeatherType)) {
            if (mLauncher != null) {
                if ("".equals(mLiveWeatherType)) {
                    StatisticsProxy.onEvent(mLauncher, "90008");
                    mLauncher.removeWeatherWithAnim(false); // remove the weather without animation.
                } else {
                    if ("more_weather".equals(mLiveWeatherType)) {
                        try {
                            StatisticsProxy.onEvent(mLauncher, 60006);
                            Intent intent = new Intent("com.nearme.themespace.action.SET_FREE_WEATHER");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is
                            // required; any failure is only printed.
                            mLauncher.getApplicationContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // misQuitMiniMode is for open the weather view.
                        mLauncher.setWeatherView();
                        mLauncher.misQuitMiniMode = false;
                        // The hasMessages check keeps repeated clicks from starting several
                        // parallel polling chains.
                        if(! mHandler.hasMessages(WALLPAPER_SET_BITMAP)) {
                            mHandler.sendEmptyMessageDelayed(WALLPAPER_SET_BITMAP, 10);
                            PreviewUtils.writeWallpaperId(mLauncher, "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the handler thread once the backup or restore is done; it installs the live
     * wallpaper and clears mWallpaperPos, and logs any failure instead of throwing.
     */
    public void setWallpaperBitmap() {
        try {
            setLiveWallpaper();
            if (mLauncher != null) {
                mLauncher.mWallpaperPos = "";
            }
            Log.d(TAG, "onClick---setWallpaper ok");
        } catch (Exception ex) {
            Log.d(TAG, "onClick---setWallpaper error");
        }
    }

    @Override
    public void showMsgWhenAdded() {
        if (mToast != null) {
            mToast.cancel();
        }

        // Resources are fetched lazily on first use, which requires mLauncher to be set by then.
        if (mRes == null) {
            mRes= mLauncher.getResources();
        }

        if (!mRes.getString(R.string.liveweather_none).equals(mTitle)) {
            ToastEx.showToast(mLauncher, R.string.weather_always_added, Toast.LENGTH_SHORT);
        } else {
            ToastEx.showToast(mLauncher, R.string.weather_always_added,Toast.LENGTH_SHORT);
        }
    }

    /**
     * Installs the free-weather wallpaper service as the system live wallpaper, then broadcasts
     * the weather type so the service can show it.
     */
    public void setLiveWallpaper() {
        String mPackageName = "com.oppo.free.weather";
        String className = "com.oppo.free.weather.FreeWeatherWallpaperService";
        ComponentName liveWallpaer = new ComponentName(mPackageName, className);
        Intent intent = new Intent(className.toLowerCase());
        intent.putExtra("weatherType", mLiveWeatherType);    
        try {
            // Uses the IWallpaperManager interface directly to set the component; any exception,
            // including a permission failure, is only logged.
            WallpaperManager.getInstance(mLauncher).getIWallpaperManager()
                .setWallpaperComponent(liveWallpaer);
            mLauncher.sendBroadcast(intent);
            
            // toShortString gives "{package/class}", and the substring strips the braces to match
            // getCurrentLivepapaerName's format.
            String temp = liveWallpaer.toShortString();
            if(getCurrentLivepapaerName() != temp.substring(1, temp.length() - 1)){
                  mHandler.sendEmptyMessageDelayed(WALLPAPER_SET_LIVEWALLPAPER, 300);
            }         
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Sorts the click by the saved type versus this item's type: empty to non-empty is SET,
     * non-empty to empty is CANCEL, non-empty to non-empty is CHANGE, and empty to empty is CANCEL
     * only in real-weather mode; otherwise the flag keeps its previous value.
     */
    private void identifyCurClick() {
        String curLiveWeathreType = Setting.getWeatherTypeStr();
        if ("".equals(curLiveWeathreType) && !"".equals(mLiveWeatherType)) {
            mCurClickFlag = SET_LIVE_WEATHER;
        }
        if (!"".equals(curLiveWeathreType) && "".equals(mLiveWeatherType)) {
            mCurClickFlag = CANCEL_LIVE_WEATHER;
        }
        if ("".equals(curLiveWeathreType) && "".equals(mLiveWeatherType)) {
            if(Setting.getIsUsingRealWeather()){ // using real weather
                mCurClickFlag = CANCEL_LIVE_WEATHER;
            }
        }
        if (!"".equals(curLiveWeathreType) && !"".equals(mLiveWeatherType)) {
            mCurClickFlag = CHANGE_LIVE_WEATHER;
        }
    }
    
    /**
     * Binds by an implicit intent whose action is the AidlService class name; BIND_AUTO_CREATE
     * starts the service if needed, and mConn reports the connection asynchronously.
     */
    public void bindAidlService() {
        Log.v(TAG, "start bindMyService");
        Intent service = new Intent(AidlService.class.getName());
        mLauncher.bindService(service, mConn, Context.BIND_AUTO_CREATE);
    }

    public void doBackOrRestoreWallPaper() {
        // Runs on its own thread because the work can block on mLock until the service connects.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                backOrRestoreWallPaper();
            }
        });
        thread.start();
    }
    
    /**
     * SET and CHANGE record the current wallpaper name and back up its image if there is one;
     * CANCEL restores the earlier wallpaper only while a weather-bound wallpaper is still showing.
     */
    public void backOrRestoreWallPaper() {
        mBackOrRestoreWallPaperFinished = false;
        WallpaperManager wpm = WallpaperManager.getInstance(mLauncher);
        if (mCurClickFlag == SET_LIVE_WEATHER) {
            storeCurWPNameToSH();
            if (mIsStoreImageWallpaperFile) {
                WallpaperUtils.backupCurrentImageWallpaper(mLauncher, wpm);
            }
        } else if (mCurClickFlag == CANCEL_LIVE_WEATHER) {
            // A false result means the current wallpaper is in the weather-bound list, so it was
            // not picked by hand and can be replaced by the stored one.
            if(hasSetWallPaperManual() == false){
                synchronized (mLock) {
                    while (!mIsAidlServiceConnected) {
                        Log.v(TAG, "mLock mIsAidlServiceConnected is false");
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                WallpaperUtils.restorePreviousWallpaper(mLauncher,wpm,mAidlService);
            }
        } else if (mCurClickFlag == CHANGE_LIVE_WEATHER) {
            storeCurWPNameToSH();
            if (mIsStoreImageWallpaperFile) {
                WallpaperUtils.backupCurrentImageWallpaper(mLauncher, wpm);
            }
        }
        try{
            // Unbinds whatever the branch, ignoring a failure such as the service never having
            // been bound.
            mLauncher.unbindService(mConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releases the handler's 10 ms polling loop.
        mBackOrRestoreWallPaperFinished = true;
    }
    
    /**
     * May block on the service when no live wallpaper is active, since the name then comes from
     * getCurrentImageWallpaperName.
     */
    public void storeCurWPNameToSH() {
        String currentWallpaperName = getCurrentWallpaperName();
        Log.v(TAG, "currentWallpaperName "+currentWallpaperName);
        SharedPreferences settings = mLauncher.getSharedPreferences(
                WallpaperUtils.getlLiveWeatherWallpaperSFName(), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("live_weather_wp_pref_key_name", currentWallpaperName);
        editor.commit();
    }

    public boolean hasSetWallPaperManual() {
        if (mLauncher != null) {
            String[] liveweather_bind_wallpaper = mLauncher.getResources().
                getStringArray(com.nearme.launcher.R.array.liveweather_bind_wallpaper);
            String curWPName = getCurrentWallpaperName();
            // Keeps the part after the first '/', for example "pkg/Cls" gives "Cls"; without a
            // '/', indexOf returns -1 and the whole name is kept.
            String curWPShortName = curWPName.substring(curWPName.indexOf('/') + 1);
            for (int i = 0; i < liveweather_bind_wallpaper.length; i++) {
                Log.v(TAG, "liveweather_bind_wallpaper[i] " + liveweather_bind_wallpaper[i] + " curWPShortName " + curWPShortName);
                if (liveweather_bind_wallpaper[i].equals(curWPShortName)) {
                    Log.v(TAG, "return false");
                    return false;
                }
            }
        }
        Log.v(TAG, "return true");
        // Also reached when mLauncher is null, so a missing launcher counts as a manually set
        // wallpaper and prevents a restore.
        return true;
    }


    public String getCurrentWallpaperName() {
        // Tries the live wallpaper first and asks the service for an image wallpaper name only
        // when no live wallpaper is set.
        String currentWallpaperName = getCurrentLivepapaerName();
        if(currentWallpaperName == null) {
            currentWallpaperName = getCurrentImageWallpaperName();
        } 
        return currentWallpaperName;
    }

    public String getCurrentImageWallpaperName() {
        String currentImageWallpaperName = null;
        // Blocks the calling thread until the service connects, so this must not run on the thread
        // that delivers onServiceConnected.
        synchronized (mLock) {
            while (!mIsAidlServiceConnected) {
                Log.v(TAG, "mLock mIsAidlServiceConnected is false");
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            currentImageWallpaperName = mAidlService.getCurrentImageWallpaperName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        // A non-null name marks an image wallpaper file that the backup step should save.
        if (currentImageWallpaperName != null) {
            mIsStoreImageWallpaperFile = true;
        }
        return currentImageWallpaperName;
    }

    public String getCurrentLivepapaerName() {
        String currentWallpaperName = null;
        WallpaperManager wpm = WallpaperManager.getInstance(mLauncher);
        // getWallpaperInfo is null for a static image wallpaper, in which case this returns null.
        WallpaperInfo wpi = wpm.getWallpaperInfo();
        if (wpi != null) {
            currentWallpaperName = wpi.getComponent().toShortString();
            //remove "{" and "}" ,then the name is the same with the permit Name
            currentWallpaperName = currentWallpaperName.substring(1,currentWallpaperName.length() - 1);
        }
        return currentWallpaperName;
    }
    
}
