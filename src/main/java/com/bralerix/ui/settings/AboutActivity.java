/*
 * Shows the about page: it wires the rating, update, version and privacy rows to one click
 * handler, fills in the version labels, and adds a developer-options row when a stored flag is
 * set. Rating and update clicks open the store listing and log a click event, while the privacy
 * row opens a web page. Taps on the version row are counted in tapCount, and a delayed task is
 * posted on handler after each tap and removed again in onStop. Every resume logs a page-shown
 * event.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import cj.PageTracker;
import cj.RatingHelper;

import clicks.PageClickListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.event.app.AppEvents;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import dj.PrefUtils;
import utils.ScreenUtils;

import h0.ResetTapCountTask;

import hc.AppConfig;

import util.DisplayUtils;

/**
 * About page
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_TAP_COUNT = 0;
    /**
     * Filled in onCreate; the developer-options row is added to it at runtime.
     */
    public LinearLayoutCompat container;

    /**
     * Number of version-row taps counted so far; onClick compares it with 9 and sets it back to
     * INITIAL_TAP_COUNT after the device info is built.
     */
    public int tapCount = INITIAL_TAP_COUNT;
    public final Handler handler = new Handler();
    /**
     * Posted 500 ms after each version tap; the same instance is removed before every repost, so
     * at most one copy is pending on handler.
     */
    public final ResetTapCountTask resetTapCountTask = new ResetTapCountTask(this, 9);

    @Override
    public void onClick(View v) {
        // Stays null for the version and privacy rows, so only rating and update clicks reach the
        // click logging at the end.
        String action = null;
        if (v.getId() == R.id.about_rating_btn) {
            RatingHelper.openStoreListing(this);
            action = "mark_comment";
        } else if (v.getId() == R.id.about_update_btn) {
            RatingHelper.openStoreListing(this);
            action = "update";
        } else if (v.getId() == R.id.about_version_btn) {
            // rapid taps on the version row dump device info once the count is reached
            int tapCount = this.tapCount;
            // Starting from 0, taps one to nine raise the count to 9, and the tenth tap finds 9,
            // resets it and builds the dump, provided nothing changes the count in between.
            if (tapCount == 9) {
                this.tapCount = INITIAL_TAP_COUNT;

                try {
                    // Joins the package name, device UID, messaging token, version name and code,
                    // channel, SDK version, app key and screen details into one newline-separated
                    // text.
                    String deviceInfo = "PackageName = com.ikeyboard.theme.neon.gothic.skull\n"
                            + "DeviceUID = " + AppConfig.getDeviceUid() + "\n"
                            + "FCM Token = " + FirebaseMessaging.getInstance().getToken().getResult() + "\n"
                            + "Version = 8.7.1_0615\n"
                            + "VersionCode = 0\n"
                            + "Channel = " + AppConfig.channel + "\n"
                            + "Kola SDKVersion = 7.3.0.0\n"
                            + "Kola AppKey = " + AppConfig.kolaAppKey + "\n"
                            + ScreenUtils.getDeviceInfo()
                            + "\n";
                    // The text is logged and copied to the clipboard only when this tag is
                    // loggable at ERROR level; otherwise it is built and dropped.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info: " + deviceInfo);
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText(null, deviceInfo));
                    }
                } catch (Throwable e) {
                    // Any Throwable, such as one from the token lookup, is printed and swallowed,
                    // and the count has already been reset.
                    e.printStackTrace();
                }
            } else {
                tapCount += 1;
                this.tapCount = tapCount;

                // Removing before posting restarts the 500 ms delay on every tap instead of
                // stacking several callbacks.
                handler.removeCallbacks(resetTapCountTask);
                handler.postDelayed(resetTapCountTask, 500);
            }
        } else if (v.getId() == R.id.ll_privacy) {
            // Failure to start the viewer, such as no app handling the link, is printed and
            // ignored, and no click event is logged for this row.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse("https://policy.app.example/privacy-policy-en.html");
                intent.setData(contentUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(action)) {
            AppEvents.logClick("about", action, "item", null, null);
        }
    }

    @Override
    public final View getRootView() {
        return findViewById(R.id.root_layout);
    }

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        final Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new PageClickListener(this, 5));
        container = findViewById(R.id.container);

        LinearLayout aboutRatingBtn = findViewById(R.id.about_rating_btn);
        LinearLayout aboutUpdateBtn = findViewById(R.id.about_update_btn);
        LinearLayout aboutVersionBtn = findViewById(R.id.about_version_btn);
        TextView tvVersionNum = findViewById(R.id.version_num_tv);
        TextView tvVersionText = findViewById(R.id.version_text_tv);
        // Label reads the app name followed by the version caption.
        tvVersionText.setText(String.format("%1$s %2$s", getString(com.kika.modulesystem.R.string.app_name), getString(R.string.about_version_txt)));
        // Shows the hard-coded version name followed by the version code in parentheses, giving a
        // form like "name(0)".
        tvVersionNum.setText(String.format("%1$s(%2$s)", "8.7.1_0615", String.valueOf(0)));
        aboutRatingBtn.setOnClickListener(this);
        aboutUpdateBtn.setOnClickListener(this);
        aboutVersionBtn.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        // The extra row exists only when the stored preference is true; its default is false.
        if (PrefUtils.getBoolean("pref_developer_options", false)) {
            final AppCompatTextView textView = new AppCompatTextView(this);
            textView.setText("Developer Options");

            final LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Height is at least 56 dp and padding is 16 dp on each side, converted to pixels for
            // this screen.
            textView.setMinHeight(DisplayUtils.dpToPx(this, 56.0F));
            final int padding = DisplayUtils.dpToPx(this, 16.0F);
            textView.setPadding(padding, padding, padding, padding);

            container.addView(textView, layoutParams);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context.getApplicationContext(), DeveloperOptionsActivity.class);
                    // Single-top keeps a second copy from being created when the developer screen
                    // is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    AboutActivity.this.startActivity(intent);

                }
            });
        }
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home item starts finishing with transition, and the item is still
            // passed to super afterwards.
            supportFinishAfterTransition();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void applyWindowInsets() {
        PageTracker.applyInsets(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        AppEvents.logEvent(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Drops any pending tap task once the page stops, so it cannot run later, and tapCount
        // keeps its current value.
        handler.removeCallbacks(resetTapCountTask);
    }
}
