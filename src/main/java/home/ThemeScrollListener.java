/*
 * Asks the fragment's view model to load more whenever a scroll event finds the list unable to
 * scroll any further down, so paging continues at the bottom.
 */
package home;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    private final ThemeHomeFragment fragment;

    public ThemeScrollListener(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            this.fragment.getViewModel().loadMore();
        }
    }
}
