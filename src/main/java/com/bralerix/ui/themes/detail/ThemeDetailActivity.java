/*
 * Shows one theme on a window whose background is the transparent_50 color, and lets the user
 * download it through PackThemeDownloadService or open the keyboard tryout. A separate setup mode
 * is chosen when the theme_details_type extra equals 1. readIntentExtras resolves the theme key
 * and package name from the launch intent and starts loading in ThemeDetailViewModel, whose
 * LiveData fields drive the observers attached in setupViews. Download progress and status arrive
 * as local broadcasts; downloadReceiver filters them by the view model's downloadUrl and writes
 * them back into the view model. Clicks on tvAction or tvDownload go to handleDownloadClick, which
 * picks setup, tryout or download by mode and by the current ThemeDownloadState, and both tryout
 * paths finish this activity.
 */
package com.bralerix.ui.themes.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.model.app.Item;
import com.bralerix.plugin.manager.App;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import settings.AppSettings;

import ads.AdManager;
import ads.AdSlot;

import keyboardstate.KeyboardEnabledChecker;

import kotlin.text.StringsKt;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import databinding.ThemeDetailBinding;

import viewobservers.EventObserver;
import viewobservers.LiveDataObserver;
import viewobservers.StateObserver;

import tracking.EventTracker;

import analytics.AnalyticsEvent.EventParams;

import themedetail.LoadThemeAction;
import themedetail.ResultListener;
import themedetail.SetupResultCallback;
import themedetail.ThemeDetailViewModel;
import themedetail.ThemeDownloadState;
import themedetail.ThemeSecondaryViewModel;

import theme.ThemeManager;
import thememanager.ThemeSession;

import download.DownloadTracker;

import themeobservers.DownloadObserver;
import themeobservers.SetupObserver;

import statusobservers.ProgressObserver;
import statusobservers.StatusObserver;

import clicks.ActionClickListener;
import clicks.ViewClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import com.bralerix.event.app.AppEvents;
import event.ClipboardEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Screen state lives in the two view models rather than in activity fields, except detailsType;
 * the binding comes from createBinding and is read back through getBinding(), which every UI step
 * here casts to ThemeDetailBinding.
 */
public final class ThemeDetailActivity extends BindingActivity {

    /**
     * Callers launch this screen through this builder or through buildThemeIntent, so every launch
     * carries key_source, which readIntentExtras copies into the view model's source.
     */
    public static final IntentBuilder intentBuilder = new IntentBuilder();

    /**
     * Resolved on the first getValue from this activity's ViewModelStore, so getThemeViewModel
     * returns the same instance on every call; the receiver, the observers and the click handling
     * all read and write this one instance.
     */
    public final ViewModelLazy themeViewModelLazy;

    /**
     * Scoped the same way as the theme view model, through this activity's store and default
     * factory.
     */
    public final ViewModelLazy secondaryViewModelLazy;

    /**
     * Set from the theme_details_type extra in readIntentExtras, with a default of 0; only the
     * value 1 turns on setup mode as tested by isSetupMode. Until readIntentExtras runs it stays
     * 0, so any earlier isSetupMode call answers false.
     */
    public int detailsType;

    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity reaches the started state; results from the keyboard setup screen go to
     * SetupResultCallback.
     */
    public final ActivityResultLauncher<Intent> setupLauncher;

    /**
     * Registered in setupViews and unregistered in onDestroy, both times on the application
     * context's LocalBroadcastManager.
     */
    public final BroadcastReceiver downloadReceiver;

    public static final class IntentBuilder {
        /**
         * Base intent for every launch path; source may be null, in which case readIntentExtras
         * stores an empty string.
         */
        public final Intent buildIntent(Context context, String source) {
            Intent intent = new Intent(context, ThemeDetailActivity.class);
            intent.putExtra("key_source", source);
            return intent;
        }

