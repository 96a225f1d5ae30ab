/*
 * Shows a keyboard home screen: a live keyboard preview and an apply button inside a collapsing
 * app bar, with a tab strip tied to a ViewPager2 whose pages come from HomePagerAdapter.
 * createBinding inflates the layout and checks every required child view. The other methods then
 * read those views through the inherited binding field. initViews wires the header clicks, colors,
 * app bar offset listener, pager adapter and TabLayoutMediator. bindViews routes both the apply
 * button and the preview through handleApplyClick, hooks the status view's retry, observes the
 * view model's status and tabs, and starts the first tab load.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import base.BindingFragment;

import clicks.ViewClickListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import databinding.FragmentKeyboardHomeBinding;

import keyboardstate.KeyboardEnabledChecker;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import pager.HomePagerAdapter;

import settings.AppSettings;

import tabstyle.TabSelectionListener;
import tabstyle.TabStyle;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import clicks.PageClickListener;

public final class KeyboardHomeFragment extends BindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the fragment is created. handleApplyClick starts the setup screen through it, and
     * KeyboardSetupResultCallback receives the result.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Filled in initViews from resources, so it is null until the views are set up.
     */
    public Drawable bgDrawable;
    /**
     * Resolved in initViews from R.color.bg_home_expanded_color; it stays 0 before that.
     */
    @ColorInt
    public int expandedColor;
    public HomePagerAdapter homePagerAdapter;
    /**
     * Resolved in initViews from R.color.neon_bg_color.
     */
    @ColorInt
    public int normalColor;
    /**
     * Built once with this fragment and the value 4, and registered on the pager in initViews.
     */
    public final PageSelectedCallback pageListener;
    public TabLayoutMediator tabLayoutMediator;
    public int tabIndex;
    /**
     * Holds the KeyboardHomeViewModel lazily; the instance is only created on the first
     * getViewModel call.
     */
    public final Lazy viewModelDelegate;

    /**
     * Shared by the apply button (applyClick true) and the preview area (applyClick false). When
     * KeyboardEnabledChecker.isEnabled returns true, it builds the setup intent from the
     * AppSettings bundle and launches it through activityLauncher, so the result comes back to
     * KeyboardSetupResultCallback. Otherwise it calls openTryoutKeyboard. Both paths then log a
     * keyboard_page event whose action is apply_click or preview_click. requireActivity and
     * requireContext throw if the fragment is not attached.
     */
    public static final void handleApplyClick(KeyboardHomeFragment fragment, boolean applyClick) {
        // Keyboard setup comes first when it is still needed, otherwise the tryout screen opens
        if (KeyboardEnabledChecker.isEnabled(fragment.requireActivity())) {
            Bundle bundle = AppSettings.getBundle();
            SetupKeyboardActivity.IntentFactory factory = SetupKeyboardActivity.Companion;
            FragmentActivity activity = fragment.requireActivity();
            tracking.EventTracker.launch(fragment.activityLauncher, factory.createIntent(activity, bundle));
        } else {
            fragment.openTryoutKeyboard();
        }
        com.bralerix.event.app.AppEvents.logEvent(fragment.getContext(), "keyboard_page", applyClick ? "apply_click" : "preview_click", tracking.EventTracker.createParams(fragment.requireContext()));
    }

    public KeyboardHomeFragment() {
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new KeyboardSetupResultCallback(this));
        this.activityLauncher = registerForActivityResult;
        // The store comes from KeyboardHomeStoreProvider wrapping KeyboardHomeOwnerProvider(this).
        // The null factory producer makes the lazy use the default view model factory.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(KeyboardHomeViewModel.class), new KeyboardHomeStoreProvider(new KeyboardHomeOwnerProvider(this)), null);
        this.pageListener = new PageSelectedCallback(this, 4);
    }

    public final KeyboardHomeViewModel getViewModel() {
        return (KeyboardHomeViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Starts the tryout screen for this app's package, passing "keyboard" as the last argument. A
     * null package name is replaced by an empty string.
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.Companion;
        FragmentActivity requireActivity = requireActivity();
        String packageName = requireContext().getPackageName();
        startActivity(intentFactory.createIntentForPackage(requireActivity, packageName == null ? "" : packageName, "keyboard"));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToParent false, so the caller decides where the root is added.
        View inflate =
                layoutInflater.inflate(R.layout.fragment_keyboard_home, viewGroup, false);
        // i is set to each id just before that id is looked up. When any lookup returns null,
        // control falls past the nested ifs and i still names the first missing view. Example: if
        // every view up to stripeView exists but stripeView does not, i equals R.id.stripeView and
        // the exception names that resource.
        int i = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(inflate,
                R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            i = R.id.appActionBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate,
                    R.id.appActionBar);
            if (appBarLayout != null) {
                i = R.id.app_more;
                AppCompatImageView appMore = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                        R.id.app_more);
                if (appMore != null) {
                    i = R.id.applyV;
                    RippleTextView rippleTextView = (RippleTextView) ViewBindings.findChildViewById(inflate,
                            R.id.applyV);
                    if (rippleTextView != null) {
                        i = R.id.bgIV;
                        AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                                R.id.bgIV);
                        if (bgIV != null) {
                            i = R.id.categoryStatusView;
                            StatusPageView statusPageView = (StatusPageView) ViewBindings.findChildViewById(inflate,
                                    R.id.categoryStatusView);
                            if (statusPageView != null) {
                                i = R.id.collapsingToolBar;
                                // Several views, such as this one and keyPopupTV, keyboardView and
                                // stickerIV, are only checked for presence and are not handed to
                                // the binding.
                                if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate,
                                        R.id.collapsingToolBar)) != null) {
                                    i = R.id.diyFloatAction;
                                    AppCompatImageView diyFloatAction =
                                            (AppCompatImageView) ViewBindings.findChildViewById(inflate,
                                                    R.id.diyFloatAction);
                                    if (diyFloatAction != null) {
                                        i = R.id.keyPopupTV;
                                        if (((TextView) ViewBindings.findChildViewById(inflate,
                                                R.id.keyPopupTV)) != null) {
                                            i = R.id.keyboardBackgroundIV;
                                            if (((ImageView) ViewBindings.findChildViewById(inflate,
                                                    R.id.keyboardBackgroundIV)) != null) {
                                                i = R.id.keyboardView;
                                                if (((KeyboardView) ViewBindings.findChildViewById(inflate,
                                                        R.id.keyboardView)) != null) {
                                                    i = R.id.moreOptionIV;
                                                    if (((ImageView) ViewBindings.findChildViewById(inflate,
                                                            R.id.moreOptionIV)) != null) {
                                                        i = R.id.splash_install_view;
                                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate,
                                                                R.id.splash_install_view)) != null) {
                                                            i = R.id.stickerIV;
                                                            if (((ImageView) ViewBindings.findChildViewById(inflate,
                                                                    R.id.stickerIV)) != null) {
                                                                i = R.id.stripeView;
                                                                FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(inflate,
                                                                        R.id.stripeView);
                                                                if (stripeView != null) {
                                                                    i = R.id.tabLayout;
                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate,
                                                                            R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        i = R.id.toolBar;
                                                                        FrameLayout toolBar = (FrameLayout) ViewBindings.findChildViewById(inflate,
                                                                                R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            i = R.id.viewPager2;
                                                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate,
                                                                                    R.id.viewPager2);
                                                                            if (viewPager2 != null) {
                                                                                // The root is cast to CoordinatorLayout, so the
                                                                                // layout's root element must be of that type.
                                                                                return new FragmentKeyboardHomeBinding((CoordinatorLayout) inflate,
                                                                                        keyboardPreviewView, appBarLayout, appMore,
                                                                                        rippleTextView, bgIV, statusPageView,
                                                                                        diyFloatAction, stripeView, tabLayout, toolBar,
                                                                                        viewPager2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into a readable
        // name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindViews() {
        ((FragmentKeyboardHomeBinding) this.binding).KeyboardContainer.set(requireContext().getPackageName());
        RippleTextView rippleTextView = ((FragmentKeyboardHomeBinding) this.binding).applyV;
        // Adapts the apply click to the Function1 form that ViewClickListener takes; the argument
        // is ignored.
        final class ApplyClickAction extends Lambda implements Function1 {
            public ApplyClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                KeyboardHomeFragment.handleApplyClick(KeyboardHomeFragment.this, true);
                return Unit.INSTANCE;
            }
        }
        rippleTextView.setOnClickListener(new ViewClickListener(new ApplyClickAction()));
        KeyboardPreviewView keyboardPreviewView = ((FragmentKeyboardHomeBinding) this.binding).KeyboardContainer;
        // Same as the apply action but reports applyClick false, so the event is logged as
        // preview_click.
        final class PreviewClickAction extends Lambda implements Function1 {
            public PreviewClickAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                KeyboardHomeFragment.handleApplyClick(KeyboardHomeFragment.this, false);
                return Unit.INSTANCE;
            }
        }
        keyboardPreviewView.setOnClickListener(new ViewClickListener(new PreviewClickAction()));
        // Called by the status view's retry button. It launches LoadTabsCoroutine in the view
        // model's scope, so the reload is tied to the view model's lifetime rather than to this
        // view.
        final class RetryAction extends Lambda implements Function0 {
            public RetryAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                KeyboardHomeViewModel viewModel = KeyboardHomeFragment.this.getViewModel();
                // Loads the tabs again in the view model's scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTabsCoroutine(viewModel, null));
                return Unit.INSTANCE;
            }
        }
        ((FragmentKeyboardHomeBinding) this.binding).categoryStatusView.setRetryListener(new RetryAction());
        // Both observers use the fragment itself as lifecycle owner, so their delivery follows the
        // fragment's lifecycle rather than its view's.
        getViewModel().statusLiveData.observe(this, new observers.HomeStatusObserver(this, 3));
        getViewModel().tabsLiveData.observe(this, new observers.HomeTabsObserver(this, 4));
        KeyboardHomeViewModel viewModel = getViewModel();
        // The first tab load starts only after the status and tabs observers are registered.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTabsCoroutine(viewModel, null));
    }

    @Override
    public final void initViews() {
        ((FragmentKeyboardHomeBinding) this.binding).appMore.setOnClickListener(new PageClickListener(this, 4));
        ((FragmentKeyboardHomeBinding) this.binding).diyFloatAction.setOnClickListener(new listener.ClickCallbackWrapper(this, 7));
        Context requireContext = requireContext();
        // The drawable and both colors are loaded before the offset listener is added.
        this.bgDrawable = ContextCompat.getDrawable(requireContext, R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(requireContext, R.color.bg_home_expanded_color);
        this.normalColor = ContextCompat.getColor(requireContext, R.color.neon_bg_color);
        ((FragmentKeyboardHomeBinding) this.binding).appActionBar.addOnOffsetChangedListener(new PageChangeListener(this));
        FragmentActivity requireActivity = requireActivity();
        AppCompatImageView appCompatImageView = ((FragmentKeyboardHomeBinding) this.binding).bgIV;
        // Loads the header background image into bgIV.
        images.BackgroundLoader.loadBackground(requireActivity, appCompatImageView);
        // HomePageFactory.INSTANCE supplies the pages the adapter creates.
        this.homePagerAdapter = new HomePagerAdapter(this, HomePageFactory.INSTANCE);
        ViewPager2 viewPager2 = ((FragmentKeyboardHomeBinding) this.binding).viewPager2;
        viewPager2.setAdapter(this.homePagerAdapter);
        // pageListener is registered here and not in the constructor, because the pager only
        // exists once the binding is built.
        viewPager2.registerOnPageChangeCallback(this.pageListener);
        TabLayout tabLayout = ((FragmentKeyboardHomeBinding) this.binding).tabLayout;
        TabNameStrategy tabConfiguration = new TabNameStrategy(this);
        // The mediator calls TabNameStrategy for each tab position to configure that tab.
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, tabConfiguration);
        ((FragmentKeyboardHomeBinding) this.binding).tabLayout.addOnTabSelectedListener(new TabSelectionListener(((FragmentKeyboardHomeBinding) this.binding).tabLayout, TabStyle.colors()));
        // Called after the pager has its adapter; TabLayoutMediator.attach throws
        // IllegalStateException if the ViewPager2 has no adapter.
        this.tabLayoutMediator.attach();
    }

    @Override
    public final void setPreviewActive(boolean isKeyboard) {
        if (isKeyboard) {
            ((FragmentKeyboardHomeBinding) this.binding).KeyboardContainer.resume();
            return;
        }
        ((FragmentKeyboardHomeBinding) this.binding).KeyboardContainer.pause();
    }

    public static final class Companion {
    }
}
