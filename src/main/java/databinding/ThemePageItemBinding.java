/*
 * Holds the views of one theme tile: a RatioCardView that is the tile's root and the
 * RatioImageView inside it that shows the preview; getRoot returns the card.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

public final class ThemePageItemBinding implements ViewBinding {
    public final RatioCardView rootView;
    public final RatioImageView previewIV;

    public ThemePageItemBinding(RatioCardView rootView, RatioImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
