/*
 * ThemeListAdapter passing the string "online_theme" upward; the LatinIME argument is neither kept
 * nor forwarded.
 */
package app.settings;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import themelist.ThemeListAdapter;

public final class OnlineThemesAdapter extends ThemeListAdapter {
    public OnlineThemesAdapter(ThemeSettingsHolder holder, ArrayList items, LatinIME inputMethod) {
        super(holder, items, "online_theme");
    }
}
