package livedata;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.TitleItem;

import home.ThemeHomeFragment;

import java.util.ArrayList;

/** Shows the page title as the first row of the tab's list. */
public final class TitleObserver implements Observer<String> {
    private final Object owner;
    private final int id;

    public TitleObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(String title) {
        switch (id) {
            case 5: {
                ThemeHomeFragment fragment = (ThemeHomeFragment) owner;
                ArrayList items = fragment.themeAdapter.items;
                if (!items.isEmpty() && items.get(0) instanceof TitleItem) {
                    items.remove(0);
                }
                if (title != null && !title.isEmpty()) {
                    items.add(0, new TitleItem(title));
                }
                fragment.themeAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
