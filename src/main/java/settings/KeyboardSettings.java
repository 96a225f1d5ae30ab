/*
 * Reads and writes keyboard options in the "keyboard_settings" preferences file. Each call fetches
 * the preferences afresh, so static and instance members see the same values.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/**
 * The keyboard's own settings, kept in preferences.
 */
public final class KeyboardSettings {

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    public static boolean isTablet() {
        // A smallest width of 600dp or more counts as a tablet; e.g. 411 gives false and 800 gives
        // true, and rotation does not change it.
        return App.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isOneHandMode() {
        return prefs().getBoolean("one_hand", false);
    }

    public static void setOneHandMode(boolean oneHand) {
        prefs().edit().putBoolean("one_hand", oneHand).apply();
    }

    public boolean isSplitMode() {
        return prefs().getBoolean("split", false);
    }

    public void setSplitMode(boolean split) {
        prefs().edit().putBoolean("split", split).apply();
    }

    public float getSoundVolume() {
        // Returns 0.5 until a volume is stored.
        return prefs().getFloat("sound_volume", 0.5f);
    }

    public boolean isSoundEnabled() {
        return prefs().getBoolean("sound", false);
    }

    public void setSoundEnabled(boolean enabled) {
        prefs().edit().putBoolean("sound", enabled).apply();
    }
}
