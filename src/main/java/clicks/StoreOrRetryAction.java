package clicks;

import android.content.Intent;

import app.settings.ThemeSettingsHolder;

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
            case 2: {
                ThemeSettingsHolder holder = (ThemeSettingsHolder) owner;
                ThemeSettingsHolder.reportClick(holder, "store");
                holder.context.startActivity(new Intent(holder.context, ThemeStoreActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case 6: {
                // Retries showing the keyboard until it shows or the screen goes away.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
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
