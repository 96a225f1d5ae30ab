package androidx.core.widget;

import android.content.Intent;

import app.settings.ThemeSettingsHolder;

import theme.store.ThemeStoreActivity;

/**
 * Theme panel card action: case 4 opens ThemeStoreActivity (the keyboard is a service, so NEW_TASK).
 */
public final class a_2 implements Runnable {
    public final Object owner;
    public final int type;

    public a_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4: {
                ThemeSettingsHolder holder = (ThemeSettingsHolder) owner;
                ThemeSettingsHolder.reportClick(holder, "my_theme_add");
                holder.context.startActivity(new Intent(holder.context, ThemeStoreActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }
}
