/*
 * Click listener choosing by id: 4 starts app settings from a KeyboardHomeFragment's activity, 5
 * finishes an AboutActivity, 6 reloads a ThemeListFragment's themes; others do nothing.
 */
package clicks;

import android.view.View;

import com.bralerix.ui.settings.AboutActivity;
import com.bralerix.ui.settings.AppSettingsActivity;

import home.KeyboardHomeFragment;

import theme.store.ThemeListFragment;

public final class PageClickListener implements View.OnClickListener {
    private final Object owner;
    private final int id;

    public PageClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 4:
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                AppSettingsActivity.STARTER.start(((KeyboardHomeFragment) owner).requireActivity());
                break;
            case 5:
                ((AboutActivity) owner).finish();
                break;
            case 6:
                ((ThemeListFragment) owner).loadThemes();
                break;
            default:
                break;
        }
    }
}
