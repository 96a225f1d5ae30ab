package app.settings;

import android.view.View;

import com.bralerix.event.app.AppEvents;

import helper.ClipboardHelper;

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
        // A row still animating out may be tapped again with a stale position.
        if (position >= holder.items.size()) {
            return;
        }
        holder.clipboardRepository.removeItem(holder.items.remove(position));
        adapter.notifyItemRemoved(position);
        // Later rows captured their positions at bind, so they are bound again.
        adapter.notifyItemRangeChanged(position, holder.items.size() - position);
        holder.updateEmptyView();
        ClipboardHelper.getInstance().notifyChanged();
        AppEvents.logClick("copy_paste_tip", "delete", "click", null, null);
    }
}
