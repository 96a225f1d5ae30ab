package com.kika.modulesystem.workman;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the maker's SDK WorkMan (a task chain): each step runs on its mode's thread with
 * the previous step's result, then the callback gets the last result on its mode's thread.
 */
public final class WorkMan {
    private static final WorkMan INSTANCE = new WorkMan();

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    public <T> Chain<T> obtain(Class<T> type) {
        return new Chain<>();
    }

    public interface Step<I, O> {
        O apply(I input);
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    @SuppressWarnings("unchecked")
    public static final class Chain<T> {
        private final List<Object[]> steps = new ArrayList<>();

        public <R> Chain<R> next(WorkMode mode, Step<? super T, R> step) {
            steps.add(new Object[]{mode, step});
            return (Chain<R>) this;
        }

        public void submit(WorkMode mode, Callback<? super T> callback) {
            run(0, null, mode, callback);
        }

        private void run(int index, Object value, WorkMode mode, Callback callback) {
            if (index == steps.size()) {
                mode.executor.execute(() -> callback.onResult(value));
                return;
            }
            Step step = (Step) steps.get(index)[1];
            ((WorkMode) steps.get(index)[0]).executor.execute(() -> {
                try {
                    run(index + 1, step.apply(value), mode, callback);
                } catch (RuntimeException e) {
                    Log.w("WorkMan", "step failed", e);
                }
            });
        }
    }
}
