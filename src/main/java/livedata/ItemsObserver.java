/*
 * Replaces the theme list's content with each new list while keeping a leading TitleItem. It
 * clears everything after that title, or the whole list when no title leads, appends the new items
 * and redraws the adapter.
 */
package livedata;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.TitleItem;

import home.ThemeHomeFragment;

import java.util.ArrayList;
import java.util.List;

public final class ItemsObserver implements Observer<List<Item>> {
    private final ThemeHomeFragment fragment;

    public ItemsObserver(ThemeHomeFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(List<Item> list) {
        ArrayList items = this.fragment.themeAdapter.items;
        items.subList(!items.isEmpty() && items.get(0) instanceof TitleItem ? 1 : 0, items.size()).clear();
        items.addAll(list);
        this.fragment.themeAdapter.notifyDataSetChanged();
    }
}
