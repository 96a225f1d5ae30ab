/*
 * Maps a key to one KeyboardSettings instance created when the class loads, so every caller gets
 * the same object and must cast it.
 */
package service;

import settings.KeyboardSettings;

/**
 * Hands out the keyboard's services by key.
 */
public final class SettingsStore {
    private static final KeyboardSettings KEYBOARD_SETTINGS = new KeyboardSettings();

    public static Object getService(SettingKey key) {
        switch (key) {
            case SERVICE_SETTING:
                return KEYBOARD_SETTINGS;
            default:
                return null;
        }
    }
}
