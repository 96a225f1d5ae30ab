/*
 * ViewModel factory keyed by which: 1 builds a DiyThemeViewModel from arg, which must be an
 * Intent, and any other value throws IllegalArgumentException. modelClass is never checked, so
 * callers must ask for the matching class.
 */
package uc;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fh.DiyThemeViewModel;

public final class IntentArgsFactory implements ViewModelProvider.Factory {
    public final Object arg;
    public final int which;

    public IntentArgsFactory(Object arg, int which) {
        this.arg = arg;
        this.which = which;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        switch (this.which) {
            case 1:
                return (T) new DiyThemeViewModel((Intent) this.arg);
            default:
                throw new IllegalArgumentException("case " + this.which);
        }
    }
}
