package com.bralerix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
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

    static void setupDone(Application app) {
        String id = KeyboardEnabledChecker.imeId(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /** Taps the menu row with that title and returns the screen it started. */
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

    static void clickBack(Activity activity, int toolbarId) {
        ViewGroup toolbar = activity.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void keyboardEntriesOpenSetupWhileItIsNeeded() {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        for (int title : new int[] {R.string.menu_settings, R.string.menu_language, R.string.menu_dictionary}) {
            Intent intent = tap(activity, title);
            assertEquals(SetupKeyboardActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("settings", intent.getBundleExtra("extra_bundle").getString("source"));
        }
    }

    @Test
    public void eachEntryOpensItsScreen() {
        setupDone(app);
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.recycler_list1)).getChildCount());
        assertEquals(SettingsActivity.class.getName(), tap(activity, R.string.menu_settings).getComponent().getClassName());
        assertEquals(LanguageChooserActivity.class.getName(), tap(activity, R.string.menu_language).getComponent().getClassName());
        assertEquals(Settings.ACTION_USER_DICTIONARY_SETTINGS, tap(activity, R.string.menu_dictionary).getAction());
        assertEquals(AboutActivity.class.getName(), tap(activity, R.string.title_about).getComponent().getClassName());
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
    public void settingsShowToastWhenItsScreenIsMissingAndLanguageNeedsALanguage() {
        setupDone(app);
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, SettingsActivity.class));
        String language = LanguageHolder.instance.language;
        LanguageHolder.instance.language = null;
        try {
            AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
            assertNull(tap(activity, R.string.menu_settings));
            assertEquals(app.getString(R.string.setting_load_failed), ShadowToast.getTextOfLatestToast());
            assertNull(tap(activity, R.string.menu_language));
        } finally {
            LanguageHolder.instance.language = language;
        }
    }

    @Test
    public void setupScreenSendsToSystemSettingsAndReturnsOnceDone() {
        ActivityController<SetupKeyboardActivity> controller = Robolectric.buildActivity(SetupKeyboardActivity.class,
                SetupKeyboardActivity.Companion.createIntent(app, null)).setup();
        SetupKeyboardActivity activity = controller.get();
        activity.content.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        setupDone(app);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
