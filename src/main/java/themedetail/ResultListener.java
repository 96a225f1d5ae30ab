/*
 * Handles what the download tip dialog posts back: the dialog's shown flag is cleared for every
 * result, then the tryout opens with source "dialog" if the positive flag is set.
 */
package themedetail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

/**
 * Choice made in the download tip dialog ("request_code_download"): positive opens the tryout.
 */
public final class ResultListener implements FragmentResultListener {
    public final ThemeDetailActivity activity;

    public ResultListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        activity.getThemeViewModel().dialogShown.setValue(Boolean.FALSE);
        // A missing key reads as false, so such a result opens nothing.
        if (result.getBoolean(DownloadTipDialog.KEY_POSITIVE)) {
            activity.openTryoutWithSource("dialog");
        }
    }
}
