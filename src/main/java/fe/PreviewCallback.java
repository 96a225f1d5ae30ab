package fe;

import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Click on the preview's keyboard switch. */
public final class PreviewCallback implements View.OnClickListener {
    public final Object owner;
    public final int which;

    public PreviewCallback(Object obj, int i) {
        this.owner = obj;
        this.which = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 1:
                ((DiyThemeSaveActivity) this.owner).getMPreviewHolder().switchPreview();
                break;
        }
    }
}
