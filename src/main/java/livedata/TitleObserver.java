/*
 * Keeps at most one title row at the head of the theme list. On each value it drops any leading
 * TitleItem, inserts a fresh one for a non-empty title, and redraws; a null or empty title leaves
 * no title row.
 */
package livedata;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.TitleItem;

import home.ThemeHomeFragment;

import java.util.ArrayList;

public final class TitleObserver implements Observer<String> {
    private final ThemeHomeFragment fragment;

    public TitleObserver(ThemeHomeFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(String title) {
        ArrayList items = this.fragment.themeAdapter.items;
        // The items observer keeps index 0 only when it holds a TitleItem, so the title has to
        // stay first.
        if (!items.isEmpty() && items.get(0) instanceof TitleItem) {
            items.remove(0);
        }
        if (title != null && !title.isEmpty()) {
            items.add(0, new TitleItem(title));
        }
        this.fragment.themeAdapter.notifyDataSetChanged();
    }
}
