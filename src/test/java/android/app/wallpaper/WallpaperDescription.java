package android.app.wallpaper;

// Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, missing from API 35 android-all.
public final class WallpaperDescription {
}
