/*
 * loadDrawable overrides the ThemeInfo version by going straight to loadPluginDrawable, without
 * calling the superclass, so every drawable for this theme is looked up in the named package.
 */
package plugin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import theme.ThemeInfo;

/**
 * A theme shipped as another installed app; its drawables come from that app's resources.
 */
public class PluginTheme extends ThemeInfo {
    public final String packageName;

    public PluginTheme(String name, String packageName) {
        super(name, packageName);
        this.packageName = packageName;
    }

    /**
     * Creates a package context for packageName and resolves the name as a drawable there. An
     * unknown name, whose identifier is 0, or any exception, such as the package not being
     * installed, returns null.
     */
    public Drawable loadPluginDrawable(String name) {
        try {
            Context context = App.getContext().createPackageContext(packageName, 0);
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : resources.getDrawable(id, null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Drawable loadDrawable(String name) {
        return loadPluginDrawable(name);
    }
}
