/*
 * Callers fill the public items list and then notify; the adapter only reads that list by
 * position. Each bind sets the texts, starts a Glide load of the preview URL with a placeholder,
 * and attaches a click that starts the detail activity with the thumb's key and package name.
 */
package li;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.neon.gothic.skull.R;

import java.util.ArrayList;
import java.util.List;

/** Store cards: preview, name and action; a tap opens the theme's detail page. */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {

    /**
     * Changing this list without a notify call leaves getItemCount and the bound rows out of step
     * with what is shown.
     */
    public final List<SingleCategoryThemeThumb> items = new ArrayList<>();
    public final Context context;

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SingleCategoryThemeThumb thumb = items.get(position);
        holder.name.setText(thumb.name);
        holder.action.setText(thumb.actionText);
        // A newer Glide load into the same ImageView replaces the earlier one, so a recycled card
        // does not end up showing a previous item's preview.
        Glide.with(context).load(thumb.previewUrl).placeholder(R.drawable.promotion_keyboard_placeholder).into(holder.preview);
        // The lambda captures this position's thumb, and each rebind of a recycled holder sets a
        // fresh listener; "store" goes to the intent builder along with the two extras.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                ThemeDetailActivity.intentBuilder.buildIntent(v.getContext(), "store")
                        .putExtra("key", thumb.key)
                        .putExtra("package_name", thumb.pkgName)));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final TextView name;
        public final TextView action;

        public Holder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.storePreviewIV);
            name = itemView.findViewById(R.id.storeNameTV);
            action = itemView.findViewById(R.id.storeActionTV);
        }
    }
}
