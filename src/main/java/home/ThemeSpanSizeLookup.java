/*
 * Sets the grid span for each row: rows whose adapter view type is the more_apps_item_no_title
 * layout take one span, and every other row takes two.
 */
package home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ikeyboard.theme.neon.gothic.skull.R;

public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ThemeHomeFragment fragment;

    public ThemeSpanSizeLookup(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        return this.fragment.themeAdapter.getItemViewType(position) == R.layout.more_apps_item_no_title ? 1 : 2;
    }
}
