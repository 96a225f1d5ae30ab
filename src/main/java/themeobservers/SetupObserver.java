/*
 * Observer whose type field picks the behaviour. Only type 5 acts: it reacts to the detail
 * screen's theme-missing flag by either leaving the screen with a toast or hiding the loading bar.
 */
package themeobservers;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

import databinding.ThemeDetailBinding;

public final class SetupObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public SetupObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 5) {
            // ThemeDetailViewModel.themeLoaded holds "missing": TRUE means the theme can't be shown
            ThemeDetailActivity activity = (ThemeDetailActivity) owner;
            // Boolean.TRUE.equals treats null like FALSE, so a null value hides the loading bar
            // rather than closing the screen.
            if (Boolean.TRUE.equals(value)) {
                Toast.makeText(activity, R.string.detail_theme_missing, Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                ((ThemeDetailBinding) activity.getBinding()).loadingBar.setVisibility(View.GONE);
            }
        }
    }
}
