package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.bralerix.data.model.ThemePageItem;
import com.bralerix.model.app.Item;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;

import databinding.FragmentKeyboardHomeBinding;
import databinding.FragmentThemeHomeBinding;

import java.util.function.BooleanSupplier;

import keyboardstate.KeyboardEnabledChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import themes.ThemePageViewHolder;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendServer server = new BackendServer();
    private String live;

    @Before
    public void setUp() throws Exception {
        live = server.start(0);
        RequestManager.setBaseUrl(live);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String deadUrl() throws Exception {
        BackendServer dead = new BackendServer();
        String url = dead.start(0);
        dead.stop();
        return url;
    }

    private Activity home;
    private KeyboardHomeFragment fragment;

    private FragmentKeyboardHomeBinding openHome(boolean waitForTabs) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        fragment = (KeyboardHomeFragment) ((HomeActivity) home).getSupportFragmentManager().getFragments().get(0);
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) fragment.binding;
        if (waitForTabs) {
            waitFor(() -> binding.tabLayout.getTabCount() == 3);
        }
        return binding;
    }

    private ThemeHomeFragment page(String tabName) throws Exception {
        ThemeHomeFragment[] found = new ThemeHomeFragment[1];
        waitFor(() -> {
            for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
                if (f instanceof ThemeHomeFragment && tabName.equals(((ThemeHomeFragment) f).tabName)) {
                    found[0] = (ThemeHomeFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ThemePageViewHolder firstCard(ThemeHomeFragment page) throws Exception {
        RecyclerView list = ((FragmentThemeHomeBinding) page.binding).recyclerList;
        waitFor(() -> list.findViewHolderForAdapterPosition(1) instanceof ThemePageViewHolder);
        return (ThemePageViewHolder) list.findViewHolderForAdapterPosition(1);
    }

    private void setupDone() {
        String id = KeyboardEnabledChecker.imeId(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    @Test
    public void homeShowsOwnPreviewApplyAndBackendTabs() throws Exception {
        FragmentKeyboardHomeBinding binding = openHome(true);
        assertEquals(R.drawable.keyboard_preview, shadowOf(binding.KeyboardContainer.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, binding.applyV.getVisibility());
        assertEquals("Hot", binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Cool", binding.tabLayout.getTabAt(2).getText().toString());
        assertEquals(3, fragment.homePagerAdapter.getItemCount());
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
    }

    @Test
    public void failedTabLoadShowsErrorAndRetryLoadsTabs() throws Exception {
        RequestManager.setBaseUrl(deadUrl());
        FragmentKeyboardHomeBinding binding = openHome(false);
        waitFor(() -> binding.categoryStatusView.errorView.getVisibility() == View.VISIBLE);
        assertEquals(0, binding.tabLayout.getTabCount());
        RequestManager.setBaseUrl(live);
        binding.categoryStatusView.errorView.performClick();
        waitFor(() -> binding.tabLayout.getTabCount() == 3);
        assertEquals(View.GONE, binding.categoryStatusView.getVisibility());
    }

    @Test
    public void tabShowsItsPageItemsInTwoColumnsWithThumbnails() throws Exception {
        openHome(true);
        ThemeHomeFragment page = page("Hot");
        ThemePageViewHolder card = firstCard(page);
        assertEquals("t1", ((ThemePageItem) page.themeAdapter.items.get(1)).getPageItem().toItem().key);
        GridLayoutManager grid = (GridLayoutManager) ((FragmentThemeHomeBinding) page.binding).recyclerList.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        waitFor(() -> card.binding.previewIV.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void failedPageLoadShowsErrorAndRetryReloads() throws Exception {
        FragmentKeyboardHomeBinding binding = openHome(true);
        page("Hot");
        RequestManager.setBaseUrl(deadUrl());
        binding.viewPager2.setCurrentItem(1, false);
        ThemeHomeFragment page = page("New");
        FragmentThemeHomeBinding pageBinding = (FragmentThemeHomeBinding) page.binding;
        waitFor(() -> pageBinding.statusPage.errorView.getVisibility() == View.VISIBLE);
        assertEquals(Boolean.TRUE, page.getViewModel().loadError.getValue());
        RequestManager.setBaseUrl(live);
        pageBinding.statusPage.errorView.performClick();
        firstCard(page);
        assertEquals(View.GONE, pageBinding.statusPage.getVisibility());
        assertEquals(1, fragment.tabIndex);
    }

    @Test
    public void tappingCardOpensThemeDetailForItsItem() throws Exception {
        openHome(true);
        firstCard(page("Hot")).binding.previewIV.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), started.getComponent().getClassName());
        Item item = started.getParcelableExtra("key_item");
        assertEquals("t1", item.key);
        assertEquals("com.theme.pinkneon", item.pkgName);
    }

    @Test
    public void applyWhileSetupNeededOpensSetupThenTryout() throws Exception {
        openHome(true).applyV.performClick();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult setup = shadow.getNextStartedActivityForResult();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.intent.getComponent().getClassName());
        setupDone();
        shadow.receiveResult(setup.intent, Activity.RESULT_OK, null);
        assertTryout(shadow.getNextStartedActivity());
    }

    @Test
    public void previewTapWhenSetUpOpensTryout() throws Exception {
        setupDone();
        openHome(true).KeyboardContainer.performClick();
        assertTryout(shadowOf(home).getNextStartedActivity());
    }

    private void assertTryout(Intent intent) {
        assertEquals(TryoutKeyboardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(app.getPackageName(), intent.getStringExtra("key_package_name"));
        assertEquals("keyboard", intent.getStringExtra("key_source"));
    }

    @Test
    public void moreIconOpensAppSettings() throws Exception {
        openHome(true).appMore.performClick();
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
