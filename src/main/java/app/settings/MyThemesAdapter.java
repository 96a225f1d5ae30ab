/*
 * ThemeListAdapter that passes the string "my_theme" to the base class; the input method argument
 * is dropped.
 */
package app.settings;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;

import themelist.ThemeListAdapter;

public final class MyThemesAdapter extends ThemeListAdapter {
    public MyThemesAdapter(ThemeSettingsHolder holder, ArrayList items, LatinIME inputMethod) {
        super(holder, items, "my_theme");
    }
}
