package android.app.wallpaper;

/**
 * Stand-in for Android 16's (API 36) android.app.wallpaper.WallpaperDescription, which the SDK 35 android-all jar
 * lacks: Robolectric 4.18.1's ShadowWallpaperManager names it in method signatures, so without it WallpaperManager
 * cannot load under Robolectric. Tests only; nothing calls it.
 */
public final class WallpaperDescription {
}
