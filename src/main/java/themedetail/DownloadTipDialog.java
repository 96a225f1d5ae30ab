/*
 * Asks after a download whether to try the theme now, and reports the choice through the parent
 * fragment manager.
 */
package themedetail;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ikeyboard.theme.neon.gothic.skull.R;

/**
 * Tip shown after a download; its answer goes back as fragment result "request_code_download".
 */
public final class DownloadTipDialog extends DialogFragment {
    public static final String TAG = "download_tip";
    public static final String KEY_POSITIVE = "positive";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.detail_download_tip)
                .setPositiveButton(R.string.detail_try_now, (d, w) -> answer(true))
                .setNegativeButton(android.R.string.cancel, (d, w) -> answer(false))
                .create();
    }

    /**
     * The positive button passes true and cancel passes false; dismissing by back or an outside
     * touch calls neither, so no result is sent.
     */
    private void answer(boolean positive) {
        Bundle result = new Bundle();
        result.putBoolean(KEY_POSITIVE, positive);
        // Delivered to a listener registered under this key on the parent manager, if one exists.
        getParentFragmentManager().setFragmentResult("request_code_download", result);
    }
}
