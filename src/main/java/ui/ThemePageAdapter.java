/*
 * Shows a mixed list of keyboard previews, titles, loading rows, native ads and theme thumbnails
 * in a RecyclerView. getItemViewType maps each entry's class to a layout resource id, and that id
 * is also the view type. onCreateViewHolder switches on the id to build the matching holder.
 * onBindViewHolder binds only when both the holder class and the item class match. Theme taps go
 * to onThemeClickListener, which is read at tap time. Callers fill the public items list directly
 * and must notify the adapter themselves.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import action.ItemClickListener;

import databinding.PreviewKeyboardItemBinding;
import databinding.ThemePageItemBinding;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import listener.ClickCallbackWrapper;

import kotlin.Unit;

import themes.PreviewViewHolder;
import themes.ThemePageViewHolder;

import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.PlaceholderViewHolder;
import viewholder.TitleViewHolder;
import android.view.LayoutInflater;
import clicks.FinishOrApplyClickListener;

public final class ThemePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose entries are cast to Item on every type lookup and bind, so any non-Item
     * element throws ClassCastException there.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * May stay null; theme taps are then dropped without error.
     */
    public Function1<? super ThemePageItem, Unit> onThemeClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ids come only from getItemViewType; any id not listed here gets a placeholder holder.
        switch (viewType) {
            case R.layout.loading_item:
                return LoadingViewHolder.Companion.create(parent);
            case R.layout.more_apps_item_no_title: {
                // Reads the adapter field on each tap rather than capturing it, so a listener
                // assigned or replaced after holders exist still receives clicks.
                Function1<ThemePageItem, Unit> onItemClick = new Function1<ThemePageItem, Unit>() {
                    @Override
                    public Unit invoke(ThemePageItem themePageItem) {
                        ThemePageItem it = themePageItem;
                        Function1<? super ThemePageItem, Unit> listener = ThemePageAdapter.this.onThemeClickListener;
                        if (listener != null) {
                            listener.invoke(it);
                        }
                        return Unit.INSTANCE;
                    }
                };
                // attachToRoot is false because RecyclerView attaches item views itself; the
                // parent is still passed so layout params resolve.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_item_no_title, parent, false);
                RatioImageView previewImage = (RatioImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
                // Mirrors generated view-binding checks: a missing child fails here with its
                // resource entry name, not later in bind.
                if (previewImage == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.previewIV)));
                }
                // The layout root is cast to RatioCardView, so the root element of
                // more_apps_item_no_title must be that class or this throws ClassCastException.
                return new ThemePageViewHolder(new ThemePageItemBinding((RatioCardView) view, previewImage), onItemClick);
            }
            case R.layout.native_ad_item:
                return NativeAdViewHolder.Companion.create(parent);
            case R.layout.preview_keyboard_item: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_keyboard_item, parent, false);
                // Each required child view is looked up in turn; the first one missing is reported.
                int missingId = R.id.KeyboardContainer;
                KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
                if (keyboardContainer != null) {
                    missingId = R.id.applyV;
                    RippleTextView applyView = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyView != null) {
                        missingId = R.id.keyPopupTV;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                            missingId = R.id.keyboardBackgroundIV;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                missingId = R.id.keyboardView;
                                if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                    missingId = R.id.moreOptionIV;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                        // The root cast runs before stickerIV is checked, so a
                                        // wrong root type fails with ClassCastException even if
                                        // later children are missing.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // keyPopupTV, keyboardBackgroundIV, keyboardView,
                                        // moreOptionIV and stickerIV are only checked for
                                        // presence; the binding keeps just the root, container,
                                        // apply view and stripe.
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                            FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stripeView);
                                            if (stripeView != null) {
                                                return new PreviewViewHolder(new PreviewKeyboardItemBinding(root, keyboardContainer, applyView, stripeView));
                                            }
                                            // Reached only when every earlier child exists but
                                            // stripeView does not.
                                            missingId = R.id.stripeView;
                                        } else {
                                            missingId = R.id.stickerIV;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Single failure exit for every nested check; missingId holds the last id set
                // before a check failed, e.g. a missing applyV leaves missingId at R.id.applyV.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            case R.layout.title_item:
                return TitleViewHolder.Companion.create(parent);
            // Covers ad_placeholder_item, which getItemViewType returns for any unmatched item
            // class.
            default:
                return PlaceholderViewHolder.Companion.create(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item item = (Item) items.get(position);
        // Checks run in order and the first match wins, so a class that is both a PreviewItem and
        // a TitleItem renders as a preview; any other Item falls through to ad_placeholder_item.
        return item instanceof PreviewItem ? R.layout.preview_keyboard_item : item instanceof TitleItem ? R.layout.title_item : item instanceof LoadingItem ? R.layout.loading_item : item instanceof NativeAdItem ? R.layout.native_ad_item : item instanceof ThemePageItem ? R.layout.more_apps_item_no_title : R.layout.ad_placeholder_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) this.items.get(position);
        // Both checks guard against a holder and item of different kinds; a placeholder holder, or
        // any mismatched pair, is left unbound.
        if(holder instanceof PreviewViewHolder && item instanceof PreviewItem) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            PreviewItem previewItem = (PreviewItem) item;
            // The result passed to this callback is ignored.
            Function1<Boolean, Unit> onApply = new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean bool) {
                    bool.booleanValue();
                    return Unit.INSTANCE;
                }
            };
            if(previewItem != null) {
                // The package name is set and both click listeners attached before refresh is
                // called, so the preview is refreshed with the current item's package.
                previewViewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                previewViewHolder.binding.keyboardContainer.setOnClickListener(new ClickCallbackWrapper(onApply, 9));
                previewViewHolder.binding.applyV.setOnClickListener(new FinishOrApplyClickListener(onApply, 4));
                previewViewHolder.binding.keyboardContainer.refresh();
            }
        } else if(holder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if(holder instanceof ThemePageViewHolder && item instanceof ThemePageItem) {
            ThemePageViewHolder themePageViewHolder = (ThemePageViewHolder) holder;
            ThemePageItem themePageItem = (ThemePageItem) item;
            PageItem pageItem = themePageItem.getPageItem();
            // A null or empty GIF URL falls back to the static thumbnail; e.g. thumbUrlGif ""
            // loads getThumbUrl(), while a non-empty value loads the GIF URL.
            String thumbUrlGif = pageItem.getThumbUrlGif();
            String thumbUrl = (thumbUrlGif == null || thumbUrlGif.length() == 0) ? pageItem.getThumbUrl() : pageItem.getThumbUrlGif();
            ((RequestBuilder) Glide.with(themePageViewHolder.itemView.getContext()).load(thumbUrl).placeholder(R.drawable.promotion_theme_placeholder)).into(themePageViewHolder.binding.previewIV);
            // Set on every bind so a recycled holder's listener refers to the item now shown, not
            // the one it was created for.
            themePageViewHolder.binding.previewIV.setOnClickListener(new ItemClickListener(themePageViewHolder, themePageItem, 2));
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder)holder).bind(((NativeAdItem) item).getAd());
        }
    }

    @Override
    public int getItemCount() {
        // Read straight from the list, so it changes as soon as callers edit items, before any
        // notify call.
        return items.size();
    }
}
