/*
 * Covers content with either a centered spinner or a full-size error text. setStatus picks which
 * one shows, and CONTENT hides the whole view so that what lies beneath shows through. The view
 * starts in LOADING, and tapping the error text runs the retry listener.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.neon.gothic.skull.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusPageView extends FrameLayout {
    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int CONTENT = 2;
    public final ProgressBar progressView;
    public final TextView errorView;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progressView = new ProgressBar(context);
        addView(this.progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.errorView = new TextView(context);
        this.errorView.setText(R.string.home_load_error);
        this.errorView.setGravity(Gravity.CENTER);
        // It is added without params, so FrameLayout makes it match the parent and the whole area
        // takes the retry tap.
        addView(this.errorView);
        setStatus(LOADING);
    }

    public final void setRetryListener(Function0<Unit> listener) {
        // A later call replaces the previous listener.
        this.errorView.setOnClickListener(v -> listener.invoke());
    }

    public final void setStatus(int status) {
        setVisibility(status == CONTENT ? GONE : VISIBLE);
        this.progressView.setVisibility(status == LOADING ? VISIBLE : GONE);
        this.errorView.setVisibility(status == ERROR ? VISIBLE : GONE);
    }
}
