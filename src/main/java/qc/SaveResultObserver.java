/*
 * With which 2, toasts the outcome of each save on the owning BaseActivity: the saved string for
 * true, and the failure string for false or null.
 */
package qc;

import androidx.lifecycle.Observer;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

public final class SaveResultObserver implements Observer<Boolean> {
    public final Object owner;
    public final int which;

    public SaveResultObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Boolean saved) {
        if (this.which == 2) {
            ((BaseActivity) this.owner).showToast(Boolean.TRUE.equals(saved) ? R.string.diy_theme_saved : R.string.diy_theme_save_failed);
        }
    }
}
