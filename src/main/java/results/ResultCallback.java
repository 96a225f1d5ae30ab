/*
 * Reacts to an activity result by id, and only id 1 does anything: it treats the owner as the
 * tryout screen. When the keyboard is not reported enabled, it applies the tryout theme if that
 * differs from the current one, then shows the preview.
 */
package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import keyboardstate.KeyboardEnabledChecker;

import theme.ThemeManager;

public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    private final Object owner;
    private final int id;

    public ResultCallback(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (id == 1) { // back from keyboard setup on the tryout screen
            TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
            if (KeyboardEnabledChecker.isEnabled(activity)) {
                return;
            }
            // An empty package name skips the theme switch but still reaches the preview.
            if (activity.packageName.length() > 0
                    && !ThemeManager.Holder.INSTANCE.isCurrentTheme(activity.packageName)) {
                activity.applyTryoutTheme();
            }
            activity.showPreviewIfNeeded();
        }
    }
}
