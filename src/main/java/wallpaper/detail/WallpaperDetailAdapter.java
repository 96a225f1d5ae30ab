/*
 * Supplies a fixed three-page horizontal preview of one wallpaper. On every page the wallpaper
 * image loads into one ImageView and a scene drawable chosen by position loads into the other
 * above it. When there is no wallpaper, a default color drawable is loaded in its place.
 * WallpaperListAdapter creates one of these for each preview row it binds.
 */
package wallpaper.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import qf.WallpaperDetailBinding;

import zk.ResourceUtils;

public final class WallpaperDetailAdapter extends RecyclerView.Adapter {

    /**
     * There are three pages, at positions 0, 1 and 2, and the scene choice in onBindViewHolder
     * covers those positions.
     */
    private static final int ITEM_COUNT = 3;

    public final Wallpaper wallpaper;

    public WallpaperDetailAdapter(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public final int getItemCount() {
        return ITEM_COUNT;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperDetailViewHolder holder = (WallpaperDetailViewHolder) viewHolder;
        // Scene drawn over the wallpaper: 1 = desktop, 2 = lock screen, none otherwise
        int previewDrawableRes = position != 1
                ? position != 2 ? 0 : R.drawable.preview_lockscreen
                : R.drawable.preview_desktop;
        Context context = holder.itemView.getContext();
        RequestBuilder requestBuilder;
        if (wallpaper != null) {
            // Glide shows the thumbnail request's result while the full image loads, and the
            // placeholder before either arrives. centerCrop fills the view without distortion.
            requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(wallpaper.getContent().getImageUrl())
                    .thumbnail(Glide.with(context)
                            .load(wallpaper.getThumbUrl()))
                    .placeholder(R.drawable.promotion_keyboard_placeholder))
                    .centerCrop();
        } else {
            // Without a wallpaper, the default color drawable comes from the app resources and is
            // loaded with no placeholder or crop.
            RequestManager requestManager = Glide.with(context);
            Resources resources = context.getResources();
            requestBuilder = requestManager.load(ResourceUtils.getDefaultColorDrawable(resources));
        }
        requestBuilder.into(holder.binding.wallpaperIV);
        // The scene is loaded on every bind, so a recycled view never keeps the previous page's
        // overlay.
        RequestManager loader = Glide.with(context);
        loader.load(previewDrawableRes).into(holder.binding.sceneIV);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_detail_item, parent, false);
        // missingId follows which lookup failed. It starts as sceneIV and becomes wallpaperIV once
        // sceneIV is found, so the exception names the first view absent from the inflated layout.
        int missingId = R.id.sceneIV;
        AppCompatImageView sceneIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sceneIV);
        if (sceneIV != null) {
            missingId = R.id.wallpaperIV;
            AppCompatImageView wallpaperIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.wallpaperIV);
            if (wallpaperIV != null) {
                WallpaperDetailBinding binding = new WallpaperDetailBinding((FrameLayout) view, sceneIV, wallpaperIV);
                return new WallpaperDetailViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the binding so binding reaches both image views without repeated lookups.
     */
    public static final class WallpaperDetailViewHolder extends RecyclerView.ViewHolder {
        public final WallpaperDetailBinding binding;

        public WallpaperDetailViewHolder(WallpaperDetailBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
