/*
 * Blurs a bitmap by copying its pixels into an int array and running the native blur_native from
 * the blur_utils library over it twice per iteration. The result goes into a new ARGB_8888 bitmap
 * of the same size, and null input returns null.
 */
package com.nearme.commonlib.image;

import android.graphics.Bitmap;

public class ImageBlur {

	private static final int ITERATIONS = 2;
    public static final boolean DEBUG = false;

	public static native void blur_native(int[] in, int[] out, int width, int height,float radius);
	
	
	public static Bitmap blurImage(Bitmap bitmap, float radius)
    {
        if(bitmap == null)
        {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int[] in = new int[w * h];
        int[] out = new int[w * h];
        
        Bitmap res = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.getPixels(in, 0, w, 0, 0, w, h);

        // each pass blurs along one axis, the second call works on the transposed result
        for(int i = 0; i < ITERATIONS; i++)
        {
        	blur_native(in, out, w, h, radius);
			blur_native(out, in, h, w, radius);
        }

        // The second call of each iteration writes into in, so in holds the final pixels.
        res.setPixels(in, 0, w, 0, 0, w, h);

        return res;
    }
	
	static {
		System.loadLibrary("blur_utils");
	}
    
}
