/*
 * Tests for the app settings list and the keyboard setup screen, run with real row clicks on
 * Robolectric activities. Whether setup counts as done comes from two secure settings that hold
 * the keyboard's IME id. A test either leaves them unset to see each keyboard entry redirected to
 * setup, or fills them with setupDone first to see each entry open its own screen. The tap helper
 * finds a row by its title text and returns the intent that the row started.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

import h0.LanguageHolder;
import keyboardstate.KeyboardEnabledChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp") // a phone tall enough to show all seven rows
public class AppSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the IME id into both the enabled list and the default method, which the screens treat
     * as a finished setup. The method is public and static so other test classes can import it.
     */
    public static void setupDone(Context context) {
        String id = KeyboardEnabledChecker.imeId(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, id);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    private static AppSettingsActivity open() {
        return Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    }

    /**
     * Clicks every laid-out row whose title matches the given string. It returns null when the
     * click started nothing, which the missing-screen test relies on.
     */
    private static Intent tap(Activity activity, int title) {
        ViewGroup list = activity.findViewById(R.id.recycler_list1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.menu_title)).getText().toString().equals(activity.getString(title))) {
                row.performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String started(Activity activity, int title) {
        return tap(activity, title).getComponent().getClassName();
    }

    /**
     * Clicks each ImageButton child of the toolbar; in these screens that is the navigation back
     * button. The helper is package-visible so AboutActivityTest can reuse it.
     */
    static void clickBack(Activity activity, int toolbarId) {
        ViewGroup toolbar = activity.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void keyboardEntriesOpenSetupWhileItIsNeeded() {
        AppSettingsActivity activity = open();
        // No setupDone call here, so each keyboard-related entry must route to setup, tagged with
        // source "settings" inside the extra bundle.
        for (int title : new int[] {R.string.menu_settings, R.string.menu_language, R.string.menu_dictionary}) {
            Intent intent = tap(activity, title);
            assertEquals(SetupKeyboardActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("settings", intent.getBundleExtra("extra_bundle").getString("source"));
        }
    }

    @Test
    public void eachEntryOpensItsScreen() {
        setupDone(app);
        AppSettingsActivity activity = open();
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.recycler_list1)).getChildCount());
        assertEquals(SettingsActivity.class.getName(), started(activity, R.string.menu_settings));
        assertEquals(LanguageChooserActivity.class.getName(), started(activity, R.string.menu_language));
        assertEquals(Settings.ACTION_USER_DICTIONARY_SETTINGS, tap(activity, R.string.menu_dictionary).getAction());
        assertEquals(AboutActivity.class.getName(), started(activity, R.string.title_about));
        // The share row starts a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        Intent share = tap(activity, R.string.menu_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ikeyboard.theme.neon.gothic.skull"));
        Intent help = tap(activity, R.string.title_faq);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Help", help.getStringExtra("title"));
        assertTrue(help.getStringExtra("url").endsWith("&type=faq"));
        assertEquals("mailto:feedback@example.com", tap(activity, R.string.title_feedback).getDataString());
        clickBack(activity, R.id.tool_bar);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingScreensOrLanguageOpenNothing() {
        setupDone(app);
        // With activity checks on, starting an activity that is not registered in the package
        // manager throws. Removing SettingsActivity therefore makes the settings row fail, and the
        // screen is expected to answer with the load-failed toast instead of starting anything.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, SettingsActivity.class));
        // The language lives on a shared singleton, so the original value is saved here and
        // restored in finally to keep it from leaking into other tests.
        String language = LanguageHolder.instance.language;
        LanguageHolder.instance.language = null;
        try {
            AppSettingsActivity activity = open();
            assertNull(tap(activity, R.string.menu_settings));
            assertEquals(app.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
            assertNull(tap(activity, R.string.menu_language));
            // Only checks that the dictionary tap does not end the screen; whatever it starts is
            // not asserted.
            tap(activity, R.string.menu_dictionary);
            assertFalse(activity.isFinishing());
        } finally {
            LanguageHolder.instance.language = language;
        }
    }

    @Test
    public void setupScreenSendsToSystemSettingsAndReturnsOnceDone() {
        ActivityController<SetupKeyboardActivity> controller = Robolectric.buildActivity(SetupKeyboardActivity.class,
                SetupKeyboardActivity.Companion.createIntent(app, null)).setup();
        SetupKeyboardActivity activity = controller.get();
        // The first child of the setup content is expected to send the user to the system input
        // method settings.
        activity.content.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        setupDone(app);
        // The pause and resume cycle lets the setup screen recheck the now-filled secure settings
        // on resume and set RESULT_OK.
        controller.pause().resume();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
