/*
 * Stores a swipe offset as translationX of a SwipeItemHolder's swipe view and reads it back;
 * clearView sets it to 0.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

public class TouchCallbackHelper {
    public void onDraw(RecyclerView.ViewHolder viewHolder, float dx) {
        ((SwipeTouchHelper.SwipeItemHolder) viewHolder).getSwipeView().setTranslationX(dx);
    }

    public float getTranslation(RecyclerView.ViewHolder viewHolder) {
        return ((SwipeTouchHelper.SwipeItemHolder) viewHolder).getSwipeView().getTranslationX();
    }

    public void clearView(RecyclerView.ViewHolder viewHolder) {
        onDraw(viewHolder, 0f);
    }
}
