/*
 * Feeds the DiyThemeSaveActivity preview: which 0 passes a Float volume and 1 binds a CustomTheme.
 * Null values are skipped, so the preview keeps its last state.
 */
package vg;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import fh.CustomTheme;

public final class PreviewObserver implements Observer<Object> {
    public final Object owner;
    public final int which;

    public PreviewObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast runs before the switch, so the owner must be a DiyThemeSaveActivity whatever
        // which is.
        DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
        switch (this.which) {
            case 0:
                // Volume 0..1 shown on the preview's sound bar.
                if (value != null) {
                    activity.getMPreviewHolder().setVolume((Float) value);
                }
                break;
            case 1:
                if (value != null) {
                    activity.getMPreviewHolder().bind((CustomTheme) value);
                }
                break;
        }
    }
}
