package builtin;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import theme.ThemeInfo;

/**
 * A theme made inside the app, such as a saved DIY theme; it draws with its own colours.
 */
public class BuiltinTheme extends ThemeInfo {
    public final int backgroundColor;

    public BuiltinTheme(String name, String themePackageName, int backgroundColor) {
        super(name, themePackageName);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Drawable loadDrawable(String name) {
        return new ColorDrawable(backgroundColor);
    }
}
