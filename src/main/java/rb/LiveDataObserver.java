/*
 * With which 2, hides the DIY save screen's loading spinner once the value is true; false, null
 * and other selectors leave its visibility as it is.
 */
package rb;

import android.view.View;
import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class LiveDataObserver implements Observer<Boolean> {
    public final Object owner;
    public final int which;

    public LiveDataObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Boolean dismiss) {
        if (this.which == 2) {
            if (Boolean.TRUE.equals(dismiss)) {
                ((DiyThemeSaveActivity) this.owner).getBinding().loadingIV.setVisibility(View.GONE);
            }
        }
    }
}
