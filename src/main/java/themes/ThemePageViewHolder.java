/*
 * Row holder that keeps a ThemePageItemBinding, whose root becomes the item view. It also stores a
 * Kotlin click callback that takes a ThemePageItem and returns Unit.
 */
package themes;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemePageItem;

import databinding.ThemePageItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public final ThemePageItemBinding binding;
    public final Function1<ThemePageItem, Unit> onItemClick;

    public ThemePageViewHolder(ThemePageItemBinding binding, Function1<ThemePageItem, Unit> onItemClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.onItemClick = onItemClick;
    }
}
