/*
 * Row holder that keeps a PreviewKeyboardItemBinding and uses its root view as the row's item
 * view.
 */
package themes;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final PreviewKeyboardItemBinding binding;

    public PreviewViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
