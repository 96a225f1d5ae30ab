/*
 * Keys for SettingsStore.getService; SERVICE_SETTING yields the shared KeyboardSettings.
 */
package service;

public enum SettingKey {
    SERVICE_SETTING
}
