/*
 * Gives the try-out screen typed references to its views: a keyboard preview, an edit text to type
 * into, a background image, a preview frame, a list, a tool bar, an activate label and an ad
 * container. The private rootView is reached only through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

public final class TryoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final KeyboardPreviewView keyboardContainer;
    public final FrameLayout adContainer;
    public final AppCompatImageView bgIV;
    public final AppCompatEditText etKeyboardTry;
    public final FrameLayout flPreview;
    public final RecyclerView recyclerList;
    /**
     * A separate ConstraintLayout parameter from rootView; the constructor does not check whether
     * the two are the same view.
     */
    public final ConstraintLayout root;
    public final TryToolBarLayout toolBar;
    public final AppCompatTextView tvActivate;

    public TryoutBinding(ConstraintLayout rootView, KeyboardPreviewView keyboardContainer, FrameLayout adContainer,
            AppCompatImageView bgIV, AppCompatEditText etKeyboardTry, FrameLayout flActivate, FrameLayout flPreview,
            View inputView, RecyclerView recyclerList, ConstraintLayout root, FrameLayout stripeView,
            TryToolBarLayout toolBar, AppCompatTextView tvActivate) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.adContainer = adContainer;
        this.bgIV = bgIV;
        this.etKeyboardTry = etKeyboardTry;
        this.flPreview = flPreview;
        this.recyclerList = recyclerList;
        this.root = root;
        this.toolBar = toolBar;
        this.tvActivate = tvActivate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
