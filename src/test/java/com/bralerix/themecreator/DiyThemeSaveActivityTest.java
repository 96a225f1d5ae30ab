/*
 * Drives DiyThemeSaveActivity under Robolectric, with AdNetwork.fill deciding whether a rewarded
 * ad can load. open builds each activity to the resumed state and records its controller so
 * tearDown can destroy every one. The tests cover the first preview with hidden unlock views,
 * loading an ad on demand, the reward saving the draft, the apply path that detours through
 * keyboard setup until setup reports ready, and closing or backing out, which drops the draft.
 */
package com.bralerix.themecreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.AdManager;
import ads.network.AdNetwork;
import builtin.BuiltinTheme;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;
import fh.CustomTheme;
import fh.DiyThemeViewModel;
import fh.ThemeAction;
import h0.SoundPlayer;
import qf.DiyThemeSaveBinding;
import theme.ThemeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.bralerix.ui.settings.AppSettingsActivityTest.setupDone;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private final List<ActivityController<DiyThemeSaveActivity>> controllers = new ArrayList<>();
    private final ThemeManager manager = ThemeManager.Holder.INSTANCE;

    private DiyThemeSaveActivity open(Intent intent) {
        ActivityController<DiyThemeSaveActivity> controller = Robolectric.buildActivity(DiyThemeSaveActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        // AdNetwork.fill and the rewarded slot are static and outlive each test, so fill is
        // switched back off and the slot gets a show with no activity before the activities are
        // destroyed.
        AdNetwork.fill = false;
        AdManager.getSlot("general_rewarded").show(null);
        for (ActivityController<DiyThemeSaveActivity> controller : controllers) {
            controller.destroy();
        }
    }

    @Test
    public void opensWithPreviewAndNoAdUnlockViews() {
        DiyThemeSaveActivity activity = open(null);
        DiyThemeSaveBinding b = activity.getBinding();
        // Letter keys get one key margin and the left icon container twice that; with an 8 px
        // dimension, 8 px and 16 px.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.custom_keyboard_key_margin);
        TextView q = activity.findViewById(R.id.tv1);
        assertEquals("q", q.getText().toString());
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) q.getLayoutParams()).leftMargin);
        assertEquals(margin * 2, ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.icon_container4).getLayoutParams()).leftMargin);
        // With no fill the ad is still loading, so the spinner shows and neither unlock nor apply
        // is offered.
        assertEquals(View.VISIBLE, b.loadingIV.getVisibility());
        assertEquals(View.GONE, b.tvAdUnlock.getVisibility());
        assertEquals(View.GONE, b.tvDiyThemeSaveApply.getVisibility());
    }

    @Test
    public void unlockWithoutAdRequestsLoad() {
        DiyThemeSaveActivity activity = open(null);
        DiyThemeSaveBinding b = activity.getBinding();
        // The first tap with no fill leaves the spinner up; once fill is on, the same tap loads an
        // ad at once and swaps the spinner for the unlock label.
        b.bgAdView.performClick();
        assertEquals(View.VISIBLE, b.loadingIV.getVisibility());
        AdNetwork.fill = true;
        b.bgAdView.performClick();
        assertTrue(AdManager.getSlot("general_rewarded").hasAd(null));
        assertEquals(View.VISIBLE, b.tvAdUnlock.getVisibility());
        assertEquals(View.GONE, b.loadingIV.getVisibility());
    }

    @Test
    public void rewardSavesThemeAndMovesToApply() {
        CustomTheme theme = new CustomTheme();
        theme.name = "Mine";
        theme.sound = "click";
        AdNetwork.fill = true;
        // Fill is on before the activity opens, and the tap on the preview alone is enough to
        // reach the saved state checked below.
        DiyThemeSaveActivity activity = open(new Intent().putExtra(DiyThemeViewModel.EXTRA_THEME, theme));
        activity.getBinding().themePreviewLayout.performClick();
        DiyThemeViewModel vm = activity.getViewModel();
        // The draft becomes the first custom theme, the view model's built theme takes its
        // package, the sound switches to the draft's click, and the purchase state moves to APPLY.
        assertTrue(vm.customTheme.isSaved);
        assertEquals("Mine", manager.customThemes.get(0).name);
        assertEquals(manager.customThemes.get(0).themePackageName, vm.builtinTheme.themePackageName);
        assertEquals("click", SoundPlayer.getInstance().current.name);
        assertEquals(ThemeAction.APPLY, vm.purchaseState.getValue());
        assertEquals(View.VISIBLE, activity.getBinding().tvDiyThemeSaveApply.getVisibility());
    }

    @Test
    public void applyOpensSetupUntilKeyboardIsReady() {
        AdNetwork.fill = true;
        DiyThemeSaveActivity activity = open(null);
        DiyThemeSaveBinding b = activity.getBinding();
        b.tvAdUnlock.performClick();
        DiyThemeViewModel vm = activity.getViewModel();
        // The keyboard is not set up yet, so apply starts SetupKeyboardActivity and the current
        // theme stays unchanged until setup returns RESULT_OK.
        b.tvDiyThemeSaveApply.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertNotSame(vm.builtinTheme, manager.getCurrentTheme(activity));
        setupDone(activity);
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertSame(vm.builtinTheme, manager.getCurrentTheme(activity));
        // The preview background must be opaque and match the applied theme's keyboard_preview
        // colour.
        int board = ((ColorDrawable) activity.findViewById(R.id.view_theme_preview).getBackground()).getColor();
        assertEquals(0xFF, Color.alpha(board));
        assertEquals(board, ((ColorDrawable) manager.getCurrentTheme(activity).loadDrawable("keyboard_preview")).getColor());
        assertTrue(vm.isApplying.getValue());
        // With setup done, applying again after another theme was chosen switches straight back
        // without starting setup.
        manager.applyTheme(manager.installedThemes.get(0));
        b.tvDiyThemeSaveApply.performClick();
        assertSame(vm.builtinTheme, manager.getCurrentTheme(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A built-in current theme seeds a fresh draft: Red gives the new activity's draft a red
        // background.
        manager.applyTheme(new BuiltinTheme("Red", "diy.red", Color.RED));
        assertEquals(Color.RED, open(null).getViewModel().customTheme.backgroundColor);
    }

    @Test
    public void closeAndBackDropDraftAndFinish() {
        DiyThemeSaveActivity activity = open(null);
        activity.getBinding().ivDiyThemeSaveClose.performClick();
        // Both the close button and back clear the draft and finish the activity.
        assertNull(activity.getViewModel().customTheme);
        assertTrue(activity.isFinishing());
        DiyThemeSaveActivity other = open(null);
        other.onBackPressed();
        assertNull(other.getViewModel().customTheme);
        assertTrue(other.isFinishing());
    }
}
