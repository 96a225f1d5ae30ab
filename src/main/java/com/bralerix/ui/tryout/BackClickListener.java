/*
 * A click handler built from an owner and an id. Only id 3 does anything: it treats owner as a
 * TryToolBarLayout and calls its navigationListener when one is set.
 */
package com.bralerix.ui.tryout;

import android.view.View;

import com.bralerix.ui.tryout.TryToolBarLayout;

public final class BackClickListener implements View.OnClickListener {
    private final Object owner;
    private final int id;

    public BackClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        if (id == 3) {
            // Any other owner type combined with id 3 throws ClassCastException here.
            TryToolBarLayout toolBar = (TryToolBarLayout) owner;
            if (toolBar.navigationListener != null) {
                toolBar.navigationListener.invoke();
            }
        }
    }
}
