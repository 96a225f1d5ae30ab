package ads.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network SDK, which can't be had here. It never fills a slot: only a test's
 * own call sets fill, and then each request fills and each shown ad counts as watched.
 */
public final class AdNetwork {
    public static boolean fill;

    public static boolean request(String slot) {
        return fill;
    }

    public static boolean show(Activity activity, String slot) {
        return fill;
    }

    public static View view(Context context, String slot) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
