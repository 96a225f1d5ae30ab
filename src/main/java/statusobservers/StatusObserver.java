/*
 * Switches the theme detail screen's download controls by download state. Only type 5 acts, and
 * nothing changes for a null value or while the screen is in setup mode.
 */
package statusobservers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import databinding.ThemeDetailBinding;

import themedetail.ThemeDownloadState;

public final class StatusObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public StatusObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 5) {
            // Download state of the detail screen; setup mode keeps its own buttons
            ThemeDetailActivity activity = (ThemeDetailActivity) owner;
            if (value == null || activity.isSetupMode()) {
                return;
            }
            ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
            int ordinal = ((ThemeDownloadState) value).ordinal();
            // By ordinal: 0 and 1 show the action text and done icon, and 3 and 4 show the
            // progress views. Any other ordinal, such as 2, shows only the download button and
            // hides progress through the activity.
            boolean done = ordinal <= 1;
            boolean busy = ordinal == 3 || ordinal == 4;
            binding.tvAction.setVisibility(done ? View.VISIBLE : View.GONE);
            binding.ivDownloadComplete.setVisibility(done ? View.VISIBLE : View.GONE);
            binding.tvDownload.setVisibility(done || busy ? View.GONE : View.VISIBLE);
            if (busy) {
                binding.pbDownloadPercent.setVisibility(View.VISIBLE);
                binding.tvDownloadPercent.setVisibility(View.VISIBLE);
            } else {
                activity.hideDownloadProgress();
            }
        }
    }
}
