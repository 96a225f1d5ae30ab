package app.settings;

import android.content.Intent;

import app.settings.ThemeSettingsHolder;

import theme.store.ThemeStoreActivity;

/** Theme panel card action 4: the "add" card opens the theme store. */
public final class MyThemeAddAction implements Runnable {
    public final Object owner;

    public MyThemeAddAction(Object owner, int type) {
        this.owner = owner;
    }

    // NEW_TASK: the keyboard is a service.
    public static void open(Object owner, String name, Class<?> screen) {
        ThemeSettingsHolder holder = (ThemeSettingsHolder) owner;
        ThemeSettingsHolder.reportClick(holder, name);
        holder.context.startActivity(new Intent(holder.context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void run() {
        open(owner, "my_theme_add", ThemeStoreActivity.class);
    }
}
