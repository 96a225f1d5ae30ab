/*
 * Closes the revealed row as soon as the user starts dragging the list, so scrolling begins with
 * no row left open.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeScrollListener extends RecyclerView.OnScrollListener {
    public final SwipeTouchHelper helper;

    public SwipeScrollListener(SwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            helper.closeOpen();
        }
    }
}
