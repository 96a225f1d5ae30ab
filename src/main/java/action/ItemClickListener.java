/*
 * Forwards a click on a card to the holder's onItemClick callback, passing the ThemePageItem given
 * at construction; the int id argument is discarded.
 */
package action;

import android.view.View;

import com.bralerix.data.model.ThemePageItem;

import themes.ThemePageViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    private final ThemePageViewHolder holder;
    private final ThemePageItem item;

    public ItemClickListener(ThemePageViewHolder holder, ThemePageItem item, int id) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onItemClick.invoke(this.item);
    }
}
