/*
 * Drives a mixed list made of a wallpaper preview with its own horizontal pager, titles, native
 * ads, a loading row, more wallpapers and a fallback placeholder. Each item's class picks a layout
 * resource that also serves as the view type. onCreateViewHolder builds the matching holder from
 * that type, and onBindViewHolder binds data only when item and holder types agree. The owner
 * fills items and sets the callbacks. onRetry is read when the preview action runs, not when the
 * holder is made, so it may be set later.
 */
package wallpaper.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.HorizontalRecyclerView;
import clicks.ActionClickListener;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.data.model.wallpaper.WallpaperPreviewItem;

import java.util.ArrayList;

import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.PlaceholderViewHolder;
import viewholder.TitleViewHolder;

import bi.MoreWallpaperViewHolder;

import kotlin.Unit;

import qf.WallpaperPreviewBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;

public final class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is raw, but getItemViewType and onBindViewHolder cast every entry to Item, so any
     * other object added here throws ClassCastException on display.
     */
    public final ArrayList items = new ArrayList<>();
    public Function1<? super Wallpaper, Unit> onApplyClick;
    public Function0<Unit> onRetry;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Item item = (Item) items.get(position);
        // The checks run in order, and an Item matching none of the five classes gets
        // ad_placeholder_item.
        return item instanceof WallpaperPreviewItem ? R.layout.wallpaper_preivew_item
                : item instanceof TitleItem ? R.layout.title_item
                : item instanceof NativeAdItem ? R.layout.native_ad_item
                : item instanceof LoadingItem ? R.layout.loading_item
                : item instanceof WallpaperItem ? R.layout.more_wallpaper_item
                : R.layout.ad_placeholder_item;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each case answers a type from getItemViewType. A type with no case gets a placeholder
        // holder instead of failing.
        switch (viewType) {
            case R.layout.loading_item:
                holder = LoadingViewHolder.Companion.create(parent);
                break;
            case R.layout.more_wallpaper_item: {
                MoreWallpaperViewHolder moreHolder = MoreWallpaperViewHolder.factory.create(parent);
                holder = moreHolder;
                // The listener is attached once per created holder rather than on each bind, and
                // it receives both the adapter and the holder.
                holder.itemView.setOnClickListener(new WallpaperClickListener(this, moreHolder));
                break;
            }
            case R.layout.native_ad_item:
                holder = NativeAdViewHolder.Companion.create(parent);
                break;
            case R.layout.title_item:
                holder = TitleViewHolder.Companion.create(parent);
                break;
            case R.layout.wallpaper_preivew_item: {
                // The lambda looks up onRetry each time it runs, so a callback assigned after
                // creation is still used. While it is null, the action does nothing.
                Function0<Unit> onAction = () -> {
                    Function0<Unit> callback = WallpaperListAdapter.this.onRetry;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                };
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_preivew_item, parent, false);
                // missingId starts at previewRV, moves to tvAction and then tvAuthorName as each
                // lookup succeeds, so the exception names the first absent child.
                int missingId = R.id.previewRV;
                HorizontalRecyclerView previewRV = (HorizontalRecyclerView) ViewBindings.findChildViewById(view,
                        R.id.previewRV);
                if (previewRV != null) {
                    missingId = R.id.tvAction;
                    AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view,
                            R.id.tvAction);
                    if (tvAction != null) {
                        missingId = R.id.tvAuthorName;
                        AppCompatTextView tvAuthorName = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.tvAuthorName);
                        if (tvAuthorName != null) {
                            WallpaperPreviewBinding binding = new WallpaperPreviewBinding((ConstraintLayout) view,
                                    previewRV, tvAction, tvAuthorName);
                            holder = new WallpaperPreviewViewHolder(binding, onAction);
                            break;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                holder = PlaceholderViewHolder.Companion.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows and placeholder rows match no branch below and receive no data.
        Item item = (Item) items.get(position);
        if (holder instanceof WallpaperPreviewViewHolder && item instanceof WallpaperPreviewItem) {
            WallpaperPreviewViewHolder previewHolder = (WallpaperPreviewViewHolder) holder;
            WallpaperPreviewItem previewItem = (WallpaperPreviewItem) item;
            Context context = previewHolder.binding.root.getContext();
            Wallpaper wallpaper = previewItem.getWallpaper();
            // A new detail adapter and layout manager are set on every bind, so a recycled row
            // shows the current wallpaper's pages rather than the previous one's.
            WallpaperDetailAdapter detailAdapter = new WallpaperDetailAdapter(wallpaper);
            RecyclerView previewRV = previewHolder.binding.previewRV;
            previewRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            previewRV.setAdapter(detailAdapter);
            previewRV.setHasFixedSize(true);
            TextView authorNameView = previewHolder.binding.tvAuthorName;
            // The label is set only when wallpaper, author and name are all present and the name
            // is non-empty. For example, the name "abc" gives "@abc", while a null author gives
            // "", which also clears a recycled row's old label.
            boolean hasAuthorName = false;
            if (wallpaper != null) {
                Author author = wallpaper.getAuthor();
                if (author != null) {
                    String name = author.getName();
                    if (name != null && name.length() > 0) {
                        hasAuthorName = true;
                    }
                }
            }
            authorNameView.setText(hasAuthorName ? "@" + wallpaper.getAuthor().getName() : "");
            // Locked wallpapers show the unlock text and all others show apply.
            previewHolder.binding.tvAction.setText(context.getString(WallpaperKt.isLocked(wallpaper)
                    ? R.string.unlock
                    : R.string.apply));
            // The action listener is replaced on each bind and receives the preview holder.
            previewHolder.binding.tvAction.setOnClickListener(new ActionClickListener(previewHolder, 6));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        } else if (item instanceof WallpaperItem && holder instanceof MoreWallpaperViewHolder) {
            ((MoreWallpaperViewHolder) holder).bind(((WallpaperItem) item).getWallpaper());
        } else if (item instanceof TitleItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        }
    }
}
