/*
 * Click handler whose which code picks the action: 1 tells the owning DiyThemeSaveActivity's
 * preview holder to switch previews, any other code does nothing; owner must be that activity when
 * which is 1.
 */
package fe;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class PreviewCallback implements View.OnClickListener {
    public final Object owner;
    public final int which;

    public PreviewCallback(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        if (this.which == 1) {
            ((DiyThemeSaveActivity) this.owner).getMPreviewHolder().switchPreview();
        }
    }
}
