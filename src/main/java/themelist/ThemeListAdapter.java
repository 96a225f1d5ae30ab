/*
 * Binds a list of action and theme entries to one shared card layout. Action cards show their icon
 * and run their Runnable when tapped. Theme cards show the keyboard preview and are marked
 * activated when theirs is the current theme. Tapping a theme card applies it and reports the
 * click through ThemeSettingsHolder with clickName. Cards are recycled, so each branch of
 * onBindViewHolder resets every view the other branch sets.
 */
package themelist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeSettingsHolder;

import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;
import com.ikeyboard.theme.neon.gothic.skull.R;

import java.util.ArrayList;

import theme.ThemeInfo;
import theme.ThemeManager;

public abstract class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ThemeSettingsHolder holder;
    /**
     * Raw list: every entry must be an ActionItem or a KeyboardThemeItem, or the cast in
     * onBindViewHolder fails.
     */
    public final ArrayList items;
    public final String clickName;

    public ThemeListAdapter(ThemeSettingsHolder holder, ArrayList items, String clickName) {
        this.holder = holder;
        this.items = items;
        this.clickName = clickName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so every row inflates the same card; the empty subclass exists
        // because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.keyboard_theme_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View card = viewHolder.itemView;
        ImageView image = card.findViewById(R.id.theme_card_image);
        ImageView icon = card.findViewById(R.id.theme_card_icon);
        TextView name = card.findViewById(R.id.theme_card_name);
        Object item = items.get(position);
        if (item instanceof ActionItem) {
            ActionItem action = (ActionItem) item;
            card.setBackgroundResource(action.bgRes);
            image.setImageDrawable(null);
            icon.setImageResource(action.iconRes);
            name.setText("");
            card.setActivated(false);
            card.setOnClickListener(v -> action.action.run());
            return;
        }
        ThemeInfo theme = ((KeyboardThemeItem) item).theme;
        Drawable preview = theme.loadDrawable("keyboard_preview");
        card.setBackgroundResource(R.drawable.img_card_bg);
        // A theme without a keyboard_preview drawable falls back to its icon.
        image.setImageDrawable(preview != null ? preview : theme.loadIcon());
        icon.setImageDrawable(null);
        name.setText(theme.name);
        // The activated state is read at bind time, so it changes only when the row is rebound
        // after another theme is applied.
        card.setActivated(ThemeManager.Holder.INSTANCE.isCurrentTheme(theme.themePackageName));
        card.setOnClickListener(v -> {
            ThemeManager.Holder.INSTANCE.applyTheme(theme);
            ThemeSettingsHolder.reportClick(holder, clickName);
        });
    }
}
