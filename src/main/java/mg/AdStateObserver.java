/*
 * Acts only when which is 1: any change, whatever its value, makes the owning DiyThemeSaveActivity
 * refresh its ad views.
 */
package mg;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class AdStateObserver implements Observer<Object> {
    public final Object owner;
    public final int which;

    public AdStateObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.which == 1) {
            ((DiyThemeSaveActivity) this.owner).refreshAdViews();
        }
    }
}
