/*
 * Subclasses call showScreen from onCreate and then add rows to content. toolbar and content stay
 * null until showScreen runs, so addSwitch fails if called before it. BaseActivity applies the
 * insets afterwards, in onPostCreate.
 */
package com.bralerix.ui;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ikeyboard.theme.neon.gothic.skull.R;

/** Base of the small screens: a toolbar with a back arrow over a vertical list of views. */
public abstract class SimpleScreenActivity extends BaseActivity {
    public Toolbar toolbar;
    public LinearLayout content;

    protected final void showScreen(CharSequence title) {
        setContentView(R.layout.activity_simple);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(v -> finish());
        content = findViewById(R.id.content);
    }

    /**
     * Rows stack in the order of the calls, each padded equally on all four sides by
     * settings_row_padding.
     */
    protected final void addSwitch(int text, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        SwitchCompat view = new SwitchCompat(this);
        view.setText(text);
        // This is set before the listener, so the initial value does not trigger a write.
        view.setChecked(checked);
        view.setOnCheckedChangeListener(listener);
        int padding = getResources().getDimensionPixelSize(R.dimen.settings_row_padding);
        view.setPadding(padding, padding, padding, padding);
        content.addView(view);
    }
}
