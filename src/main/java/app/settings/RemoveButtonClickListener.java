package app.settings;

import android.view.View;

import com.bralerix.event.app.AppEvents;
import com.bralerix.model.app.ClipBoardItem;

import helper.ClipboardHelper;

/**
 * Deletes one clip from the list and from the repository.
 */
public final class RemoveButtonClickListener implements View.OnClickListener {
    public final ClipboardSettingsHolder.ClipboardAdapter adapter;
    public final int position;

    public RemoveButtonClickListener(ClipboardSettingsHolder.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClipboardSettingsHolder holder = adapter.holder;
        int i = position;
        if (holder.items == null || i < 0 || i >= holder.items.size()) {
            return;
        }
        ClipBoardItem item = holder.items.remove(i);
        holder.clipboardRepository.removeItem(item);
        adapter.notifyItemRemoved(i);
        // Later rows captured their positions at bind, so they are bound again.
        adapter.notifyItemRangeChanged(i, holder.items.size() - i);
        holder.updateEmptyView();
        ClipboardHelper.getInstance().notifyChanged();
        AppEvents.logClick("copy_paste_tip", "delete", "click", null, null);
    }
}
