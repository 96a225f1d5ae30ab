/*
 * Keeps the wallpaper preview layout's views as passed: the constraint root returned by getRoot,
 * the horizontal preview list, the action text and the author name text.
 */
package qf;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

public final class WallpaperPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HorizontalRecyclerView previewRV;
    public final AppCompatTextView tvAction;
    public final AppCompatTextView tvAuthorName;

    /**
     * Both text views share a type, so the action text must come before the author name or they
     * silently swap.
     */
    public WallpaperPreviewBinding(ConstraintLayout root, HorizontalRecyclerView previewRV, AppCompatTextView tvAction,
            AppCompatTextView tvAuthorName) {
        this.root = root;
        this.previewRV = previewRV;
        this.tvAction = tvAction;
        this.tvAuthorName = tvAuthorName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
