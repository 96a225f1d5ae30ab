/*
 * With which 2, mirrors the loading flag onto the DIY save screen's spinner. True makes loadingIV
 * visible, while false or null sets it to GONE, which also frees its layout space.
 */
package rb;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;
import android.view.View;

public final class ProgressObserver implements Observer<Boolean> {
    public final Object owner;
    public final int which;

    public ProgressObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Boolean loading) {
        if (this.which == 2) {
            DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
            if (Boolean.TRUE.equals(loading)) {
                activity.getBinding().loadingIV.setVisibility(View.VISIBLE);
            } else {
                activity.getBinding().loadingIV.setVisibility(View.GONE);
            }
        }
    }
}
