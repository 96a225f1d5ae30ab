/*
 * Lists LanguageHolder's language tags as single-choice rows and checks the current one. On a tap,
 * it stores the chosen tag and closes.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ikeyboard.theme.neon.gothic.skull.R;

import h0.LanguageHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LanguageChooserActivity extends SimpleScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showScreen(getString(R.string.menu_language));
        final List<String> tags = LanguageHolder.instance.getLanguages();
        List<String> names = new ArrayList<>();
        // Names follow the order of the tags, so a row position indexes tags directly; for
        // example, fr-CA shows as French (Canada) under an English default locale.
        for (String tag : tags) names.add(Locale.forLanguageTag(tag).getDisplayName());
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(tags.indexOf(LanguageHolder.instance.language), true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The tag is stored, not the display name.
            LanguageHolder.instance.language = tags.get(position);
            finish();
        });
        content.addView(listView);
    }
}
