/*
 * Makes a blurred copy of the wallpaper on a background thread, caches it as a PNG in the app's
 * private files directory, and later reads it back for the current page. Wide wallpapers are
 * cropped to that page, and the result is delivered on the main thread through
 * IWallpaperBlurListener. Static fields hold shared state: the page position from setCurrentPage,
 * the last live wallpaper service name that checkShouldInitWallpaperBlur compares against, and the
 * blur on/off flag backed by SharedPreferences. initCurrentBlurWallpaper only delivers once the
 * cache file exists, so an initWallpaperBlur call must have finished writing it first.
 */
package com.nearme.commonlib.image;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <P>
 * 本类封装了图片模糊（高斯模糊）相关的操作。功能包括设置当前页面位置，生成并保存壁纸的模糊位图文件，通过事件回调方式得到当前应该显示的模糊壁纸位图对象，本功能地开关设置，本功能地开关状态查询等功能。
 */
public class ImageBlurHelper {
    // 模糊壁纸缓存文件名称
    private final static String WALLPAPER_BLUR_FILE_NAME = "wallpaper_blur.png";
    // 主线程handler实例
    private static Handler m_handlerMainThread = new Handler(Looper.getMainLooper());
    // 记录当前的壁纸的ServiceName
    private static String m_strServiceName = "";
    // 当前页面的index
    private static int m_iCurrentPage = 0;
    // 总页面个数
    private static int m_iTotalPage = 1;
    // 是否开启图片模糊标志
    private static boolean m_bIsBlurOn = true;
    
    /**
     * 图片壁纸模糊功能事件回调接口
     */
    public static interface IWallpaperBlurListener
    {
        /**
         * 当确定模糊壁纸之后的回调
         * @param bmBlurBitmap 经过模糊之后的位图
         */
        public void onBlur(Bitmap bmBlurBitmap);
    }
    
    /**
     * 设置当前的显示页面index
     * @param currentPage 当前显示页面编号
     * @param totalPage 总页面个数
     */
    public static void setCurrentPage(int currentPage, int totalPage)
    {
        // Requires at least one page and 0 <= currentPage < totalPage; for example, (3, 3) or (0,
        // 0) throws and leaves the stored page state unchanged.
        if(currentPage < 0 || 1 > totalPage || currentPage >= totalPage)
        {
            throw new IllegalArgumentException("Input param error! currentPage=" + currentPage + ", totalPage=" + totalPage);
        }
        
        m_iCurrentPage = currentPage;
        m_iTotalPage = totalPage;
    }
    
    /**
     * 检查当前是否需要重新生成壁纸的模糊文件
     * @param context 上下文
     */
    public static void checkShouldInitWallpaperBlur(Context context)
    {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        final WallpaperInfo wallpaper = wallpaperManager.getWallpaperInfo();
        // Regenerates only for a live wallpaper whose service name differs from the recorded one;
        // because the field starts empty, the first live wallpaper seen always triggers it, while
        // a plain image wallpaper (null info) never does here.
        if (null != wallpaper && !m_strServiceName.equals(wallpaper.getServiceName())) {
            // ServiceName 与当前不一致时需要重新初始化
            initWallpaperBlur(context);
        }
    }
    
    /**
     * 初始化壁纸模糊文件
     * @param context 上下文
     */
    public static void initWallpaperBlur(final Context context) {
        // A null listener means this call only rebuilds the cache file; initBlurOn then reloads
        // the flag at once, while the blur thread may still be running.
        initWallpaperBlur(context, null, 0, 0);
        initBlurOn(context);
    }
    
