/*
 * Tests the home activity against the test backend from BackendTest, using waitFor to poll for
 * asynchronous results. openHome stores the activity and its first fragment in fields, which the
 * page and card helpers then read, so openHome must run first in each test. Tab pages are child
 * fragments of that fragment and are found by tag. Network failures are simulated by pointing
 * RequestManager at an address where nothing answers, and the base URL is restored before the
 * retry click.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendTest;

import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

import databinding.FragmentKeyboardHomeBinding;
import databinding.FragmentThemeHomeBinding;

import keyboardstate.KeyboardEnabledChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import themes.ThemePageViewHolder;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends BackendTest {

    private HomeActivity home;
    private KeyboardHomeFragment fragment;

    /**
     * Assumes the first fragment the activity adds is the keyboard home fragment; the cast fails
     * otherwise.
     */
    private FragmentKeyboardHomeBinding openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fragment = (KeyboardHomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        return (FragmentKeyboardHomeBinding) fragment.binding;
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which equals the
     * position when the default ids are used.
     */
    private ThemeHomeFragment page(int position) throws Exception {
        String tag = "f" + position;
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (ThemeHomeFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Takes adapter position 1 because position 0 is a full-width header, as the span assertions
     * show. The helper waits until that holder is a theme card.
     */
    private static ThemePageViewHolder firstCard(ThemeHomeFragment page) throws Exception {
        RecyclerView list = ((FragmentThemeHomeBinding) page.binding).recyclerList;
        waitFor(() -> list.findViewHolderForAdapterPosition(1) instanceof ThemePageViewHolder);
        return (ThemePageViewHolder) list.findViewHolderForAdapterPosition(1);
    }

    @Test
    public void homeShowsOwnPreviewApplyAndBackendTabs() throws Exception {
        FragmentKeyboardHomeBinding binding = openHome();
        waitFor(() -> binding.tabLayout.getTabCount() == 3);
        assertEquals(R.drawable.keyboard_preview, shadowOf(binding.KeyboardContainer.getBackground()).getCreatedFromResId());
        assertEquals("Hot", binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
    }

    @Test
    public void failedTabLoadShowsErrorAndRetryLoadsTabs() throws Exception {
        // Nothing answers on this port, so the tab request fails and the error view should appear.
        RequestManager.setBaseUrl("http://localhost:1/");
        FragmentKeyboardHomeBinding binding = openHome();
        waitFor(() -> binding.categoryStatusView.errorView.getVisibility() == View.VISIBLE);
        RequestManager.setBaseUrl(base);
        binding.categoryStatusView.errorView.performClick();
        waitFor(() -> binding.tabLayout.getTabCount() == 3);
    }

    @Test
    public void tabShowsItsPageItemsInTwoColumnsWithThumbnails() throws Exception {
        openHome();
        ThemeHomeFragment page = page(0);
        ThemePageViewHolder card = firstCard(page);
        GridLayoutManager grid = (GridLayoutManager) ((FragmentThemeHomeBinding) page.binding).recyclerList.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // The item at position 1 spans one of the two columns, while the item at position 0 spans
        // both.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        // Thumbnails load asynchronously, so the test waits for the preview to become a bitmap.
        waitFor(() -> card.binding.previewIV.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void failedPageLoadShowsErrorAndRetryReloads() throws Exception {
        FragmentKeyboardHomeBinding binding = openHome();
        // Loads page 0 with the working backend first, so only page 1 is affected by the failing
        // URL.
        page(0);
        RequestManager.setBaseUrl("http://localhost:1/");
        // Passing false skips the smooth scroll, so page 1 is created without an animation.
        binding.viewPager2.setCurrentItem(1, false);
        ThemeHomeFragment page = page(1);
        FragmentThemeHomeBinding pageBinding = (FragmentThemeHomeBinding) page.binding;
        waitFor(() -> pageBinding.statusPage.errorView.getVisibility() == View.VISIBLE);
        assertEquals(Boolean.TRUE, page.getViewModel().loadError.getValue());
        RequestManager.setBaseUrl(base);
        pageBinding.statusPage.errorView.performClick();
        firstCard(page);
        assertEquals(View.GONE, pageBinding.statusPage.getVisibility());
    }

    @Test
    public void tappingCardOpensThemeDetailForItsItem() throws Exception {
        openHome();
        firstCard(page(0)).binding.previewIV.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), started.getComponent().getClassName());
        Item item = started.getParcelableExtra("key_item");
        assertEquals("t1", item.key);
        assertEquals("com.theme.pinkneon", item.pkgName);
    }

    @Test
    public void applyWhileSetupNeededOpensSetupThenTryoutAndPreviewTapOpensTryoutOnceSetUp() throws Exception {
        FragmentKeyboardHomeBinding binding = openHome();
        binding.applyV.performClick();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult setup = shadow.getNextStartedActivityForResult();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.intent.getComponent().getClassName());
        // Same effect as the setupDone helper, applied to the home activity's resolver.
        String id = KeyboardEnabledChecker.imeId(home);
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, id);
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
        // Once setup returns OK, home must open tryout for its own package with source "keyboard".
        shadow.receiveResult(setup.intent, Activity.RESULT_OK, null);
        assertTryout(shadow.getNextStartedActivity());
        // With setup already done, tapping the preview goes straight to tryout.
        binding.KeyboardContainer.performClick();
        assertTryout(shadow.getNextStartedActivity());
    }

    private void assertTryout(Intent intent) {
        assertEquals(TryoutKeyboardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(home.getPackageName(), intent.getStringExtra("key_package_name"));
        assertEquals("keyboard", intent.getStringExtra("key_source"));
    }

    @Test
    public void moreIconOpensAppSettings() throws Exception {
        openHome().appMore.performClick();
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
