package zk;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;

import com.ikeyboard.theme.neon.gothic.skull.R;

public final class ResourceUtils {

    /** The plain colour shown where an image is missing. */
    public static ColorDrawable getDefaultColorDrawable(Resources resources) {
        return new ColorDrawable(resources.getColor(R.color.wallpaper_placeholder_color, null));
    }
}
