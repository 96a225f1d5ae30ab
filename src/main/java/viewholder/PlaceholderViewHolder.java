package viewholder;

import android.view.View;
import android.view.ViewGroup;

import android.support.v4.media.d_2;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public final PlaceholderViewHolder create(ViewGroup parent) {
            return new PlaceholderViewHolder(d_2.a(parent, R.layout.ad_placeholder_item, parent, false));
        }
    }
}
