/*
 * Observes a LiveData value and, only for type 9 with a non-null value, shows the owning
 * ThemeDetailActivity's loading bar when the value is TRUE and hides it otherwise; every other
 * type is ignored.
 */
package viewobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

public final class LiveDataObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public LiveDataObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 9 && value != null) {
            // progressVisible of the detail screen drives its loading spinner
            ThemeDetailBinding binding = (ThemeDetailBinding) ((ThemeDetailActivity) owner).getBinding();
            // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
            binding.loadingBar.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }
}
