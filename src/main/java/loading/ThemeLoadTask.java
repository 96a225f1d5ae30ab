package loading;

import app.settings.ThemeSettingsHolder;

import com.kika.modulesystem.workman.WorkMan;

/** UI step of the theme panel's load: fills the panel's lists. */
public final class ThemeLoadTask implements WorkMan.Callback<Object> {
    public final ThemeSettingsHolder holder;

    public ThemeLoadTask(ThemeSettingsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(Object result) {
        holder.refreshThemes();
    }
}
