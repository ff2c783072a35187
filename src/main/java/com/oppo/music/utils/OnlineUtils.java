/*
 * Holds the folder names, file name prefix and lyric suffix used for cached online-music files,
 * plus two sizes: a cache limit of 50 * 1024 * 1024 = 52,428,800 bytes and a page size of 50
 * records. PAGE_SIZE is the only field that is not final, so any code can reassign it and every
 * later reader sees the new value.
 */
package com.oppo.music.utils;

/**
 * 网络音乐相关缓存文件存放路径
 */
public class OnlineUtils {
    private static final String TAG = "OnlineUtils";
    
    /**
     * 歌词/头像等本地缓存目录
     */
    public static final String LOCAL_CACHE_DIR_NAME = ".audiothumbs";
    
    /**
     * 艺术家头像本地缓存文件名称前缀。
     * "thumb_AR_" + artist_id
     */
    public static final String LOCAL_CACHE_ARTIST_PREFIX = "thumb_AR_";
    
    /**
     * 音乐数据目录
     */
    public static final String MUSIC_DATA_DIR_NAME = "Android/data/com.oppo.music";
    
    /**
     * 百度音乐缓存目录名称
     */
    public static final String BAIDU_CACHE_DIR_NAME = ".baidu_cache";
    
    /**
     * 缓存大小为50M
     */
    public static final long BAIDU_CACHE_SIZE = 50 * 1024 * 1024;
    
    /**
     * 每页大小50条记录
     */
    public static int PAGE_SIZE = 50;
    
    /**
     * 下载目录
     */
    public static final String MUSIC_DOWNLOAD_DIR_NAME = "Downloads";
    
    /**
     * 百度音乐图片缓存目录名称。
     */
    public static final String BAIDU_CACHE_IMAGE_DIR_NAME = "image";
    
    /**
     * 百度音乐歌词缓存目录名称。
     */
    public static final String BAIDU_CACHE_LYRIC_DIR_NAME = "lyric";
    
    /**
     * 百度音乐歌词缓存文件名称后缀。
     */
    public static final String BAIDU_CACHE_LYRIC_SUFFIX_NAME = ".lrc";
}
