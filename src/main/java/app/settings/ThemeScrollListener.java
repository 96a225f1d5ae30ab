package app.settings;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the theme panel's lists; nothing to do on scroll.
 */
public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
}
