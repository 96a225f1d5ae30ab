/*
 * Screen where a user tries a keyboard theme. Intent extras built by IntentFactory set the tryout
 * type, package, source and target, and initData turns them into the toolbar title, an optional
 * theme switch, either a live keyboard or a preview, and an analytics event. A TryoutViewModel
 * holds the list items and the preview, title and applied-state LiveData that this activity
 * observes. A KeyboardLayoutHelper on the root layout reports keyboard shows, and these drive a
 * counter that opens a rating dialog on the second show. Lifecycle callbacks keep the foreground
 * flag, the keyboard container and the ad slots in step with the screen.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import ads.AdSlot;

import base.BindingActivity;

import builtin.BuiltinTheme;

import kotlin.jvm.internal.Intrinsics;

import clicks.StoreOrRetryAction;
import clicks.ViewClickListener;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.data.model.Multiple;
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.view.KeyboardPreviewView;

import databinding.TryoutBinding;

import downloaded.DownloadedTheme;

import analytics.AnalyticsEvent;

import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import keyboardlayout.KeyboardLayoutHelper;

import keyboardstate.KeyboardEnabledChecker;

import local.LocalTheme;

import com.bralerix.event.app.AppEvents;

import observers.LiveDataObserver;
import observers.TitleObserver;

import org.greenrobot.eventbus.EventBus;

import cj.PageTracker;

import plugin.PluginTheme;

import rating.RateDialogHelper;

import results.ResultCallback;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import settings.AppSettings;

import theme.ThemeInfo;
import theme.ThemeManager;

import tracking.EventTracker;

import tryoutdata.EmptyObserver;
import tryoutdata.LoadThemesTask;
import tryoutdata.TryoutTitleAdapter;
import tryoutdata.TryoutViewModel;

import kotlin.Unit;

import utils.KeyboardUtils;
import utils.ScreenUtils;
import event.ClipboardEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TryoutKeyboardActivity extends BindingActivity<TryoutBinding> {

	/**
	 * Registered in the constructor because registerForActivityResult must be called before the
	 * activity reaches STARTED; results go to ResultCallback.
	 */
	public final ActivityResultLauncher<Intent> settingsLauncher;
	/**
	 * Resolves the TryoutViewModel from this activity's store and factory on first getValue; it is
	 * read through getViewModel.
	 */
	public final ViewModelLazy viewModel;
	/**
	 * Defaults to 1 when there is no intent or no extra; 1 and 3 are the values isApplyMode
	 * accepts.
	 */
	public int tryoutType;
	/**
	 * Kept as an empty string rather than null in every assignment, so the length and equals
	 * checks in initData and the toolbar can rely on a value.
	 */
	public String packageName;
	public String source;
	public String target;
	public final TryoutTitleAdapter titleAdapter;
	public final StoreOrRetryAction retryRunnable;
	public KeyboardLayoutHelper previewLayoutHelper;
	/**
	 * Removed from the native4 ad slot in onDestroy.
	 */
	public final ClosableListener destroyListener;
	/**
	 * Added to previewLayoutHelper in initViews; only keyboard shows do anything.
	 */
	public final KeyboardLayoutHelper.LayoutListener keyboardListener;
	/**
	 * Built in the static initializer so the static createIntent can delegate to it.
	 */
	public static final IntentFactory Companion;

	public TryoutKeyboardActivity() {
		settingsLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ResultCallback(this, 1));
		viewModel = new ViewModelLazy<>(
				Reflection.getOrCreateKotlinClass(TryoutViewModel.class),
				new ViewModelStoreProvider(this),
				new ViewModelFactory(this));
		tryoutType = 1;
		packageName = "";
		source = "";
		target = "";
		titleAdapter = new TryoutTitleAdapter();
		retryRunnable = new StoreOrRetryAction(this, 6);
		destroyListener = new ClosableListener();
		keyboardListener = new KeyboardLayoutHelper.LayoutListener() {
			@Override
			public final void onKeyboardShown() {
				TryoutKeyboardActivity activity = TryoutKeyboardActivity.this;
				RateDialogHelper rateDialogHelper = new RateDialogHelper(activity);
				boolean canRate = rateDialogHelper.canShow();
				// Counts keyboard shows in setup_keyboard_complete_count while the count is below
				// 2 and canShow allows a dialog. Starting from 0, the first show stores 1 with no
				// dialog. The second show computes 2, shows the dialog, sets the RATE flag, logs
				// the event and stores 2, after which the check below stops all further counting.
				// When canShow is false, the count is left unchanged.
				int completeCount = rateDialogHelper.preferences.getInt("setup_keyboard_complete_count", 0);
				if (completeCount < 2 && canRate) {
					int nextCount = completeCount + 1;
					if (nextCount == 2) {
						rateDialogHelper.showDialog(activity, null);
						rateDialogHelper.preferences.edit()
								.putBoolean("com.kikatech.theme.shared.preference.key.RATE", true)
								.apply();
						AppEvents.logEvent(activity, "theme_rate_dialog", "rate_dialog_show");
					}
					rateDialogHelper.preferences.edit()
							.putInt("setup_keyboard_complete_count", nextCount)
							.apply();
				}
			}

			@Override
			public final void onKeyboardHidden() {
			}
		};
	}

	@Override
	public final TryoutBinding inflateBinding() {
		// The view is inflated without a parent, and its root is cast to ConstraintLayout further
		// down.
		View view = getLayoutInflater().inflate(R.layout.tryout_keyboard_activity, null, false);
		// Each lookup overwrites id before searching, so when a view is missing the nested chain
		// stops and id still names that view for the error at the end.
		int id = R.id.KeyboardContainer;
		KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view, id);
		if (keyboardContainer != null) {
			id = R.id.adContainer;
			FrameLayout adContainer = ViewBindings.findChildViewById(view, id);
			if (adContainer != null) {
				id = R.id.bgIV;
				AppCompatImageView bgIV = ViewBindings.findChildViewById(view, id);
				if (bgIV != null) {
					id = R.id.et_keyboard_try;
					AppCompatEditText etKeyboardTry = ViewBindings.findChildViewById(view, id);
					if (etKeyboardTry != null) {
						id = R.id.flActivate;
						FrameLayout flActivate = ViewBindings.findChildViewById(view, id);
						if (flActivate != null) {
							id = R.id.flPreview;
							FrameLayout flPreview = ViewBindings.findChildViewById(view, id);
							if (flPreview != null) {
								id = R.id.inputView;
								View inputView = ViewBindings.findChildViewById(view, id);
								if (inputView != null) {
									id = R.id.ivEmojiAction;
									AppCompatImageView ivEmojiAction = ViewBindings.findChildViewById(view, id);
									if (ivEmojiAction != null) {
										id = R.id.keyPopupTV;
										TextView keyPopupTV = ViewBindings.findChildViewById(view, id);
										if (keyPopupTV != null) {
											id = R.id.keyboardBackgroundIV;
											ImageView keyboardBackgroundIV = ViewBindings.findChildViewById(view, id);
											if (keyboardBackgroundIV != null) {
												id = R.id.keyboardParent;
												ConstraintLayout keyboardParent = ViewBindings.findChildViewById(view, id);
												if (keyboardParent != null) {
													id = R.id.keyboardView;
													KeyboardView keyboardView = ViewBindings.findChildViewById(view, id);
													if (keyboardView != null) {
														id = R.id.moreOptionIV;
														ImageView moreOptionIV = ViewBindings.findChildViewById(view, id);
														if (moreOptionIV != null) {
															id = R.id.recyclerList;
															RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
															if (recyclerList != null) {
																ConstraintLayout root = (ConstraintLayout) view;
																id = R.id.stickerIV;
																ImageView stickerIV = ViewBindings.findChildViewById(view, id);
																if (stickerIV != null) {
																	id = R.id.stripeView;
																	FrameLayout stripeView = ViewBindings.findChildViewById(view, id);
																	if (stripeView != null) {
																		id = R.id.toolBar;
																		TryToolBarLayout toolBar = ViewBindings.findChildViewById(view, id);
																		if (toolBar != null) {
																			id = R.id.tvActivate;
																			AppCompatTextView tvActivate = ViewBindings.findChildViewById(view, id);
																			if (tvActivate != null) {
																				return new TryoutBinding(root, keyboardContainer, adContainer,
																						bgIV, etKeyboardTry, flActivate, flPreview, inputView,
																						recyclerList, root, stripeView, toolBar,
																						tvActivate);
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
		// Reached only when a lookup returned null; id holds that view's id, so the message names
		// the first missing view in lookup order.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(resourceName));
	}

	@Override
	public final void initViews() {
		TryoutViewModel viewModel = this.getViewModel();
		// Seeds the item list with one title entry stamped with the local time as HH:mm, for
		// example 14:07; the capacity of 2 only sizes the backing array.
		ArrayList<Multiple> list = new ArrayList<>(2);
		String currentTime = new SimpleDateFormat("HH:mm").format(new Date());
		Multiple title = new TryoutKeyboardTitle(0, currentTime);
		list.add(title);
		viewModel.items.setValue(list);

		ConstraintLayout keyboardParent = getBinding().root;
		int screenWidth = ScreenUtils.getScreenWidth(this);
		// The helper works on the root layout and the screen width and notifies keyboardListener;
		// onDestroy removes it as a global layout listener of its view.
		previewLayoutHelper = new KeyboardLayoutHelper(keyboardParent, screenWidth);
		previewLayoutHelper.listeners.add(keyboardListener);

		// The observers are bound to this activity's lifecycle, so they stop receiving updates
		// once it is destroyed.
		this.getViewModel().previewData.observe(this, new LiveDataObserver(this, 10));
		this.getViewModel().titleData.observe(this, new TitleObserver(this, 8));
		this.getViewModel().eventData.observe(this, EmptyObserver.INSTANCE);
		FrameLayout adContainer = getBinding().adContainer;
		AdManager adManager = AdManager.INSTANCE;
		adManager.showAd(adContainer, "max_banner", null, this);
		adManager.loadAd(this, "max_banner", null);
	}

	@Override
	public final void initData() {
		Intent intent = this.getIntent();
		boolean flag;
		// Missing extras keep type 1 and empty strings, so a bare intent is treated as apply mode
		// with no package.
		if (intent != null) {
			tryoutType = intent.getIntExtra("key_tryout_type", 1);
			String extra = intent.getStringExtra("key_package_name");
			packageName = extra == null ? "" : extra;
			extra = intent.getStringExtra("key_source");
			source = extra == null ? "" : extra;
			extra = intent.getStringExtra("key_target");
			target = extra == null ? "" : extra;
		}
		// Only apply-mode screens hand the package to the keyboard container; onPause and onResume
		// pause and resume it under the same check.
		if (isApplyMode()) {
			getBinding().keyboardContainer.set(packageName);
		}

		RecyclerView recyclerList = getBinding().recyclerList;
		recyclerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		recyclerList.setAdapter(titleAdapter);

		// Theme loading runs in the lifecycle scope, so it is cancelled when the activity is
		// destroyed.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				new LoadThemesTask(this, null));

		TryToolBarLayout toolBar = getBinding().toolBar;
		// An empty package makes the toolbar show the current theme.
		toolBar.bindThemePackage(packageName);

		// flag is reused: first it means there is no package, then whether the package is the
		// current theme. With a package, nothing happens when KeyboardEnabledChecker.isEnabled
		// returns true. Otherwise a package that is not current is applied through
		// applyTryoutTheme, and one that is already current goes to showPreviewIfNeeded. With no
		// package, showPreviewIfNeeded runs directly.
		flag = packageName.length() == 0;
		if (!flag) {
			boolean isEnabled = KeyboardEnabledChecker.isEnabled(this);
			flag = ThemeManager.Holder.INSTANCE.isCurrentTheme(packageName);
			if (!isEnabled) {
				if (!flag) {
					applyTryoutTheme();
				} else {
					showPreviewIfNeeded();
				}
			}
		} else {
			showPreviewIfNeeded();
		}

		// Stored as the toolbar's navigation listener. It hides the soft keyboard and then
		// finishes, and the overridden finish shows the apply ad slot first when one is available.
		final class NavigationCloseAction extends Lambda<Unit> implements Function0<Unit> {
			@Override
			public final Unit invoke() {
				KeyboardUtils.hideKeyboard(TryoutKeyboardActivity.this);
				finish();
				return Unit.INSTANCE;
			}

			public NavigationCloseAction() {
				super(0);
			}
		}

		toolBar.setNavigationListener(new NavigationCloseAction());

		AppCompatTextView tvActivate = getBinding().tvActivate;
		tvActivate.setOnClickListener(new ViewClickListener(this, 8));

		// Type 15 is what IntentFactory sets for a theme of no known kind, and it logs only the
		// layout event. Every other type logs the apply page with name, key, usage count and
		// source.
		if (tryoutType == 15) {
			Context context = App.getContext();
			AnalyticsEvent.EventParams params = EventTracker.createParams(context);
			AppEvents.logEvent(context, "check_out_activity_layout",
					"check_out_activity_layout_kb_open", params);
		} else {
			Context context = App.getContext();
			AnalyticsEvent.EventParams params = EventTracker.createParams(context);

			// resolveName and resolveKey read source and target, so these must already have been
			// read from the intent above.
			params.put("name", resolveName());
			params.put("key", resolveKey());
			params.put("n", String.valueOf(AppSettings.getUsageCount(this)));
			params.put("source", source);

			AppEvents.logEvent(context, "theme_apply_page", "show", params);
		}
	}

	/**
	 * Looks the package up as a downloaded, then plugin, then local, then fallback theme, and
	 * stops at the first match. A match is applied through ThemeManager and themeApplied becomes
	 * true. No match leaves the theme alone and publishes false. setValue means this must run on
	 * the main thread.
	 */
	public final void applyTryoutTheme() {
		TryoutViewModel viewModel = getViewModel();
		String packageName = this.packageName;
		ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
		ThemeInfo themeInfo = themeManager.findDownloadedTheme(packageName);
		if (themeInfo == null) {
			themeInfo = themeManager.findPluginTheme(packageName);
		}
		if (themeInfo == null) {
			// Walks the local themes up to a matching package and keeps the match.
			Iterator iterator = ((ArrayList) themeManager.getLocalThemes()).iterator();
			while (themeInfo == null && iterator.hasNext()) {
				LocalTheme localTheme = (LocalTheme) iterator.next();
				themeInfo = Intrinsics.areEqual(localTheme.themePackageName, packageName) ? localTheme : null;
			}
		}
		if (themeInfo == null) {
			themeInfo = ThemeManager.Holder.INSTANCE.findFallbackTheme(packageName);
		}

		MutableLiveData<Boolean> themeApplied;
		Boolean applied;
		if (themeInfo == null) {
			themeApplied = viewModel.themeApplied;
			applied = Boolean.FALSE;
		} else {
			ThemeManager.Holder.INSTANCE.applyTheme(themeInfo);
			themeApplied = viewModel.themeApplied;
			applied = Boolean.TRUE;
		}
		themeApplied.setValue(applied);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Paired with onStop, which clears the flag again.
		AppSettings.setForeground(true);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Uses the same apply-mode check as initData, so only a container that was given a package
		// gets paused.
		if (this.isApplyMode()) {
			getBinding().keyboardContainer.pause();
		}

	}

	@Override
	public final String getScreenName() {
		return "TryoutKeyboardActivity";
	}

	@Override
	public final void finish() {
		// Every finish path, including the toolbar's navigation action, first shows the apply slot
		// when AdManager returns one; onResume loads that slot.
		AdSlot adSlot = AdManager.INSTANCE.getSlot("apply");
		if (adSlot != null) {
			adSlot.show(this);
		}

		super.finish();
	}

	@Override
	public final void onStop() {
		super.onStop();
		AppSettings.setForeground(false);
	}

	@Override
	public final void onDestroy() {
		AdSlot adSlot = AdManager.INSTANCE.getSlot("native4");
		if (adSlot != null) {
			adSlot.removeListener(destroyListener);
		}

		// previewLayoutHelper is still null if initViews has not run, and the null check keeps
		// teardown from throwing.
		KeyboardLayoutHelper helper = previewLayoutHelper;
		if (helper != null) {
			helper.view.getViewTreeObserver().removeOnGlobalLayoutListener(helper);
		}

		EventBus.getDefault().post(new ClipboardEvent(23, null));
		super.onDestroy();
	}

	@Override
	public final void initWindow() {
		super.initWindow();
		PageTracker.applyInsets(this);
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
		// Each return to the foreground retries the soft keyboard while
		// KeyboardEnabledChecker.isEnabled returns false; if tryShowKeyboard fails, showPreview
		// runs instead.
		if (!KeyboardEnabledChecker.isEnabled(this)) {
			if (!KeyboardUtils.tryShowKeyboard(this, getBinding().etKeyboardTry)) {
				showPreview();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Loads the native4 and apply slots that onDestroy and finish later look up.
		AdManager.INSTANCE.loadAd(this, "native4", null);
		AdManager.INSTANCE.loadAd(this, "apply", null);
		if (isApplyMode()) {
			getBinding().keyboardContainer.resume();
		}

	}

	public final boolean isApplyMode() {
		// Type 1 comes from createIntentForPackage and from the defaults, and type 3 from
		// createMoreKeyboardIntent.
		return tryoutType == 1 || tryoutType == 3;
	}

	/**
	 * A source of more_keyboard yields target. A source of diy or keyboard returns that word. Any
	 * other source, including an empty one, returns the toolbar title.
	 */
	public final String resolveName() {
		String source = this.source;
		// Matches on the string hash first, then confirms with equals.
		switch (source.hashCode()) {
			case -1240639087:
				if (source.equals("more_keyboard")) {
					return target;
				}
				break;
			case 99476:
				if (source.equals("diy")) {
					return "diy";
				}
				break;
			case 503739367:
				if (source.equals("keyboard")) {
					return "keyboard";
				}
				break;
		}
		return getBinding().toolBar.getThemeName();
	}

	/**
	 * Uses the same source cases as resolveName, but the default is packageName, so an unknown
	 * source with package p reports key p.
	 */
	public final String resolveKey() {
		String source = this.source;
		// Matches on the string hash first, then confirms with equals.
		switch (source.hashCode()) {
			case -1240639087:
				if (source.equals("more_keyboard")) {
					return target;
				}
				break;
			case 99476:
				if (source.equals("diy")) {
					return "diy";
				}
				break;
			case 503739367:
				if (source.equals("keyboard")) {
					return "keyboard";
				}
				break;
		}
		return packageName;
	}

	public final TryoutViewModel getViewModel() {
		// The first call creates or fetches the view model from this activity's store; later calls
		// return that same instance.
		return (TryoutViewModel) viewModel.getValue();
	}

	public final void showPreviewIfNeeded() {
		// Falls back to showPreview only when tryShowKeyboard reports failure.
		if (!KeyboardUtils.tryShowKeyboard(this, getBinding().etKeyboardTry)) {
			showPreview();
		}

	}

	/**
	 * Hides the preview frame and the activate button, then posts retryRunnable through the edit
	 * text to run 200 ms later on the main thread.
	 */
	public final void showPreview() {
		FrameLayout flPreview = getBinding().flPreview;
		flPreview.setVisibility(View.GONE);
		AppCompatTextView tvActivate = getBinding().tvActivate;
		tvActivate.setVisibility(View.GONE);
		getBinding().etKeyboardTry.postDelayed(retryRunnable,
				200L);
	}

	public static final Intent createIntent(Context context) {
		// A null theme matches none of the instanceof checks, so this yields type 15 with an empty
		// package and source.
		return Companion.createIntentForTheme(context, "", null);
	}

	static {
		Companion = new IntentFactory();
	}

	public static final class IntentFactory {
		/**
		 * The instanceof checks run in order and are false for null. Local themes get type 4 and
		 * builtin themes get type 5, both with themePackageName. Downloaded themes go through
		 * createIntentForPackage as type 1 and plugin themes through createMoreKeyboardIntent as
		 * type 3, both using the subclass packageName field. Anything else gets type 15 with an
		 * empty package.
		 */
		public final Intent createIntentForTheme(Context context, String source, ThemeInfo theme) {
			Intent intent;
			if (theme instanceof LocalTheme) {
				intent = this.createBaseIntent(context, 4, source);
				intent.putExtra("key_package_name", theme.themePackageName);
			} else if (theme instanceof DownloadedTheme) {
				String packageName = ((DownloadedTheme) theme).packageName;
				intent = this.createIntentForPackage(context, packageName, source);
			} else if (theme instanceof PluginTheme) {
				String packageName = ((PluginTheme) theme).packageName;
				intent = this.createMoreKeyboardIntent(context, packageName, source);
			} else if (theme instanceof BuiltinTheme) {
				intent = this.createBaseIntent(context, 5, source);
				intent.putExtra("key_package_name", theme.themePackageName);
			} else {
				intent = new Intent(context, TryoutKeyboardActivity.class);
				intent.putExtra("key_tryout_type", 15);
				intent.putExtra("key_package_name", "");
				intent.putExtra("key_source", source);
			}

			return intent;
		}

		public final Intent createIntentForPackage(Context context, String packageName, String source) {
			Intent intent = this.createBaseIntent(context, 1, source);
			intent.putExtra("key_package_name", packageName);
			return intent;
		}

		/**
		 * Sets only the type and source; callers add key_package_name themselves, and without it
		 * initData reads an empty package.
		 */
		public final Intent createBaseIntent(Context context, int tryoutType, String source) {
			Intent intent = new Intent(context, TryoutKeyboardActivity.class);
			intent.putExtra("key_tryout_type", tryoutType);
			intent.putExtra("key_source", source);
			return intent;
		}

		public final Intent createMoreKeyboardIntent(Context context, String packageName, String source) {
			Intent intent = new Intent(context, TryoutKeyboardActivity.class);
			intent.putExtra("key_tryout_type", 3);
			intent.putExtra("key_package_name", packageName);
			intent.putExtra("key_source", source);
			return intent;
		}
	}
}
