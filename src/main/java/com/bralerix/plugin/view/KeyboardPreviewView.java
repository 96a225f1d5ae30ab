/*
 * Shows a theme's keyboard_preview drawable as the view's background. set stores the package name
 * and refreshes at once, and resume repeats the lookup so that a theme installed or changed in the
 * meantime shows up. The app's own package uses its bundled drawable, and any other name goes
 * through ThemeManager.
 */
package com.bralerix.plugin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.neon.gothic.skull.R;

import theme.ThemeInfo;
import theme.ThemeManager;

// Stands in for the keyboard engine's live preview: shows the theme's keyboard_preview image.
public final class KeyboardPreviewView extends FrameLayout {
    private String packageName;

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void set(String packageName) {
        this.packageName = packageName;
        refresh();
    }

    public final void refresh() {
        Drawable drawable = null;
        // getPackageName is never null, so a null packageName fails this test and the next one
        // too, leaving the drawable null.
        if (getContext().getPackageName().equals(this.packageName)) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.keyboard_preview);
        } else if (this.packageName != null) {
            // The same lookup as the tryout toolbar: downloaded, then plugin, then the rest.
            ThemeManager manager = ThemeManager.Holder.INSTANCE;
            ThemeInfo theme = manager.findDownloadedTheme(this.packageName);
            theme = theme != null ? theme : manager.findPluginTheme(this.packageName);
            theme = theme != null ? theme : manager.findFallbackTheme(this.packageName);
            drawable = theme == null ? null : theme.loadDrawable("keyboard_preview");
        }
        // A null drawable clears the background, as when none of the three lookups finds the
        // theme.
        setBackground(drawable);
    }

    public final void resume() {
        refresh();
    }

    public final void pause() {
    }
}
