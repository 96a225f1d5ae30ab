/*
 * Shows two setup steps as buttons, one opening the system input method settings and one the input
 * method picker, with an optional subtitle from the "name" in the "extra_bundle" bundle.
 * finishIfDone runs on each resume and whenever the window regains focus; when its check passes,
 * the screen returns RESULT_OK and closes.
 */
package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.bralerix.ui.SimpleScreenActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

import keyboardstate.KeyboardEnabledChecker;

/** Keyboard setup (enable, then select); RESULT_OK once done. Extra "extra_bundle": name/key/source. */
public final class SetupKeyboardActivity extends SimpleScreenActivity {
    public static final IntentFactory Companion = new IntentFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(getString(R.string.setup_title));
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        // Without a bundle no subtitle is set.
        if (bundle != null) toolbar.setSubtitle(bundle.getString("name"));
        addButton(R.string.setup_step_enable).setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        addButton(R.string.setup_step_select).setOnClickListener(
                v -> ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker());
    }

    private Button addButton(int text) {
        Button button = new Button(this);
        // Each step string is formatted with the keyboard's name from ime_name as its argument.
        button.setText(getString(text, getString(R.string.ime_name)));
        content.addView(button);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishIfDone();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // closing the picker dialog refocuses the window without onResume
        if (hasFocus) finishIfDone();
    }

    private void finishIfDone() {
        // The isFinishing guard keeps onResume and a focus change from both setting the result and
        // finishing.
        if (!isFinishing() && !KeyboardEnabledChecker.isEnabled(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public static final class IntentFactory {
        public final Intent createIntent(Context context, Bundle bundle) {
            // Uses the same "extra_bundle" key that onCreate reads; a null bundle just leaves the
            // subtitle unset.
            return new Intent(context, SetupKeyboardActivity.class).putExtra("extra_bundle", bundle);
        }
    }
}
