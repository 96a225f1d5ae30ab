package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in a method signature; the
 * API 35 android-all lacks it, so WallpaperManager can't load without this empty test-only class.
 */
public final class WallpaperDescription {
}
