/*
 * Resolves a theme drawable by name and memoises it in the shared ThemeManager cache; lookups that
 * find nothing are not cached, so they are tried again on each call.
 */
package downloaded;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bralerix.plugin.manager.App;

import java.io.File;

import theme.ThemeInfo;
import theme.ThemeManager;

/**
 * A theme pack unzipped into the app's storage; the app's own theme is one without a folder and
 * takes its drawables from the app's resources.
 */
public class DownloadedTheme extends ThemeInfo {
    public final String packageName;
    public final File dir;

    public DownloadedTheme(String name, String packageName, File dir) {
        super(name, packageName);
        this.packageName = packageName;
        this.dir = dir;
    }

    @Override
    public Drawable loadDrawable(String name) {
        Context context = App.getContext();
        // The package prefix keeps themes apart in the shared cache: package "a.b" with name
        // "key_bg" gives the key "a.b/key_bg".
        String key = packageName + "/" + name;
        Drawable cached = ThemeManager.Holder.INSTANCE.cache.get(key);
        if (cached != null) {
            return cached;
        }
        Drawable drawable = null;
        if (dir == null) {
            // getIdentifier returns 0 when no drawable of that name exists, which is mapped to
            // null.
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            drawable = id == 0 ? null : context.getResources().getDrawable(id, null);
        } else {
            // ".png" is appended, so "key_bg" is read from dir/key_bg.png; a missing file or a
            // directory at that path yields null.
            File file = new File(dir, name + ".png");
            if (file.isFile()) {
                drawable = BitmapDrawable.createFromPath(file.getPath());
            }
        }
        if (drawable != null) {
            ThemeManager.Holder.INSTANCE.cache.put(key, drawable);
        }
        return drawable;
    }
}
