/*
 * Shows download progress on the theme detail screen; only type 4 acts, casting the owner to
 * ThemeDetailActivity and the value to an Integer percentage.
 */
package statusobservers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;
import android.view.View;

public final class ProgressObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public ProgressObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 4) {
            // Download progress of the detail screen; a broadcast without progress gives -1
            Integer progress = (Integer) value;
            // Null and negative values are dropped, leaving the bar at its last shown progress.
            if (progress == null || progress < 0) {
                return;
            }
            ThemeDetailBinding binding = (ThemeDetailBinding) ((ThemeDetailActivity) owner).getBinding();
            binding.pbDownloadPercent.setVisibility(View.VISIBLE);
            binding.tvDownloadPercent.setVisibility(View.VISIBLE);
            binding.pbDownloadPercent.setProgress(progress);
            // E.g. 42 sets the bar to 42 and the label to "42%"; both views are made visible on
            // every accepted update.
            binding.tvDownloadPercent.setText(progress + "%");
        }
    }
}
