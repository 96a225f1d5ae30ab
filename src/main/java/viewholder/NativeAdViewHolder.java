/*
 * Row holder for an ad slot; the root of native_ad_item must be a FrameLayout, since bind casts
 * itemView to one.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;
import android.view.LayoutInflater;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(Object ad) {
        FrameLayout container = (FrameLayout) this.itemView;
        // The frame is emptied first so a recycled row never keeps the previous ad; a non-View or
        // null ad leaves it empty.
        container.removeAllViews();
        if (ad instanceof View) {
            container.addView((View) ad);
        }
    }

    public static final class Companion {
        public final NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_item, parent, false));
        }
    }
}
