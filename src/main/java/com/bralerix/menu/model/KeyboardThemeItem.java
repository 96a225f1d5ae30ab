package com.bralerix.menu.model;

import theme.ThemeInfo;

/**
 * A theme card of the theme panel.
 */
public final class KeyboardThemeItem {
    public final ThemeInfo theme;

    public KeyboardThemeItem(ThemeInfo theme) {
        this.theme = theme;
    }
}
