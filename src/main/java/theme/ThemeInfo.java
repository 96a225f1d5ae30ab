package theme;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * One keyboard theme: its name, its package and the colours it defines.
 */
public class ThemeInfo {
    public String name;
    public String themePackageName;
    public final HashMap<String, Integer> colors = new HashMap<>();

    public ThemeInfo(String name, String themePackageName) {
        this.name = name;
        this.themePackageName = themePackageName;
    }

    /**
     * A drawable of the theme by its resource name, or null when the theme has none.
     */
    public Drawable loadDrawable(String name) {
        return null;
    }

    public Drawable loadIcon() {
        return loadDrawable("keyboard_preview");
    }
}
