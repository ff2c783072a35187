/*
 * Stands in, for the tests only, for the SDK 36 class android.app.wallpaper.WallpaperDescription:
 * Robolectric 4.18.1's ShadowWallpaperManager names it in its methods, and the SDK 35 android-all
 * jar that the tests run on has no such class, so without it every use of WallpaperManager fails
 * with NoClassDefFoundError.
 */
package android.app.wallpaper;

/**
 * Empty: only its presence is needed so the shadow's method signatures resolve.
 */
public final class WallpaperDescription {
}
