package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stands in for the maker's SDK WorkMode (thread selector of WorkMan): IO = a background
 * executor, UI = the main thread.
 */
public final class WorkMode {
    private static final WorkMode IO = new WorkMode(Executors.newCachedThreadPool());
    private static final WorkMode UI = new WorkMode(r -> new Handler(Looper.getMainLooper()).post(r));
    final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode UI() {
        return UI;
    }
}
