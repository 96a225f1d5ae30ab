/*
 * Holds the preview row's view binding and the no-argument action handed in with it; the item view
 * is the binding's root, so the binding must exist before the holder is built.
 */
package wallpaper.detail;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import qf.WallpaperPreviewBinding;

public final class WallpaperPreviewViewHolder extends RecyclerView.ViewHolder {

    public final WallpaperPreviewBinding binding;
    public final Function0<Unit> action;

    public WallpaperPreviewViewHolder(WallpaperPreviewBinding binding, Function0<Unit> action) {
        super(binding.root);
        this.binding = binding;
        this.action = action;
    }
}
