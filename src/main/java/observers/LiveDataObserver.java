/*
 * With id 10, the owner must be a TryoutKeyboardActivity and each non-null value a Drawable, which
 * becomes the image of the binding's bgIV. A null value keeps the current image, and other ids do
 * nothing.
 */
package observers;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.TryoutBinding;

public final class LiveDataObserver implements Observer<Object> {
    private final Object owner;
    private final int id;

    public LiveDataObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onChanged(Object value) {
        if (id == 10) { // tryout previewData: show the theme's preview image
            if (value != null) {
                ((TryoutBinding) ((TryoutKeyboardActivity) owner).getBinding()).bgIV
                        .setImageDrawable((Drawable) value);
            }
        }
    }
}
