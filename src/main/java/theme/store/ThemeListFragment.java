/*
 * Shows a two-column grid of theme thumbnails inside an EmptyLayout that switches between loading,
 * content and empty-error states. onViewReady builds the views and the adapter, and onShown
 * requests the list only while the adapter holds nothing. ThemeListCallback then either fills the
 * adapter or calls showError, which writes the message into the empty title bound by
 * ThemeEmptyLifecycle. Each request is registered with addRequest, and release calls
 * cancelRequests.
 */
package theme.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import li.ThemeAdapter;

import retrofit2.Call;

import th.BaseFragment;

public final class ThemeListFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    public EmptyLayout emptyLayout;
    public TextView emptyButton;
    public TextView emptyTitle;

    public ThemeAdapter adapter;

    public RecyclerView recyclerView;

    @Override
    public final void onViewReady(View view) {
        EmptyLayout layout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        emptyLayout = layout;
        if (layout != null) {
            layout.setEmptyLifeCycle(new ThemeEmptyLifecycle(this));
        }
        if (emptyLayout != null) {
            emptyLayout.initViews();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.contentContainer);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The adapter is created even when the RecyclerView is missing, so the callback still has
        // a list to fill.
        adapter = new ThemeAdapter(getContext());
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * This is static and takes the fragment, so the callbacks can call it. It does nothing once
     * the fragment is detached or not added, and the title stays unchanged if the empty view was
     * never bound.
     */
    public static final void showError(ThemeListFragment fragment, String message) {
        if (!fragment.isDetached() && fragment.isAdded()) {
            if (fragment.emptyLayout != null) {
                fragment.emptyLayout.showContent(false);
            }
            if (fragment.emptyLayout != null) {
                fragment.emptyLayout.showEmpty(true);
            }
            if (fragment.emptyLayout != null) {
                fragment.emptyLayout.showLoading(false);
            }
            if (fragment.emptyTitle != null) {
                fragment.emptyTitle.setText(message);
            }
        }
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onShown() {
        // A null adapter counts as zero items. Once themes are shown, showing the page again does
        // not fetch again, but an empty result or an error does retry on the next show.
        if ((adapter != null ? adapter.getItemCount() : 0) == 0) {
            loadThemes();
        }
    }

    @Override
    public final void release() {
        cancelRequests();
        releaseResources();
    }

    public final void loadThemes() {
        // Content and empty views are hidden and loading is shown until a callback switches the
        // state.
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }
        if (emptyLayout != null) {
            emptyLayout.showEmpty(false);
        }
        if (emptyLayout != null) {
            emptyLayout.showLoading(true);
        }
        Call<ResultData<ThemeList>> call = RequestManager.getInstance().getThemeApi().getThemeList("");
        call.enqueue(new ThemeListCallback(this));
        // The call is registered after enqueue so that release's cancelRequests can reach it.
        addRequest(call);
    }

    public static final class Companion {}
}
