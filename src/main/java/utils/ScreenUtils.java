/*
 * Reads screen size from display metrics: the width for a given context, and a four-line device
 * summary built from the app context.
 */
package utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bralerix.plugin.manager.App;

public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceInfo() {
        DisplayMetrics metrics = App.getContext().getResources().getDisplayMetrics();
        // The last line reads, for example, "Screen = 1080x2340 @440dpi".
        return "Model = " + Build.MODEL + "\n"
                + "Brand = " + Build.BRAND + "\n"
                + "SDK = " + Build.VERSION.SDK_INT + "\n"
                + "Screen = " + metrics.widthPixels + "x" + metrics.heightPixels + " @" + metrics.densityDpi + "dpi";
    }
}
