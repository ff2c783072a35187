/*
 * Builds and caches the launcher's icon-sized bitmaps (app icons, thumbnails, widget previews,
 * calendar icons, dock and badge images), finds widget providers, and offers a few parsing and
 * view helpers. Every size comes from initStatics, which derives the icon size from the screen
 * width saved by setScreenWidth, so setScreenWidth must run before the first method that finds a
 * -1 sentinel. The icon-drawing methods such as createIconBitmap lock sCanvas, bind a new bitmap
 * to it, draw, and unbind it, sharing the sOldBounds and mMtrix scratch objects. Bitmaps and
 * drawables are loaded lazily into static fields on first request. Widget lists are assembled from
 * AppWidgetManager and PackageManager receiver queries, after which private-page providers are
 * either removed or paired with page info.
 */
package com.oppo.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.nearme.launcher.R;
import com.oppo.launcher.theme.ConvertIcon;
import com.oppo.launcher.theme.ThemeUtil;
import com.oppo.launcher.theme.ThirdPartOppoThemeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class Utilities {

    /**
     * Broadcast action whose receivers are queried with their meta-data; each resolved receiver is
     * wrapped as an extra widget provider and listed next to, or instead of, the AppWidgetManager
     * providers.
     */
    private static final String WIDGET_RECEIVER_LOGO = "android.appwidget.action.OPPO_WIDGET";

    private static final String TAG = "Launcher.Utilities";

    // Percentage of preview that the icon takes up
    private static final float WIDGET_PREVIEW_ICON_PADDING_PERCENTAGE = 0.25f;

    /**
     * Icon size in pixels; this and the other size fields start at -1, meaning initStatics has not
     * run yet, and each getter or drawing method tests its own field against -1 before reading it.
     */
    private static int sIconWidth = -1;

    private static int sIconHeight = -1;

    /**
     * Square edge used by widget previews and copied into the icon and texture fields; initStatics
     * takes it from getIconWidth(), so it is 0 if setScreenWidth has not run first.
     */
    private static int sIconSize = -1;

    /**
     * Size of one cell span in pixels; estimateCellWidth and estimateCellHeight multiply it by a
     * span count.
     */
    private static int sCellWidth = -1;

    private static int sCellHeight = -1;

    /**
     * Size of the bitmap that icons are drawn into; initStatics makes it equal to the icon size,
     * so createIconBitmap leaves a margin only when it draws an icon smaller than this.
     */
    private static int sIconTextureWidth = -1;

    private static int sIconTextureHeight = -1;
    /**
     * Edge of the square bitmaps made by createIconThumbnail, taken from the thumbnail_icon_size
     * dimension and truncated to whole pixels.
     */
    private static int sThumbnailWidth = -1;

    private static int sThumbnailHeight = -1;

    /**
     * Scratch rectangle that holds a drawable's bounds while it is drawn at icon size, so callers
     * get their drawable back with its bounds unchanged; it is used only while the sCanvas lock is
     * held.
     */
    private static final Rect sOldBounds = new Rect();

    /**
     * Shared canvas that the drawing methods bind to a new bitmap, draw into, and unbind with
     * setBitmap(null) so it keeps no reference to the result. Its draw filter clears dithering and
     * turns on bitmap filtering.
     */
    public static final Canvas sCanvas = new Canvas();

    /**
     * Always null; isSpeicalThirdPartInDefaultTheme compares the special-icon array against it to
     * tell whether initStatics has loaded the array yet.
     */
    private static Object INVALID_OBJECT = null;

    /**
     * Reused matrix for createIconThumbnail; it is reset before each use and touched only under
     * the sCanvas lock.
     */
    private static Matrix mMtrix = new Matrix();

    public static final boolean DEBUG_PROGRESS_DRAW = false;
    /**
     * Set as a side effect by the widget-provider queries and read only right after being assigned
     * there.
     */
    private static PackageManager mPackageManager;

    static {
        // fit a balance between drawing speed and quality
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
                Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Anti-aliased paint at alpha 200 of 255 with a SRC_ATOP color filter, which tints only the
     * pixels that the drawn source already covers.
     */
    public static final Paint mAlphaPaint = new Paint();
    static {
        mAlphaPaint.setAntiAlias(true);
        mAlphaPaint.setAlpha(200);
        mAlphaPaint.setColorFilter(new PorterDuffColorFilter(0x64000000, PorterDuff.Mode.SRC_ATOP));
    }

    public static final Paint mNormalPaint = new Paint();

    static {
        mNormalPaint.setAntiAlias(true);
    }

    /**
     * Anti-aliased paint with a single fixed ARGB fill color.
     */
    public static final Paint sShadowPaint = new Paint();
    static {
        sShadowPaint.setAntiAlias(true);
        sShadowPaint.setColor(0xA04E4E4E);
    }

    static int[] sColors = new int[] { 0xffff0000, 0xff00ff00, 0xff0000ff };

    static int sColorIndex = 0;

    /**
     * Cached all-apps button image; it is built together with mHomeButton by
     * initAllAppsButtonHomeButton, so a request for either one fills both.
     */
    private static Bitmap mAllAppsButton = null;

    private static Bitmap mHomeButton = null;

    /**
     * Drops both cached button bitmaps without recycling them, so bitmaps already handed out stay
     * drawable and the next getter call rebuilds both. recycle() is the variant that also frees
     * the pixels.
     */
    public static void setAllAppsBitmapEmpty() {
        mAllAppsButton = null;
        mHomeButton = null;
    }

    /**
     * Returns the cached bitmap, building it and the home bitmap on first use or after
     * setAllAppsBitmapEmpty or recycle has cleared them.
     */
    static Bitmap getAllAppsBitmap(Context context) {
        if (mAllAppsButton != null) {
            return mAllAppsButton;
        } else {
            initAllAppsButtonHomeButton(context);
            return mAllAppsButton;
        }
    }

    static Bitmap getHomeBitmap(Context context) {
        if (mHomeButton != null) {
            return mHomeButton;
        } else {
            initAllAppsButtonHomeButton(context);
            return mHomeButton;
        }
    }

    /**
     * The all-apps image is fetched through the theme helper while the home image comes straight
     * from the app resources; both are then converted by ConvertIcon with isThirdPart false and -1
     * as the icon id, the same arguments initPrivateDockbarBitmap uses.
     */
    static void initAllAppsButtonHomeButton(Context context) {
        Resources r = context.getResources();
        Drawable allapps_button = ThirdPartOppoThemeUtil.getDrawable(
                R.drawable.allapps_button_normal, r);
        Drawable home_button = r.getDrawable(R.drawable.ic_launcher_home);
        mAllAppsButton = ConvertIcon.convertIconBitmap(allapps_button, context
                .getResources(), false, -1);
        mHomeButton = ConvertIcon.convertIconBitmap(home_button, context
                .getResources(), false, -1);
    }

    /**
     * Uninstall badge as a bitmap at the uninstall_app_icon dimensions, built once by
     * initUnistallBitmap and then reused.
     */
    private static Bitmap mUninstallBitmap = null;

    /**
     * Uninstall badge as the raw resource drawable, kept apart from mUninstallBitmap and loaded by
     * initUninstallDrawable.
     */
    private static Drawable sUninstallDrawable;

    // icon size
    private static int mCellDelIconWidth = -1;

    private static int mCellDelIconHeight = -1;

    /**
     * Lazily builds and returns the badge bitmap; every later call returns the same instance.
     */
    static Bitmap getUnistallBitmap(Context context) {
        if (mUninstallBitmap != null) {
            return mUninstallBitmap;
        } else {
            initUnistallBitmap(context);
            return mUninstallBitmap;
        }
    }

    /**
     * Loads the badge drawable on first use; the null check is repeated inside a lock on the class
     * before loading.
     */
    public static Drawable getUninstallDrawable(Context context) {
        if (sUninstallDrawable == null) {
            synchronized (Utilities.class) {
                if (sUninstallDrawable == null) {
                    initUninstallDrawable(context);
                }
            }
        }
        return sUninstallDrawable;
    }

    /**
     * Returns the badge width in pixels, loading the dimensions through initUninstallDrawable
     * while the field is still -1. initUnistallBitmap also sets it, so either path fills it.
     */
    static int getUnistallBitmapWidth(Context context) {
        if (-1 == mCellDelIconWidth) {
            synchronized (Utilities.class) {
                if (-1 == mCellDelIconWidth) {
                    initUninstallDrawable(context);
                }
            }
        }
        return mCellDelIconWidth;
    }

    /**
     * Returns the badge height in pixels; the value is set together with the width by
     * initUninstallDrawable or initUnistallBitmap.
     */
    static int getUnistallBitmapHeight(Context context) {
        if (-1 == mCellDelIconHeight) {
            synchronized (Utilities.class) {
                if (-1 == mCellDelIconWidth) {
                    initUninstallDrawable(context);
                }
            }
        }
        return mCellDelIconHeight;
    }

    /**
     * Produces the badge at exactly the uninstall_app_icon width and height, and records those
     * dimensions in the shared size fields as well.
     */
    private static void initUnistallBitmap(Context context) {
        Resources r = context.getResources();
        Drawable d = r.getDrawable(R.drawable.uninstall_app);

        // A bitmap-backed drawable is scaled directly with filtering; any other kind of drawable
        // is rendered onto a new bitmap of the target size.
        if (d instanceof BitmapDrawable) {

            mCellDelIconWidth = r
                    .getDimensionPixelOffset(R.dimen.uninstall_app_icon_width);
            mCellDelIconHeight = r
                    .getDimensionPixelOffset(R.dimen.uninstall_app_icon_height);

            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bm = bd.getBitmap();
            mUninstallBitmap = Bitmap.createScaledBitmap(bm, mCellDelIconWidth,
                    mCellDelIconHeight, true);
            // The source bitmap is not recycled: the resources share it with every drawable of
            // uninstall_app, and at the target size it is the badge itself.

        } else {
            mCellDelIconWidth = r
                    .getDimensionPixelOffset(R.dimen.uninstall_app_icon_width);
            mCellDelIconHeight = r
                    .getDimensionPixelOffset(R.dimen.uninstall_app_icon_height);

            // An opaque drawable gets RGB_565, which has no alpha channel and uses two bytes per
            // pixel instead of four; anything that may be translucent keeps ARGB_8888.
            Bitmap.Config config = d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            mUninstallBitmap = Bitmap.createBitmap(mCellDelIconWidth,
                    mCellDelIconHeight, config);
            // The drawable draws into its current bounds on the shared canvas, which is unbound
            // again afterwards.
            Canvas canvas = sCanvas;
            canvas.setBitmap(mUninstallBitmap);
            d.draw(canvas);
            canvas.setBitmap(null);
        }
    }

    /**
     * Reads both badge dimensions and the drawable; once this has run with real dimensions, the -1
     * checks in the size getters no longer trigger a reload.
     */
    private static void initUninstallDrawable(Context context) {
        // Load the drawable
        Resources r = context.getResources();
        mCellDelIconWidth = r
                .getDimensionPixelOffset(R.dimen.uninstall_app_icon_width);
        mCellDelIconHeight = r
                .getDimensionPixelOffset(R.dimen.uninstall_app_icon_height);
        sUninstallDrawable = r.getDrawable(R.drawable.uninstall_app);
    }

    /**
     * Fits a bitmap to the icon texture size. It reads the texture fields directly without locking
     * sCanvas or initializing them, so initStatics must already have run.
     */
    static Bitmap createIconBitmap(Bitmap bm, Context context) {
        final int iconSize = sIconTextureWidth;
        final int iconHeight = sIconTextureHeight;
        final int width = bm.getWidth();
        final int height = bm.getHeight();

        // When the bitmap is larger in both directions its center is cropped out without scaling;
        // for example a 200x200 bitmap with a 120x120 texture yields the 120x120 region starting
        // at (40, 40).
        if (width > iconSize && height > iconHeight) {
            bm = Bitmap.createBitmap(bm, (width - iconSize) / 2,
                    (height - iconHeight) / 2, iconSize, iconHeight);
        } else if (width != iconSize || height != iconHeight) {
            // Any other size mismatch, such as one side larger and the other smaller, is redrawn
            // through the drawable overload, which shrinks or centers it.
            final Drawable d = new BitmapDrawable(bm);
            bm = createIconBitmap(d, context);
        }
        // When the size already matches, the same bitmap instance is returned, so callers must not
        // recycle the input while they still use the result.
        return bm;
    }

    /**
     * Make icon to the size we define.
     * 
     * @param icon
     *            icon bitmap
     * @return the scaled icon, or null if icon is null
     */
    static Drawable createIconThumbnail(Bitmap icon, Context context) {
        FastBitmapDrawable result = null;
        if (icon == null) {
            Log.e(TAG, "createIconThumbnail ---> icon == null, retur null");
        } else {
            // Holds the canvas lock because sCanvas, mMtrix and the size fields are shared with
            // the other drawing methods.
            synchronized (sCanvas) { // we share the statics :-(
                if (sThumbnailWidth == -1)
                    initStatics(context);
                int iconWidth = icon.getWidth();
                int iconHeight = icon.getHeight();
                // A source without alpha gets the smaller RGB_565 config; one with alpha keeps
                // ARGB_8888.
                final Bitmap.Config config = icon.hasAlpha() ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
                Bitmap bm = Bitmap.createBitmap(sThumbnailWidth, sThumbnailHeight, config);
                final Canvas canvas = sCanvas;
                canvas.setBitmap(bm);
                // The two axes scale independently, so the aspect ratio is not kept: a 96x48 icon
                // drawn into a 64x64 thumbnail gets scaleX 0.667 and scaleY 1.333.
                float scaleX = (float) sThumbnailWidth / iconWidth;
                float scaleY = (float) sThumbnailHeight / iconHeight;
                mMtrix.reset();
                mMtrix.setScale(scaleX, scaleY);
                canvas.save();
                canvas.drawBitmap(icon, mMtrix, null);
                canvas.restore();
                canvas.setBitmap(null);
                result = new FastBitmapDrawable(bm);
            }
        }
        return result;
    }

    /**
     * Draws any drawable centered on a new ARGB_8888 bitmap of the texture size, shrinking it to
     * fit. It runs under the sCanvas lock and initializes the size fields on first use.
     */
    static Bitmap createIconBitmap(Drawable icon, Context context) {
        synchronized (sCanvas) { // we share the statics :-(
            if (sIconWidth == -1) {
                initStatics(context);
            }

            int width = sIconWidth;
            int height = sIconHeight;

            // A PaintDrawable is given the icon size as its intrinsic size, so it fills the whole
            // texture.
            if (icon instanceof PaintDrawable) {
                PaintDrawable painter = (PaintDrawable) icon;
                painter.setIntrinsicWidth(width);
                painter.setIntrinsicHeight(height);
            } else if (icon instanceof BitmapDrawable) {
                // Ensure the bitmap has a density.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // A bitmap with DENSITY_NONE gets the display metrics as its target density before
                // its intrinsic size is read below.
                if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                    bitmapDrawable.setTargetDensity(context.getResources()
                            .getDisplayMetrics());
                }
            }
            int sourceWidth = icon.getIntrinsicWidth();
            int sourceHeight = icon.getIntrinsicHeight();
            // With no intrinsic size the full icon size is used. Otherwise an icon exceeding the
            // target on either side is shrunk keeping its aspect ratio, one smaller on both sides
            // is drawn at its own size, and one that matches on one side and is smaller on the
            // other is stretched to the full icon size, e.g. 120x60 into 120x120.
            if (sourceWidth > 0 && sourceHeight > 0) {
                // There are intrinsic sizes.
                if (width < sourceWidth || height < sourceHeight) {
                    // It's too big, scale it down.
                    final float ratio = (float) sourceWidth / sourceHeight;
                    // For a 120x120 target and a 240x160 source the ratio is 1.5, so height
                    // becomes 120 / 1.5 = 80 and the icon is drawn 120x80; an oversized square
                    // source leaves both sides at 120.
                    if (sourceWidth > sourceHeight) {
                        height = (int) (width / ratio);
                    } else if (sourceHeight > sourceWidth) {
                        width = (int) (height * ratio);
                    }
                } else if (sourceWidth < width && sourceHeight < height) {
                    // It's small, use the size they gave us.
                    width = sourceWidth;
                    height = sourceHeight;
                }
            }

            // no intrinsic size --> use default size
            final int textureWidth = sIconTextureWidth;
            final int textureHeight = sIconTextureHeight;
            // The texture is always ARGB_8888, so the margins around a shrunk or small icon stay
            // transparent.
            final Bitmap bm = Bitmap.createBitmap(textureWidth, textureHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = sCanvas;
            canvas.setBitmap(bm);
            // Centers the drawn area: a 48x48 source on a 120x120 texture is drawn from (36, 36)
            // to (84, 84), and the 120x80 case starts at (0, 20).
            final int left = (textureWidth - width) / 2;
            final int top = (textureHeight - height) / 2;

            // The caller's bounds are saved and restored around the draw so the drawable can go on
            // being used elsewhere unchanged.
            sOldBounds.set(icon.getBounds());
            icon.setBounds(left, top, left + width, top + height);
            icon.draw(canvas);
            icon.setBounds(sOldBounds);
            canvas.setBitmap(null);

            return bm;
        }
    }

    /**
     * Theme-aware conversion delegated to ConvertIcon; unlike the two-argument overload it takes
     * no lock and does not read the size fields here.
     */
    public static Bitmap createIconBitmap(Drawable d, Context context,
            boolean isThirdPart, int iphoneStyleIconId) {
        return ConvertIcon.convertIconBitmap(d, context.getResources(), isThirdPart,
                iphoneStyleIconId);
    }

    /**
     * Same conversion, also passing dstBitmap through to ConvertIcon.
     */
    public static Bitmap createIconBitmap(Bitmap dstBitmap, Drawable d,
            Context context, boolean isThirdPart, int iphoneStyleIconId) {
        return ConvertIcon.convertIconBitmap(dstBitmap, d, context.getResources(),
                isThirdPart, iphoneStyleIconId);
    }

    /**
     * Returns how many leading characters of str fit within w pixels when measured with p: 0 for
     * null or empty text, the full length when the whole string fits, and otherwise the result of
     * a binary search over prefix lengths.
     */
    static final int stripText(String str, float w, Paint p) {
        if (str == null || str.length() <= 0)
            return 0;
        if (p.measureText(str) <= w)
            return str.length();

        int index = 0;
        int l = 0, r = str.length();
        // Throughout the search the prefix of length r is known to be wider than w, and l moves
        // only to a length whose prefix measured narrower than w.
        while (l < r) {
            // Once the bounds are adjacent, the prefix of length r is measured once more and the
            // longer prefix that fits is returned.
            if (r - l == 1) {
                if (p.measureText(str, 0, r) <= w)
                    return r;
                else
                    return l;
            }

            // Example with six characters 10 px wide and w = 35: t = 3 measures 30, so l = 3; t =
            // 4 measures 40, so r = 4; the bounds are now adjacent and the 40 px prefix does not
            // fit, so 3 is returned.
            int t = l + (r - l) / 2;
            float tw = p.measureText(str, 0, t);
            if (tw > w) {
                r = t;
            } else if (tw < w) {
                l = t;
            } else {
                return index;
            }
            index = t;
        }

        return index;
    }

    /**
     * Returns the input itself when it already has the icon size; otherwise wraps it in a
     * BitmapDrawable and redraws it through createIconBitmap onto a new texture. Java locks are
     * re-entrant, so the nested call does not block on sCanvas.
     */
    static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        synchronized (sCanvas) { // we share the statics :-(
            if (sIconWidth == -1) {
                initStatics(context);
            }

            if (bitmap.getWidth() == sIconWidth
                    && bitmap.getHeight() == sIconHeight) {
                return bitmap;
            } else {
                final Drawable d = new BitmapDrawable(bitmap);
                return createIconBitmap(d, context);
            }
        }
    }

    /**
     * Fills every size sentinel in one pass, so whichever field a caller tested, the others are
     * set too. The icon, texture and height fields all take the same getIconWidth() value, which
     * makes icons square.
     */
    private static void initStatics(Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final float density = metrics.density;
        // getIconWidth reads mScreenWidth, so a call before setScreenWidth yields 0 for every icon
        // size.
        sIconSize = getIconWidth();
        sIconTextureWidth = sIconWidth = sIconSize;
        sIconHeight = sIconTextureHeight = sIconSize;

        sCellWidth = resources
                .getDimensionPixelSize(R.dimen.apps_customize_cell_width);
        sCellHeight = resources
                .getDimensionPixelSize(R.dimen.apps_customize_cell_height);
        // In case there is no value in xml to define cell width, use default
        // cell width in Launcher
        if (sCellWidth < 0) {
            sCellWidth = Launcher.getCellWidth();
        }
        if (sCellHeight < 0) {
            sCellHeight = Launcher.getCellHeight();
        }

        // getDimension returns a float that the cast truncates, so 47.9 becomes 47; width and
        // height get the same value.
        sThumbnailWidth = sThumbnailHeight = (int) resources
                .getDimension(R.dimen.thumbnail_icon_size);
        // Loading the special-icon list here is what lets isSpeicalThirdPartInDefaultTheme use
        // initStatics as its lazy loader.
        selectSpecialIconsInDefaultTheme(resources);
    }

    /**
     * Pixel width of a span count: 2 spans with 160 px cells give 320.
     */
    private static int estimateCellWidth(int cellWidth, Context context) {
        if (sCellWidth == -1) {
            initStatics(context);
        }

        return cellWidth * sCellWidth;
    }

    /**
     * Pixel height of a span count, computed the same way as the width.
     */
    private static int estimateCellHeight(int cellHeight, Context context) {
        if (sCellHeight == -1) {
            initStatics(context);
        }

        return cellHeight * sCellHeight;
    }

    /**
     * Draws at scale 1 with a white multiply color.
     */
    private static void renderDrawableToBitmap(Drawable d, Bitmap bitmap,
            int x, int y, int w, int h) {
        renderDrawableToBitmap(d, bitmap, x, y, w, h, 1f, 0xFFFFFFFF);
    }

    /**
     * Fills the rectangle at (x, y) of size w by h with the drawable, on a new canvas made for
     * this call, so it neither uses nor locks sCanvas. Nothing is drawn when bitmap is null.
     */
    private static void renderDrawableToBitmap(Drawable d, Bitmap bitmap,
            int x, int y, int w, int h, float scaleX, int multiplyColor) {
        if (bitmap != null) {
            Canvas c = new Canvas(bitmap);
            // scaleX is applied to both axes, so the rectangle coordinates are in pre-scale units.
            c.scale(scaleX, scaleX);
            // The drawable's bounds are copied and restored so a shared resource drawable is left
            // as it was.
            Rect oldBounds = d.copyBounds();
            d.setBounds(x, y, x + w, y + h);
            d.draw(c);
            d.setBounds(oldBounds); // Restore the bounds
            c.setBitmap(null);
        }
    }

    /**
     * Builds a preview bitmap for a widget provider. With a usable preview image, that drawable is
     * scaled to fit; otherwise a placeholder is composed from an optional background and the app
     * icon. Negative maxWidth or maxHeight mean no limit, and the result never exceeds the limits.
     */
    public static Bitmap getWidgetPreView(Launcher launcher,
            ComponentName provider, int previewImage, Drawable appIcon,
            int cellHSpan, int cellVSpan, int maxWidth, int maxHeight) {
        final String packageName = provider.getPackageName();
        // Integer.MAX_VALUE makes the limit pass every scale-factor test below.
        if (maxWidth < 0)
            maxWidth = Integer.MAX_VALUE;
        if (maxHeight < 0)
            maxHeight = Integer.MAX_VALUE;
        // NOTE: We should at some point cache this information rather than
        // retrieving it every time.

        Drawable drawable = null;
        // A zero resource id means no preview image was given; otherwise it is loaded from the
        // provider's package, and a null result is logged and leads to the placeholder.
        if (previewImage != 0) {
            PackageManager packageManager = launcher.getPackageManager();
            drawable = packageManager.getDrawable(packageName, previewImage,
                    null);
            if (drawable == null) {
                Log.w(TAG, "Can't load widget preview drawable 0x"
                        + Integer.toHexString(previewImage)
                        + "for provider :" + provider);
            }
        }
        final Context context = launcher.getApplicationContext();
        boolean widgetPreviewExists = (drawable != null);
        int bitmapWidth;
        int bitmapHeight;

        // The preview's intrinsic size is the starting size, and the limits are tightened to the
        // cell area covered by the spans.
        if (widgetPreviewExists) {
            bitmapWidth = drawable.getIntrinsicWidth();
            bitmapHeight = drawable.getIntrinsicHeight();
            maxWidth = Math.min(maxWidth, estimateCellWidth(cellHSpan, context));
            maxHeight = Math.min(maxHeight,
                    estimateCellHeight(cellVSpan, context));

        } else {
            // Without a preview the bitmap starts at the spans' cell area; a square span count
            // replaces that with an icon-based square.
            bitmapWidth = estimateCellWidth(cellHSpan, context);
            bitmapHeight = estimateCellHeight(cellVSpan, context);

            // Make the default one at 1x1 bigger
            if (cellHSpan == cellVSpan) {
                if (sIconSize == -1)
                    initStatics(context);
                // The padding is a quarter of the icon: with a 120 px icon minOffset is 30, so a
                // 1x1 preview is 180x180 and any larger square span count such as 2x2 gives
                // 240x240.
                int minOffset = (int) (sIconSize * WIDGET_PREVIEW_ICON_PADDING_PERCENTAGE);
                if (cellHSpan <= 1) {
                    bitmapWidth = sIconSize + 2 * minOffset;
                    bitmapHeight = bitmapWidth;
                } else {
                    bitmapWidth = sIconSize + 4 * minOffset;
                    bitmapHeight = bitmapWidth;
                }
            }
            Log.d(TAG, "getWidgetPreviewBitmap ========= widgetPreview not exists");
        }
        // Width is fitted first, then the height is checked with that factor already applied. A
        // 400x300 preview with limits 320x200 gets 0.8, but 300 x 0.8 = 240 is still over 200, so
        // the factor becomes 200 / 300 and the bitmap is 266x200.
        float scaleFactor = 1;
        if (bitmapWidth > maxWidth)
            scaleFactor = (float) maxWidth / bitmapWidth;
        if (bitmapHeight * scaleFactor > maxHeight)
            scaleFactor = (float) maxHeight / bitmapHeight;
        Resources r = launcher.getResources();
        if (1.0f != scaleFactor) {
            bitmapWidth = (int) (bitmapWidth * scaleFactor);
            bitmapHeight = (int) (bitmapHeight * scaleFactor);
        }

        // A new ARGB_8888 bitmap of the fitted size is created on every call and returned to the
        // caller.
        Bitmap preview = Bitmap.createBitmap(bitmapWidth,
                bitmapHeight, Bitmap.Config.ARGB_8888);

        if (widgetPreviewExists) {
            // Draw the scaled preview into the final bitmap
            int x = 0;
            int y = 0;
            // The preview is stretched across the whole bitmap, whose size was derived from the
            // drawable's own proportions.
            renderDrawableToBitmap(drawable, preview, x, y, bitmapWidth,
                    bitmapHeight);
        } else {
            Log.d(TAG, "getWidgetPreViewBitmap ============widgetPreview not exits, not to render drawable to bitmap");
            // iconScale shrinks the icon when the bitmap's smaller side is below the 1x1
            // placeholder size and never enlarges it; a 180x180 1x1 preview keeps scale 1.
            int minOffset = (int) (sIconSize * WIDGET_PREVIEW_ICON_PADDING_PERCENTAGE);
            int smallestSide = Math.min(bitmapWidth, bitmapHeight);
            float iconScale = Math.min(
                    (float) smallestSide / (sIconSize + 2 * minOffset), 1f);

            // Only spans other than 1x1 get the default background, drawn over the full bitmap
            // before the icon.
            if (1 != cellHSpan || 1 != cellVSpan) {
                Drawable defaultWidgetBackground = launcher.getResources()
                        .getDrawable(R.drawable.default_widget_preview_holo);
                renderDrawableToBitmap(defaultWidgetBackground, preview, 0, 0,
                        bitmapWidth, bitmapHeight);
            }
            final Drawable icon = appIcon;

            try {
                // The offsets center the scaled icon: a 120 px icon at scale 1 on a 240x240 bitmap
                // is drawn at (60, 60).
                int hoffset = (int) ((bitmapWidth / 2) - ((sIconSize * iconScale) / 2));
                int yoffset = (int) ((bitmapHeight / 2) - ((sIconSize * iconScale) / 2));
                // Without an app icon the generic application icon resource is drawn in its place;
                // a missing resource is caught and the preview is returned without an icon.
                if (icon == null) {
                    Drawable allappsButtonDrawable = r
                            .getDrawable(R.drawable.ic_launcher_application);
                    renderDrawableToBitmap(allappsButtonDrawable, preview,
                            hoffset, yoffset, (int) (sIconSize * iconScale),
                            (int) (sIconSize * iconScale));
                } else {
                    renderDrawableToBitmap(icon, preview, hoffset, yoffset,
                            (int) (sIconSize * iconScale),
                            (int) (sIconSize * iconScale));
                }
            } catch (Resources.NotFoundException e) {
            }
        }
        return preview;
    }

    /**
     * Returns the provider's preview drawable when it has one that loads, and otherwise appIcon,
     * which may itself be null; the span and size arguments are not read.
     */
    public static Drawable getWidgetPreViewDrawable(Launcher launcher,
            ComponentName provider, int previewImage, Drawable appIcon,
            int cellHSpan, int cellVSpan, int maxWidth, int maxHeight) {
        final String packageName = provider.getPackageName();
        Drawable result = null;
        if (previewImage != 0) {
            PackageManager packageManager = launcher.getPackageManager();
            // An OutOfMemoryError while loading is caught and treated like a missing preview, so
            // the app icon is returned instead.
            try {
                result = packageManager.getDrawable(packageName, previewImage,
                        null);

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (result == null) {
                Log.w(TAG, "Can't load widget preview drawable 0x"
                        + Integer.toHexString(previewImage)
                        + "for provider :" + provider);
            }
        }
        if (result == null) {
            result = appIcon;
        }
        return result;
    }

    /**
     * Renders the calendar background at the full icon size, then the weekday name near the top
     * and the two-digit day near the bottom, on a new texture-sized bitmap under the sCanvas lock.
     * Returns null when d is null.
     */
    static Bitmap upadteCalendarIcon(Drawable d, Context context,
            int monthday, int weekday) {
        if (d == null) {
            return null;
        }
        Bitmap bm = null;
        synchronized (sCanvas) { // we share the statics :-(
            if (sIconWidth == -1) {
                initStatics(context);
            }

            int width = sIconWidth;
            int height = sIconHeight;

            if (d instanceof PaintDrawable) {
                PaintDrawable painter = (PaintDrawable) d;
                painter.setIntrinsicWidth(width);
                painter.setIntrinsicHeight(height);
            } else if (d instanceof BitmapDrawable) {
                // Ensure the bitmap has a density.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                    bitmapDrawable.setTargetDensity(context.getResources()
                            .getDisplayMetrics());
                }
            }
            final int textureWidth = sIconTextureWidth;
            final int textureHeight = sIconTextureHeight;
            bm = Bitmap.createBitmap(textureWidth, textureHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = sCanvas;
            canvas.setBitmap(bm);

            final int left = (textureWidth - width) / 2;
            final int top = (textureHeight - height) / 2;
            sOldBounds.set(d.getBounds());
            // Unlike createIconBitmap, the background is always drawn at the full icon size, with
            // no aspect or size adjustment.
            d.setBounds(left, top, left + width, top + height);
            d.draw(canvas);
            d.setBounds(sOldBounds);

            // draw week
            TOP_OFFSET_CALENDAR = getIconWidth() * 14 / 68;
            // draw monthday
            BOTTOM_OFFSET_CALENDAR = getIconWidth() * 20 / 68;
            // Both text offsets scale with the icon: with a 136 px icon the weekday offset is 136
            // * 14 / 68 = 28 and the bottom offset is 136 * 20 / 68 = 40. The two static fields
            // are overwritten on every call.
            drawWeek(canvas, context, weekday, textureWidth, textureHeight,
                    TOP_OFFSET_CALENDAR);
            drawMonthday(canvas, context, monthday, textureWidth,
                    textureHeight, BOTTOM_OFFSET_CALENDAR);
            canvas.setBitmap(null);
            return bm;
        }
    }

    /**
     * Draws the weekday name centered near the top of the calendar icon.
     */
    private static void drawWeek(Canvas canvas, Context context, int week,
            int width, int height, int topoffset) {
        // get the string and style for week
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setFakeBoldText(false);
        int mTextColor = context.getResources().getColor(
                R.color.calendar_week_text_color);
        int mTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.calendar_week_text_size);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        String upperLineText = "";
        // week runs from 0 for Sunday to 6 for Saturday; any other value leaves the text empty, so
        // nothing visible is drawn.
        if (week == 0) {
            upperLineText = context.getResources().getString(R.string.sun);
        } else if (1 == week) {
            upperLineText = context.getResources().getString(R.string.mon);
        } else if (2 == week) {
            upperLineText = context.getResources().getString(R.string.tue);
        } else if (3 == week) {
            upperLineText = context.getResources().getString(R.string.wen);
        } else if (4 == week) {
            upperLineText = context.getResources().getString(R.string.thu);
        } else if (5 == week) {
            upperLineText = context.getResources().getString(R.string.fri);
        } else if (6 == week) {
            upperLineText = context.getResources().getString(R.string.sat);
        }
        int mLineHeight = 0;
        float mAscent = -mTextPaint.ascent();
        float mDescent = mTextPaint.descent();
        // Line height is ascent plus descent, rounded to the nearest pixel.
        mLineHeight = (int) (mAscent + mDescent + 0.5f);
        // toUpperCase without a locale argument uses the device's default locale.
        upperLineText = upperLineText.toUpperCase();
        int wStart = (int) mTextPaint.measureText(upperLineText);
        int start = 0;
        int startLeft = 0;
        int startTop = 0;
        // Centers the label horizontally: a 40 px label on a 136 px icon starts at x = 48.
        start = (width - wStart) / 2;
        startLeft = start;
        // drawText takes a baseline, so putting it one line height below topoffset places the top
        // of the glyphs about one descent below the offset.
        startTop = mLineHeight + topoffset;
        canvas.drawText(upperLineText, startLeft, startTop, mTextPaint);
    }

    /**
     * Draws the day of month as two digit bitmaps near the bottom of the
     * calendar icon.
     */
    private static void drawMonthday(Canvas canvas, Context context,
            int monthday, int width, int height, int buttomoffset) {
        // get the monthday and style for monthday
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        int mMonthdayColor = context.getResources().getColor(
                R.color.calendar_monthday_text_color);
        int monthdayTextSize = context.getResources().getDimensionPixelSize(
                R.dimen.calendar_monthday_text_size);
        mTextPaint.setTextSize(monthdayTextSize);
        mTextPaint.setColor(mMonthdayColor);
        String mMonthday = String.valueOf(monthday);
        float mDescent = mTextPaint.descent();
        int appIconWidth = Launcher.getCellWidth();
        appIconWidth = getIconWidth();
        int monthdayBitmapGap = context.getResources().getDimensionPixelSize(
                R.dimen.calendar_monthday_bitmap_gap);
        // Digit images are sized from the icon width: with a 136 px icon each digit is 28x44.
        int calenderWidth = appIconWidth * 14 / 68;
        int calenderHeight = appIconWidth * 22 / 68;
        // The pair of digits is centered without counting the gap: (136 - 56) / 2 = 40, and the
        // units digit starts at 40 + 28 + gap.
        int monthday_x = (appIconWidth - calenderWidth * 2) / 2;
        // The digits' bottom edge sits buttomoffset above the icon's bottom: 136 - 40 - 44 = 52
        // with the example offset.
        int monthday_y = appIconWidth - buttomoffset - calenderHeight;
        // The day always shows two digits, so 7 is drawn as 0 and 7, and 25 as 2 and 5; monthday
        // is expected to lie in 0 to 99, since each digit needs its own image.
        int high = monthday / 10;
        int low = monthday % 10;
        Bitmap mBitmapHigh = getBitmapForCalender(context, high);
        Bitmap mBitmapLow = getBitmapForCalender(context, low);
        // Scaling replaces each decoded digit with a bitmap of the target digit size.
        mBitmapHigh = Bitmap.createScaledBitmap(mBitmapHigh, calenderWidth,
                calenderHeight, true);
        mBitmapLow = Bitmap.createScaledBitmap(mBitmapLow, calenderWidth,
                calenderHeight, true);
        // Each scaled digit is recycled right after it is drawn, since it serves only this one
        // icon.
        if (mBitmapHigh != null) {
            canvas.drawBitmap(mBitmapHigh, monthday_x, monthday_y, mTextPaint);
            if (!mBitmapHigh.isRecycled()) {
                mBitmapHigh.recycle();
            }
        }
        if (mBitmapLow != null) {
            canvas.drawBitmap(mBitmapLow, monthday_x + calenderWidth
                    + monthdayBitmapGap, monthday_y, mTextPaint);
            if (!mBitmapLow.isRecycled()) {
                mBitmapLow.recycle();
            }
        }
    }

    /**
     * Decodes the image for a single digit from its raw resource on every call; values outside 0
     * to 9 return null.
     */
    private static Bitmap getBitmapForCalender(Context context, int zeroToNine) {
        Bitmap bmp = null;
        Resources resources = context.getResources();
        switch (zeroToNine) {
            case 0:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_zero));
                break;
            case 1:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_one));
                break;
            case 2:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_two));
                break;
            case 3:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_three));
                break;
            case 4:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_four));
                break;
            case 5:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_five));
                break;
            case 6:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_six));
                break;
            case 7:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_seven));
                break;
            case 8:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_eight));
                break;
            case 9:
                bmp = BitmapFactory.decodeStream(resources.openRawResource(R.drawable.calender_nine));
                break;
            default:
                break;
        }
        return bmp;
    }

    /**
     * Encodes the bitmap as PNG bytes, where the quality argument has no effect because PNG is
     * lossless. A null bitmap produces a new two-element array rather than null, and an
     * IOException leaves the result null.
     */
    public static byte[] bitmapToBytes(Bitmap bm) {
        byte[] data = null;
        if (null == bm) {
            data = new byte[2];
        } else {
            data = null;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                baos.close();
                data = baos.toByteArray();
            } catch (IOException e) {
            }
        }
        return data;
    }

    /**
     * Decodes image bytes into a bitmap; an empty array returns null without decoding, and data
     * BitmapFactory cannot decode also yields null.
     */
    public static Bitmap bytesToBitmap(byte[] b) {
        Bitmap bmp = null;
        if (b.length != 0) {
            bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return bmp;
    }

    /**
     * Rounds a positive n up to a power of two, leaving exact powers unchanged: n is halved, every
     * bit below its highest set bit is filled, and 1 is added; if that is not n, the result is
     * doubled. For 5: 2, then 3, then 4, which differs from 5, so 8. For 4: 2, 3, 4, equal, so 4.
     */
    static int roundToPow2(int n) {
        int orig = n;
        n >>= 1;
        // The mask starts at bit 27, which bounds the highest bit this search can find.
        int mask = 0x08000000;
        // Find the highest non-zero bit
        while (mask != 0 && (n & mask) == 0) {
            mask >>= 1;
        }
        // Make sure the next power of 2 hasn't already been reached
        while (mask != 0) {
            n |= mask;
            mask >>= 1;
        }
        n += 1;
        if (n != orig) {
            n <<= 1;
        }
        return n;
    }

    /**
     * Returns a value from 0 to 16777215 (24 bits) from a Random seeded with the current time; two
     * calls within the same millisecond get the same seed and therefore the same id.
     */
    static int generateRandomId() {
        return new Random(System.currentTimeMillis()).nextInt(1 << 24);
    }

    /**
     * Texture edge in pixels, running initStatics on first use; it equals the value of
     * getIconDimenHeight.
     */
    public static int getIconDimen(Context context) {
        if (-1 == sIconTextureWidth) {
            initStatics(context);
        }
        return sIconTextureWidth;
    }

    public static int getIconDimenHeight(Context context) {
        if (-1 == sIconTextureHeight) {
            initStatics(context);
        }
        return sIconTextureHeight;
    }

    private static int LEFT_OFFSET_CALENDAR = 3;

    private static int TOP_OFFSET_CALENDAR = 18;

    private static int BOTTOM_OFFSET_CALENDAR = 22;

    public static final boolean DEBUG_LAUGHING = false;

    /**
     * Logs the view's index in its parent and its position, pivot, translation, rotation, scale
     * and alpha as one multi-line debug message under the given tag. The view must have a
     * ViewGroup parent, since the parent is cast and queried.
     */
    public static void dumpTransformationInfo(String TAG, View view) {
        String msg = view + "  dump Begin for \n";
        int len = 0;
        ViewGroup vgroup = (ViewGroup) view.getParent();
        len = vgroup.indexOfChild(view);
        msg += ", index = " + (len) + " \n";
        msg += ", left = " + view.getLeft() + " \n";
        msg += ", right = " + view.getRight() + " \n";
        msg += ", pivotX = " + view.getPivotX() + " \n";
        msg += ", pivotY = " + view.getPivotY() + " \n";
        msg += ", translationX = " + view.getTranslationX() + " \n";
        msg += ", translationY = " + view.getTranslationY() + " \n";
        msg += ", rotationX = " + view.getRotationX() + " \n";
        msg += ", rotationY = " + view.getRotationY() + " \n";
        msg += ", rotation = " + view.getRotation() + " \n";
        msg += ", scaleX = " + view.getScaleX() + " \n";
        msg += ", scaleY = " + view.getScaleY() + " \n";
        msg += ", alpha = " + view.getAlpha() + " \n";

        msg += view + " dump End  \n";

        Log.d(TAG, msg);

    }

    /**
     * Lists widget providers for the picker: receivers of the extra widget action are wrapped
     * first, AppWidgetManager's installed providers are added only when the application reports a
     * widget activity, and finally the private-page providers are removed. Returns null when the
     * manager is null.
     */
    public static List<AppWidgetProviderInfo> getAllAppWidgetsProviders(
            Context context, AppWidgetManager mAppWidgetManager) {
        List<AppWidgetProviderInfo> result = null;
        if (mAppWidgetManager != null) {
            mPackageManager = context.getPackageManager();
            result = new ArrayList<AppWidgetProviderInfo>();
            Intent mFilter = new Intent(WIDGET_RECEIVER_LOGO);
            final int flags = PackageManager.GET_META_DATA;
            // GET_META_DATA makes each ResolveInfo carry its component's meta-data into the
            // wrapper constructor.
            ArrayList<ResolveInfo> mWidgetResolveInfo = (ArrayList<ResolveInfo>) mPackageManager
                    .queryBroadcastReceivers(mFilter, flags);
            int size = mWidgetResolveInfo.size();
            Log.i(TAG, "size = " + size);
            for (int i = 0; i < size; i++) {
                // A receiver whose wrapper cannot be built is logged and skipped, so one failing
                // receiver does not drop the rest.
                try {
                    OppoAppWidgetProviderInfo provider = new OppoAppWidgetProviderInfo(
                            context, mWidgetResolveInfo.get(i));
                    Log.i(TAG, "provider = " + provider);
                    result.add(provider);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any exception in this step, including from the cast of the application context, is
            // swallowed and the list built so far is returned.
            try {
                LauncherApplication app = (LauncherApplication) context
                        .getApplicationContext();
                if (app.getHasWidgetActivity()) {
                    List<AppWidgetProviderInfo> mProviders = mAppWidgetManager
                            .getInstalledProviders();
                    result.addAll(mProviders);
                }

                // private page widgets are not listed with the other widgets
                List<AppWidgetProviderInfo> providers = getAllPrivateProviders(
                        context, result);
                for (int i = 0; i < providers.size(); i++) {
                    result.remove(providers.get(i));
                }
                providers.clear();
            } catch (Exception e) {
            }
        }
        return result;
    }

   /**
    * For each receiver of the private-page action, picks the first provider in result whose
    * package equals the receiver's process name and returns those picks; result itself is not
    * changed, and at most one provider is picked per receiver.
    */
   static  public List<AppWidgetProviderInfo> getAllPrivateProviders(Context context, List<AppWidgetProviderInfo> result) {
        List<AppWidgetProviderInfo> providers = new ArrayList<AppWidgetProviderInfo>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.appwidget.action.PRIVATE_PAGE");
        List<ResolveInfo> privateResolveInfos = packageManager
                .queryBroadcastReceivers(intent,
                        PackageManager.GET_META_DATA);
        Log.d(TAG, "privateResolveInfos = " + privateResolveInfos.size());
        for (ResolveInfo resolveInfo : privateResolveInfos) {
            int size = result.size();
            ComponentInfo componentInfo;
            // Broadcast receivers resolve into activityInfo; serviceInfo is the fallback for any
            // other resolve result.
            if (resolveInfo.activityInfo != null) {
                componentInfo = resolveInfo.activityInfo;
            } else {
                componentInfo = resolveInfo.serviceInfo;
            }
            // processName equals the package name unless the component declares its own process,
            // which is what lets it be compared with provider package names.
            String pkgName = componentInfo.processName;
            for (int i = 0; i < size; i++) {
                AppWidgetProviderInfo appWidgetProviderInfo = result.get(i);
                String pkg = appWidgetProviderInfo.provider.getPackageName();
                Log.d(TAG, "pkgName = " + pkgName + ", pkg = " + pkg);
                if (pkgName.equals(pkg)) {
                    providers.add(appWidgetProviderInfo);
                    break;
                }
            }
        }
        return providers;
    }

    /**
     * Like getAllPrivateProviders, but every provider from a matching package is kept, each paired
     * with a private-page description built by PreviewUtils from the receiver's application info.
     */
    public static List<PrivatePageAppWidgetProviderInfo> getPrivatePageAppWidgetProviderInfo(
            Context context, List<AppWidgetProviderInfo> result) {
        List<PrivatePageAppWidgetProviderInfo> providers =
            new ArrayList<PrivatePageAppWidgetProviderInfo>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.appwidget.action.PRIVATE_PAGE");
        List<ResolveInfo> privateResolveInfos = packageManager
                .queryBroadcastReceivers(intent,
                        PackageManager.GET_META_DATA);
        for (ResolveInfo resolveInfo : privateResolveInfos) {
            int size = result.size();
            ComponentInfo componentInfo;
            if (resolveInfo.activityInfo != null) {
                componentInfo = resolveInfo.activityInfo;
            } else {
                componentInfo = resolveInfo.serviceInfo;
            }
            String pkgName = componentInfo.processName;
            for (int i = 0; i < size; i++) {
                AppWidgetProviderInfo appWidgetProviderInfo = result.get(i);
                String pkg = appWidgetProviderInfo.provider.getPackageName();
                Log.d(TAG, "pkgName = " + pkgName + ", pkg = " + pkg);
                // There is no break here, so a package with several providers yields one entry per
                // provider, each with its own PrivatePageInfo.
                if (pkgName.equals(pkg)) {
                    PrivatePageInfo privatePageInfo = PreviewUtils.createPrivatePage(
                            context, componentInfo.applicationInfo);
                    providers.add(new PrivatePageAppWidgetProviderInfo(appWidgetProviderInfo, privatePageInfo));
                }
            }
        }
        return providers;
    }

    /**
     * Builds the candidate list itself, installed providers plus wrapped receivers of the extra
     * widget action, then pairs the private-page ones with their page info. Returns null for a
     * null context.
     */
    public static List<PrivatePageAppWidgetProviderInfo> getPrivatePageAppWidgetProviderInfo(
            Context context) {
        if (context == null) {
            return null;
        }
        List<PrivatePageAppWidgetProviderInfo> providers = null;
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
        List<AppWidgetProviderInfo> result = new ArrayList<AppWidgetProviderInfo>();
        // If the installed-provider query throws, the empty list created above is kept and only
        // the wrapped receivers are searched.
        try {
            result = mAppWidgetManager.getInstalledProviders();
        } catch (Exception e) {
        }
        Intent mFilter = new Intent(WIDGET_RECEIVER_LOGO);
        final int flags = PackageManager.GET_META_DATA;
        mPackageManager = context.getPackageManager();
        ArrayList<ResolveInfo> mWidgetResolveInfo = (ArrayList<ResolveInfo>) mPackageManager
                .queryBroadcastReceivers(mFilter, flags);
        int size = mWidgetResolveInfo.size();
        Log.i(TAG, "size = " + size);
        for (int i = 0; i < size; i++) {
            try {
                OppoAppWidgetProviderInfo provider = new OppoAppWidgetProviderInfo(
                        context, mWidgetResolveInfo.get(i));
                Log.i(TAG, "provider = " + provider);
                result.add(provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        providers = getPrivatePageAppWidgetProviderInfo(
                context, result);

        return providers;
    }

    /**
     * Returns the private-page providers among the installed ones, or null for a null context.
     */
    public static List<AppWidgetProviderInfo> getAllPrivateProviders(Context context) {
        if (context == null) {
            return null;
        }
        List<AppWidgetProviderInfo> providers = null;
        AppWidgetManager mAppWidgetManager = null;
        List<AppWidgetProviderInfo> result = null;
        mAppWidgetManager = AppWidgetManager.getInstance(context);
        List<AppWidgetProviderInfo> shorcutMProviders = mAppWidgetManager
                .getInstalledProviders();
        try {
            result = mAppWidgetManager.getInstalledProviders();
        } catch (Exception e) {
            result = new ArrayList<AppWidgetProviderInfo>();
        }
        result.addAll(shorcutMProviders);
        providers = getAllPrivateProviders(
                context, result);

        return providers;
    }

    /**
     * True only while the default theme is active and packageName exactly equals one entry of the
     * specialicons_indefaultheme array; the array is loaded through initStatics on first use.
     */
    public static boolean isSpeicalThirdPartInDefaultTheme(Context context,
            String packageName) {
        if (sSpecialThirdpartIcons == INVALID_OBJECT) {
            initStatics(context);
        }
        if (ThemeUtil.isDefaultTheme()) {
            int length = sSpecialThirdpartIcons.length;
            for (int i = 0; i < length; i++) {
                if (sSpecialThirdpartIcons[i].equals(packageName)) {
                    Log
                            .d(TAG,
                                    " found specialIcons in default theme : packageName = "
                                            + packageName);
                    return true;
                }
            }
        }
        return false;
    }

    private static String[] sSpecialThirdpartIcons;

    private static void selectSpecialIconsInDefaultTheme(Resources resources) {
        sSpecialThirdpartIcons = resources
                .getStringArray(R.array.specialicons_indefaultheme);
    }

    /**
     * Advances the parser to the first start tag and checks its name; on return the parser sits on
     * that tag. Throws XmlPullParserException when the document ends before any start tag or when
     * the first element has a different name.
     */
    public static final void beginDocument(XmlPullParser parser, String firstElementName)
            throws XmlPullParserException, IOException {
        int type;
        // Text, comments and every other event before the first element are skipped.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Do nothing
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        if (!parser.getName().equals(firstElementName)) {
            throw new XmlPullParserException("Unexpected start tag: found " + parser.getName()
                    + ", expected " + firstElementName);
        }
    }

    /**
     * customer_apps and customer_widgets are parallel arrays: the widget package at index i
     * belongs to the app at index i. Returns null when appPackage is not listed.
     */
    static public String getWidgetPackage(Context context, String appPackage) {
        String[] appStrings = context.getResources().getStringArray(
                R.array.customer_apps);
        String[] widgetStrings = context.getResources().getStringArray(
                R.array.customer_widgets);
        String pkg = null;
        for (int i = 0; i < appStrings.length; i++) {
            String app = appStrings[i];
            if (appPackage.equals(app)) {
                pkg = widgetStrings[i];
                break;
            }
        }
        return pkg;
    }

    /**
     * Returns the customer_show_apps entries as map keys with empty values, so the map works as a
     * set with constant-time lookups; duplicate entries collapse into one key.
     */
    static public HashMap<String, String> getHideAppInCustomer(Context context) {
        String[] hideApp = context.getResources().getStringArray(
                R.array.customer_show_apps);
        HashMap<String, String> result = new HashMap<String, String>();
        for (int i = 0; i < hideApp.length; i++) {
            String app = hideApp[i];
            result.put(app, "");
        }
        return result;
    }

    static public final String MUSIC_PAGE_PACKAGE_NAME = "com.oppo.widget.musicpage";

    static public final String MOOD_ALBUM_PACKAGE_NAME = "com.oppo.widget.moodalbum";

    /**
     * Starts true and becomes false once isOppoPhone has run.
     */
    public static boolean mIsOppoPhone = true;

    /**
     * Ignores the context and always returns false, also setting ThemeUtil's flag of the same name
     * to false.
     */
    public static boolean isOppoPhone(Context context){
        mIsOppoPhone = false;
        ThemeUtil.mIsOppoPhone = false;
        return mIsOppoPhone;
    }
    public static int mScreenWidth = 0;

    /**
     * Stores the shorter of the display's two sides, so the value does not change with rotation: a
     * 1920x1080 display gives 1080 either way. It must run before initStatics, which derives every
     * icon size from it.
     */
    public static void setScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);

        mScreenWidth = Math.min(outPoint.x, outPoint.y);
    }
    /**
     * One sixth of the shorter screen side in integer math: 1080 * 6 / 36 = 180, and 720 gives
     * 120. Returns 0 until setScreenWidth has run.
     */
    public static int getIconWidth(){
        return (mScreenWidth * 6 / 36);
    }
    /**
     * Snapshots a view through its drawing cache. Focus and pressed state are cleared, and
     * caching, a transparent cache background and full alpha are forced for the capture; the cache
     * is then copied and destroyed and the saved settings restored. Returns null for a null view
     * or when no cache could be built.
     */
    public static Bitmap getViewBitmap(View v) {
       Bitmap result = null;
       if (v != null) {
           v.clearFocus();
           v.setPressed(false);

           final boolean willNotCache = v.willNotCacheDrawing();
           v.setWillNotCacheDrawing(false);

           final int color = v.getDrawingCacheBackgroundColor();
           v.setDrawingCacheBackgroundColor(0);

           float alpha = v.getAlpha();
           v.setAlpha(1.0f) ;
           // An existing cache built with a nonzero background color is discarded so the rebuild
           // uses the transparent background.
           if (color != 0) {
               v.destroyDrawingCache();
           }
           v.buildDrawingCache();
           Bitmap cacheBitmap = v.getDrawingCache();
           if (cacheBitmap == null) {
               Log.e(TAG, "failed getViewBitmap of (" + v + "), cacheBitmap == null");
               return null;
           }

           // The result is made from the cache bitmap before the cache is destroyed and the view's
           // settings are restored.
           result = Bitmap.createBitmap(cacheBitmap);

           v.destroyDrawingCache();
           v.setAlpha(alpha) ;
           v.setWillNotCacheDrawing(willNotCache);
           v.setDrawingCacheBackgroundColor(color);
       }

       return result;
    }

    /**
     * Recycles and clears only the two button bitmaps; any bitmap previously returned by
     * getAllAppsBitmap or getHomeBitmap must not be drawn afterwards. The dock and badge caches
     * are left alone.
     */
    public static void recycle() {
        if (mAllAppsButton != null) {
            mAllAppsButton.recycle();
            mAllAppsButton = null;
        }
        if (mHomeButton != null) {
            mHomeButton.recycle();
            mHomeButton = null;
        }
    }

    /**
     * All of these flags follow DEBUG_LAUGHING and are therefore false.
     */
    public static final boolean DEBUG_LAUGHING_LARGEUI = DEBUG_LAUGHING ? true
            : false;

    public static final boolean DEBUG_LAUGHING_SMALL = DEBUG_LAUGHING ? true : false;

    public static final boolean DEBUG_LAUGHING_DRAG = DEBUG_LAUGHING ? true
            : false;

    public static final boolean DEBUG_LAUGHING_DRAW = DEBUG_LAUGHING ? true
            : false;

    public static final boolean DEBUG_PRIVATE_PAGE = DEBUG_LAUGHING ? true
            : false;

    /**
     * Dock entry keys in package/class form; getPrivateDockbarBitmap compares names against these
     * strings and the plain keys below.
     */
    static public String CONTACTS_NAME = "com.android.contacts/" +
            "com.android.contacts.activities.DialtactsActivity";

    static public String MUSIC_NAME = "com.oppo.music/com.oppo.music.MediaPlaybackActivity";

    static public String CAMERA_NAME = "com.oppo.gallery3d/com.oppo.camera.CameraLauncher";

    static public String GALLERY_NAME = "com.oppo.gallery3d/com.oppo.gallery3d.app.Gallery";

    static public String MAIN_NAME = "mainmenu";

    static public String MORE_NAME = "morebutton";

    static public String BLANK_NAME = "blank";

    /**
     * Dock image caches, one normal and one pressed bitmap per entry, with a single image for the
     * blank entry.
     */
    private static Bitmap mMoreBitmap = null;

    private static Bitmap mMoreBitmapPressed = null;

    private static Bitmap mMainmenuBitmap = null;

    private static Bitmap mMainmenuBitmapPressed = null;

    private static Bitmap mPhoneBitmap = null;

    private static Bitmap mPhoneBitmapPressed = null;

    private static Bitmap mMusicBitmap = null;

    private static Bitmap mMusicBitmapPressed = null;

    private static Bitmap mCameraBitmap = null;

    private static Bitmap mCameraBitmapPressed = null;

    private static Bitmap mGalleryBitmap = null;

    private static Bitmap mGalleryBitmapPressed = null;

    private static Bitmap mBlankBitmap = null;

    /**
     * Returns the cached normal or pressed image for a dock entry name, building both states of
     * that entry when the requested one is missing; the blank entry has one image and ignores
     * isPressed. An unknown name returns null.
     */
    static Bitmap getPrivateDockbarBitmap(Context context, String name, boolean isPressed) {
        Bitmap result = null;
        if (CONTACTS_NAME.equals(name)) {
            if ((mPhoneBitmap != null) && !isPressed) {
                result = mPhoneBitmap;
            } else if ((mPhoneBitmapPressed != null) && isPressed) {
                result = mPhoneBitmapPressed;
            } else {
                initPrivateDockbarBitmap(context, name);
                result = isPressed ? mPhoneBitmapPressed : mPhoneBitmap;
            }
        } else if (MUSIC_NAME.equals(name)) {
            if ((mMusicBitmap != null) && !isPressed) {
                result = mMusicBitmap;
            } else if ((mMusicBitmapPressed != null) && isPressed) {
                result = mMusicBitmapPressed;
            } else {
                initPrivateDockbarBitmap(context, name);
                result = isPressed ? mMusicBitmapPressed : mMusicBitmap;
            }
        } else if (CAMERA_NAME.equals(name)) {
            if ((mCameraBitmap != null) && !isPressed) {
                result = mCameraBitmap;
            } else if ((mCameraBitmapPressed != null) && isPressed) {
                result = mCameraBitmapPressed;
            } else {
                initPrivateDockbarBitmap(context, name);
                result = isPressed ? mCameraBitmapPressed : mCameraBitmap;
            }
        } else if (GALLERY_NAME.equals(name)) {
            if ((mGalleryBitmap != null) && !isPressed) {
                result = mGalleryBitmap;
            } else if ((mGalleryBitmapPressed != null) && isPressed) {
                result = mGalleryBitmapPressed;
            } else {
                initPrivateDockbarBitmap(context, name);
                result = isPressed ? mGalleryBitmapPressed : mGalleryBitmap;
            }
        } else if (MAIN_NAME.equals(name)) {
            if ((mMainmenuBitmap != null) && !isPressed) {
                result = mMainmenuBitmap;
            } else if ((mMainmenuBitmapPressed != null) && isPressed) {
                result = mMainmenuBitmapPressed;
            } else {
                initPrivateDockbarBitmap(context, name);
                result = isPressed ? mMainmenuBitmapPressed : mMainmenuBitmap;
            }
        } else if (MORE_NAME.equals(name)) {
            if ((mMoreBitmap != null) && !isPressed) {
                result = mMoreBitmap;
            } else if ((mMoreBitmapPressed != null) && isPressed) {
                result = mMoreBitmapPressed;
            } else {
                initPrivateDockbarBitmap(context, name);
                result = isPressed ? mMoreBitmapPressed : mMoreBitmap;
            }
        } else if (BLANK_NAME.equals(name)) {
            if (mBlankBitmap != null) {
                result = mBlankBitmap;
            } else {
                initPrivateDockbarBitmap(context, name);
                result = mBlankBitmap;
            }
        }
        return result;
    }

    /**
     * Builds both states of one entry through ConvertIcon, overwriting any cached pair for it; an
     * unknown name changes nothing.
     */
    static void initPrivateDockbarBitmap(Context context, String name) {
        Resources r = context.getResources();

        if (CONTACTS_NAME.equals(name)) {
            mPhoneBitmap = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_phone), context, false, -1);
            mPhoneBitmapPressed = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_phone_pressed), context, false, -1);
        } else if (MUSIC_NAME.equals(name)) {
            mMusicBitmap = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_music), context, false, -1);
            mMusicBitmapPressed = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_music_pressed), context, false, -1);
        } else if (CAMERA_NAME.equals(name)) {
            mCameraBitmap = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_camera), context, false, -1);
            mCameraBitmapPressed = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_camera_pressed), context, false, -1);
        } else if (GALLERY_NAME.equals(name)) {
            mGalleryBitmap = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_gallery), context, false, -1);
            mGalleryBitmapPressed = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_gallery_pressed), context, false, -1);
        } else if (MAIN_NAME.equals(name)) {
            mMainmenuBitmap = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_allappsbutton), context, false, -1);
            mMainmenuBitmapPressed = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_allappsbutton_pressed), context, false, -1);
        } else if (MORE_NAME.equals(name)) {
            mMoreBitmap = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_more), context, false, -1);
            mMoreBitmapPressed = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_more_pressed), context, false, -1);
        } else if (BLANK_NAME.equals(name)) {
            mBlankBitmap = Utilities.createIconBitmap(r
                    .getDrawable(R.drawable.ic_privatedockbar_blank), context, false, -1);
        }
    }

    /**
     * Badge drawable whose bounds are set to its intrinsic size, so it can be drawn at the canvas
     * origin without sizing; the same instance is shared by every caller.
     */
    private static Drawable mNewInstallPrefix = null;

    private static int mNewInstallPrefixWidth = -1;

    private static int mNewInstallPrefixHeight = -1;

    static Drawable getNewInstallPrefix(Context context) {
        if (mNewInstallPrefix != null) {
            return mNewInstallPrefix;
        } else {
            initNewInstallPrefix(context);
            return mNewInstallPrefix;
        }
    }

    private static void initNewInstallPrefix(Context context) {
        Resources r = context.getResources();
        mNewInstallPrefix = r.getDrawable(R.drawable.new_install_prefix);
        mNewInstallPrefixWidth = mNewInstallPrefix.getIntrinsicWidth();
        mNewInstallPrefixHeight = mNewInstallPrefix.getIntrinsicHeight();
        mNewInstallPrefix.setBounds(0, 0, mNewInstallPrefixWidth, mNewInstallPrefixHeight);
    }

    /**
     * Creates a context for another package with CONTEXT_IGNORE_SECURITY; a package that is not
     * installed is logged and null is returned.
     */
    public static Context getRemoteContext(Context context, String packageName) {
        Context tmpContext = null;
        try {
            tmpContext = context.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return tmpContext;
    }

    /**
     * Reflects the bottom third: a 90 px image gets finalHeight 90 / 3 + 90 = 120, so the
     * reflection strip is 30 px.
     */
    static public Bitmap createReflectedImage(Bitmap originalImage) {
        final int height = originalImage.getHeight();
        return createReflectedImage(originalImage, 0, height / 3 + height);
    }

    /**
     * Returns a new bitmap finalHeight tall holding the original at PaddingTop and, below it, a
     * vertically flipped copy of its bottom finalHeight - height rows, faded by a gradient. The
     * gap between them is twice getTransparentRegion plus 6, so 4 when the bottom row qualifies
     * and 6 when no row does.
     */
    static public Bitmap createReflectedImage(Bitmap originalImage, int PaddingTop, int finalHeight) {
        // The gap we want between the reflection and the original image
        final int reflectionGap = getTransparentRegion(originalImage) * 2 + 6;
        final int width = originalImage.getWidth();
        final int height = originalImage.getHeight();

        // This will not scale but will flip on the Y axis
        Matrix matrix = new Matrix();
        // The flip applies to the source rows from 2 * height - finalHeight downward: for height
        // 90 and finalHeight 120, rows 60 to 89, the bottom 30.
        matrix.preScale(1, -1);

        // Create a Bitmap with the flip matrix applied to it.
        // We only want the bottom part of the image
        Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height * 2
                - finalHeight, width, finalHeight - height, matrix, false);

        // Create a new bitmap with same width but taller to fit reflection
        final Bitmap bitmapWithReflection = Bitmap.createBitmap(width, finalHeight,
                Bitmap.Config.ARGB_8888);

        // Create a new Canvas with the bitmap that's big enough for
        // the image plus gap plus reflection
        final Canvas canvas = new Canvas(bitmapWithReflection);
        // Draw in the original image
        canvas.drawBitmap(originalImage, 0, PaddingTop, null);
        // Draw in the reflection
        canvas.drawBitmap(reflectionImage, 0, PaddingTop + height + reflectionGap, null);

        // Create a shader that is a linear gradient that covers the
        // reflection
        final Paint paint = new Paint();
        // With DST_IN the existing pixels keep only the gradient's alpha share, which runs from
        // 0x20 down to 0, so the reflection fades out; the original above the rectangle is not
        // touched.
        final LinearGradient shader = new LinearGradient(0, PaddingTop + height + reflectionGap
                / 2, 0, bitmapWithReflection.getHeight() + PaddingTop + reflectionGap,
                0x20FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
        // Set the paint to use this shader (linear gradient)
        paint.setShader(shader);
        // Set the Transfer mode to be porter duff and destination in
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Draw a rectangle using the paint with our linear gradient
        canvas.drawRect(0, PaddingTop + height + reflectionGap / 2, width,
                bitmapWithReflection.getHeight() + PaddingTop + reflectionGap, paint);
        return bitmapWithReflection;
    }

    /**
     * Scans rows from the bottom up and returns i - height for the first row holding a pixel whose
     * value shifted right by 24 bits exceeds 30, so the result is -1 when the bottom row qualifies
     * and 0 when no row does. All pixels are first copied into one int array.
     */
    static public int getTransparentRegion(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        // a array of exists pixels
        int[] pixels = new int[width * height];

        // get exists pixels data
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        // scan rows from the bottom for the first one with a visible pixel
        for (int i = height - 1; i >= 0; i--) {
            int k = 0;
            for (k = 0; k < width; k++) {
                if ((pixels[i * width + k] >> 24) > 30) {
                    break;
                }
            }
            if (k != width) {
                return i - height;
            }
        }
        return 0;
    }
}
