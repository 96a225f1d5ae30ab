/*
 * canShow reads the RATE flag from a private preferences file and allows the prompt until that
 * flag is true. showDialog builds an alert whose positive button calls
 * RatingHelper.openStoreListing with the activity, and whose negative button only closes the
 * dialog.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import cj.RatingHelper;

import com.ikeyboard.theme.neon.gothic.skull.R;

/** The rate prompt and the preferences that remember it (keyboard show count, RATE flag). */
public final class RateDialogHelper {
    public final SharedPreferences preferences;

    public RateDialogHelper(Context context) {
        preferences = context.getSharedPreferences("com.kikatech.theme.shared.preference", Context.MODE_PRIVATE);
    }

    public final boolean canShow() {
        return !preferences.getBoolean("com.kikatech.theme.shared.preference.key.RATE", false);
    }

    public final void showDialog(Activity activity, Object unused) {
        // Returns early for a finishing activity, whose window can no longer host a new dialog.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tryout_rate_title)
                .setMessage(R.string.tryout_rate_message)
                .setPositiveButton(R.string.tryout_rate_now,
                        (dialog, which) -> RatingHelper.openStoreListing(activity))
                .setNegativeButton(R.string.tryout_rate_later, null)
                .show();
    }
}
