/*
 * Every method writes a single debug line to Logcat under the tag AppEvents, built from its string
 * arguments joined with slashes, and has no other effect.
 */
package com.bralerix.event.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsEvent;

/**
 * The app's analytics events; with no analytics service to send them to, they go to Logcat.
 */
public final class AppEvents {
    private static final String TAG = "AppEvents";

    /**
     * Params only carries a Bundle that callers fill; track prints that Bundle through its
     * toString.
     */
    public static final class Params {
        public final Bundle bundle = new Bundle();
    }

    public static void logClick(String page, String action, String type, Object extra, Object extra2) {
        Log.d(TAG, page + "/" + action + "/" + type);
    }

    public static void logEvent(Context context, String page, String name, String type) {
        Log.d(TAG, page + "/" + name + "/" + type);
    }

    public static void logEvent(Context context, String category, String action) {
        Log.d(TAG, category + "/" + action);
    }

    /**
     * The EventParams object is appended through its toString, so its own format decides how the
     * line reads.
     */
    public static void logEvent(Context context, String category, String action, AnalyticsEvent.EventParams params) {
        Log.d(TAG, category + "/" + action + " " + params);
    }

    /**
     * Example: track("home", "apply", "click", null) logs home/apply/click; with Params, the
     * bundle's text follows after a space.
     */
    public static void track(String page, String name, String action, Params params) {
        Log.d(TAG, page + "/" + name + "/" + action + (params == null ? "" : " " + params.bundle));
    }
}
