/*
 * Reads the app's default SharedPreferences through the application context from App, so callers
 * need no Context of their own.
 */
package dj;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;

public final class PrefUtils {
    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }
}
