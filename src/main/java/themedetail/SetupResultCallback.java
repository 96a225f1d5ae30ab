/*
 * Runs when keyboard setup returns; the result code and data are ignored, and the tryout opens
 * only when KeyboardEnabledChecker.isEnabled reports false for the activity.
 */
package themedetail;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import keyboardstate.KeyboardEnabledChecker;

/**
 * Back from keyboard setup: once setup is no longer needed, the tryout opens.
 */
public final class SetupResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ThemeDetailActivity activity;

    public SetupResultCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (!KeyboardEnabledChecker.isEnabled(activity)) {
            // Unlike the dialog path, this opens the tryout without passing a source.
            activity.openTryout();
        }
    }
}
