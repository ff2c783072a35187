/*
 * Finds the paths of the internal and removable storage volumes and reports whether each is
 * mounted or removed. Every public method first calls update, which reads the volume list from the
 * system StorageManager into static fields shared by all calls. Those fields are overwritten but
 * never cleared, and a null context leaves them as they were. With no known path, the directory
 * getters return the default external storage directory and the state getters return null.
 */
package com.oppo.music.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import java.io.File;

public class OppoEnvironment extends Environment {
    private final static String TAG = "OppoEnvironment";
    /**
     * The state getters call this without a null check of their own, relying on a path field
     * becoming non-null only after this was fetched.
     */
    private static StorageManager mStorageManager = null;
    
    // 默认的存储在
    private static File DefaultStorage = Environment.getExternalStorageDirectory();
    private static String internalSdDir = null;
    private static String externalSdDir = null;

    // 添加内存和外存路径
    private static void update(Context context) {
	    if(context != null){
	        mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
	        if (mStorageManager != null) {
				StorageVolume[] volumes = mStorageManager.getVolumeList();
				Log.i(TAG, "the length of volumes[] is: "+volumes.length+" ,expected is 1 or 2 !");
	
				if (volumes != null) {
				    for (int i = 0; i < volumes.length; i++) { 
				    	if (!volumes[i].allowMassStorage()) { 
				    		continue; 
					    }
				
					    // Each qualifying volume overwrites the field for its kind, so with two
					    // removable volumes the later one in the list is kept as the external
					    // path.
					    if (volumes[i].isRemovable()) {
					    	externalSdDir = volumes[i].getPath();
					    } else {
					    	internalSdDir = volumes[i].getPath();
					    }
					}
				}
		    }
		}
    }
    
    // internalSd: /mnt/sdcard/
    public static File getInternalSdDirectory(Context context) {
		update(context);
		return internalSdDir == null ? DefaultStorage : new File(internalSdDir);
    }
    
    // externalSd: storage/sdcard1/
    public static File getExternalSdDirectory(Context context) {
    	update(context);
	return externalSdDir == null ? DefaultStorage : new File(externalSdDir);
    }

    // unmount,checking,mounted
    public static String getInternalSdState(Context context) {
		update(context);
		return internalSdDir == null ? null : mStorageManager.getVolumeState(internalSdDir);
    }

    // unmount,checking,mounted
    public static String getExternalSdState(Context context) {
		update(context);
		return externalSdDir == null ? null : mStorageManager.getVolumeState(externalSdDir);
    }
    
    // check state is mounted
    public static boolean isInternalSdMounted(Context context) {
    	String result = getInternalSdState(context);
		// A null state, meaning no internal path is known, counts as not mounted; otherwise only
		// the exact mounted state string gives true.
		return result == null ? false : result.equals(Environment.MEDIA_MOUNTED);
    }
    
    // check state is mounted
    public static boolean isExternalSdMounted(Context context) {
    	String result = getExternalSdState(context);
		return result == null ? false : result.equals(Environment.MEDIA_MOUNTED);
    }
    
    // check whether the external SD card is removed
    public static boolean isExternalSDRemoved(Context context) {
    	boolean isSDRemoved = false;
    	update(context);
    	// No known external path counts as removed; otherwise only the removed state gives true,
    	// so an unmounted or checking card reports false.
    	if (externalSdDir == null) {
    		isSDRemoved = true;
    	}else{
    		Log.i(TAG, "the state of volume is: "+mStorageManager.getVolumeState(externalSdDir));
    		isSDRemoved =  Environment.MEDIA_REMOVED.equals(mStorageManager.getVolumeState(externalSdDir));
    	}
    	
    	return isSDRemoved;
    }
}
