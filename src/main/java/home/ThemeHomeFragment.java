/*
 * Shows one tab's theme cards in a two-column grid, backed by ThemeHomeViewModel. initViews reads
 * the tab name and request key from the fragment arguments, gives the key to the view model and
 * starts a load, then sets up the grid, its span lookup and a scroll listener. bindViews observes
 * the view model's status, title and items with the view lifecycle owner. Tapping a card opens the
 * theme detail screen and logs a card_click event. The status view's retry clears loadError and
 * loads again. onResume logs tab_show with the tab name on every resume.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingFragment;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentThemeHomeBinding;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import ui.ThemePageAdapter;

public final class ThemeHomeFragment extends BindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * Empty until initViews reads tab_name; it is sent with the detail intent and with every
     * logged event.
     */
    public String tabName;
    /**
     * Created once with the fragment and reused for each new view; bindViews sets its click
     * handler.
     */
    public final ThemePageAdapter themeAdapter;
    public final Lazy viewModelDelegate;

    public ThemeHomeFragment() {
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeHomeViewModel.class), new ThemeHomeStoreProvider(new ThemeHomeOwnerProvider(this)), null);
        this.tabName = "";
        this.themeAdapter = new ThemePageAdapter();
    }

    public final ThemeHomeViewModel getViewModel() {
        return (ThemeHomeViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate =
                layoutInflater.inflate(R.layout.fragment_theme_home, viewGroup, false);
        // i tracks the id being looked up. Example: if recyclerList exists but statusPage does
        // not, the exception names statusPage.
        int i = R.id.recyclerList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerList);
        if (recyclerView != null) {
            i = R.id.statusPage;
            StatusPageView statusPageView = (StatusPageView) ViewBindings.findChildViewById(inflate, R.id.statusPage);
            if (statusPageView != null) {
                return new FragmentThemeHomeBinding((FrameLayout) inflate, recyclerView, statusPageView);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindViews() {
        // Uses the view lifecycle owner, so observers are removed when the view is destroyed and a
        // recreated view registers fresh ones.
        getViewModel().statusLiveData.observe(getViewLifecycleOwner(), new livedata.LiveDataObserver(this, 5));
        getViewModel().titleLiveData.observe(getViewLifecycleOwner(), new livedata.TitleObserver(this, 5));
        getViewModel().itemsLiveData.observe(getViewLifecycleOwner(), new livedata.ItemsObserver(this, 6));
        final class ThemeItemClickAction extends Lambda implements Function1 {
            public ThemeItemClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                // The adapter passes a ThemePageItem; its PageItem supplies both the detail item
                // and the logged title.
                ThemePageItem themeItem = (ThemePageItem) o;
                PageItem pageItem = themeItem.getPageItem();
                ThemeDetailActivity.IntentBuilder intentBuilder = ThemeDetailActivity.intentBuilder;
                FragmentActivity requireActivity = ThemeHomeFragment.this.requireActivity();
                Intent buildItemIntent =
                        intentBuilder.buildItemIntent(requireActivity, pageItem.toItem(), ThemeHomeFragment.this.tabName, "more_apps", 0, "");
                // setFlags replaces any flags the builder set with only FLAG_ACTIVITY_CLEAR_TOP.
                buildItemIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ThemeHomeFragment.this.requireActivity().startActivity(buildItemIntent);
                Context context = ThemeHomeFragment.this.requireContext();
                analytics.AnalyticsEvent.EventParams params = tracking.EventTracker.createParams(context);
                String title = pageItem.getTitle();
                // A null title is logged as an empty string, so the name parameter is always
                // present.
                if (title == null) {
                    title = "";
                }
                params.put("name", title);
                params.put("key", "");
                params.put("tab", ThemeHomeFragment.this.tabName);
                com.bralerix.event.app.AppEvents.logEvent(ThemeHomeFragment.this.requireActivity(), "keyboard_page", "card_click", params);
                return Unit.INSTANCE;
            }
        }
        this.themeAdapter.onThemeClickListener = new ThemeItemClickAction();
        final class RetryAction extends Lambda implements Function0 {
            public RetryAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ThemeHomeViewModel viewModel = ThemeHomeFragment.this.getViewModel();
                // The error flag is cleared before load runs again.
                viewModel.loadError.setValue(Boolean.FALSE);
                viewModel.load();
                return Unit.INSTANCE;
            }
        }
        ((FragmentThemeHomeBinding) this.binding).statusPage.setRetryListener(new RetryAction());
    }

    @Override
    public final void initViews() {
        String requestKey;
        Bundle arguments = getArguments();
        String tabName = "";
        // The getString call in the condition only runs when arguments is non-null, because ||
        // short-circuits. requestKey becomes "" when the arguments or the request_api_key entry
        // are missing. Example: arguments holding only tab_name "Hot" give requestKey "" and
        // tabName "Hot".
        if (arguments == null || (requestKey = arguments.getString("request_api_key")) == null) {
            requestKey = tabName;
        }
        if (arguments != null) {
            tabName = arguments.getString("tab_name");
        }
        // getString can return null for a missing key, so null is turned into "".
        this.tabName = tabName != null ? tabName : "";
        ThemeHomeViewModel viewModel = getViewModel();
        // The key is set before load so the request uses it.
        viewModel.requestKey = requestKey;
        viewModel.load();
        ((FragmentThemeHomeBinding) this.binding).recyclerList.setLayoutManager(new GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false));
        ((FragmentThemeHomeBinding) this.binding).recyclerList.setAdapter(this.themeAdapter);
        RecyclerView.LayoutManager layoutManager = ((FragmentThemeHomeBinding) this.binding).recyclerList.getLayoutManager();
        // The layout manager is read back and type-checked before use. Span count 2 matches the
        // grid built above, and ThemeSpanSizeLookup decides how many of the two columns each
        // position takes.
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2);
            gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        ((FragmentThemeHomeBinding) this.binding).recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    @Override
    public final void onResume() {
        // super.onResume must run first, as Fragment requires.
        super.onResume();
        analytics.AnalyticsEvent.EventParams params = tracking.EventTracker.createParams(requireContext());
        params.put("tab", this.tabName);
        // Logged on every resume, including a return from the detail screen, not only the first
        // showing.
        com.bralerix.event.app.AppEvents.logEvent(requireActivity(), "keyboard_page", "tab_show", params);
    }

    public static final class Companion {
    }
}
