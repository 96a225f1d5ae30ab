/*
 * RecyclerView holder whose item view is a single ImageView showing a wallpaper thumbnail, loaded
 * through Glide with a placeholder until it arrives; the shared static factory inflates it.
 */
package bi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.neon.gothic.skull.R;

public final class MoreWallpaperViewHolder extends RecyclerView.ViewHolder {

    public static final Factory factory = new Factory();

    public MoreWallpaperViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Wallpaper wallpaper) {
        // The cast needs the root of more_wallpaper_item to be an ImageView, else bind throws
        // ClassCastException.
        Glide.with(itemView.getContext()).load(wallpaper.getThumbUrl())
                .placeholder(R.drawable.promotion_keyboard_placeholder).into((ImageView) itemView);
    }

    public static final class Factory {
        public MoreWallpaperViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            return new MoreWallpaperViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.more_wallpaper_item, parent, false));
        }
    }
}
