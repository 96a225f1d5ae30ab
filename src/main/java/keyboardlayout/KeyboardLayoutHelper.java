/*
 * Reports soft-keyboard changes to registered listeners on every global layout pass. Each pass
 * measures the visible window frame and keeps the tallest height seen as the reference. Listeners
 * hear only when the shown state flips, so a first pass that matches the start state of hidden
 * stays silent.
 */
package keyboardlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/** The soft keyboard counts as shown while the visible frame is shorter than its tallest by over a quarter of the screen width. */
public final class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final List<LayoutListener> listeners = new ArrayList<>();
    private final int threshold;
    private final Rect frame = new Rect();
    private int fullHeight;
    private boolean keyboardShown;

    public KeyboardLayoutHelper(View view, int screenWidth) {
        this.view = view;
        // For example, screenWidth 1080 gives 270, so a 1600-high frame under a tallest of 1920
        // counts as shown, because 320 > 270.
        this.threshold = screenWidth / 4;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        view.getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        fullHeight = Math.max(fullHeight, height);
        boolean shown = fullHeight - height > threshold;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        // Loops over a copy, so a listener may add or remove listeners from inside its callback.
        for (LayoutListener listener : new ArrayList<>(listeners)) {
            if (shown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface LayoutListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
