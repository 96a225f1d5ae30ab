/*
 * Click listener dispatching on its id: 3 finishes an AppSettingsActivity owner, 4 calls a
 * one-argument function owner with true, and any other id does nothing.
 */
package clicks;

import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;

import kotlin.jvm.functions.Function1;

public final class FinishOrApplyClickListener implements View.OnClickListener {
    private final Object owner;
    private final int id;

    public FinishOrApplyClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        switch (id) {
            case 3:
                ((AppSettingsActivity) owner).finish();
                break;
            case 4:
                ((Function1<Boolean, ?>) owner).invoke(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
