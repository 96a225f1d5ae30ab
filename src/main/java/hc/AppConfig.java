/*
 * All values here live in the default preferences reached through PrefUtils.
 */
package hc;

import android.content.Context;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.neon.gothic.skull.R;

import dj.PrefUtils;

import java.util.UUID;

/** Device UID (made once, kept) and settings with defaults in res/values. */
public final class AppConfig {
    /**
     * Read once when the class loads, so a value stored later is not seen until the process
     * restarts.
     */
    public static String channel = setting("app_channel", R.string.app_channel);
    public static String kolaAppKey = setting("kola_app_key", R.string.kola_app_key);

    public static String getDeviceUid() {
        String uid = PrefUtils.prefs().getString("device_uid", null);
        // Only on the first call is a new random UUID stored; later calls return that same string.
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            PrefUtils.prefs().edit().putString("device_uid", uid).apply();
        }
        return uid;
    }

    private static String setting(String key, int def) {
        Context context = App.getContext();
        return PrefUtils.prefs().getString(key, context.getString(def));
    }
}
