/*
 * Drives ThemeStoreActivity and its first fragment, a ThemeListFragment, against the local backend
 * server that BackendTest provides as server, base and waitFor. The tests check which themes the
 * list leaves out, the loading and empty views across server errors, an empty result and a retry,
 * and that destroying the activity cancels the fragment's request. Network replies arrive off the
 * calling thread, so each test polls the fragment with waitFor instead of asserting straight after
 * a load.
 */
package theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.ikeyboard.theme.neon.gothic.skull.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import backend.BackendTest;
import retrofit2.Call;
import retrofit2.Response;
import theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest extends BackendTest {
    private final ThemeManager themes = ThemeManager.Holder.INSTANCE;
    /**
     * Kept in a field so that leavingThePageCancelsItsRequest can drive the activity through
     * pause, stop and destroy.
     */
    private ActivityController<ThemeStoreActivity> controller;

    private ThemeListFragment open() {
        controller = Robolectric.buildActivity(ThemeStoreActivity.class).setup();
        // setup() runs the activity through create, start and resume, so the list fragment is
        // already attached and has started its first request.
        return (ThemeListFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void showsBackendThemesInTwoColumnsMinusCurrentAndInstalled() throws Exception {
        // A directory named after a package under the themes directory makes it count as
        // downloaded after reload; mkdirs returning true also proves neither existed before.
        assertTrue(new File(themes.getThemesDir(), "com.theme.pinkneon").mkdirs());
        assertTrue(new File(themes.getThemesDir(), "com.theme.blueglow").mkdirs());
        themes.reload();
        themes.applyTheme(themes.findDownloadedTheme("com.theme.blueglow"));
        ThemeListFragment fragment = open();
        // Clearing the items from the first automatic load means the count below reflects only
        // this loadThemes call.
        fragment.adapter.items.clear();
        fragment.loadThemes();
        // The loading view shows as soon as loadThemes returns, before any reply has come back.
        assertEquals(View.VISIBLE, fragment.emptyLayout.loadingView.getVisibility());
        waitFor(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(View.GONE, fragment.emptyLayout.loadingView.getVisibility());
        // Both theme directories created above are missing from the list, the installed pinkneon
        // and the applied blueglow alike, as the loop below checks.
        assertEquals(8, fragment.adapter.getItemCount());
        for (SingleCategoryThemeThumb thumb : fragment.adapter.items) {
            assertFalse(thumb.pkgName.equals("com.theme.pinkneon") || thumb.pkgName.equals("com.theme.blueglow"));
        }
        assertEquals(2, ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void errorsShowTheirTextAndTheButtonLoadsAgain() throws Exception {
        // Under "missing/" every API path is unknown to the server, which answers 404, and the
        // fragment shows "Server Error!".
        RequestManager.setBaseUrl(base + "missing/");
        ThemeListFragment fragment = open();
        waitFor(() -> "Server Error!".equals(fragment.emptyTitle.getText().toString()));
        assertEquals(View.VISIBLE, fragment.emptyLayout.emptyView.getVisibility());

        // Once the server is stopped the next request cannot connect at all, and that failure
        // shows server_error_text, a different title from the 404 one.
        server.stop();
        fragment.emptyButton.performClick();
        waitFor(() -> fragment.getString(R.string.server_error_text).equals(fragment.emptyTitle.getText().toString()));

        // Passing a successful reply with an empty ResultData straight to the callback shows the
        // empty-data title without any network call.
        new ThemeListCallback(fragment).onSuccess(Response.success(new ResultData<>()), null);
        assertEquals(fragment.getString(R.string.empty_data), fragment.emptyTitle.getText().toString());

        // start(0) binds a new free port, so the base URL has to be set again before retrying.
        RequestManager.setBaseUrl(server.start(0));
        fragment.emptyButton.performClick();
        waitFor(() -> fragment.adapter.getItemCount() == 10);
        assertEquals(View.GONE, fragment.emptyLayout.emptyView.getVisibility());
    }

    @Test
    public void leavingThePageCancelsItsRequest() {
        ThemeListFragment fragment = open();
        // The first tracked call is the one the fragment started while the activity was being set
        // up.
        Call call = fragment.requests.get(0);
        controller.pause().stop().destroy();
        assertTrue(call.isCanceled());
    }
}
