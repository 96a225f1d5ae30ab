/*
 * A coroutine body that starts loadTabs and returns Unit at once without suspending; the network
 * request finishes through its own callback.
 */
package home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadTabsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final KeyboardHomeViewModel viewModel;

    public LoadTabsCoroutine(KeyboardHomeViewModel viewModel, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // loadTabs calls setValue, so this must run on a main-thread dispatcher.
        this.viewModel.loadTabs();
        return Unit.INSTANCE;
    }
}
