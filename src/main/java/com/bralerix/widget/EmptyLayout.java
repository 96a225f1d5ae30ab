/*
 * Switches between the first child from the layout, an inflated empty view and a spinner, each
 * shown or hidden by its own method. No method hides the others, so callers combine them, for
 * example showLoading(true) with showContent(false).
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.neon.gothic.skull.R;

/** Shows its content (the child from the layout), an empty/error view, or a loading spinner. */
public class EmptyLayout extends FrameLayout {

    public interface EmptyLifeCycle {
        void onReload();

        void onDismiss();

        void onBindEmptyView(View view);
    }

    private EmptyLifeCycle lifeCycle;
    private View content;
    public View emptyView;
    public View loadingView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /** Adds the empty and loading views (hidden) and lets the lifecycle bind the empty view. */
    public void initViews() {
        // The content child must already be inflated and the lifecycle set beforehand. Content
        // must be child 0, because the views added here follow it.
        content = getChildAt(0);
        // Inflating against this parent without attaching keeps the layout params declared on the
        // root of empty_view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this, false);
        loadingView = new ProgressBar(getContext());
        addView(emptyView);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showEmpty(false);
        showLoading(false);
        // This is called last, once the empty view is attached and hidden.
        lifeCycle.onBindEmptyView(emptyView);
    }

    public void showContent(boolean show) {
        content.setVisibility(show ? VISIBLE : GONE);
    }

    public void showEmpty(boolean show) {
        emptyView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }
}
