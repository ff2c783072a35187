/*
 * Prepares a copy of the home wallpaper as a bitmap for the launcher's DragLayer and decides
 * whether that wallpaper is single-screen or double-width. initBitmapRect must run first, because
 * it stores the portrait screen size and the WallpaperManager that the other instance methods use.
 * setDragLayerBitmapUseWallpaper takes the bitmap either from a default wallpaper file or from
 * WallpaperManager. generateBitmap scales and center-crops it to screen height and one or two
 * screen widths before it goes to the layer. When there is no usable bitmap or a live wallpaper is
 * set, the layer is cleared and the system wallpaper is shown instead. The static view snapshot,
 * JPEG save and file delete helpers stand apart from this flow.
 */
package com.nearme.launcher.helper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.oppo.launcher.DragLayer;
import com.oppo.launcher.Launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class KekeWallpaperHelper {
   private int mWidth = 0;
   private int mHeight = 0;
   /**
    * Created on the first getInstance call and reused after that.
    */
   private static KekeWallpaperHelper sHelper;
   WallpaperManager mManager;
   private static final String TAG = "KekeWallpaperHelper";
   private static final String PRODUCT_FIND5 = "oppo_12025";
   private static final String PRODUCT_FIND5TD = "oppo_13017";
   private static final int sWidth1080 = 1080;
   /**
    * Static; records the last width decision and is read back through getSingleWallpaperFlag. True
    * when the chosen wallpaper is no wider than one screen.
    */
   private static boolean mSingleWallpaper = false;
   private boolean mSingleWpFlagChanged = false;

   private KekeWallpaperHelper() {

   }

   public static KekeWallpaperHelper getInstance() {
       if (sHelper == null) sHelper = new KekeWallpaperHelper();
       return sHelper;
   }

   public boolean isLiveWeather() {
       // A non-null WallpaperInfo means a live wallpaper is active. Needs initBitmapRect first,
       // because mManager is only set there.
       return mManager.getWallpaperInfo() != null;
   }

   public void initBitmapRect(Context context) {
       WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
       Display display = winManager.getDefaultDisplay();

       Point point = new Point();
       display.getRealSize(point);

       // Taking min and max keeps a portrait size whatever the rotation: a real size of 1920x1080
       // gives mWidth 1080 and mHeight 1920.
       mWidth = Math.min(point.x, point.y);
       mHeight = Math.max(point.x, point.y);

       mManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
   }

   private int getScale() {
       return sWidth1080 / mWidth;
   }

   /**
    * Prefers the default wallpaper file and falls back to its backup name. After reading, the file
    * is renamed to the backup name, so later calls read the backup. Returns null when neither file
    * exists.
    */
   public Bitmap getBitmapFromFile() {
       Bitmap bitmap = null;
       File makeFile =
               new File("/data/data/com.nearme.launcher/oppotheme/default_wallpaper.jpg");
       if (makeFile != null && !makeFile.exists()) {
           makeFile = new File(
                   "/data/data/com.nearme.launcher/oppotheme/default_wallpaper.jpgbackup");
       }

       if (makeFile != null && makeFile.exists()) {
           bitmap = getBitmapFromFile(makeFile);
           makeFile.renameTo(new File(
                   "/data/data/com.nearme.launcher/oppotheme/default_wallpaper.jpgbackup"));
       }
       return bitmap;
   }

   public void setDragLayerBitmapUseWallpaper(Launcher launcher) {
       setDragLayerBitmapUseWallpaper(launcher, false);
   }

   public void setDragLayerBitmapUseWallpaper(Launcher launcher, boolean wPFileExist) {
         if(launcher != null){
            DragLayer layer = launcher.getDragLayer();
            Bitmap bitmap = null;
            if(wPFileExist) {
               bitmap = getBitmapFromFile();
            }
            // Unless the last decision was single-width, two product ids skip the drag-layer
            // bitmap entirely and show the system wallpaper.
            if (!mSingleWallpaper) {
                String product = Build.PRODUCT.toLowerCase();
                if (product.equals(PRODUCT_FIND5) || product.equals(PRODUCT_FIND5TD)) {
                    launcher.updateWallpaperVisibility(true);
                    layer.setBitmap(null);
                    return;
                }
            }

            // With no file bitmap, the wallpaper is reloaded from WallpaperManager after its
            // cached copy is forgotten, so a changed wallpaper is picked up. A bitmap no wider
            // than the screen counts as single and is scaled to one screen width; anything wider
            // is scaled to two.
            if (bitmap == null) {
                mManager.forgetLoadedWallpaper();
                bitmap = mManager.getBitmap();

                int w = mWidth;

                if (bitmap != null && bitmap.getWidth() <= mWidth) {
                    mSingleWallpaper = true;
                } else {
                    mSingleWallpaper = false;
                    w = mWidth * 2;
                }

                // If scaling throws, bitmap stays the unscaled WallpaperManager bitmap.
                try {
                    bitmap = generateBitmap(bitmap, w, mHeight);
                } catch (Exception e) {

                }
            }

            // A live wallpaper, a missing bitmap or a recycled one all fall back to the system
            // wallpaper with an empty drag layer.
            if(mManager.getWallpaperInfo() != null || bitmap == null || bitmap.isRecycled()){
               launcher.updateWallpaperVisibility(true);
               layer.setBitmap(null);
            } else {
               layer.setBitmap(bitmap);
               launcher.getDragLayer().invalidate();
            }
        }
   }

   /**
    * The first decode reads only bounds (inJustDecodeBounds) to choose single or double width. The
    * second decodes the pixels, which generateBitmap then scales to that width and the screen
    * height. Returns null on a missing file, an IO error or OutOfMemoryError.
    */
   public Bitmap getBitmapFromFile(File soureFile) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inDither = false;
      options.inPurgeable = true;
      options.inJustDecodeBounds = true;

      FileInputStream fs = null;
      try {
          fs = new FileInputStream(soureFile);
      } catch (FileNotFoundException e1) {
          e1.printStackTrace();
          return null;
      }
      if (fs != null) {
          try {
              BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
          } catch (IOException e) {
              e.printStackTrace();
              return null;
          }
      }

      options.inJustDecodeBounds = false;
      int w = mWidth;
      // Compares the aspect ratio with 54:96, which is 9:16, by integer cross-multiplication. For
      // 1080x1920, 103680 <= 103681 gives single; for 2160x1920, 207360 > 103681 gives double
      // width.
      if (options.outWidth * 96 <= options.outHeight * 54 + 1) { //5.4/9.6
          mSingleWallpaper = true;
      } else {
          mSingleWallpaper = false;
          w = mWidth * 2;
      }

      Bitmap bitmap = null;
      try {
          bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);

          fs.close();
          if (bitmap == null) {
              return bitmap;
          }
      } catch (IOException e) {
          e.printStackTrace();
          return null;
      } catch (OutOfMemoryError oom) {
          oom.printStackTrace();
          return null;
      }

      return generateBitmap(bitmap, w, mHeight);
   }


    /**
     * Scales the bitmap to cover w x h while keeping its aspect ratio, centers it and crops the
     * overflow. For example, a 1080x1920 source at 2160x1920 has scalew 2.0 > scaleh 1.0, so it is
     * drawn at 2160x3840 offset by (0, -960), keeping the middle rows. On success the source is
     * recycled, so callers must not use it afterwards. The original is returned unchanged on
     * OutOfMemoryError, when w or h is not positive, or when the size already matches.
     */
    public static Bitmap generateBitmap(Bitmap bitmap, int w, int h) {
        if (w <= 0 || h <= 0) return bitmap;

        if (bitmap.getWidth() == w && bitmap.getHeight() == h)
            return bitmap;

        try {
            Bitmap newbm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(newbm);

            Rect targetRect = new Rect();
            targetRect.right = bitmap.getWidth();
            targetRect.bottom = bitmap.getHeight();

            float scalew = (float) w / targetRect.right;
            float scaleh = (float) h / targetRect.bottom;
            if (scalew > scaleh) {
                targetRect.right = (int) (targetRect.right * scalew);
                targetRect.bottom = (int) (targetRect.bottom * scalew);
            } else {
                targetRect.right = (int) (targetRect.right * scaleh);
                targetRect.bottom = (int) (targetRect.bottom * scaleh);
            }

            int deltaw = w - targetRect.right;
            int deltah = h - targetRect.bottom;
            targetRect.offset(deltaw / 2, deltah / 2);

            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            // SRC mode copies the source pixels, alpha included, instead of blending them onto the
            // new bitmap.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            c.drawBitmap(bitmap, null, targetRect, paint);
            // release bitmap
            bitmap.recycle();
            c.setBitmap(null);
            bitmap = newbm;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }

        return bitmap;
    }

   public boolean getSingleWallpaperFlag() {
      return mSingleWallpaper;
   }

   public int getBitmapWidth() {
      return mWidth;
   }

   public int getBitmapHeight() {
      return mHeight;
   }

   /**
    * Snapshots a view from its drawing cache. Focus, pressed state, cache background and alpha are
    * neutralized so the capture shows the plain view. The cache bitmap is copied so the cache can
    * then be destroyed. Returns null for a null view or when no cache could be built.
    */
   public static Bitmap getViewBitmap(View v) {
       Bitmap bmp = null;
       if (v != null) {
           v.clearFocus();
           v.setPressed(false);

           boolean willNotCache = v.willNotCacheDrawing();
           v.setWillNotCacheDrawing(false);

           int color = v.getDrawingCacheBackgroundColor();
           v.setDrawingCacheBackgroundColor(0);

           float alpha = v.getAlpha();
           v.setAlpha(1.0f);

           // A non-zero cache background means an existing cache may have been drawn with it, so
           // it is destroyed and rebuilt with color 0.
           if (color != 0) {
               v.destroyDrawingCache();
           }
           v.buildDrawingCache();
           Bitmap cacheBitmap = v.getDrawingCache();
           if (cacheBitmap == null) {
               bmp = null;
           } else {
               bmp = Bitmap.createBitmap(cacheBitmap);

               v.destroyDrawingCache();
               v.setAlpha(alpha);
               v.setWillNotCacheDrawing(willNotCache);
               v.setDrawingCacheBackgroundColor(color);
           }
       }

       return bmp;
   }

   /**
    * Writes the bitmap as a JPEG at quality 100. Returns false when the file can't be opened.
    */
   public static boolean saveBitmapToFile(Bitmap bitmap, String filePatch) {
       boolean ret = false;
       try {
           FileOutputStream out = new FileOutputStream(filePatch);
           try {
               bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
               ret = true;
           } finally {
               try {
                   out.close();
               } catch (IOException e) {
                   e.printStackTrace();
               }
           }
       } catch (FileNotFoundException e) {
           e.printStackTrace();
       }
       return ret;
   }

   /**
    * Removes only the primary default wallpaper file; the backup name read by getBitmapFromFile is
    * left in place.
    */
   public static void deleteWPFile() {
       File makeFile =
               new File("/data/data/com.nearme.launcher/oppotheme/default_wallpaper.jpg");
       if (makeFile != null & makeFile.exists()) {
           makeFile.delete();
       }
   }
}
