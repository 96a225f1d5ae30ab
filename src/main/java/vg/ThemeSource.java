package vg;

/** Where the DIY theme's background picture came from (its url), null for the user's own picture. */
public final class ThemeSource {
    public static String source;
}
