package androidx.camera.core;

import com.kika.modulesystem.workman.WorkMan;

import java.io.File;

import theme.ThemeManager;

/**
 * IO step of the theme panel's load: counts the theme packs on disk. ThemeManager's lists are
 * only changed on the main thread (ThemeLoadTask), where the panel reads them.
 */
public final class u_2 implements WorkMan.Step<Object, Object> {
    public static final u_2 m = new u_2();

    @Override
    public Object apply(Object input) {
        ThemeManager themeManager = ThemeManager.ThemeSettingsHolderInstance.INSTANCE;
        return count(themeManager.getThemesDir()) + count(themeManager.getLocalThemesDir());
    }

    private static int count(File dir) {
        File[] packs = dir.listFiles(File::isDirectory);
        return packs == null ? 0 : packs.length;
    }
}
