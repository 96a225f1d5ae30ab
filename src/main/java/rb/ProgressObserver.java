package rb;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import static com.google.gson.internal.f.I;
import static com.google.gson.internal.f.g0;

public final class ProgressObserver implements Observer<Boolean> {
    public final Object owner;
    public final int which;

    public ProgressObserver(Object obj, int i) {
        this.owner = obj;
        this.which = i;
    }

    @Override
    public final void onChanged(Boolean loading) {
        if (this.which == 2) {
            DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
            if (Boolean.TRUE.equals(loading)) {
                g0(activity.getBinding().loadingIV);
            } else {
                I(activity.getBinding().loadingIV);
            }
        }
    }
}
