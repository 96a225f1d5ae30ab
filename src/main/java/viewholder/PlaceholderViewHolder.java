/*
 * Row holder for the ad placeholder; it has no bind method, so the row shows whatever
 * ad_placeholder_item lays out.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;


import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;
import android.view.LayoutInflater;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public final PlaceholderViewHolder create(ViewGroup parent) {
            // Inflated unattached, with the parent's layout params, because RecyclerView adds the
            // row itself.
            return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
