/*
 * Plain holder for one parsed download-info item, with public fields filled by DownloadPBParser
 * and constants for the status and type codes that HttpDownloadHelper compares against.
 */
package com.nearme.themespace.downloader;

public class DownloadStatus {
    /**
     * 下载状态：1:下载状态正常；2:有秘钥的安全下载方式；3:绑定登陆的状态过期或失败；4:不能下载（限制）
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_ENCRYPT = 2;
    public static final int STATUS_BIND_OUT = 3;
    /**
     * getDownloadInfo treats STATUS_BIND_OUT and STATUS_ADNORMAL as refusals and returns null for
     * both.
     */
    public static final int STATUS_ADNORMAL = 4;
    /**
     * 下载类型：0:app ； 1:壁纸；
     */
    public static final int TYPE_APPLICATION = 0;
    public static final int TYPE_THEME = 1;

    /**
     * 下载物品的id
     */
    public long pId;

    /**
     * 下载类型：
     */
    public int type;
    /**
     * 是否可以下载
     */
    public int status;
    /**
     * 秘钥
     */
    public String key;
    /**
     * 下载地址
     */
    public String fileUrl;

    public String subUrl;
    
    /**
     * 版本号
     */
    public int versionCode;

    /**
     * 提示信息
     */
    public String remark;

    /**
     * pb 下载开关
     */
    public int downloadType;

    /**
     * 物品名字
     */
    public String name;

    public String packageName;
    
	/**
	 * DownloadPBParser does not set fileMD5, so it stays null after parsing.
	 */
	public String fileMD5;


}
