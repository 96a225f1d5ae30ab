/*
 * Robolectric tests drive the about screen through real clicks and check what it starts, what it
 * copies to the clipboard and when it shows a developer row. Each test builds a fresh, fully
 * set-up activity, so taps and preferences from one activity never carry into the next. The
 * version-tap behaviour depends on two things the tests control: the loggability of a log tag, set
 * through ShadowLog before tapping, and the paused main-looper clock, which decides when the tap
 * count is reset.
 */
package com.bralerix.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bralerix.ui.DeveloperOptionsActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

import dj.PrefUtils;
import hc.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

    /**
     * setup() runs create, start and resume, so the views exist and click listeners are live when
     * the instance is returned.
     */
    private AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /**
     * The clicked view must start an activity; otherwise getNextStartedActivity yields null and
     * reading its data fails the test.
     */
    private static String click(AboutActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * All taps run back to back without advancing the looper clock, so every one of them counts as
     * a quick tap.
     */
    private AboutActivity tapVersion(int times) {
        AboutActivity activity = open();
        for (int i = 0; i < times; i++) activity.findViewById(R.id.about_version_btn).performClick();
        return activity;
    }

    @Test
    public void showsVersionAndOpensStoreAndPolicy() {
        AboutActivity activity = open();
        assertEquals(app.getString(R.string.app_name) + " version", ((TextView) activity.findViewById(R.id.version_text_tv)).getText().toString());
        assertEquals("8.7.1_0615(0)", ((TextView) activity.findViewById(R.id.version_num_tv)).getText().toString());
        // Both the rating and the update buttons are expected to open this same store link built
        // from the package name.
        String store = "market://details?id=" + app.getPackageName();
        assertEquals(store, click(activity, R.id.about_rating_btn));
        assertEquals(store, click(activity, R.id.about_update_btn));
        assertEquals("https://policy.app.example/privacy-policy-en.html", click(activity, R.id.ll_privacy));
        // Reuses the settings test helper, which clicks the toolbar's ImageButton child, here the
        // navigation button.
        AppSettingsActivityTest.clickBack(activity, R.id.toolBar);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tenQuickTapsCopyDeviceInfoWhenLoggable() {
        // With ERROR as the threshold, the tag counts as loggable at ERROR and above, and the
        // tests show this enables the copy, while an ASSERT threshold disables it.
        ShadowLog.setLoggable("KikaTech", Log.ERROR);
        AboutActivity activity = tapVersion(10);
        String info = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(info.contains("DeviceUID = " + AppConfig.getDeviceUid() + "\n"));
        // The tenth tap both copies the info and resets the counter to zero.
        assertEquals(0, activity.tapCount);
    }

    @Test
    public void tenTapsCopyNothingWhenNotLoggable() {
        ShadowLog.setLoggable("KikaTech", Log.ASSERT);
        tapVersion(10);
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void slowTapResetsTheCountAfter500ms() {
        AboutActivity activity = tapVersion(9);
        // Nine taps followed by 499 ms of idle time leave the count at 9; one more millisecond
        // reaches 500 ms, the delayed reset runs, and the count drops to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(9, activity.tapCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(0, activity.tapCount);
    }

    @Test
    public void developerRowShowsOnlyWithItsPreference() {
        // Without the preference the container holds four rows, so the developer row, once
        // enabled, is the fifth child at index 4.
        assertEquals(4, open().container.getChildCount());
        // commit() writes synchronously, so the next activity reads the flag when it builds its
        // rows.
        PrefUtils.prefs().edit().putBoolean("pref_developer_options", true).commit();
        AboutActivity activity = open();
        View row = activity.container.getChildAt(4);
        assertEquals("Developer Options", ((TextView) row).getText().toString());
        row.performClick();
        assertEquals(DeveloperOptionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
