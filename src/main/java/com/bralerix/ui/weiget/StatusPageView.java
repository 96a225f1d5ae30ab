package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.neon.gothic.skull.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Covers a page while it loads or after a load failed; gone once content is shown. */
public final class StatusPageView extends FrameLayout {
    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int CONTENT = 2;
    public final ProgressBar progressView;
    public final TextView errorView;
    private Function0<Unit> retryListener;

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progressView = new ProgressBar(context);
        addView(this.progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.errorView = new TextView(context);
        this.errorView.setText(R.string.home_load_error);
        this.errorView.setGravity(Gravity.CENTER);
        this.errorView.setOnClickListener(v -> {
            if (this.retryListener != null) {
                this.retryListener.invoke();
            }
        });
        addView(this.errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(LOADING);
    }

    public final void setRetryListener(Function0<Unit> listener) {
        this.retryListener = listener;
    }

    public final void setStatus(int status) {
        setVisibility(status == CONTENT ? View.GONE : View.VISIBLE);
        this.progressView.setVisibility(status == LOADING ? View.VISIBLE : View.GONE);
        this.errorView.setVisibility(status == ERROR ? View.VISIBLE : View.GONE);
    }
}
