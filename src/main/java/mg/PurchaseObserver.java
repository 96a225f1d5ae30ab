package mg;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import fh.ThemeAction;
import qf.DiyThemeSaveBinding;

import static com.google.gson.internal.f.I;
import static com.google.gson.internal.f.g0;

public final class PurchaseObserver implements Observer<ThemeAction> {
    public final Object owner;
    public final int which;

    public PurchaseObserver(Object obj, int i) {
        this.owner = obj;
        this.which = i;
    }

    @Override
    public final void onChanged(ThemeAction action) {
        if (this.which == 1) {
            DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
            DiyThemeSaveBinding b = activity.getBinding();
            if (action == ThemeAction.PURCHASE) {
                I(b.tvDiyThemeSaveApply);
                activity.refreshAdViews();
            } else {
                I(b.tvAdUnlock);
                I(b.bgAdView);
                I(b.loadingIV);
                g0(b.tvDiyThemeSaveApply);
            }
        }
    }
}
