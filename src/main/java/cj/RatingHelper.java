/*
 * Opens the app's store listing, first through the store app's market URI and, if no activity
 * handles it, through the listing's web address; if neither resolves, it only logs a warning.
 */
package cj;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class RatingHelper {
    public static void openStoreListing(Context context) {
        String pkg = context.getPackageName();
        try {
            open(context, "market://details?id=" + pkg);
        } catch (ActivityNotFoundException e) {
            try {
                open(context, "https://play.google.com/store/apps/details?id=" + pkg);
            } catch (ActivityNotFoundException e2) {
                Log.w("RatingHelper", "no app can open the store page", e2);
            }
        }
    }

    private static void open(Context context, String url) {
        // NEW_TASK lets this start an activity from a context that is not an activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
