package rb;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import static com.google.gson.internal.f.I;

public final class LiveDataObserver implements Observer<Boolean> {
    public final Object owner;
    public final int which;

    public LiveDataObserver(Object obj, int i) {
        this.owner = obj;
        this.which = i;
    }

    @Override
    public final void onChanged(Boolean dismiss) {
        if (this.which == 2) {
            if (Boolean.TRUE.equals(dismiss)) {
                I(((DiyThemeSaveActivity) this.owner).getBinding().loadingIV);
            }
        }
    }
}
