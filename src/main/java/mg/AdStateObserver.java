package mg;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class AdStateObserver implements Observer<Object> {
    public final Object owner;
    public final int which;

    public AdStateObserver(Object obj, int i) {
        this.owner = obj;
        this.which = i;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.which == 1) {
            ((DiyThemeSaveActivity) this.owner).refreshAdViews();
        }
    }
}
