/*
 * Row holder for the loading item, with no data to bind.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;


import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;
import android.view.LayoutInflater;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public final LoadingViewHolder create(ViewGroup parent) {
            // Inflates loading_item with the parent's layout params but unattached, because
            // RecyclerView adds the row itself.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        }
    }
}
