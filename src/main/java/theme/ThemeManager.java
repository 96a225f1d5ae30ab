/*
 * Keeps one shared catalogue of keyboard themes, filled on first use. It holds the app's own
 * theme, downloaded packs under files/themes, local packs under files/local_themes, and DIY themes
 * saved as JSON in the "themes" preferences. The current theme is cached and its package stored
 * under "current". It is looked up among downloaded themes, then installed and DIY ones, then
 * local packs, then plugin apps, else the app's own. applyTheme and reload persist or rebuild,
 * then notify listeners on the main thread.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import builtin.BuiltinTheme;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.neon.gothic.skull.R;

import downloaded.DownloadedTheme;

import fh.CustomTheme;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import local.LocalTheme;

import org.json.JSONArray;
import org.json.JSONObject;

import plugin.PluginTheme;

import thememanager.ThemeSession;

/**
 * The keyboard's themes: the app's own, downloaded packs, local packs and saved DIY themes, and
 * which one is current. Listeners hear of every change on the main thread.
 */
public final class ThemeManager implements ThemeDataSource, ThemeSession {
    public final ArrayList<ThemeInfo> customThemes = new ArrayList<>();
    /**
     * After load, index 0 is the app's own theme, the last fallback for getCurrentTheme and
     * getThemeColor.
     */
    public final ArrayList<ThemeInfo> installedThemes = new ArrayList<>();
    public final ArrayList<ThemeInfo> onlineThemes = new ArrayList<>();
    public final HashMap<String, Drawable> cache = new HashMap<>();
    private final ArrayList<LocalTheme> localThemes = new ArrayList<>();
    /**
     * Copy-on-write, so a listener may add or remove listeners during notification.
     */
    private final List<ThemeDataSource.Listener> listeners = new CopyOnWriteArrayList<>();
    private ThemeInfo current;
    private boolean loaded;

    /**
     * The instance is built once, on first access to Holder, by class initialisation.
     */
    public static final class Holder {
        public static final ThemeManager INSTANCE = new ThemeManager();
    }

    private static Context context() {
        return App.getContext();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("themes", Context.MODE_PRIVATE);
    }

    public File getThemesDir() {
        return new File(context().getFilesDir(), "themes");
    }

    public File getLocalThemesDir() {
        return new File(context().getFilesDir(), "local_themes");
    }

