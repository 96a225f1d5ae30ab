/*
 * Lets one RecyclerView row at a time slide sideways to reveal what lies beneath. The item touch
 * listener claims a mostly horizontal move past the touch slop on a SwipeItemHolder row. It then
 * moves that row's swipe view through TouchCallbackHelper, clamped between zero and its swipe
 * width. On release, fling speed and distance decide whether the row animates open or closed. The
 * open row is remembered, so a touch elsewhere, closeOpen or detaching closes it.
 */
package swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Swipe-to-reveal: one row at a time slides by at most its swipe width (toward the start if swipeDirection is 2). */
public class SwipeTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Must be set before the first touch, since holderAt and the detach callback use it.
     */
    public RecyclerView recyclerView;
    public final TouchCallbackHelper callback;
    public final RecyclerView.OnItemTouchListener itemTouchListener;
    public final List recoverAnimations = new ArrayList();
    public VelocityTracker velocityTracker;
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    public int touchSlop;
    /**
     * Only 2 slides toward negative x; any other value slides toward positive x.
     */
    public int swipeDirection;
    private RecyclerView.ViewHolder dragged;
    private RecyclerView.ViewHolder open;
    private float downX;
    private float downY;
    /**
     * Translation at drag start, so an open row is dragged on from its revealed offset.
     */
    private float startTranslation;

    public interface SwipeItemHolder {
        View getSwipeView();

        View getContentView();

        float getSwipeWidth();
    }

    public final class RecoverAnimation extends AnimatorListenerAdapter {
        public final RecyclerView.ViewHolder viewHolder;
        public final ValueAnimator animator;

        RecoverAnimation(RecyclerView.ViewHolder viewHolder, float target) {
            this.viewHolder = viewHolder;
            animator = ValueAnimator.ofFloat(callback.getTranslation(viewHolder), target).setDuration(200);
            animator.addUpdateListener(a -> callback.onDraw(viewHolder, (Float) a.getAnimatedValue()));
            animator.addListener(this);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Also runs after cancel, since a cancelled ValueAnimator ends too, so the list keeps
            // only live animations.
            recoverAnimations.remove(this);
        }
    }

    public SwipeTouchHelper(TouchCallbackHelper callback) {
        this.callback = callback;
        itemTouchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                track(e);
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                    dragged = null;
                    // A down on another row, or on empty space where holderAt gives null, closes
                    // the open row; a down on that row keeps it open.
                    if (open != null && open != holderAt(downX, downY)) {
                        closeOpen();
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    startDrag(e);
                }
                // Returning true takes over the gesture, so the rest of it goes to onTouchEvent.
                return dragged != null;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                track(e);
                if (dragged == null) {
                    return;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float width = ((SwipeItemHolder) dragged).getSwipeWidth();
                    float moved = sign() * (startTranslation + e.getX() - downX);
                    // E.g. with width 200, start 0 and sign 1, a finger 250 px right gives
                    // min(200, 250) = 200. With sign -1, a finger 80 px left gives moved 80 and
                    // translation -80, and moving right clamps to 0.
                    callback.onDraw(dragged, sign() * Math.max(0f, Math.min(width, moved)));
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                        || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    settle();
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
            }
        };
    }

    private int sign() {
        return swipeDirection == 2 ? -1 : 1;
    }

    private void track(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(e);
    }

    private RecyclerView.ViewHolder holderAt(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    private void startDrag(MotionEvent e) {
        float dx = e.getX() - downX;
        RecyclerView.ViewHolder holder = holderAt(downX, downY);
        // The move must beat both the slop and the vertical distance, on a swipeable row under the
        // down point; otherwise the list scrolls as usual.
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(e.getY() - downY)
                || !(holder instanceof SwipeItemHolder)) {
            return;
        }
        dragged = holder;
        // Resetting downX starts the row from the finger instead of jumping by the slop distance.
        downX = e.getX();
        startTranslation = callback.getTranslation(holder);
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void settle() {
        float width = ((SwipeItemHolder) dragged).getSwipeWidth();
        velocityTracker.computeCurrentVelocity(1000, maxSwipeVelocity);
        float velocity = sign() * velocityTracker.getXVelocity();
        float shown = sign() * callback.getTranslation(dragged);
        // A fast enough fling either way wins; otherwise more than half shown opens. E.g. with
        // width 200 and escape 500, velocity 100 with 120 shown opens, and -600 with 180 shown
        // closes.
        boolean opens = velocity > swipeEscapeVelocity || (velocity > -swipeEscapeVelocity && shown > width / 2);
        animate(dragged, opens ? sign() * width : 0f);
        open = opens ? dragged : null;
        dragged = null;
    }

    private void animate(RecyclerView.ViewHolder holder, float target) {
        RecoverAnimation animation = new RecoverAnimation(holder, target);
        recoverAnimations.add(animation);
        animation.animator.start();
    }

    public void closeOpen() {
        if (open != null) {
            animate(open, 0f);
            open = null;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    // A row leaving the list (removed or recycled) is put back closed.
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // A copy is iterated because cancelling fires onAnimationEnd, which removes the entry.
        for (Object animation : new ArrayList(recoverAnimations)) {
            if (((RecoverAnimation) animation).viewHolder == holder) {
                ((RecoverAnimation) animation).animator.cancel();
            }
        }
        if (holder == open) {
            open = null;
        }
        if (holder == dragged) {
            dragged = null;
        }
        // Runs after the cancels so no late animation frame moves the view off zero.
        callback.clearView(holder);
    }
}
