/*
 * With which 1 on the DIY save screen, switches the bottom controls by action. PURCHASE hides the
 * apply button and refreshes the ad views. Any other action, null included, hides the ad unlock
 * text, the ad background and the loading spinner, and shows the apply button.
 */
package mg;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import fh.ThemeAction;
import qf.DiyThemeSaveBinding;
import android.view.View;

public final class PurchaseObserver implements Observer<ThemeAction> {
    public final Object owner;
    public final int which;

    public PurchaseObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(ThemeAction action) {
        if (this.which == 1) {
            DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
            DiyThemeSaveBinding b = activity.getBinding();
            if (action == ThemeAction.PURCHASE) {
                b.tvDiyThemeSaveApply.setVisibility(View.GONE);
                activity.refreshAdViews();
            } else {
                b.tvAdUnlock.setVisibility(View.GONE);
                b.bgAdView.setVisibility(View.GONE);
                b.loadingIV.setVisibility(View.GONE);
                b.tvDiyThemeSaveApply.setVisibility(View.VISIBLE);
            }
        }
    }
}
