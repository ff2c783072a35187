package com.oppo.liveweather;

/**
 * A loaded GL texture: its id and the size of the image it was made from.
 */
public class TextureInfo {
    /**
     * 0 when the image could not be loaded.
     */
    public int Id;
    /**
     * The image's own size, before any scaling to powers of two.
     */
    public int Width;
    public int Height;
}
