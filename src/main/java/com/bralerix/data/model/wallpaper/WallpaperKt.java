package com.bralerix.data.model.wallpaper;

public final class WallpaperKt {

    /** True when the wallpaper must be unlocked before it can be applied; false for null. */
    public static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.locked;
    }
}
