package viewholder;

import android.view.View;
import android.view.ViewGroup;

import android.support.v4.media.d_2;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        public final LoadingViewHolder create(ViewGroup parent) {
            return new LoadingViewHolder(d_2.a(parent, R.layout.loading_item, parent, false));
        }
    }
}
