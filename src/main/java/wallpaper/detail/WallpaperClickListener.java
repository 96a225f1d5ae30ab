/*
 * Resolves the tapped card's row when the click happens, not when the listener was made, so the
 * wallpaper passed on matches the holder's current binding even after rows have shifted.
 */
package wallpaper.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.WallpaperItem;

import bi.MoreWallpaperViewHolder;

/** A tap on a "more wallpapers" card hands its wallpaper to the adapter's onApplyClick. */
public final class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperListAdapter adapter;
    public final MoreWallpaperViewHolder holder;

    public WallpaperClickListener(WallpaperListAdapter adapter, MoreWallpaperViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        // NO_POSITION comes back while the row is being removed or the data changed before a new
        // layout; such taps are dropped.
        if (position != RecyclerView.NO_POSITION) {
            // The cast holds because these listeners belong to more-wallpaper cards, whose rows
            // are WallpaperItem entries.
            adapter.onApplyClick.invoke(((WallpaperItem) adapter.items.get(position)).getWallpaper());
        }
    }
}
