/*
 * Row holder for a TitleItem: Companion.create inflates title_item unattached, and bind writes the
 * item's title.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.data.model.TitleItem;
import android.view.LayoutInflater;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public TitleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The root of title_item must be a TextView, since itemView is cast to one.
     */
    public final void bind(TitleItem item) {
        ((TextView) this.itemView).setText(item.getTitle());
    }

    public static final class Companion {
        public final TitleViewHolder create(ViewGroup parent) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.title_item, parent, false));
        }
    }
}