    private void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    /**
     * Rebuilds every list from disk and preferences; ensureLoaded calls it until loaded is set,
     * and reload calls it every time.
     */
    private synchronized void load() {
        loaded = true;
        Context context = context();
        // The app's own theme, named after the app and keyed by its package, with no pack folder.
        DownloadedTheme own = new DownloadedTheme(context.getString(R.string.app_name), context.getPackageName(), null);
        own.colors.put("colorSuggested", context.getColor(R.color.color_suggested));
        installedThemes.clear();
        installedThemes.add(own);
        onlineThemes.clear();
        // Each subfolder is a pack whose folder name is both name and package until theme.json
        // renames it.
        for (File dir : listDirs(getThemesDir())) {
            onlineThemes.add(readPack(new DownloadedTheme(dir.getName(), dir.getName(), dir)));
        }
        localThemes.clear();
        for (File dir : listDirs(getLocalThemesDir())) {
            // readPack returns the object it was given, so the cast back to LocalTheme holds.
            localThemes.add((LocalTheme) readPack(new LocalTheme(dir.getName(), dir.getName(), dir)));
        }
        customThemes.clear();
        try {
            JSONArray saved = new JSONArray(prefs().getString("custom", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject o = saved.getJSONObject(i);
                // Each entry is {"name","pkg","bg","text"}, as addCustomTheme writes it.
                customThemes.add(customTheme(o.getString("name"), o.getString("pkg"), o.getInt("bg"), o.getInt("text")));
            }
        } catch (Exception e) {
            // One bad entry drops every DIY theme, not only that one.
            customThemes.clear();
        }
        // Cleared so the next getCurrentTheme resolves against the new lists.
        current = null;
    }

    private static File[] listDirs(File parent) {
        File[] dirs = parent.listFiles(File::isDirectory);
        // listFiles gives null for a missing or unreadable folder, and an empty array then means
        // no packs.
        return dirs == null ? new File[0] : dirs;
    }

    /**
     * Reads the pack's theme.json: {"name": ..., "colors": {"colorSuggested": "#ffffff"}}.
     */
    private static ThemeInfo readPack(DownloadedTheme theme) {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(theme.dir, "theme.json").toPath()), StandardCharsets.UTF_8));
            theme.name = json.optString("name", theme.name);
            JSONObject colors = json.optJSONObject("colors");
            if (colors != null) {
                for (Iterator<String> keys = colors.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Color.parseColor takes #RRGGBB or #AARRGGBB and throws otherwise, which ends
                    // the loop with the colours read so far kept.
                    theme.colors.put(key, Color.parseColor(colors.getString(key)));
                }
            }
        } catch (Exception e) {
            // a pack without a readable theme.json keeps its folder name
        }
        return theme;
    }

    private static BuiltinTheme customTheme(String name, String pkg, int background, int text) {
        BuiltinTheme theme = new BuiltinTheme(name, pkg, background);
        theme.colors.put("colorSuggested", text);
        return theme;
    }

    public ArrayList<LocalTheme> getLocalThemes() {
        ensureLoaded();
        return localThemes;
    }

    private static ThemeInfo find(List<? extends ThemeInfo> list, String packageName) {
        for (ThemeInfo theme : list) {
            if (theme.themePackageName.equals(packageName)) {
                return theme;
            }
        }
        return null;
    }

    public DownloadedTheme findDownloadedTheme(String packageName) {
        ensureLoaded();
        ThemeInfo theme = find(onlineThemes, packageName);
        // A downloaded pack wins over the app's own theme with the same package.
        return theme != null ? (DownloadedTheme) theme : (DownloadedTheme) find(installedThemes, packageName);
    }

    /**
     * Another installed app counts as a plugin theme when it ships a keyboard_preview drawable.
     */
    public PluginTheme findPluginTheme(String packageName) {
        Context context = context();
        if (packageName.equals(context.getPackageName())) {
            return null;
        }
        try {
            // An uninstalled package makes getApplicationInfo throw, and the catch turns that into
            // null.
            CharSequence label = context.getPackageManager().getApplicationLabel(
                    context.getPackageManager().getApplicationInfo(packageName, 0));
            PluginTheme theme = new PluginTheme(label.toString(), packageName);
            return theme.loadPluginDrawable("keyboard_preview") != null ? theme : null;
        } catch (Exception e) {
            return null;
        }
    }

    public ThemeInfo findTheme(String packageName) {
        ensureLoaded();
        ThemeInfo theme = find(installedThemes, packageName);
        return theme != null ? theme : find(customThemes, packageName);
    }

    public ThemeInfo findFallbackTheme(String packageName) {
        ThemeInfo theme = findTheme(packageName);
        // Local packs come after installed and DIY themes; downloaded packs are not searched here.
        return theme != null ? theme : find(localThemes, packageName);
    }

    public boolean hasTheme(String packageName) {
        // Covers downloaded, installed, DIY and local themes, but not plugin apps.
        return findDownloadedTheme(packageName) != null || findFallbackTheme(packageName) != null;
    }

    public ThemeInfo getCurrentTheme(Context context) {
        ensureLoaded();
        if (current == null) {
            String packageName = prefs().getString("current", context.getPackageName());
            ThemeInfo theme = findDownloadedTheme(packageName);
            if (theme == null) {
                theme = findFallbackTheme(packageName);
            }
            if (theme == null) {
                theme = findPluginTheme(packageName);
            }
            // E.g. a stored "diy.17" is found among DIY themes by findFallbackTheme. A stored
            // package of an uninstalled plugin matches nothing, so the app's own theme is used
            // while the stored value stays as it is.
            current = theme != null ? theme : installedThemes.get(0);
        }
        return current;
    }

    public String getCurrentPackage() {
        return getCurrentTheme(context()).themePackageName;
    }

    public boolean isCurrentTheme(String packageName) {
        return getCurrentPackage().equals(packageName);
    }

    public int getThemeColor(String key, int fallback) {
        // getCurrentTheme loads the lists first, so installedThemes.get(0) below has an entry.
        Integer color = getCurrentTheme(context()).colors.get(key);
        if (color == null) {
            // A key missing from the current theme comes from the app's own theme, then from
            // fallback.
            color = installedThemes.get(0).colors.get(key);
        }
        return color != null ? color : fallback;
    }

    public void applyTheme(ThemeInfo theme) {
        ensureLoaded();
        current = theme;
        // The theme is not checked against the lists, so a plugin theme can be current; after a
        // restart findPluginTheme finds it again.
        prefs().edit().putString("current", theme.themePackageName).apply();
        notifyChanged();
    }

    public void applyBuiltin(BuiltinTheme theme) {
        applyTheme(theme);
    }

    /**
     * Saves a DIY theme as a builtin theme and returns it.
     */
    public BuiltinTheme addCustomTheme(CustomTheme custom) {
        ensureLoaded();
        // Millisecond timestamps give each DIY theme its own package key.
        String pkg = "diy." + System.currentTimeMillis();
        BuiltinTheme theme = customTheme(custom.name == null ? "DIY" : custom.name, pkg, custom.backgroundColor, custom.textColor);
        // New themes go first; the whole list is then rewritten to preferences.
        customThemes.add(0, theme);
        JSONArray saved = new JSONArray();
        try {
            for (ThemeInfo info : customThemes) {
                saved.put(new JSONObject().put("name", info.name).put("pkg", info.themePackageName)
                        .put("bg", ((BuiltinTheme) info).backgroundColor).put("text", info.colors.get("colorSuggested")));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Listeners are not notified here.
        prefs().edit().putString("custom", saved.toString()).apply();
        return theme;
    }

    public void reload() {
        reload(null);
    }

    /**
     * Reads the themes again; the argument is unused.
     */
    public void reload(Object callback) {
        // Drops drawables cached for the old themes before the lists are rebuilt.
        cache.clear();
        load();
        notifyChanged();
    }

    @Override
    public void refresh(Object callback) {
        reload(callback);
    }

    public void addListener(ThemeDataSource.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(ThemeDataSource.Listener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged() {
        Runnable notify = () -> {
            for (ThemeDataSource.Listener listener : listeners) {
                listener.onDataChanged();
            }
        };
        // Runs inline when already on the main thread, otherwise posted to run there later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }
}
