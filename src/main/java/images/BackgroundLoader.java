/*
 * Loads the bundled keyboard_preview drawable into the given image view through Glide,
 * center-cropped, with the request tied to the activity.
 */
package images;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.neon.gothic.skull.R;

public final class BackgroundLoader {
    public static void loadBackground(FragmentActivity activity, AppCompatImageView imageView) {
        Glide.with(activity).load(R.drawable.keyboard_preview).centerCrop().into(imageView);
    }
}
