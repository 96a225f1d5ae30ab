package swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves a row's swipe view; rows that are no SwipeItemHolder are left alone.
 */
public class TouchCallbackHelper {
    public void onDraw(RecyclerView.ViewHolder viewHolder, float dx) {
        if (viewHolder instanceof SwipeTouchHelper.SwipeItemHolder) {
            ((SwipeTouchHelper.SwipeItemHolder) viewHolder).getSwipeView().setTranslationX(dx);
        }
    }

    public float getTranslation(RecyclerView.ViewHolder viewHolder) {
        return ((SwipeTouchHelper.SwipeItemHolder) viewHolder).getSwipeView().getTranslationX();
    }

    public void clearView(RecyclerView.ViewHolder viewHolder) {
        onDraw(viewHolder, 0f);
    }
}
