package com.google.gson.internal;

import android.view.View;

import analytics.AnalyticsEvent;

import com.bralerix.event.app.AppEvents;
import com.bralerix.plugin.manager.App;

import floating.FloatModeController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Small helpers shared by the screens.
 */
public final class f {
    /**
     * The event reporter.
     */
    public static final f j = new f();

    public final void v(String category, String action, AnalyticsEvent.EventParams params) {
        AppEvents.logEvent(App.getContext(), category, action, params);
    }

    public static void I(View view) {
        view.setVisibility(View.GONE);
    }

    public static void g0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static boolean O() {
        return FloatModeController.getInstance().isFloatMode();
    }

    /**
     * Launches the block in the scope with the default context and start.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job R(CoroutineScope scope, Object context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
