/*
 * Observer whose type field picks the behaviour. Only type 6 acts: it fills the theme detail
 * screen's name, description and images from a loaded Theme. Null values and other types are
 * ignored.
 */
package themeobservers;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bumptech.glide.Glide;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ThemeDetailBinding;

public final class DownloadObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public DownloadObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 6 && value != null) {
            // The loaded theme fills the detail views
            ThemeDetailActivity activity = (ThemeDetailActivity) owner;
            ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
            Theme theme = (Theme) value;
            binding.nameTV.setText(theme.name);
            binding.descTV.setText(theme.description);
            // A null or empty description hides the view instead of leaving a blank gap.
            binding.descTV.setVisibility(TextUtils.isEmpty(theme.description) ? View.GONE : View.VISIBLE);
            // The backend sends no icon: the preview stands for it
            String preview = TextUtils.isEmpty(theme.previewCompress) ? theme.preview : theme.previewCompress;
            // Glide.with(activity) ties both loads to the activity's lifecycle.
            Glide.with(activity).load(preview).into(binding.iconIV);
            Glide.with(activity).load(preview).into(binding.promotionIV);
        }
    }
}
