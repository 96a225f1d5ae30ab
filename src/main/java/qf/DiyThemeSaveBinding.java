/*
 * Holds the DIY theme save screen's views exactly as passed, with the constraint root returned by
 * getRoot. Observers change their visibility: PurchaseObserver switches tvAdUnlock, bgAdView,
 * loadingIV and the apply button, and ProgressObserver shows or hides loadingIV.
 */
package qf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RoundFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DiyThemeSaveBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final View bgAdView;
    public final FloatingActionButton fabKeyboardPreviewSwitch;
    public final AppCompatImageView ivDiyThemeSaveClose;
    public final ProgressBar loadingIV;
    /**
     * Binding of the keyboard preview inside this screen; DiyThemeSaveActivity code reaches the
     * preview's views through it.
     */
    public final ThemePreviewBinding themePreview;
    public final RoundFrameLayout themePreviewLayout;
    public final AppCompatTextView tvAdUnlock;
    public final AppCompatTextView tvDiyThemeSaveApply;

    /**
     * Several parameters share a type (View, AppCompatTextView, AppCompatImageView), so a caller
     * that swaps two of them still compiles but wires the wrong views. The argument order must
     * match this signature exactly.
     */
    public DiyThemeSaveBinding(ConstraintLayout rootView, FrameLayout adContainer, View bgAdView,
            FloatingActionButton fabKeyboardPreviewSwitch, AppCompatImageView ivDiyThemeSaveClose, ProgressBar loadingIV,
            ThemePreviewBinding themePreview, RoundFrameLayout themePreviewLayout, AppCompatTextView tvAdUnlock,
            AppCompatTextView tvDiyThemeSaveApply, View viewActionDivider) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bgAdView = bgAdView;
        this.fabKeyboardPreviewSwitch = fabKeyboardPreviewSwitch;
        this.ivDiyThemeSaveClose = ivDiyThemeSaveClose;
        this.loadingIV = loadingIV;
        this.themePreview = themePreview;
        this.themePreviewLayout = themePreviewLayout;
        this.tvAdUnlock = tvAdUnlock;
        this.tvDiyThemeSaveApply = tvDiyThemeSaveApply;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
