/*
 * Hosts the app settings menu: a RecyclerView whose adapter shows the item list of a
 * SettingsViewModel and reports clicks to handleItemClick. inflateBinding builds the binding from
 * the layout, setupViews attaches the adapter and toolbar listener to it, and observeMenuItems
 * subscribes to the view model's items and sets the adapter's click callback. Each handled item id
 * opens a screen, such as settings, the language chooser, the user dictionary, the about page, a
 * share sheet, a FAQ web page or a feedback mail, and logs an app_menu event named after it. For
 * three ids the click first calls launchSetupIfNeeded, which may open the keyboard setup screen
 * and end the click there.
 */
package com.bralerix.ui.settings;

import theme.ThemeInfo;
import theme.ThemeManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BindingActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import clicks.FinishOrApplyClickListener;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.event.app.AppEvents;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.ui.WebViewActivity;

import di.MenuAdapter;
import di.SettingItem;
import di.SettingsViewModel;

import settings.AppSettings;

import keyboardstate.KeyboardEnabledChecker;

import h0.LanguageHolder;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import mg.ItemsObserver;

import qf.ActivityAppSettingsBinding;

import rg.SettingsChecker;

import tracking.EventTracker;

public final class AppSettingsActivity extends BindingActivity {
    /**
     * Shared entry point that other code can use to open this activity from any Context.
     */
    public static final Starter STARTER = new Starter();

