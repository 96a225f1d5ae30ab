/*
 * Tests the theme detail screen against the test backend from BackendTest, which supplies the base
 * URL and the waitFor polling helper. A theme can be opened from an item, from a Theme object or
 * from a bare key. Because loading is asynchronous, each open waits until the view model publishes
 * a download state or the screen finishes. Downloads are driven by hand: the test takes the
 * service intent that the download click started, runs PackThemeDownloadService through
 * Robolectric, and waits for the view model's loading flag to turn false. Results are checked on
 * the view model, on the view binding and in the ThemeManager singleton.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.BackendTest;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.app.Item;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import databinding.ThemeDetailBinding;

import java.io.File;

import keyboardstate.KeyboardEnabledChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import theme.ThemeManager;
import themedetail.ThemeDownloadState;
import themedetail.ThemeDetailViewModel;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest extends BackendTest {
    private static final String PKG = "com.theme.pinkneon";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ThemeManager themes = ThemeManager.Holder.INSTANCE;

    /**
     * Without this wait, the assertions would race the theme load. The finishing check covers keys
     * that the screen rejects and closes on.
     */
    private ThemeDetailActivity open(Intent intent) throws InterruptedException {
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        ThemeDetailViewModel vm = activity.getThemeViewModel();
        waitFor(() -> vm.downloadState.getValue() != null || activity.isFinishing());
        return activity;
    }

    /**
     * Builds the plain intent with source "test" and adds only the key extra.
     */
    private ThemeDetailActivity openKey(String key) throws InterruptedException {
        return open(ThemeDetailActivity.intentBuilder.buildIntent(app, "test").putExtra("key", key));
    }

    private static ThemeDetailBinding binding(ThemeDetailActivity activity) {
        return (ThemeDetailBinding) activity.getBinding();
    }

    /**
     * Same effect as the settings test helper: the IME id goes into both the enabled and default
     * secure settings.
     */
    private void setupDone() {
        String id = KeyboardEnabledChecker.imeId(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * Fails the test if the next started activity is of another class; a missing start makes
     * getComponent fail on null.
     */
    private Intent nextActivity(Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void opensThemeByItemThemeOrKey() throws Exception {
        Theme theme = new Theme();
        theme.key = "t2";
        // The three ways of opening a theme: an item whose key is t1, a Theme object with key t2,
        // and a bare key t3. They are matched to the expected names by index.
        Intent[] intents = {
                ThemeDetailActivity.intentBuilder.buildItemIntent(app, new Item("t1", PKG), "hot", "more_apps", 0, ""),
                ThemeDetailActivity.buildThemeIntent(app, theme, "test"),
                ThemeDetailActivity.intentBuilder.buildIntent(app, "test").putExtra("key", "t3")};
        String[] names = {"Pink Neon", "Purple Skull", "Indigo Night"};
        for (int i = 0; i < intents.length; i++) {
            ThemeDetailActivity activity = open(intents[i]);
            ThemeDetailBinding b = binding(activity);
            assertEquals(names[i], b.nameTV.getText().toString());
            assertEquals(names[i] + " keyboard theme", b.descTV.getText().toString());
            assertEquals(ThemeDownloadState.NOT_DOWNLOADED, activity.getThemeViewModel().downloadState.getValue());
            assertEquals(View.VISIBLE, b.tvDownload.getVisibility());
            assertEquals(View.GONE, b.loadingBar.getVisibility());
        }
    }

    @Test
    public void blankOrUnknownKeyShowsMissing() throws Exception {
        // Both a key of a single space and an unknown key must close the screen with the
        // missing-theme toast.
        for (String key : new String[] {" ", "nope"}) {
            ThemeDetailActivity activity = openKey(key);
            assertTrue(activity.isFinishing());
            assertEquals(app.getString(R.string.detail_theme_missing), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The click sets loading to TRUE synchronously. The service is then created and given one
     * start command with flags 0 and start id 1. Loading turns FALSE on either success or failure,
     * so the wait ends in both cases.
     */
    private void runDownload(ThemeDetailActivity activity) throws InterruptedException {
        binding(activity).tvDownload.performClick();
        assertEquals(Boolean.TRUE, activity.getThemeViewModel().loading.getValue());
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PackThemeDownloadService.class, service).create().startCommand(0, 1);
        waitFor(() -> Boolean.FALSE.equals(activity.getThemeViewModel().loading.getValue()));
    }

    @Test
    public void downloadInstallsThePack() throws Exception {
        ThemeDetailActivity activity = openKey("t1");
        runDownload(activity);
        ThemeDetailViewModel vm = activity.getThemeViewModel();
        assertEquals(ThemeDownloadState.DOWNLOADED, vm.downloadState.getValue());
        assertEquals(Integer.valueOf(100), vm.progress.getValue());
        assertEquals("Pink Neon", themes.findDownloadedTheme(PKG).name);
        assertEquals(View.VISIBLE, binding(activity).tvAction.getVisibility());
        assertEquals(View.VISIBLE, binding(activity).ivDownloadComplete.getVisibility());
        assertEquals(View.GONE, binding(activity).pbDownloadPercent.getVisibility());
    }

    @Test
    public void failedDownloadCanBeRetried() throws Exception {
        ThemeDetailActivity activity = openKey("t2");
        // Points the download at a path the test backend does not serve, so the service fails and
        // the state must fall back to NOT_DOWNLOADED.
        activity.getThemeViewModel().downloadUrl = base + "files/pack/none.zip";
        runDownload(activity);
        assertEquals(ThemeDownloadState.NOT_DOWNLOADED, activity.getThemeViewModel().downloadState.getValue());
        assertNull(themes.findDownloadedTheme("com.theme.purpleskull"));
        assertEquals(View.VISIBLE, binding(activity).tvDownload.getVisibility());
    }

    @Test
    public void tapWhenDownloadedOpensTryout() throws Exception {
        // An empty pack directory plus a reload makes the manager list the package as downloaded,
        // so opening t1 shows the action button. mkdirs must return true, so the directory must
        // not exist beforehand.
        assertTrue(new File(themes.getThemesDir(), PKG).mkdirs());
        themes.reload();
        ThemeDetailActivity activity = openKey("t1");
        binding(activity).tvAction.performClick();
        Intent tryout = nextActivity(activity, TryoutKeyboardActivity.class);
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals(PKG, tryout.getStringExtra("key_package_name"));
        assertEquals("test", tryout.getStringExtra("key_source"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadTipOpensTryout() throws Exception {
        ThemeDetailActivity activity = openKey("t1");
        // Fakes the service's status broadcast. The url must equal the view model's downloadUrl
        // for the screen to react, and status 3 with show_tip is expected to raise the tip dialog.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PackThemeDownloadService.ACTION_STATUS)
                .putExtra("url", activity.getThemeViewModel().downloadUrl).putExtra("status", 3).putExtra("show_tip", true));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted to the main looper before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, nextActivity(activity, TryoutKeyboardActivity.class).getIntExtra("key_tryout_type", 0));
    }

    @Test
    public void setupModeOpensSetupThenTryout() throws Exception {
        // Type 1 with no key opens the setup mode, which shows the app name and hides the action
        // button.
        Intent intent = new Intent(app, ThemeDetailActivity.class).putExtra("theme_details_type", 1);
        ThemeDetailActivity activity = open(intent);
        assertEquals(app.getString(R.string.app_name), binding(activity).nameTV.getText().toString());
        assertEquals(View.GONE, binding(activity).tvAction.getVisibility());
        binding(activity).tvDownload.performClick();
        Intent setup = nextActivity(activity, SetupKeyboardActivity.class);
        assertTrue(setup.hasExtra("extra_bundle"));
        setupDone();
        // Returning RESULT_OK after setup is done makes the screen open tryout with type 1 and
        // then finish.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(1, nextActivity(activity, TryoutKeyboardActivity.class).getIntExtra("key_tryout_type", 0));
        assertTrue(activity.isFinishing());

        // A second instance checks that back, in this mode, also opens tryout for the app's own
        // package before finishing.
        ThemeDetailActivity back = open(intent);
        back.onBackPressed();
        assertEquals(app.getPackageName(), nextActivity(back, TryoutKeyboardActivity.class).getStringExtra("key_package_name"));
        assertTrue(back.isFinishing());
    }

    @Test
    public void closeFinishes() throws Exception {
        ThemeDetailActivity activity = openKey("t1");
        binding(activity).closeIV.performClick();
        assertTrue(activity.isFinishing());
    }
}
