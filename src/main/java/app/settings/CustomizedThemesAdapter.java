/*
 * ThemeListAdapter over the settings holder's items that passes the fixed string
 * "customized_theme" to the base class; the LatinIME argument goes unused.
 */
package app.settings;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import themelist.ThemeListAdapter;

public final class CustomizedThemesAdapter extends ThemeListAdapter {
    public CustomizedThemesAdapter(ThemeSettingsHolder holder, ArrayList items, LatinIME inputMethod) {
        super(holder, items, "customized_theme");
    }
}
