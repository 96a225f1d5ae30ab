package livedata;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.TitleItem;

import home.ThemeHomeFragment;

import java.util.ArrayList;
import java.util.List;

/** Replaces the tab's rows, keeping the title row. */
public final class ItemsObserver implements Observer<List<Item>> {
    private final Object owner;
    private final int id;

    public ItemsObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(List<Item> list) {
        switch (id) {
            case 6: {
                ThemeHomeFragment fragment = (ThemeHomeFragment) owner;
                ArrayList items = fragment.themeAdapter.items;
                Object title = !items.isEmpty() && items.get(0) instanceof TitleItem ? items.get(0) : null;
                items.clear();
                if (title != null) {
                    items.add(title);
                }
                items.addAll(list);
                fragment.themeAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