    /**
     * Created on first getValue, scoped to this activity's ViewModelStore and built with its
     * default factory, so it survives configuration changes.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory()
    );

    // Adapter for Menu list item
    public final MenuAdapter menuAdapter = new MenuAdapter();
    /**
     * Registered when the field is initialised, before the activity starts, as
     * registerForActivityResult requires; the result callback does nothing, so returning from
     * setup triggers no handling here.
     */
    public final ActivityResultLauncher<Intent> setupKeyboardLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            }
    );

    @Override
    public final ViewBinding inflateBinding() {
        View viewRoot = getLayoutInflater().inflate(R.layout.activity_app_settings, null, false);
        // i names the view being looked up, so the exception below names the first required view
        // that is missing.
        int i = R.id.recycler_list1;
        RecyclerView recyclerList = ViewBindings.findChildViewById(viewRoot, R.id.recycler_list1);
        if (recyclerList != null) {
            i = R.id.tool_bar;
            Toolbar toolbar = ViewBindings.findChildViewById(viewRoot, R.id.tool_bar);
            if (toolbar != null) {
                // Both the list and the toolbar must be present; the root is cast to LinearLayout,
                // so the layout's root must be one.
                return new ActivityAppSettingsBinding((LinearLayout) viewRoot, recyclerList, toolbar);
            }
        }

        // For example, if the list is found but the toolbar is not, i holds tool_bar and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewRoot.getResources().getResourceName(i)));
    }

    @Override
    public final void setupViews() {
        // Relies on the binding built by inflateBinding, cast to its concrete type.
        ActivityAppSettingsBinding binding = (ActivityAppSettingsBinding) getBinding();
        binding.recyclerList1.setAdapter(menuAdapter);
        binding.toolBar.setNavigationOnClickListener(new FinishOrApplyClickListener(this, 3));
    }

    @Override
    public final void observeMenuItems() {
        // viewModel setup - observe data changes
        ((SettingsViewModel) viewModel.getValue()).items.observe(this, new ItemsObserver(this, 5));
        // Every adapter click is routed to handleItemClick with this activity.
        menuAdapter.onItemClick = new Function1<SettingItem, Unit>() {
            @Override
            public Unit invoke(SettingItem item) {
                handleItemClick(AppSettingsActivity.this, item);
                return Unit.INSTANCE;
            }
        };
    }

    public final boolean launchSetupIfNeeded() {
        // Setup is launched only when this check reports true; when it reports false the method
        // returns false and nothing is started.
        boolean keyboardEnabled = KeyboardEnabledChecker.isEnabled(this);
        if (!keyboardEnabled) return false;

        ThemeInfo themeInfo = ThemeManager.Holder.INSTANCE.getCurrentTheme(this);
        // A missing theme or missing fields become empty strings, so the bundle always gets
        // non-null id and name values.
        String themeId = themeInfo != null ? themeInfo.themePackageName : null;
        themeId = themeId != null ? themeId : "";

        String themeName = themeInfo != null ? themeInfo.name : null;
        themeName = themeName != null ? themeName : "";

        final Bundle bundle = AppSettings.createBundle(
                "settings",
                themeId,
                themeName
        );

        Intent intent = new Intent(this, SetupKeyboardActivity.class);
        intent.putExtra("extra_bundle", bundle);
        // Returns true once the setup intent is handed to the launcher, telling callers to stop
        // handling the click.
        EventTracker.launch(setupKeyboardLauncher, intent);
        return true;
    }

    void handleItemClick(AppSettingsActivity activity, SettingItem item) {
        // Stays null when no event should be logged: unknown ids, early returns after setup
        // launch, and language clicks with no current language.
        String name = null;
        switch(item.id) {
            case 5:
                // When setup is launched the click returns here, so neither the settings screen
                // nor the event log runs.
                boolean settingsLaunched = activity.launchSetupIfNeeded();
                if (settingsLaunched) return;

                if (SettingsChecker.canOpenSettings()) {
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                } else {
                    activity.showToast(R.string.setting_load_failed);
                }
                // Logged even when the settings screen could not open and only a toast was shown.
                name = "settings";
                break;

            case 3:
                boolean skip = activity.launchSetupIfNeeded();
                if (skip) return;

                // The chooser opens only when a current language is held; otherwise nothing opens
                // and no event is logged.
                boolean subtypesExist = LanguageHolder.instance.language != null;
                if (subtypesExist) {
                    Intent intent = new Intent();
                    intent.setClass(activity, LanguageChooserActivity.class);
                    // Opens in a new task and clears activities above an existing chooser
                    // instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    activity.startActivity(intent);
                    name = "language";
                }
                break;

            case 1:
                boolean willLaunchSetup = activity.launchSetupIfNeeded();
                if (willLaunchSetup) return;

                // Opens the system user-dictionary screen; a device without one opens nothing.
                startPersonalDictionarySetting(activity);
                name = "personal_dictionary";
                break;

            case 9:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                name = "about";
                break;

            case 11:
                try {
                    String shareMsg = activity.getString(
                            R.string.about_share_content,
                            activity.getString(com.kika.modulesystem.R.string.app_name)
                    ) + "https://play.google.com/store/apps/details?id=com.ikeyboard.theme.neon.gothic.skull";

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Wrapped in a chooser titled with the about title; a failure to start is
                    // printed and the share event is still logged.
                    activity.startActivity(Intent.createChooser(
                            intent,
                            activity.getResources().getString(R.string.title_about)
                    ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                name = "share";
                break;

            case 7:
                // Language comes from the resources configuration, while country comes from the
                // default locale.
                Locale locale = activity.getResources().getConfiguration().locale;
                String country = "US";
                try {
                    // Falls back to "US" only if reading the default country throws.
                    country = Locale.getDefault().getCountry();
                } catch (Exception e) {
                    // keep the default country
                }
                // Query carries package name, language, country, a fixed version of 0, device
                // manufacturer and the faq type.
                String url = "https://api.assets.example/assets/getAssets"
                        + "?packageName=" + "com.neon.led.theme.keyboard"
                        + "&lang=" + locale.getLanguage()
                        + "&country=" + country
                        + "&version=0"
                        + "&phone=" + Build.MANUFACTURER
                        + "&type=faq";
                String title = activity.getString(R.string.title_faq);
                // The web view screen receives the title and url as extras.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                activity.startActivity(intent);

                name = "help";
                break;

            case 6:
                String email = activity.getString(R.string.email);
                String subject = activity.getString(R.string.title_feedback);
                try {
                    // Mail target comes from the email string resource, with the feedback title as
                    // subject and an empty body.
                    Uri uri = Uri.parse("mailto:" + email);
                    Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
                    feedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    feedbackIntent.setData(uri);
                    feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    feedbackIntent.putExtra(Intent.EXTRA_TEXT, "");
                    activity.startActivity(feedbackIntent);
                } catch (Exception e) {
                    // no mail app available
                }

                // Logged even when no mail app could open the intent and the exception was
                // swallowed.
                name = "feedback";
                break;

            default:
                break;
        }

        // One app_menu event per handled click, tagged with the item name.
        if (name != null) {
            AppEvents.logEvent(activity, "app_menu", name, "item");
        }
    }

    private static void startPersonalDictionarySetting(Context context) {
        Intent intent = new Intent();
        // Standard platform action for the user dictionary screen, started in a new task because a
        // plain Context is passed.
        intent.setAction(Settings.ACTION_USER_DICTIONARY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no user-dictionary screen on this device
        }
    }

    public static final class Starter {
        public final void start(Context context) {
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }
}
