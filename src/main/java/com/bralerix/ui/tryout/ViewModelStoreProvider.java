/*
 * Supplies the activity's ViewModelStore as a Function0, looking it up only when invoke is called
 * rather than at construction.
 */
package com.bralerix.ui.tryout;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    private final TryoutKeyboardActivity activity;

    public ViewModelStoreProvider(TryoutKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
