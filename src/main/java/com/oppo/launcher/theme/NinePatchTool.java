/*
 * Turns a picture stream into a drawable, keeping the nine-patch stretching of pictures that carry
 * a compiled chunk.
 */
package com.oppo.launcher.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.InputStream;

/**
 * Reads a theme's picture: a compiled nine-patch becomes a NinePatchDrawable, others a
 * BitmapDrawable.
 */
public class NinePatchTool {
    public static Drawable decodeDrawableFromStream(InputStream is, Resources res) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // An empty or undecodable stream yields null.
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        // Only a compiled nine-patch carries a valid chunk; its padding here is an empty Rect.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(res, bitmap, chunk, new Rect(), null);
        }
        return new BitmapDrawable(res, bitmap);
    }
}
