/*
 * Shows a single switch bound to the preference pref_developer_options, off by default; each
 * toggle writes the new value at once with apply.
 */
package com.bralerix.ui;

import android.os.Bundle;

import com.ikeyboard.theme.neon.gothic.skull.R;

import dj.PrefUtils;

public final class DeveloperOptionsActivity extends SimpleScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(getString(R.string.developer_options));
        // The screen title string also labels the switch.
        addSwitch(R.string.developer_options, PrefUtils.getBoolean("pref_developer_options", false),
                (v, on) -> PrefUtils.prefs().edit().putBoolean("pref_developer_options", on).apply());
    }
}
