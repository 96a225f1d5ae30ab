/*
 * Horizontal toolbar that inflates its own back button, theme logo and title, then fills logo and
 * title from a theme package name. bindThemePackage picks where the name and icon come from: the
 * current theme through applyThemeInfo, this app's own resources, or the first ThemeManager lookup
 * that knows the package. setTitle and setIconDrawable write the result, and getThemeName reads
 * the title back.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kika.modulesystem.R;

import downloaded.DownloadedTheme;

import kotlin.jvm.functions.Function0;

import plugin.PluginTheme;

import theme.ThemeInfo;
import theme.ThemeManager;

import kotlin.Unit;

public final class TryToolBarLayout extends LinearLayout {
    public static final int DEFAULT_ORIENTATION = 0;
    /**
     * Stays null until the owning screen calls setNavigationListener.
     */
    public Function0<Unit> navigationListener;
    public AppCompatImageView ivBack;
    public AppCompatImageView ivThemeLogo;
    public AppCompatTextView tvTitle;

    public TryToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation 0 is LinearLayout.HORIZONTAL, so the inflated children line up in a row.
        setOrientation(DEFAULT_ORIENTATION);
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them; a view of another type makes its cast throw
        // ClassCastException.
        LayoutInflater.from(context)
                .inflate(com.ikeyboard.theme.neon.gothic.skull.R.layout.tryout_toolbar_layout, this, true);
        View v = findViewById(com.ikeyboard.theme.neon.gothic.skull.R.id.ivBack);
        ivBack = (AppCompatImageView) v;
        v = findViewById(com.ikeyboard.theme.neon.gothic.skull.R.id.ivThemeLogo);
        ivThemeLogo = (AppCompatImageView) v;
        v = findViewById(com.ikeyboard.theme.neon.gothic.skull.R.id.tvTitle);
        tvTitle = (AppCompatTextView) v;
        ivBack.setOnClickListener(new BackClickListener(this, 3));
        getResources().getDimensionPixelSize(com.ikeyboard.theme.neon.gothic.skull.R.dimen.tryout_toolbar_logo_size);
    }

    public final Function0<Unit> getNavigationListener() {
        return navigationListener;
    }

    public final void setNavigationListener(final Function0<Unit> listener) {
        navigationListener = listener;
    }

    /**
     * Returns whatever text setTitle last wrote, which is empty when a found theme had a null
     * name; resolveName in the tryout screen falls back to it.
     */
    public final String getThemeName() {
        return tvTitle.getText().toString();
    }

    /**
     * The argument must be non-null because length() is called on it. Any package other than empty
     * or this app's own is tried against downloaded, plugin, regular and fallback themes in that
     * order, and the first hit supplies title and icon. When no lookup matches, title and logo
     * keep their previous state.
     */
    public final void bindThemePackage(String themePackageName) {
        if (themePackageName.length() == 0) {
            applyThemeInfo();
        } else if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            ivThemeLogo.setImageResource(com.ikeyboard.theme.neon.gothic.skull.R.drawable.ic_icon);
        } else {
            ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
            DownloadedTheme downloadedTheme = themeManager.findDownloadedTheme(themePackageName);
            if (downloadedTheme != null) {
                setTitle(downloadedTheme.name);
                setIconDrawable(downloadedTheme.loadDrawable("keyboard_preview"));
                return;
            }
            PluginTheme pluginTheme = themeManager.findPluginTheme(themePackageName);
            if (pluginTheme != null) {
                setTitle(pluginTheme.name);
                setIconDrawable(pluginTheme.loadPluginDrawable("keyboard_preview"));
                return;
            }
            ThemeInfo theme = themeManager.findTheme(themePackageName);
            if (theme != null) {
                setTitle(theme.name);
                setIconDrawable(theme.loadIcon());
                return;
            }
            ThemeInfo otherTheme = themeManager.findFallbackTheme(themePackageName);
            if (otherTheme != null) {
                setTitle(otherTheme.name);
                setIconDrawable(otherTheme.loadIcon());
            }
        }
    }

    private final void setTitle(CharSequence title) {
        // Null becomes an empty string, so older text is cleared rather than kept.
        tvTitle.setText(title == null ? "" : title);
    }

    /**
     * A null drawable hides the logo with GONE instead of clearing its image, so the title takes
     * up the freed space.
     */
    private final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            ivThemeLogo.setImageDrawable(drawable);
        } else {
            ivThemeLogo.setVisibility(View.GONE);
        }
    }

    /**
     * A null current theme returns with nothing changed. A DownloadedTheme whose package is this
     * app gets the app name and the bundled icon. Any other theme uses its own name. The icon then
     * falls back from the bundled icon to the keyboard_preview drawable and then to loadIcon, and
     * the logo is hidden when all three are null.
     */
    public final void applyThemeInfo() {
        ThemeInfo themeInfo = ThemeManager.Holder.INSTANCE.getCurrentTheme(getContext());
        if (themeInfo == null) {
            return;
        }
        Drawable iconDrawable = null;
        String packageName = themeInfo.themePackageName;
        String title = themeInfo.name;
        if (themeInfo instanceof DownloadedTheme
                && getContext().getPackageName().equals(packageName)) {
            title = getContext().getString(R.string.app_name);
            iconDrawable = ContextCompat.getDrawable(getContext(),
                    com.ikeyboard.theme.neon.gothic.skull.R.drawable.ic_icon);
        }
        setTitle(title);
        if (iconDrawable == null) {
            iconDrawable = themeInfo.loadDrawable("keyboard_preview");
        }
        if (iconDrawable == null) {
            iconDrawable = themeInfo.loadIcon();
        }
        if (iconDrawable != null) {
            ivThemeLogo.setImageDrawable(iconDrawable);
        } else {
            ivThemeLogo.setVisibility(View.GONE);
        }
    }

}
