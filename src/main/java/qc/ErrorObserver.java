package qc;

import androidx.lifecycle.Observer;

import com.bralerix.ui.BaseActivity;

public final class ErrorObserver implements Observer<Integer> {
    public final Object owner;
    public final int which;

    public ErrorObserver(Object obj, int i) {
        this.owner = obj;
        this.which = i;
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
