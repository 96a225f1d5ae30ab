/*
 * Reports whether SettingsActivity resolves as an explicit intent in this app; resolveActivity
 * returns null when no activity matches.
 */
package rg;

import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.manager.App;
import com.bralerix.ui.SettingsActivity;

public final class SettingsChecker {
    public static boolean canOpenSettings() {
        Context context = App.getContext();
        return context.getPackageManager().resolveActivity(new Intent(context, SettingsActivity.class), 0) != null;
    }
}
