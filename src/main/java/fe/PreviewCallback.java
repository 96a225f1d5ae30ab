package fe;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class PreviewCallback implements View.OnClickListener {
    public final Object owner;
    public final int which;

    public PreviewCallback(Object obj, int i) {
        this.owner = obj;
        this.which = i;
    }

    @Override
    public final void onClick(View view) {
        if (this.which == 1) {
            ((DiyThemeSaveActivity) this.owner).getMPreviewHolder().switchPreview();
        }
    }
}
