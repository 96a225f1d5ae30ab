/*
 * Runnable that, by id, opens the theme store (2) or shows the tryout keyboard preview (6); other
 * ids do nothing.
 */
package clicks;

import app.settings.MyThemeAddAction;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import theme.store.ThemeStoreActivity;

public final class StoreOrRetryAction implements Runnable {
    private final Object owner;
    private final int id;

    public StoreOrRetryAction(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 2:
                // open casts owner to ThemeSettingsHolder, so id 2 needs that owner type.
                MyThemeAddAction.open(owner, "store", ThemeStoreActivity.class);
                break;
            case 6: {
                // Retries showing the keyboard until it shows or the screen goes away.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
                // A run arriving after the activity began finishing or was destroyed is dropped.
                if (!activity.isFinishing() && !activity.destroyed) {
                    activity.showPreviewIfNeeded();
                }
                break;
            }
            default:
                break;
        }
    }
}
