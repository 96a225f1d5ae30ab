package loading;

import app.settings.ThemeSettingsHolder;

import com.kika.modulesystem.workman.WorkMan;

import theme.ThemeManager;

/**
 * UI step of the theme panel's load: reloads ThemeManager when the packs on disk (the IO step's
 * count) differ from its lists (its listeners, the panel too, then refresh), else fills the
 * panel's lists.
 */
public final class ThemeLoadTask implements WorkMan.Callback<Object> {
    public final ThemeSettingsHolder holder;

    public ThemeLoadTask(ThemeSettingsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object packs) {
        ThemeManager themeManager = ThemeManager.ThemeSettingsHolderInstance.INSTANCE;
        if (!packs.equals(themeManager.onlineThemes.size() + themeManager.getLocalThemes().size())) {
            themeManager.reload();
        } else {
            holder.refreshThemes();
        }
    }
}
