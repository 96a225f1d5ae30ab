package keyboardstate;

import android.content.Context;
import android.provider.Settings;

/**
 * Answers true while keyboard setup is still needed: this keyboard is not enabled, or not the
 * selected one.
 */
public final class KeyboardEnabledChecker {

    public static String imeId(Context context) {
        return context.getPackageName() + "/com.android.inputmethod.latin.LatinIME";
    }

    public static boolean isEnabled(Context context) {
        String id = imeId(context);
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        boolean isEnabled = false;
        if (enabled != null) {
            for (String entry : enabled.split(":")) {
                // an entry may carry its subtypes after ';'
                if (entry.split(";")[0].equals(id)) {
                    isEnabled = true;
                }
            }
        }
        String selected = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return !(isEnabled && id.equals(selected));
    }
}
