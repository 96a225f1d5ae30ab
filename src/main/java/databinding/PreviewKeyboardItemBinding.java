/*
 * Keeps the views of one keyboard preview row: the constraint root, the keyboard preview drawn
 * inside it and the applyV ripple text view that sits beside it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

public final class PreviewKeyboardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardContainer;
    public final RippleTextView applyV;

    public PreviewKeyboardItemBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer, RippleTextView applyV, FrameLayout stripeView) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.applyV = applyV;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout stored at construction, typed as View as the ViewBinding
        // contract asks.
        return this.rootView;
    }
}
