/*
 * Tests the tryout keyboard screen using theme packs written straight to disk. Before each test, a
 * pack is written into the downloaded-themes directory and the ThemeManager singleton is reloaded
 * so it can find it. Each open builds the screen through the intent factory and then drains the
 * main looper, so posted work has run before any check. Whether the theme gets applied at once
 * depends on the IME secure settings filled by setupDone. Without them the screen shows a preview
 * with an activate button that leads to setup, and the theme is applied only once setup returns
 * OK.
 */
package com.bralerix.ui.tryout;

import static com.bralerix.ui.settings.AppSettingsActivityTest.setupDone;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import builtin.BuiltinTheme;
import downloaded.DownloadedTheme;
import keyboardlayout.KeyboardLayoutHelper;
import local.LocalTheme;
import plugin.PluginTheme;
import rating.RateDialogHelper;
import theme.ThemeManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    private static final String PACK = "com.test.pack";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ThemeManager themes = ThemeManager.Holder.INSTANCE;

    @Before
    public void setUp() throws Exception {
        pack(themes.getThemesDir(), PACK, "Pack One");
        themes.reload();
    }

    /**
     * Writes theme.json with the given name and a one-byte preview image. The name is spliced into
     * the JSON unescaped, so it must not contain quotes or backslashes.
     */
    private static void pack(File parent, String pkg, String name) throws Exception {
        File dir = new File(parent, pkg);
        dir.mkdirs();
        Files.write(new File(dir, "theme.json").toPath(), ("{\"name\":\"" + name + "\"}").getBytes());
        Files.write(new File(dir, "keyboard_preview.png").toPath(), new byte[] {1});
    }

    /**
     * Drains the looper after setup so theme application and any posted focus changes have
     * finished before the test looks.
     */
    private TryoutKeyboardActivity open(String pkg) {
        Intent intent = TryoutKeyboardActivity.Companion.createIntentForPackage(app, pkg, "test");
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the shadow InputMethodManager's record of whether the soft keyboard is currently
     * shown.
     */
    private boolean softInputVisible() {
        return shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void downloadedThemeIsAppliedAndShown() {
        setupDone(app);
        TryoutKeyboardActivity activity = open(PACK);
        assertTrue(themes.isCurrentTheme(PACK));
        assertEquals("Pack One", activity.getBinding().toolBar.getThemeName());
        assertNotNull(activity.getBinding().toolBar.ivThemeLogo.getDrawable());
        assertEquals(1, activity.titleAdapter.getItemCount());
        assertTrue(activity.getBinding().etKeyboardTry.isFocused());
    }

    @Test
    public void lookupPrefersDownloadedThenFallsBack() throws Exception {
        // Puts a same-package copy named "Local copy" in the local directory, plus a local-only
        // pack. The asserted name "Pack One" shows that the downloaded copy wins the lookup.
        pack(themes.getLocalThemesDir(), PACK, "Local copy");
        pack(themes.getLocalThemesDir(), "com.test.local", "Local");
        themes.reload();
        setupDone(app);
        TryoutKeyboardActivity activity = open(PACK);
        assertEquals("Pack One", themes.getCurrentTheme(app).name);
        // Changing packageName and reapplying checks the fallback: a local-only pack is found and
        // applied.
        activity.packageName = "com.test.local";
        activity.applyTryoutTheme();
        assertTrue(themes.isCurrentTheme("com.test.local"));
        // An unknown package sets themeApplied to FALSE and leaves the previous local theme
        // current.
        activity.packageName = "com.test.missing";
        activity.applyTryoutTheme();
        assertEquals(Boolean.FALSE, activity.getViewModel().themeApplied.getValue());
        assertTrue(themes.isCurrentTheme("com.test.local"));
    }

    @Test
    public void ownPackageShowsAppNameAndEmptyShowsCurrent() {
        String appName = app.getString(com.ikeyboard.theme.neon.gothic.skull.R.string.app_name);
        assertEquals(appName, open(app.getPackageName()).getBinding().toolBar.getThemeName());
        // An empty package name makes the screen show whichever theme is current, here the pack
        // just applied.
        themes.applyTheme(themes.findDownloadedTheme(PACK));
        assertEquals("Pack One", open("").getBinding().toolBar.getThemeName());
    }

    @Test
    public void setupNeededShowsActivateWhichOpensSetup() {
        TryoutKeyboardActivity activity = open(PACK);
        assertFalse(themes.isCurrentTheme(PACK));
        assertEquals(View.VISIBLE, activity.getBinding().flPreview.getVisibility());
        assertNotNull(activity.getBinding().keyboardContainer.getBackground());
        // assertSame expects loadDrawable to hand back the same drawable instance the screen set
        // as its background.
        assertSame(themes.findDownloadedTheme(PACK).loadDrawable("keyboard_preview"), activity.getBinding().keyboardContainer.getBackground());
        assertEquals(View.VISIBLE, activity.getBinding().tvActivate.getVisibility());
        activity.getBinding().tvActivate.performClick();
        // Started for result, so the intent is kept and fed back through receiveResult after setup
        // is marked done.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(setup.getComponent().getClassName().endsWith("SetupKeyboardActivity"));
        setupDone(app);
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(themes.isCurrentTheme(PACK));
    }

    @Test
    public void secondKeyboardShowAsksForRatingOnce() {
        TryoutKeyboardActivity activity = open(PACK);
        // A one-element array lets the anonymous View read a height that the loop keeps changing.
        int[] height = {1000};
        // A stub view whose visible frame is always 500 wide and as tall as height[0], standing in
        // for the window the helper measures.
        View frame = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect r) {
                r.set(0, 0, 500, height[0]);
            }
        };
        KeyboardLayoutHelper helper = new KeyboardLayoutHelper(frame, 500);
        helper.listeners.add(activity.keyboardListener);
        RateDialogHelper rate = new RateDialogHelper(activity);
        // Each pass changes the frame height from 1000 to 600, which the test counts as one
        // keyboard show. The first show raises no dialog; the second raises the rating dialog,
        // after which canShow is false; the third raises nothing new, so the latest dialog stays
        // dismissed. The stored completion count ends at 2, not 3.
        for (int shows = 1; shows <= 3; shows++) {
            height[0] = 1000;
            helper.onGlobalLayout();
            height[0] = 600;
            helper.onGlobalLayout();
            if (shows == 1) assertNull(ShadowDialog.getLatestDialog());
            if (shows == 2) {
                assertFalse(rate.canShow());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rate.preferences.getInt("setup_keyboard_complete_count", 0));
    }

    @Test
    public void backHidesKeyboardAndFinishes() {
        setupDone(app);
        TryoutKeyboardActivity activity = open(PACK);
        assertTrue(softInputVisible());
        activity.getBinding().toolBar.ivBack.performClick();
        assertFalse(softInputVisible());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentFactoryTypes() {
        TryoutKeyboardActivity.IntentFactory f = TryoutKeyboardActivity.Companion;
        // The factory maps each theme class to its own type: downloaded 1, plugin 3, local 4 and
        // built-in 5. The no-theme createIntent gives type 15 with an empty package name.
        assertType(f.createIntentForTheme(app, "s", new DownloadedTheme("n", "p.d", null)), 1, "p.d");
        assertType(f.createIntentForTheme(app, "s", new PluginTheme("n", "p.p")), 3, "p.p");
        assertType(f.createIntentForTheme(app, "s", new LocalTheme("n", "p.l", null)), 4, "p.l");
        assertType(f.createIntentForTheme(app, "s", new BuiltinTheme("n", "p.b", 0)), 5, "p.b");
        assertType(TryoutKeyboardActivity.createIntent(app), 15, "");
    }

    private static void assertType(Intent intent, int type, String pkg) {
        assertEquals(type, intent.getIntExtra("key_tryout_type", 0));
        assertEquals(pkg, intent.getStringExtra("key_package_name"));
        assertEquals(TryoutKeyboardActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void nameAndKeyFollowSource() {
        TryoutKeyboardActivity activity = open(PACK);
        // By default, the name and key come from the pack, "Pack One" and the package name. With
        // source "more_keyboard", both become the target "t". With source "diy", both become
        // "diy".
        assertEquals("Pack One " + PACK, activity.resolveName() + " " + activity.resolveKey());
        activity.source = "more_keyboard";
        activity.target = "t";
        assertEquals("t t", activity.resolveName() + " " + activity.resolveKey());
        activity.source = "diy";
        assertEquals("diy diy", activity.resolveName() + " " + activity.resolveKey());
    }
}
