/*
 * Sets the home-screen wallpaper through WallpaperManager and writes the lock-screen wallpaper as
 * a file in the files directory of the com.oppo.lockmanager package context. A single shared
 * instance queues lock-screen requests on a Handler, which decodes or compresses the image on the
 * Handler's thread. The "festivel" system setting records whether a festival wallpaper is current.
 * While it is set, a backup file keeps the normal wallpaper so that restoreNormalWallpaper can
 * copy it back. A successful write or restore sends the OPPO_KEGUARD_WALLPAPER_CHANGED broadcast.
 */
package com.oppo.wallpapersetter;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperSetter {
    private static final String TAG="WallpaperSetter";
    private static final boolean DEBUG=true;
    
    private static final int MESSAGE_SET_KEYGUARD_WALLPAPER_RES=100;
    private static final int MESSAGE_SET_KEYGUARD_WALLPAPER_BMP=101;
    
    private Context mContext=null;
    private WallpaperManager mWallpaperManager=null;
    /**
     * Created on the first getWallpaperSetter call; the context given in any later call is
     * ignored.
     */
    private static WallpaperSetter mWallpaperSetter=null;
    
    private static final String KEYGUARDWALLPAPER="keyguardwallpaper.png";
    private static final String KEYGUARDWALLPAPER_BACKUP="keyguardwallpaper_backup.png";
    private static final String OPPO_KEGUARD_WALLPAPER_CHANGED = "android.intent.action.OPPO_KEGUARD_WALLPAPER_CHANGED";
    
    
    private WallpaperSetter(Context context){
        mContext=context;
        mWallpaperManager = WallpaperManager.getInstance(mContext);
    }
    
    public static WallpaperSetter getWallpaperSetter(Context context){
        if(mWallpaperSetter==null){
            mWallpaperSetter=new WallpaperSetter(context);
        }
        return mWallpaperSetter;
    }
    
    
    /**
     * Change desktop wallpaper
     */
    public void setDeskWallpaper(int resid) {

        // IOException is only printed, so the caller gets no sign that the wallpaper was not set.
        try {
            if (mWallpaperManager != null) {
                mWallpaperManager.setResource(resid);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Change desktop wallpaper
     */
    public void setDeskWallpaper(Bitmap bitmap) {

        try {
            if (mWallpaperManager != null) {
                mWallpaperManager.setBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * copy wallpaper to keyguardwallpaper.png in the lock manager's files dir
     */
    public void setKeyguardWallpaper(int resid,boolean isFestival) {
        // obtain(mHandler) sets the message's target, so sendMessage below delivers it to
        // mHandler.
        Message msg=Message.obtain(mHandler);
        msg.what=MESSAGE_SET_KEYGUARD_WALLPAPER_RES;
        msg.arg1 = resid;
        msg.arg2 = isFestival? 1: 0;
        
        // Dropping queued messages of this type first means only the latest resource request runs.
        // Bitmap requests use a different what, so one of each kind can still be pending.
        mHandler.removeMessages(MESSAGE_SET_KEYGUARD_WALLPAPER_RES);
        mHandler.sendMessage(msg);
    }
    
    /**
     * copy wallpaper to keyguardwallpaper.png in the lock manager's files dir
     */
    public void setKeyguardWallpaper(Bitmap bitmap,boolean isFestival) {
        Message msg = Message.obtain(mHandler);
        msg.what = MESSAGE_SET_KEYGUARD_WALLPAPER_BMP;
        msg.arg1 = isFestival ? 1:0;
        msg.obj = bitmap;
        
        // Replaces any bitmap request still queued; an earlier bitmap that is dropped this way is
        // never written.
        mHandler.removeMessages(MESSAGE_SET_KEYGUARD_WALLPAPER_BMP);
        mHandler.sendMessage(msg);
    }
    
    /**
     * The bitmap is decoded here, so this method sets mNeedRecycle and the write path recycles the
     * bitmap after compressing it. The flag is reset afterwards so bitmaps passed in by callers
     * are not recycled.
     */
    public void setKeyguardWallpaperRes(int resid,boolean isFestival){
        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), resid);
        mNeedRecycle = true;
        setKeyguardWallpaperBmp(b, isFestival);
        mNeedRecycle = false;
    }
    
    public void setKeyguardWallpaperBmp(Bitmap bitmap,boolean isFestival){
        if(null==bitmap){
            Log.w(TAG, "setKeyguardWallpaper bitmap = null");
            return;
        }
        boolean isSucess=true;
        Context mContextKeyguard=getKeyguardManagerContext();
        
        // 0 means the normal wallpaper is current; any other value means a festival wallpaper is
        // current.
        int isFestivalDay=Settings.System.getInt(mContext.getContentResolver(), "festivel", 0);
        if(DEBUG){
            Log.d(TAG, "setKeyguardWallpaper isFestivalDay = " + isFestivalDay);
            Log.d(TAG, "setKeyguardWallpaper isFestival = " + isFestival);
        }
        // Going from normal to festival (0 and true) backs up the current file before it is
        // overwritten. Going from festival to normal (nonzero and false) empties the backup.
        // Festival to festival leaves the backup untouched, so it still holds the last normal
        // wallpaper.
        if(0==isFestivalDay){
            if(isFestival){
                backupWallpaperFile();
            }
        }else{
            if(!(isFestival)){
                deleteWallpaperFile(KEYGUARDWALLPAPER_BACKUP);
            }
        }
                
        // The flag is written before the image, so it changes even if the file write below fails.
        Settings.System.putInt(mContext.getContentResolver(),  
                "festivel", isFestival ? 1 : 0); 
        
        File file=mContextKeyguard.getFilesDir();
        if(DEBUG){
            Log.d(TAG, "setKeyguardWallpaper file = " + file);
        }
        if(null==file){
            return;
        }
        FileOutputStream fos=null;
        try{
            // The image is always written as JPEG at quality 90 under the fixed name, replacing
            // any earlier contents.
            fos=mContextKeyguard.openFileOutput(KEYGUARDWALLPAPER, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);  
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            if(mNeedRecycle)
                bitmap.recycle();
            
        }catch(Exception e){
            isSucess=false;
            e.printStackTrace();
        }finally{
            if(null!=fos){
                try{
                    fos.close();
                }catch (Exception e){
                    
                }
            }
        }
        // Set false only by an exception; the boolean returned by compress is not checked.
        if(isSucess){
            Intent wallpaperChangedIntent = new Intent(OPPO_KEGUARD_WALLPAPER_CHANGED);
            mContext.sendBroadcast(wallpaperChangedIntent);
        }
    }
    
    public void restoreNormalWallpaper(){
        int isFestvalDay=Settings.System.getInt(mContext.getContentResolver(), "festivel", 0);
        if(DEBUG){
            Log.d(TAG, "restoreNormalWallpaper isFestvalDay = " + isFestvalDay);
        }
        // Only the value 1 counts here; for example a stored 2 skips the restore although
        // setKeyguardWallpaperBmp treats it as festival.
        if(1==isFestvalDay){
            boolean isSucess = restoreWallpaperFile();
            if(isSucess){
                Intent wallpaperChangedIntent = new Intent(OPPO_KEGUARD_WALLPAPER_CHANGED);
                mContext.sendBroadcast(wallpaperChangedIntent);
            }
        }
    }
    
    /**
     * Copies the backup over the main file, empties the backup and resets the flag to 0. The flag
     * is reset only when the copy did not throw.
     */
    private boolean restoreWallpaperFile(){
        boolean isSucess=true;
        Context mContextKeyguard=getKeyguardManagerContext();
        
        File file=mContextKeyguard.getFilesDir();
        if(DEBUG){
            Log.d(TAG, "restoreWallpaper file = " + file);
        }
        if(null==file){
            isSucess=false;
            return isSucess;
        }
        FileOutputStream fos=null;
        FileInputStream fis=null;
        try{
            // A missing backup throws FileNotFoundException, which is an IOException, so the
            // method returns false and the flag stays 1.
            fis=new FileInputStream(file+"/"+KEYGUARDWALLPAPER_BACKUP);
            fos=mContextKeyguard.openFileOutput(KEYGUARDWALLPAPER, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
            copyFile(fis, fos);
            deleteWallpaperFile(KEYGUARDWALLPAPER_BACKUP);
            Settings.System.putInt(mContext.getContentResolver(),  
                    "festivel", (false) ? 1 : 0); 
        }catch(IOException e){
            Log.d(TAG, "restoreWallpaper fail");
            isSucess=false;
        }catch(Exception e){
            isSucess=false;
            e.printStackTrace();
        }finally{
            if(null!=fos){
                try{
                    fos.close();
                }catch (Exception e){
                    
                }
            }
        }
        return isSucess;
    }
    

    /**
     * The caller ignores the result, so the festival image is still written when there was no file
     * to back up.
     */
    private boolean backupWallpaperFile(){
        boolean isSucess=true;
        Context mContextKeyguard=getKeyguardManagerContext();
        
        File file=mContextKeyguard.getFilesDir();
        if(DEBUG){
            Log.d(TAG, "backupWallpaperFile file = " + file);
        }
        if(null==file){
            isSucess=false;
            return isSucess;
        }
        FileOutputStream fos=null;
        FileInputStream fis=null;
        try{
            fis=new FileInputStream(file+"/"+KEYGUARDWALLPAPER);
            fos=mContextKeyguard.openFileOutput(KEYGUARDWALLPAPER_BACKUP, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
            copyFile(fis, fos);
        }catch(IOException e){
            Log.d(TAG, "backupWallpaper fail");
            isSucess=false;
        }catch(Exception e){
            Log.d(TAG, "backupWallpaper fail fail");
            isSucess=false;
            e.printStackTrace();
        }finally{
            if(null!=fos){
                try{
                    fos.close();
                }catch (Exception e){
                    
                }
            }
        }
        return isSucess;
    }

    /**
     * "Deleting" here means truncating the named file to zero length; the file itself remains.
     */
    private boolean deleteWallpaperFile(String f){
        Log.d(TAG, "deleteBackupFile");
        boolean isSucess=true;
        Context mContextKeyguard=getKeyguardManagerContext();
        
        File file=mContextKeyguard.getFilesDir();
        if(DEBUG){
            Log.d(TAG, "deleteBackupFile file = " + file + " f = " + f);
        }
        if(null==file){
            isSucess=false;
            return isSucess;
        }
        FileOutputStream fos=null;
        try{
            // opening without append truncates the file to empty
            fos=mContextKeyguard.openFileOutput(f, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
            fos.write(new byte[0]);
        }catch(Exception e){
            isSucess=false;
            e.printStackTrace();
        }finally{
            if(null!=fos){
                try{
                    fos.close();
                }catch (Exception e){
                    
                }
            }
        }
        return isSucess;
    }
    
    /**
     * Copies in 32768-byte chunks until read returns -1 or 0.
     */
    private void copyFile(InputStream data, FileOutputStream fos)
            throws IOException {
        byte[] buffer = new byte[32768];
        int amt = data.read(buffer);
        if(DEBUG){
            Log.d(TAG, "copyFile start amt = " + amt);
        }
        // An empty source also empties the main keyguard file, whichever way the copy runs. For
        // example, restoring from a backup already emptied by deleteWallpaperFile leaves the main
        // file empty, and the restore still counts as a success.
        if(amt<=0){
            deleteWallpaperFile(KEYGUARDWALLPAPER);
        }
        while (amt > 0) {
            fos.write(buffer, 0, amt);
            amt = data.read(buffer);
        }
        
        if(DEBUG){
            Log.d(TAG, "copyFile amt end");
        }
    }
    
    /**
     * Handler() binds to the Looper of the thread that builds the singleton, which runs this field
     * initializer. That thread must have a Looper, or construction throws.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage():Message type = " + msg.what);
            switch (msg.what) {
            case MESSAGE_SET_KEYGUARD_WALLPAPER_RES:
                // The resource message carries the festival flag in arg2 because arg1 holds the
                // resource id.
                setKeyguardWallpaperRes(msg.arg1, 1 == msg.arg2);
                break;
            case MESSAGE_SET_KEYGUARD_WALLPAPER_BMP:
                setKeyguardWallpaperBmp((Bitmap)msg.obj, 1 == msg.arg1);
                break;
            default:
                break;
            }
        }
    };
    
    /**
     * Returns null if the lock manager package is not installed. The flags load its code, skip the
     * security check and restrict the context.
     */
    private Context getKeyguardManagerContext(){
        Context mContextKeyguard=null;
        try {
            mContextKeyguard=mContext.createPackageContext("com.oppo.lockmanager",  Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_RESTRICTED);  
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mContextKeyguard;
    }
    
    /**
     * True only while setKeyguardWallpaperRes is handing its own decoded bitmap to
     * setKeyguardWallpaperBmp.
     */
    private boolean mNeedRecycle = false;
}
