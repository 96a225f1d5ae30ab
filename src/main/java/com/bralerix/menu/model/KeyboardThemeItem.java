/*
 * Immutable wrapper that carries one ThemeInfo to list code.
 */
package com.bralerix.menu.model;

import theme.ThemeInfo;

public final class KeyboardThemeItem {
    public final ThemeInfo theme;

    public KeyboardThemeItem(ThemeInfo theme) {
        this.theme = theme;
    }
}
