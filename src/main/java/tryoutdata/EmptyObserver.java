/*
 * Observer that ignores every value it receives, shared through its single INSTANCE.
 */
package tryoutdata;

import androidx.lifecycle.Observer;

public final class EmptyObserver implements Observer<Object> {
    public static final EmptyObserver INSTANCE = new EmptyObserver();

    @Override
    public void onChanged(Object value) {
    }
}
