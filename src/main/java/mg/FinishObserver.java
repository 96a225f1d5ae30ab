/*
 * With which set to 1, finishes the owning activity when the value is true; false, null or any
 * other selector leaves it open.
 */
package mg;

import android.app.Activity;

import androidx.lifecycle.Observer;

public final class FinishObserver implements Observer<Boolean> {
    public final Object owner;
    public final int which;

    public FinishObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Boolean finish) {
        if (this.which == 1) {
            if (Boolean.TRUE.equals(finish)) {
                ((Activity) this.owner).finish();
            }
        }
    }
}
