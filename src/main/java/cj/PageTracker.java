/*
 * Colours a screen's status bar with app_bg and, for BaseActivity screens whose decor view exists,
 * pads the root view by the system bar insets.
 */
package cj;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

/**
 * Window set-up of a screen: status bar colour, and the root padded for the system bars once the
 * content exists.
 */
public final class PageTracker {

    public static void applyInsets(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(activity.getColor(R.color.app_bg));
        // peekDecorView does not create the decor view, so before content exists only the colour
        // is set.
        if (window.peekDecorView() != null && activity instanceof BaseActivity) {
            padForSystemBars(((BaseActivity) activity).getRootView());
        }
    }

    public static void padForSystemBars(View root) {
        if (root == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returning the insets unconsumed lets child views still see them; a 24 px status bar
            // and 48 px navigation bar give padding 0, 24, 0, 48.
            return insets;
        });
    }
}
