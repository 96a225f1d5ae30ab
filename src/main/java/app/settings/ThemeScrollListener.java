/*
 * Scroll listener that overrides no callback, so every scroll event is ignored.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
}
