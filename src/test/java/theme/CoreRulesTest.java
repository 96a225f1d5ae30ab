/*
 * Checks three app rules under Robolectric: whether the keyboard counts as enabled and selected,
 * that a saved DIY theme outlives a reload and supplies its colours once applied, and that only a
 * filled rewarded ad slot reports a reward. The theme and ad tests go through shared singletons
 * (ThemeManager.Holder.INSTANCE, the static AdManager and the stub AdNetwork), so anything a test
 * leaves set carries into the next, and the ad flag is reset after each test.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.provider.Settings;

import ads.AdManager;
import ads.AdSlot;
import ads.network.AdNetwork;

import builtin.BuiltinTheme;

import fh.CustomTheme;

import java.util.ArrayList;
import java.util.List;

import keyboardstate.KeyboardEnabledChecker;

import of.AdEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AdNetwork.fill is static, so without this reset a test that turned fills on would leave
     * every later test's ad requests filled.
     */
    @After
    public void tearDown() {
        AdNetwork.fill = false;
    }

    /**
     * Writes both secure settings first, because the checker reads them from the content resolver,
     * then returns the checker's answer for exactly that pair.
     */
    private boolean setupNeeded(String enabled, String selected) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, enabled);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, selected);
        return KeyboardEnabledChecker.isEnabled(app);
    }

    @Test
    public void setupIsNeededUntilThisKeyboardIsEnabledAndSelected() {
        String ime = KeyboardEnabledChecker.imeId(app);
        // The first three cases each lack this keyboard's ID in one setting or both; the last has
        // it inside a colon-separated list with another entry and a ";123" suffix, and also
        // selected.
        assertTrue(setupNeeded(null, null));
        assertTrue(setupNeeded("other/.Ime", ime));
        assertTrue(setupNeeded(ime, "other/.Ime"));
        assertFalse(setupNeeded("other/.Ime:" + ime + ";123", ime));
    }

    @Test
    public void savedDiyThemeSurvivesReloadAndBecomesCurrentWithItsColours() {
        ThemeManager themes = ThemeManager.Holder.INSTANCE;
        CustomTheme custom = new CustomTheme();
        custom.name = "Mine";
        custom.textColor = Color.RED;
        // addCustomTheme hands back a BuiltinTheme whose themePackageName is the key used in every
        // lookup below.
        BuiltinTheme saved = themes.addCustomTheme(custom);
        themes.reload();
        // After the reload the DIY theme is found as a fallback theme and not as a downloaded one,
        // which the null check on the next lines confirms.
        ThemeInfo found = themes.findFallbackTheme(saved.themePackageName);
        assertEquals("Mine", found.name);
        assertNull(themes.findDownloadedTheme(saved.themePackageName));
        themes.applyTheme(found);
        // Reloading again checks that the applied choice is stored and not just held in memory.
        themes.reload();
        assertTrue(themes.isCurrentTheme(saved.themePackageName));
        // "colorSuggested" resolves to the custom textColor, while a key the theme lacks returns
        // the default passed in.
        assertEquals(Color.RED, themes.getThemeColor("colorSuggested", 0));
        assertEquals(Color.BLUE, themes.getThemeColor("unknown", Color.BLUE));
    }

    @Test
    public void onlyAFilledRewardedSlotRewards() {
        List<String> heard = new ArrayList<>();
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onLoaded(String oid) {
                heard.add("loaded " + oid);
            }

            @Override
            public void onRewarded(String oid) {
                heard.add("rewarded " + oid);
            }
        };
        AdSlot rewarded = AdManager.getSlot("test_rewarded");
        AdSlot banner = AdManager.getSlot("test_banner");
        rewarded.addListener(listener);
        banner.addListener(listener);
        // With fill still false the request does not fill, so show fails and the listener hears
        // nothing, not even "loaded".
        AdManager.loadAd(null, "test_rewarded", null);
        assertFalse(rewarded.show(null));
        AdNetwork.fill = true;
        AdManager.loadAd(null, "test_rewarded", null);
        AdManager.loadAd(null, "test_banner", null);
        assertTrue(banner.show(null));
        // Only the rewarded slot adds a "rewarded" entry; the banner's show adds none, and showing
        // uses up the loaded ad, so isReady is false afterwards.
        assertTrue(rewarded.show(null));
        assertFalse(rewarded.isReady(null));
        assertEquals(List.of("loaded test_rewarded", "loaded test_banner", "rewarded test_rewarded"), heard);
    }
}
