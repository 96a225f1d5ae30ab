package listener;

import android.content.Intent;
import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import home.KeyboardHomeFragment;

import kotlin.jvm.functions.Function1;

/**
 * Behaves according to id. With 7, the owner must be a KeyboardHomeFragment, and a click opens the
 * DIY theme save screen from it. With any other id, the owner is cast to a one-argument function
 * and called with false.
 */
public final class ClickCallbackWrapper implements View.OnClickListener {
    private final Object owner;
    private final int id;

    public ClickCallbackWrapper(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        if (id == 7) {
            KeyboardHomeFragment fragment = (KeyboardHomeFragment) owner;
            fragment.startActivity(new Intent(fragment.requireContext(), DiyThemeSaveActivity.class));
        } else {
            ((Function1<Boolean, ?>) owner).invoke(Boolean.FALSE);
        }
    }
}
