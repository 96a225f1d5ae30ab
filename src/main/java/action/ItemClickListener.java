package action;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import themes.ThemePageViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    private final Object owner;
    private final Object item;
    private final int id;

    public ItemClickListener(Object owner, Object item, int id) {
        this.owner = owner;
        this.item = item;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 2:
                ((ThemePageViewHolder) owner).onItemClick.invoke((ThemePageItem) item);
                break;
            default:
                break;
        }
    }
}
