/*
 * With which 2, shows a toast on the owning BaseActivity for each non-null string resource id.
 * Null values and other selectors show nothing.
 */
package qc;

import androidx.lifecycle.Observer;

import com.bralerix.ui.BaseActivity;

public final class ErrorObserver implements Observer<Integer> {
    public final Object owner;
    public final int which;

    public ErrorObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Integer messageRes) {
        if (this.which == 2) {
            if (messageRes != null) {
                ((BaseActivity) this.owner).showToast(messageRes);
            }
        }
    }
}
