/*
 * Shows settings menu rows in a RecyclerView: setItems copies a list into the adapter, each bound
 * row shows the item's icon and title resources, and a tap passes that row's item to onItemClick.
 */
package di;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
    /**
     * Optional, and read at tap time, so it may be set or replaced after rows are bound.
     */
    public Function1<SettingItem, Unit> onItemClick;
    private final List<SettingItem> items = new ArrayList<>();

    public final void setItems(List<SettingItem> list) {
        // Copies rather than keeps the caller's list, so later changes to that list do not reach
        // the adapter; null leaves the adapter empty.
        items.clear();
        if (list != null) items.addAll(list);
        // Redraws every row, since no per-item diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SettingItem item = items.get(position);
        holder.icon.setImageResource(item.icon);
        holder.title.setText(item.title);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.invoke(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.menu_icon);
            title = view.findViewById(R.id.menu_title);
        }
    }
}
