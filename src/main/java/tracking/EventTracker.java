/*
 * Two static helpers. One launches an intent through an activity-result launcher, logging rather
 * than throwing when no activity can handle it. The other builds analytics parameters prefilled
 * with the package name and version.
 */
package tracking;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import analytics.AnalyticsEvent;

public final class EventTracker {

    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("EventTracker", "no activity for " + intent, e);
        }
    }

    /**
     * Fresh event parameters with the fields every event carries.
     */
    public static AnalyticsEvent.EventParams createParams(Context context) {
        AnalyticsEvent.EventParams params = new AnalyticsEvent.EventParams();
        params.put("pkg", context.getPackageName());
        // The version is a fixed string here, not read from the installed package.
        params.put("version", "8.7.1_0615");
        return params;
    }
}
