/*
 * Handles an activity result by ignoring its contents: if the fragment is still attached and the
 * keyboard is not enabled, it opens the try-out keyboard.
 */
package home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import keyboardstate.KeyboardEnabledChecker;

public final class KeyboardSetupResultCallback implements ActivityResultCallback<ActivityResult> {
    private final KeyboardHomeFragment fragment;

    public KeyboardSetupResultCallback(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // isAdded is checked first because requireContext throws once the fragment is detached.
        if (this.fragment.isAdded() && !KeyboardEnabledChecker.isEnabled(this.fragment.requireContext())) {
            this.fragment.openTryoutKeyboard();
        }
    }
}
