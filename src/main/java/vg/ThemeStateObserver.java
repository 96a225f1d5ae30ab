/*
 * Observer that does nothing with any value, shared through its single INSTANCE.
 */
package vg;

import androidx.lifecycle.Observer;

public final class ThemeStateObserver implements Observer<Object> {
    public static final ThemeStateObserver INSTANCE = new ThemeStateObserver();

    @Override
    public final void onChanged(Object value) {
    }
}
