/*
 * A CardView with no added behavior that can only be built with attributes, as when inflated.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public final class RatioCardView extends CardView {
    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