    /**
     * 初始化壁纸模糊文件
     * @param context 上下文
     * @param listener 回调接口
     * @param screenCount 总页面个数
     * @param index 当前显示页面编号
     */
    public static void initWallpaperBlur(final Context context, final IWallpaperBlurListener listener, final int screenCount, final int index) {
        // The work runs on a new thread, so the method returns before the cache file is written or
        // the listener is called.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Drawable drawable = null;
                // 获取壁纸信息：动态壁纸使用其缩略图，普通的图片壁纸使用壁纸图片
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                WallpaperInfo wallpaper = wallpaperManager.getWallpaperInfo();
                if (null != wallpaper) {
                    // Recording the service name lets a later checkShouldInitWallpaperBlur call
                    // skip regeneration for the same live wallpaper.
                    m_strServiceName = wallpaper.getServiceName();
                    drawable = wallpaper.loadThumbnail(context.getPackageManager());
                } else {
                    // 普通的图片壁纸直接获取图片文件
                    m_strServiceName = "";
                    drawable = wallpaperManager.getDrawable();
                }
                
                if (null != drawable) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                    bitmap = ImageUtils.zoomBitmap(bitmap, 640, 2000);
                    Bitmap bitmapBlur = ImageBlur.blurImage(bitmap, 12.0f);
                    // 缓存模糊的壁纸在手机上
                    saveBitmapToFile(context, bitmapBlur, WALLPAPER_BLUR_FILE_NAME);
                    
                    // 如果有需要则通知逻辑使用最新的壁纸
                    if (null != listener) {
                        // Hands the freshly blurred bitmap straight on instead of reading the
                        // cache file back; screenCount and index here come from the caller, not
                        // from setCurrentPage.
                        initCurrentBlurWallpaper(context, bitmapBlur, screenCount, index, listener);
                    }
                } 
            }
        }.start();
    }
    
    /**
     * 初始化壁纸模糊文件
     * @param context 上下文
     * @param resId 壁纸对应的资源ID
     */
    public static void initWallpaperBlur(final Context context, final int resId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = null;
                // 根据设置的ID获取当前的图片壁纸（通过资源ID）
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                // If the resource cannot be decoded, nothing is blurred and the existing cache
                // file stays as it was.
                if (null != bitmap) {
                    // Clearing the service name makes a later checkShouldInitWallpaperBlur call
                    // with a live wallpaper regenerate the cache.
                    m_strServiceName = "";
                    boolean isMulti = WallpaperTools.isMultipleWallpaper(context, bitmap);
                    WallpaperTools.checkImageScale(context, bitmap, isMulti, false);                    
                    bitmap = ImageUtils.zoomBitmap(bitmap, 640, 2000);
                    Bitmap bitmapBlur = ImageBlur.blurImage(bitmap, 12.0f);
                    saveBitmapToFile(context, bitmapBlur, WALLPAPER_BLUR_FILE_NAME);
                }
            }
        }.start();
    }
    
    /**
     * 初始化壁纸模糊文件
     * @param context 上下文
     * @param bitmap 设置的壁纸位图
     */
    public static void initWallpaperBlur(final Context context, final Bitmap bitmap) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Clears the recorded service name for the same reason as the resource-based
                // overload.
                m_strServiceName = "";
                
                Bitmap zoomBitmap = ImageUtils.zoomBitmap(bitmap, 640, 2000);
                Bitmap bitmapBlur = ImageBlur.blurImage(zoomBitmap, 12.0f);
                saveBitmapToFile(context, bitmapBlur, WALLPAPER_BLUR_FILE_NAME);
            }
        }.start();
    }
    
    /**
     * 初始化显示在桌面背景的模糊壁纸位图，根据当前的页面的编号
     * @param context 上下文
     * @param listener 预览功能事件回调接口
     */
    public static void initCurrentBlurWallpaper(final Context context, final IWallpaperBlurListener listener){
        // Uses the page state stored by setCurrentPage, which defaults to one page at index 0.
        initCurrentBlurWallpaper(context, m_iTotalPage, m_iCurrentPage, listener);
    }
    
    /**
     * 初始化显示在桌面背景的模糊壁纸位图，根据当前的页面的编号
     * @param context 上下文
     * @param screenCount 总页面个数
     * @param index 当前显示页面编号
     * @param listener 预览功能事件回调接口
     */
	public static void initCurrentBlurWallpaper(final Context context, final int screenCount, final int index, final IWallpaperBlurListener listener) {
        // 图片的路径必须为私有的文件内部,壁纸应默认已经经过了缓存
        final String strFilePath = context.getApplicationContext().getFilesDir().getPath() + "/" + WALLPAPER_BLUR_FILE_NAME;
        File file = new File(strFilePath);
        // With no cache file, this returns without starting a thread, and the listener is never
        // called.
        if (file.exists()) {
        	new Thread() {
                @Override
                public void run() {
                    super.run();
                    // If decoding fails, the null bitmap reaches the private overload, which then
                    // skips the callback.
                    final Bitmap bitmap = BitmapFactory.decodeFile(strFilePath);
                    initCurrentBlurWallpaper(context, bitmap, screenCount, index, listener);
                }
            }.start();
        }
    }
    
    /**
     * 处理当前要显示的壁纸
     * @param context 上下文
     * @param bitmap 源壁纸位图
     * @param screenCount 总页数
     * @param index 当前页编号
     * @param listener 回调接口
     */
    private static void initCurrentBlurWallpaper(final Context context, final Bitmap bitmap, final int screenCount, final int index, final IWallpaperBlurListener listener) {
    	if (null != bitmap) {
    		Bitmap bm = bitmap;
            // 长图壁纸需要按照当前页截取对应的部分
            if (WallpaperTools.isMultipleWallpaper(context, bitmap)) {
                //桌面为长图处理
                final int iScreenWidth = (int) (bitmap.getWidth() / 2);// 根据实际桌面重新设置每屏的宽度
                final int iScreenHeight = bitmap.getHeight();// 屏幕高度
                
                // The step is integer-divided before becoming a float; for a 1440-wide bitmap with
                // 5 pages, the window is 720 and the step is 720/4 = 180, so index 4 starts at
                // x=720 and ends exactly at the right edge, while a single page gives a step of 0
                // and the left half.
                final float fStep = (1 < screenCount) ? (iScreenWidth / (screenCount - 1)) : 0;
                bm = Bitmap.createBitmap(bitmap, (int) (index * fStep), 0, iScreenWidth, iScreenHeight);
            } 
            
            // 进行屏幕大小的裁剪
            final Bitmap bitmapReal = WallpaperTools.checkImageScale(context, bm, false, false);
            
            // 在主线程执行预览
            if (null != listener) {
                // Posting to the main-looper handler makes onBlur run on the UI thread, even
                // though this method is called from a worker thread.
                m_handlerMainThread.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onBlur(bitmapReal);
                    }
                });
            }
        }
    }

    /**
     * 根据当前的上下文取得对应的模糊壁纸文件路径
     * @param context 上下文
     * @return 模糊壁纸文件路径
     */
    public static final String getBlurImageFilePath(Context context){
        // The same path that saveBitmapToFile writes to and initCurrentBlurWallpaper reads from.
        return context.getApplicationContext().getFilesDir().getPath() + "/" + WALLPAPER_BLUR_FILE_NAME;
    }
    
    /**
     * 将一个位图按照指定的文件名称保存在私有文件夹内部
     * @param context
     * @param bitmap
     * @return 当前是否设置成功
     */
    private static boolean saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
    	// 图片的路径必须为私有的文件内部
    	String strFilePath = context.getApplicationContext().getFilesDir().getPath();
    	File file = new File(strFilePath + "/" + fileName);
    	
    	// Any existing cache file is deleted before writing, so a null bitmap below leaves no
    	// cache file at all.
    	if (file.exists())
    	{
    		file.delete(); // 将同名文件删除
    		file = new File(strFilePath + "/" + fileName);
    	}
    	
    	boolean isSuc = false;
        FileOutputStream fileOutput = null;
        // A null bitmap skips writing and returns false.
        if (null != bitmap) {
            try {
                file.createNewFile();
                fileOutput = new FileOutputStream(file);
                isSuc = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutput);
                fileOutput.flush();
                fileOutput.close();
                fileOutput = null;
                // Exceptions from creating, writing or closing skip this assignment and are
                // swallowed, leaving the result false.
                isSuc = true;
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                // fileOutput is still non-null only when an exception occurred after the stream
                // was opened, so the stream is closed here in that case.
                if (null != fileOutput) {
                    try {
                        fileOutput.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return isSuc;
    }
    
    // 模糊开关状态的sharePreference文件名称
    private static final String BLUR_GAUSSIAN_NAME = "ImageBlurHelper";
    // 模糊开关状态的sharePreference对应的key名称
    private static final String KEY_GAUSSIAN_BLUR_ON = "gaussian_blur";
    
    /**
     * 从持久化存储读取得到模糊功能的开关状态
     * @param context
     */
    private static void initBlurOn(Context context){
        Context appContext = context.getApplicationContext();
        if(null != appContext){
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(BLUR_GAUSSIAN_NAME, Context.MODE_PRIVATE);
            // Defaults to on when the value has never been saved.
            m_bIsBlurOn = sharedPreferences.getBoolean(KEY_GAUSSIAN_BLUR_ON, true);
        }
    }
    
    /**
     * 设置模糊背景开关,并进行持久化存储
     * @param context
     * @param isBlurOn
     */
    public static void setBlurOn(Context context,boolean isBlurOn){
        Context appContext = context.getApplicationContext();
        if(null != appContext){
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(BLUR_GAUSSIAN_NAME, Context.MODE_PRIVATE);
            // commit writes synchronously on the calling thread; the in-memory flag below is
            // updated even when there is no application context.
            sharedPreferences.edit().putBoolean(KEY_GAUSSIAN_BLUR_ON, isBlurOn).commit();
        }
        
        m_bIsBlurOn = isBlurOn;
    }
    
    /**
     * 获得当前的模糊壁纸开关状态
     * @return 返回当前模糊壁纸开关是否开启的状态
     */
    public static boolean isBlurOn(){
        // Returns the in-memory flag, which starts as true and matches the stored value only after
        // initBlurOn or setBlurOn has run.
        return m_bIsBlurOn;
    }
}
