package com.oppo.launcher.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.Utilities;


/**
 * Makes launcher icons from app icons: every icon takes the launcher's icon size; an app icon that
 * is not the theme's own (third party) is put on the theme's icon background, cut by its mask and
 * covered with its shade when the theme has them.
 */
public class ConvertIcon {
    /** How a theme shapes third party icons: by a mask picture, or by scaling onto its background. */
    public enum IconBgTpye {
        MASK, SCALE
    }

    /** The theme's mask among its icons (res/drawable-*dpi/icon_mask.png in the icons zip). */
    private static final String ICON_MASK = "icon_mask";
    /** A third party icon takes this part of the background tile. */
    private static final float THIRD_PART_SCALE = 0.8f;

    public static int getIconSize() {
        int size = Utilities.getIconWidth();
        // If Utilities gives no width (0 or less), the system's app icon size is used.
        if (size <= 0) {
            size = Resources.getSystem().getDimensionPixelSize(android.R.dimen.app_icon_size);
        }
        return size;
    }

    /**
     * MASK when the current theme's icons bring a mask, SCALE otherwise.
     */
    public static IconBgTpye getIconBgTpye() {
        // The theme util is asked on every call, so the answer follows the current theme.
        Drawable mask = ThirdPartOppoThemeUtil.getThirdPartOppoThemeUtil().getIconDrawableByFileName(ICON_MASK);
        return mask != null ? IconBgTpye.MASK : IconBgTpye.SCALE;
    }

    public static Bitmap convertIconBitmap(Drawable icon, Resources res, boolean isThirdPart, int iphoneStyleIconId) {
        int size = getIconSize();
        return convertIconBitmap(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888), icon, res, isThirdPart,
                iphoneStyleIconId);
    }

    /**
     * Draws the icon into dst (cleared first) and returns it.
     */
    public static Bitmap convertIconBitmap(Bitmap dst, Drawable icon, Resources res, boolean isThirdPart,
            int iphoneStyleIconId) {
        if (dst == null || icon == null) {
            return dst;
        }
        // A non-square dst is drawn only in the top-left square of its shorter side.
        int size = Math.min(dst.getWidth(), dst.getHeight());
        // Cleared so that a reused bitmap keeps nothing of its previous icon.
        dst.eraseColor(0);
        Canvas canvas = new Canvas(dst);
        LauncherApplication app = LauncherApplication.getAppContext();
        // The drawable's bounds are borrowed for drawing and put back at the end, because the same
        // drawable may be drawn elsewhere.
        Rect old = new Rect(icon.getBounds());
        Rect full = new Rect(0, 0, size, size);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The mask takes precedence: when both are set, a third-party icon is masked and gets no
        // background.
        if (isThirdPart && app != null && app.mMaskBitmap != null) {
            // MASK: the icon fills the tile and is cut to the mask's shape.
            icon.setBounds(full);
            icon.draw(canvas);
            Paint mask = new Paint(Paint.FILTER_BITMAP_FLAG);
            // DST_IN keeps icon pixels only where the mask is opaque, weighted by the mask's
            // alpha.
            mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(app.mMaskBitmap, null, full, mask);
        } else if (isThirdPart && app != null && app.mIconBgBitmap != null) {
            // SCALE: the icon is scaled onto the theme's background and covered with its shade.
            canvas.drawBitmap(app.mIconBgBitmap, null, full, paint);
            // For a 144 px tile the inset is 14 (cut toward zero), leaving the icon 116 px.
            int inset = (int) (size * (1 - THIRD_PART_SCALE) / 2);
            icon.setBounds(inset, inset, size - inset, size - inset);
            icon.draw(canvas);
            if (app.mIconShadeBitmap != null) {
                canvas.drawBitmap(app.mIconShadeBitmap, null, full, paint);
            }
        } else {
            icon.setBounds(full);
            icon.draw(canvas);
        }
        icon.setBounds(old);
        return dst;
    }
}
