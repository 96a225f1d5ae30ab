/*
 * Shows three switches whose listeners write straight through to KeyboardSettings as they are
 * toggled. Sound and split go through the instance from SettingsStore, and one-hand mode goes
 * through static methods.
 */
package com.bralerix.ui;

import android.os.Bundle;

import com.ikeyboard.theme.neon.gothic.skull.R;

import service.SettingKey;
import service.SettingsStore;
import settings.KeyboardSettings;

public final class SettingsActivity extends SimpleScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(getString(R.string.menu_settings));
        // The cast throws ClassCastException if the service registered under SERVICE_SETTING is
        // not a KeyboardSettings.
        final KeyboardSettings settings = (KeyboardSettings) SettingsStore.getService(SettingKey.SERVICE_SETTING);
        addSwitch(R.string.settings_sound, settings.isSoundEnabled(), (v, on) -> settings.setSoundEnabled(on));
        addSwitch(R.string.settings_one_hand, KeyboardSettings.isOneHandMode(), (v, on) -> KeyboardSettings.setOneHandMode(on));
        addSwitch(R.string.settings_split, settings.isSplitMode(), (v, on) -> settings.setSplitMode(on));
    }
}
