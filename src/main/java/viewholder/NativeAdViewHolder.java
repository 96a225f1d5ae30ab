package viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.support.v4.media.d_2;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(Object ad) {
        FrameLayout container = (FrameLayout) this.itemView;
        container.removeAllViews();
        if (ad instanceof View) {
            container.addView((View) ad);
        }
    }

    public static final class Companion {
        public final NativeAdViewHolder create(ViewGroup parent) {
            return new NativeAdViewHolder(d_2.a(parent, R.layout.native_ad_item, parent, false));
        }
    }
}