        /**
         * Adds the Item under key_item; readIntentExtras uses it only when no Theme is present
         * under key_theme.
         */
        public final Intent buildItemIntent(Context context, Item theme, String source, String categoryName, int position, String previewHint) {
            Intent intent = buildIntent(context, source);
            intent.putExtra("key_item", theme);
            intent.putExtra("key_category_name", categoryName);
            intent.putExtra("key_postion", position);
            intent.putExtra("key_preview_hint", previewHint);
            return intent;
        }
    }

    public ThemeDetailActivity() {
        // Both lazies take the store and the factory from this activity, so the view models are
        // scoped to it.
        this.themeViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemeDetailViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        this.secondaryViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemeSecondaryViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new SetupResultCallback(this));
        this.setupLauncher = launcher;

        // Receives both pack-theme actions that setupViews registers.
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                ThemeDetailActivity activity = ThemeDetailActivity.this;
                // destroyed is inherited from the base activity; broadcasts that arrive after
                // destruction are ignored, so no LiveData is written for a dead screen.
                if (!activity.destroyed) {
                    ThemeDetailViewModel viewModel = activity.getThemeViewModel();
                    if (intent != null) {
                        String action = intent.getAction();
                        // TextUtils.equals treats two nulls as equal, so a broadcast without a url
                        // extra still matches while viewModel.downloadUrl is null.
                        String url = intent.getStringExtra("url");
                        // Only react to broadcasts for the theme shown on this screen
                        if (TextUtils.equals(url, viewModel.downloadUrl)) {
                            if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")) {
                                // A missing progress extra gives -1, which is passed unchanged
                                // into the progress LiveData.
                                int progress = intent.getIntExtra("progress", -1);
                                viewModel.progress.setValue(progress);
                                return;
                            }
                            if (Intrinsics.areEqual(action, "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")) {
                                // status defaults to -1 when the extra is absent; that value, like
                                // any value other than 1, and like 3 without show_tip, only
                                // triggers refreshState.
                                int status = intent.getIntExtra("status", -1);
                                boolean showTip = intent.getBooleanExtra("show_tip", false);
                                // For status 1 the global ThemeSession is refreshed if one exists,
                                // and a ClipboardEvent with code 46 is posted on the default
                                // EventBus before the view model recomputes its state.
                                if (status == 1) {
                                    ThemeSession session = ThemeManager.Holder.INSTANCE;
                                    if (session != null) {
                                        session.refresh(null);
                                    }
                                    EventBus.getDefault().post(new ClipboardEvent(46, null));
                                } else if (status == 3 && showTip) {
                                    // dialogShown is set only when status 3 arrives with show_tip
                                    // true.
                                    viewModel.dialogShown.setValue(Boolean.TRUE);
                                }
                                // Runs for every status broadcast about this URL, after the
                                // branch-specific work above.
                                viewModel.refreshState();
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Puts the Theme under key_theme, which readIntentExtras prefers over key_item and over the
     * raw key and package_name extras.
     */
    public static final Intent buildThemeIntent(Context context, Theme theme, String source) {
        IntentBuilder builder = ThemeDetailActivity.intentBuilder;
        Intent intent = builder.buildIntent(context, source);
        intent.putExtra("key_theme", theme);
        return intent;
    }

    public final ThemeSecondaryViewModel getSecondaryViewModel() {
        return (ThemeSecondaryViewModel)secondaryViewModelLazy.getValue();
    }

    public final ThemeDetailViewModel getThemeViewModel() {
        return (ThemeDetailViewModel)themeViewModelLazy.getValue();
    }

    public final boolean isSetupMode() {
        return detailsType == 1;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View inflate = getLayoutInflater().inflate(R.layout.theme_detail_activity, null, false);
        // id always holds the ID of the view being looked up, so the exception below names the
        // first required view that is missing from the layout.
        int id = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adContainer);
        if (adContainer != null) {
            id = R.id.closeIV;
            AppCompatImageView closeIV = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.closeIV);
            if (closeIV != null) {
                id = R.id.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.contentLayout);
                if (contentLayout != null) {
                    id = R.id.descTV;
                    AppCompatTextView descTV = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.descTV);
                    if (descTV != null) {
                        id = R.id.iconIV;
                        AppCompatImageView iconIV = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iconIV);
                        if (iconIV != null) {
                            id = R.id.ivDownloadComplete;
                            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivDownloadComplete);
                            if (ivDownloadComplete != null) {
                                id = R.id.loadingBar;
                                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loadingBar);
                                if (loadingBar != null) {
                                    id = R.id.nameTV;
                                    AppCompatTextView nameTV = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.nameTV);
                                    if (nameTV != null) {
                                        id = R.id.pbDownloadPercent;
                                        ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pbDownloadPercent);
                                        if (pbDownloadPercent != null) {
                                            id = R.id.promotionIV;
                                            AppCompatImageView promotionIV = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.promotionIV);
                                            if (promotionIV != null) {
                                                id = R.id.tvAction;
                                                AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvAction);
                                                if (tvAction != null) {
                                                    id = R.id.tvDownload;
                                                    AppCompatImageView tvDownload = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.tvDownload);
                                                    if (tvDownload != null) {
                                                        id = R.id.tvDownloadPercent;
                                                        AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDownloadPercent);
                                                        if (tvDownloadPercent != null) {
                                                            return new ThemeDetailBinding((ConstraintLayout) inflate, adContainer, closeIV, descTV, iconIV, ivDownloadComplete, loadingBar, nameTV, pbDownloadPercent, promotionIV, tvAction, tvDownload, tvDownloadPercent);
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
        // Reached only when one of the lookups above returned null; getResourceName turns id into
        // a resource name for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getScreenName() {
        return "ThemeDetailActivity";
    }

    /**
     * Hides both the percent bar and its text; setupViews uses it in setup mode.
     */
    public final void hideDownloadProgress() {
        ProgressBar progressBar = ((ThemeDetailBinding)getBinding()).pbDownloadPercent;
        progressBar.setVisibility(View.GONE);
        AppCompatTextView appCompatTextView = ((ThemeDetailBinding)getBinding()).tvDownloadPercent;
        appCompatTextView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // In setup mode Back goes to the tryout, which also finishes this activity, instead of the
        // default back handling.
        if (isSetupMode()) {
            openTryout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The window background, the system bar flag and the status bar color are set before
        // super.onCreate, and the decor view background is cleared after it.
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent_50);
        // Drawing system bar backgrounds is required for a custom status bar color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(bundle);
        // Below API 26 the screen is locked to portrait; from API 26 on, the requested orientation
        // is left unchanged here.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDestroy() {
        // Matches the registration in setupViews on the same application-context
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A native ad load is requested on every resume, not only the first one.
        AdManager.instance.loadAd(this, "native", null);
    }

    @Override
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Must be set before isSetupMode is read on the next lines.
            this.detailsType = intent.getIntExtra("theme_details_type", 0);
            ThemeDetailViewModel themeViewModel = getThemeViewModel();
            boolean isSetupMode = isSetupMode();
            Item item = (Item)intent.getParcelableExtra("key_item");
            Theme theme = (Theme)intent.getSerializableExtra("key_theme");
            String source = intent.getStringExtra("key_source");
            String themePackageName = "";
            // A null source becomes an empty string.
            themeViewModel.source = source == null ? "" : source;
            String key;
            String packageName;
            // The theme comes first from the Theme extra, then from the Item extra, then from the
            // raw key and package_name strings. A Theme that is present wins even if its key is
            // null: Theme(key=null, pkg_name="a.b") gives key "" and package "a.b", and outside
            // setup mode the blank key then sets themeMissing instead of loading.
            if (theme != null) {
                String themeKey = theme.key;
                key = themeKey == null ? "" : themeKey;
                packageName = theme.pkg_name;
                if (packageName != null) {
                    themePackageName = packageName;
                }
            }
            else if (item != null) {
                String themeKey = item.key;
                key = themeKey == null ? "" : themeKey;
                packageName = item.pkgName;
                if (packageName != null) {
                    themePackageName = packageName;
                }
            }
            else {
                String themeKey = intent.getStringExtra("key");
                key = themeKey == null ? "" : themeKey;
                packageName = intent.getStringExtra("package_name");
                if (packageName != null) {
                    themePackageName = packageName;
                }
            }

            // themePackageName is never null here; it stays empty when the chosen source has no
            // package name.
            themeViewModel.themePackageName = themePackageName;
            themeViewModel.forVip = intent.getBooleanExtra("key_for_vip", false);
            Designer designer = (Designer)intent.getParcelableExtra("key_designer");
            // Setup mode ignores the resolved key and calls loadTheme(null).
            if (isSetupMode) {
                themeViewModel.loadTheme(null);
            }
            else if (StringsKt.isBlank(key)) {
                // Blank covers empty and whitespace-only keys, so no load starts for them.
                themeViewModel.themeMissing.setValue(Boolean.TRUE);
            }
            else {
                // LoadThemeAction runs in the view model's scope, so it is cancelled with the view
                // model rather than with this activity; item is passed along even when the key
                // came from a Theme.
                BuildersKt.launch(ViewModelKt.getViewModelScope(themeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoadThemeAction(themeViewModel, key, item, null));
            }
        }
        // Evaluated even when the intent was null, against whatever source the view model already
        // holds.
        boolean isPush = Intrinsics.areEqual(getThemeViewModel().source, "push");
        // The splash slot is shown only outside setup mode, only when the source is not push, and
        // only if AdManager returns a slot.
        if (!isSetupMode()) {
            if (!isPush) {
                AdSlot slot = AdManager.instance.getSlot("splash");
                if (slot != null) {
                    slot.show(this);
                }
            }
        }
        ((ThemeDetailBinding)getBinding()).pbDownloadPercent.setProgress(0);
        ((ThemeDetailBinding)getBinding()).tvDownloadPercent.setText("0%");
        // The percent text is reset to 0% and hidden; the bar is reset to 0, but its visibility is
        // left as the layout set it.
        AppCompatTextView tvDownloadPercent = ((ThemeDetailBinding)getBinding()).tvDownloadPercent;
        tvDownloadPercent.setVisibility(View.GONE);
    }

    @Override
    public final void setupViews() {
        // Registers for both pack-theme actions on the application-context LocalBroadcastManager,
        // to match the unregister in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED");
        intentFilter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.downloadReceiver, intentFilter);
        // Fragment results under request_code_download go to ResultListener, bound to this
        // activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("request_code_download", this, new ResultListener(this));
        FrameLayout frameLayout = ((ThemeDetailBinding)getBinding()).adContainer;
        AdManager adManager = AdManager.instance;
        // The native_banner ad is shown in adContainer before a new one is requested.
        adManager.showAd(frameLayout, "native_banner", null, this);
        adManager.loadAd(this, "native_banner", null);
        // Each LiveData is observed with this activity as lifecycle owner, so updates from
        // downloadReceiver and LoadThemeAction reach the UI only while the activity is started.
        getThemeViewModel().themeLoaded.observe(this, new SetupObserver(this, 5));
        getThemeViewModel().theme.observe(this, new DownloadObserver(this, 6));
        getThemeViewModel().statusLiveData.observe(this, new ProgressObserver(this, 4));
        getThemeViewModel().downloadState.observe(this, new StatusObserver(this, 5));
        getThemeViewModel().showDialog.observe(this, new StateObserver(this, 7));
        getThemeViewModel().tryoutReady.observe(this, new EventObserver(this, 9));
        getThemeViewModel().progressVisible.observe(this, new LiveDataObserver(this, 9));
        ((ThemeDetailBinding)getBinding()).closeIV.setOnClickListener(new ActionClickListener(this, 10));

        // tvAction and tvDownload both go to handleDownloadClick through ViewClickListener, so the
        // two views act the same; in setup mode only tvDownload stays visible.
        View appCompatTextView = ((ThemeDetailBinding)getBinding()).tvAction;
        final class ActionClickFunction extends Lambda implements Function1 {
            ActionClickFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object p) {
                ThemeDetailActivity.handleDownloadClick(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }
        }
        appCompatTextView.setOnClickListener(new ViewClickListener(new ActionClickFunction()));

        View appCompatImageView = ((ThemeDetailBinding)getBinding()).tvDownload;
        final class DownloadClickFunction extends Lambda implements Function1 {
            DownloadClickFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object p) {
                ThemeDetailActivity.handleDownloadClick(ThemeDetailActivity.this);
                return Unit.INSTANCE;
            }
        }
        appCompatImageView.setOnClickListener(new ViewClickListener(new DownloadClickFunction()));
        // Setup mode replaces the theme content with the app name, fixed icons and a keyboard
        // preview, shows only tvDownload as the action, and keeps the percent bar and text hidden.
        if (isSetupMode()) {
            ((ThemeDetailBinding)getBinding()).iconIV
                    .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_notif));
            ((ThemeDetailBinding)getBinding()).promotionIV
                    .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keyboard_preview));
            ((ThemeDetailBinding)getBinding()).nameTV.setText(getString(com.kika.modulesystem.R.string.app_name));
            AppCompatTextView appCompatTextView2 = ((ThemeDetailBinding)getBinding()).descTV;
            // The description is the setup title formatted with ime_name.
            appCompatTextView2.setText(getString(R.string.kb_setup_title_theme_name, getString(R.string.ime_name)));
            appCompatTextView2.setVisibility(View.VISIBLE);
            ((ThemeDetailBinding)getBinding()).tvDownload
                    .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_theme_download_active));
            View tvDownload = ((ThemeDetailBinding)getBinding()).tvDownload;
            tvDownload.setVisibility(View.VISIBLE);
            AppCompatTextView tvAction = ((ThemeDetailBinding)getBinding()).tvAction;
            tvAction.setVisibility(View.GONE);
            hideDownloadProgress();
        }
    }

    /**
     * Static, so both click lambdas can call it with the activity; the outcome depends first on
     * setup mode and then on the downloadState value.
     */
    public static final void handleDownloadClick(ThemeDetailActivity mActivity) {
        if (mActivity.isSetupMode()) {
            // In setup mode, a keyboard that still needs setup sends the user to the setup screen
            // through setupLauncher so the result comes back here. Otherwise the tryout opens and
            // this activity finishes.
            if (KeyboardEnabledChecker.isEnabled(mActivity)) {
                // The settings bundle goes to SetupKeyboardActivity under extra_bundle, and the
                // launch runs through EventTracker with setupLauncher, so the result comes back to
                // SetupResultCallback; this branch runs when KeyboardEnabledChecker.isEnabled
                // returns true.
                Bundle bundle = AppSettings.getBundle();
                Intent intent = new Intent(mActivity, SetupKeyboardActivity.class);
                intent.putExtra("extra_bundle", bundle);
                EventTracker.launch(mActivity.setupLauncher, intent);
            } else {
                // When isEnabled returns false, the tryout opens directly and this activity
                // finishes.
                mActivity.openTryout();
            }
        } else {
            // A null state makes the click do nothing.
            ThemeDownloadState state = mActivity.getThemeViewModel().downloadState.getValue();
            if (state != null) {
                // Cases follow the enum's ordinal: 0 and 1 open the tryout tracked as dialog, 2
                // and 5 may start a download, and any other ordinal is ignored.
                switch (state.ordinal()) {
                    case 0:
                    case 1:
                        mActivity.openTryoutWithSource("dialog");
                        break;
                    case 2:
                    case 5:
                        if (mActivity.isSetupMode()) {
                            mActivity.openTryout();
                        } else {
                            ThemeDetailViewModel themeDetailViewModel = mActivity.getThemeViewModel();
                            String downloadUrl = themeDetailViewModel.downloadUrl;
                            // Start the download only when both the URL and the package name are known
                            boolean hasDownloadUrl = downloadUrl != null && !StringsKt.isBlank(downloadUrl);
                            if (hasDownloadUrl && !StringsKt.isBlank(themeDetailViewModel.themePackageName)) {
                                // loading is set and the package is recorded in DownloadTracker
                                // before the service starts.
                                themeDetailViewModel.loading.setValue(Boolean.TRUE);
                                DownloadTracker.getInstance().record(themeDetailViewModel.themePackageName);
                                Context context = App.getContext();
                                String name;
                                // A missing theme or theme name gives an empty download name.
                                Theme value = themeDetailViewModel.theme.getValue();
                                if (value == null) {
                                    name = null;
                                } else {
                                    name = value.name;
                                }

                                if (name == null) {
                                    name = "";
                                }

                                // The service gets the view model's downloadUrl and
                                // themePackageName, the same values checked above.
                                PackThemeDownloadService.start(context, name, themeDetailViewModel.downloadUrl, themeDetailViewModel.themePackageName);
                                Context appContext = App.getContext();
                                // Analytics parameters are built from the current theme value:
                                // with no theme, name and key are both empty strings, and key is
                                // the theme value's pkg_name, not themePackageName.
                                EventParams params = EventTracker.createParams(appContext);

                                Theme value2 = themeDetailViewModel.theme.getValue();
                                String name2 = value2 == null ? null : value2.name;

                                if (name2 == null) {
                                    name2 = "";
                                }

                                params.put("name", name2);
                                String pkg_name = value2 == null ? null : value2.pkg_name;

                                if (pkg_name == null) {
                                    pkg_name = "";
                                }

                                params.put("key", pkg_name);
                                params.put("source", themeDetailViewModel.source);

                                // Logged only after the service has started, so a click with a
                                // blank URL or package name logs nothing.
                                AppEvents.logEvent(appContext, "theme_detail_page", "download", params);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Setup-flow tryout: type 1, source keyboard, and this app's own package name, with a null
     * package name replaced by an empty string.
     */
    public final void openTryout() {
        String packageName = getPackageName();
        if (packageName == null) {
            packageName = "";
        }
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 1);
        intent.putExtra("key_source", "keyboard");
        intent.putExtra("key_package_name", packageName);
        // The tryout is tracked with source dialog and the current setup flag, then this activity
        // finishes, so leaving the tryout does not return here.
        startActivity(intent);
        ThemeDetailViewModel themeViewModel = getThemeViewModel();
        Context applicationContext = getApplicationContext();
        themeViewModel.trackTryout(applicationContext, "dialog", isSetupMode());
        finish();
    }

    /**
     * Theme tryout: type 3, with the view model's package name and source; trackedSource is used
     * only for tracking and is not put in the intent.
     */
    public final void openTryoutWithSource(String trackedSource) {
        String packageName = getThemeViewModel().themePackageName;
        String source = getThemeViewModel().source;
        Intent intent = new Intent(this, TryoutKeyboardActivity.class);
        intent.putExtra("key_tryout_type", 3);
        intent.putExtra("key_package_name", packageName);
        intent.putExtra("key_source", source);
        startActivity(intent);
        ThemeDetailViewModel themeViewModel = getThemeViewModel();
        Context applicationContext = getApplicationContext();
        themeViewModel.trackTryout(applicationContext, trackedSource, isSetupMode());
        // Finishes like openTryout does, so every tryout path leaves this screen.
        finish();
    }
}
