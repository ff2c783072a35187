/*
 * Defines integer source codes, grouped in numeric bands by kind of entry. The bands are 1000 to
 * 1014 for local and online listing pages of themes, wallpapers, live wallpapers, lock screens and
 * fonts; 2001 to 2003 for mark and guess lists; 3001 to 3004 for ad, push and splash-screen
 * entries; and 4001 to 4005 for search entries. The class holds only public static final int
 * fields and no behaviour. Each value is a compile-time constant, so callers copy it in when they
 * are compiled, and changing a number here means rebuilding every user.
 */
package com.nearme.themespace;

public class NearmeStatisticConst{

	/** 本地文件夹下的主题   */
    public final static int SOURCE_FROM_LOCAL_FOLD				 =	1000;
    public final static int SOURCE_FROM_ONLINE 					 = 	1001;
    public final static int SOURCE_FROM_LOCAL 					 =	1002;
    /** 热门推荐   */
    public final static int SOURCE_FROM_DOWNLOAD_BY_WEEKLY 		 = 	1003;
    /** 本月热门   */
    public final static int SOURCE_FROM_DOWNLOAD_BY_MONTH 		 = 	1004;
    /** 最新   */
    public final static int SOURCE_FROM_DOWNLOAD_BY_REFRESH 	 =	1005;
    
    /**
     * 999 lies below every other band, so it cannot clash with a code from any group.
     */
    public final static int SOURCE_FROM_UNDEFINE				 = 999;
    
    /** 壁纸精选   */
    public final static int SOURCE_FROM_WALLPAPER_JINGXUAN 		 = 	1006;
    /** 壁纸分类   */
    public final static int SOURCE_FROM_WALLPAPER_FENLEI 		 = 	1007;
    /** 本地壁纸   */
    public final static int SOURCE_FROM_WALLPAPER_LOCAL 		 =	1008;
    
    /** 动态壁纸在线   */
    public final static int SOURCE_FROM_LIVE_WALLPAPER_ONLINE 	 = 	1009;
    /** 本地动态壁纸   */
    public final static int SOURCE_FROM_LIVE_WALLPAPER_LOCAL 	 =	1010;
    
    /** 锁屏在线   */
    public final static int SOURCE_FROM_LOCK_ONLINE 	 		 = 	1011;
    /** 本地锁屏   */
    public final static int SOURCE_FROM_LOCK_LOCAL 	 		     =	1012;
    
    /** 在线字体   */
    public final static int SOURCE_FROM_FONT_ONLINE    		      	= 	1013;
    /** 本地字体   */
    public final static int SOURCE_FROM_FONT_LOCAL    	     	 	=	1014;
    
    /** 标签热门   */
    public final static int SOURCE_FROM_MARK_HOTEST 	 		     = 	2001;
    /** 标签最新   */
    public final static int SOURCE_FROM_MARK_NEWEST 	 		     =	2002;
    
    /** 猜你喜欢   */
    public final static int SOURCE_FROM_GUESS 	 		     =	2003;
    
    /** 广告下载   */
    public final static int SOURCE_FROM_AD	 		     = 	3001;
    /** 推送下载   */
    public final static int SOURCE_FROM_PUSH	 		     = 	3002;
    
    /** 广告下载2   */
    public final static int SOURCE_FROM_AD_2	 		     = 	3003;
    
    /** 开机画面*/
    public final static int SOURCE_FROM_SPLASH_SCREEN  	  = 	3004;
    
    /** 通过搜索精确搜索*/
    public final static int SOURCE_FROM_SEARCH_DIRECT = 4001;
    /** 通过搜索点击结果列表项*/
    public final static int SOURCE_FROM_SEARCH_RECOMMENT = 4002;
    
    public final static int SOURCE_FROM_SEARCH_LEVEL = 4003;
    
    /** 通过搜索—热词*/
    public final static int SOURCE_FROM_SEARCH_HOTWORD = 4004;
    
    /** 通过搜索—折扣*/
    public final static int SOURCE_FROM_SEARCH_DISCOUNT = 4005;
   
    
}
