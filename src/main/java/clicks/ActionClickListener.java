/*
 * Click listener whose int id picks both the action and the type owner is cast to: 6 runs a
 * WallpaperPreviewViewHolder's action, 10 calls a ThemeDetailActivity's onBackPressed, and other
 * ids do nothing.
 */
package clicks;

import android.view.View;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import wallpaper.detail.WallpaperPreviewViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    private final Object owner;
    private final int id;

    public ActionClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // An owner of a different type throws ClassCastException here on click.
        switch (id) {
            case 6:
                ((WallpaperPreviewViewHolder) owner).action.invoke();
                break;
            case 10:
                // Back in setup mode leads to the tryout, as onBackPressed does.
                ((ThemeDetailActivity) owner).onBackPressed();
                break;
            default:
                break;
        }
    }
}
