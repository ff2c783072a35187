/*
 * Holds shared upgrade values: two static strings that are assigned at run time, and the relative
 * paths of the downloaded file, the patch file and the merged APK, all under ".sysdir/".
 */
package com.oppo.upgrade.util;

public class F {
    
    public static String PACKAGE_NAME = "";
    
    public static String DOWNLOAD_NEW_URL = "";
    
    public static final String APK_DOWNLOAD_DIR=".sysdir/";
    
	/** 下载到本地的文件位置 */
	public static final String APK_DOWNLOAD_PATH = APK_DOWNLOAD_DIR + "file";
	
	/** Patch 文件下载地址 */
	public static final String PATCH_FILE_DOWNLOAD_PATH = APK_DOWNLOAD_DIR + "patchFile.patch";
	
	/** merge 之后的新安装文件位置 */
	public static final String NEW_APK_FILE_PATH = APK_DOWNLOAD_DIR + "newApk";
	
}
