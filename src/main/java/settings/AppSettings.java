/*
 * Holds app-wide state: a static tryout-screen flag, a launch counter in the "app" preferences
 * file, and the extras for the keyboard setup screen.
 */
package settings;

import android.content.Context;
import android.os.Bundle;

import com.bralerix.plugin.manager.App;

import theme.ThemeInfo;
import theme.ThemeManager;

public final class AppSettings {
    /**
     * True while the tryout screen is in front.
     */
    public static boolean foreground;

    public static void setForeground(boolean inFront) {
        foreground = inFront;
    }

    public static void countUsage(Context context) {
        // Reads the stored count, adds one and writes it with apply, so the write finishes
        // asynchronously; the first call stores 1.
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit()
                .putInt("usage_count", getUsageCount(context) + 1).apply();
    }

    /**
     * How many times the app has been started.
     */
    public static int getUsageCount(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getInt("usage_count", 0);
    }

    /**
     * Extras for the keyboard setup screen.
     */
    public static Bundle createBundle(String source, String key, String name) {
        Bundle bundle = new Bundle(3);
        bundle.putString("source", source);
        bundle.putString("key", key);
        bundle.putString("name", name);
        return bundle;
    }

    public static Bundle getBundle() {
        ThemeInfo theme = ThemeManager.Holder.INSTANCE.getCurrentTheme(App.getContext());
        // Source is always "app"; key and name come from the current theme, which is the app's own
        // when the stored one is not found.
        return createBundle("app", theme.themePackageName, theme.name);
    }
}
