package viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.media.d_2;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.data.model.TitleItem;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(TitleItem item) {
        ((TextView) this.itemView).setText(item.getTitle());
    }

    public static final class Companion {
        public final TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder(d_2.a(parent, R.layout.title_item, parent, false));
        }
    }
}
