/*
 * Supplies the owner's ViewModelStore, asking the owner provider on each invoke instead of holding
 * the store, so nothing is read until invoke is called.
 */
package home;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public class KeyboardHomeStoreProvider implements Function0<ViewModelStore> {
    private final KeyboardHomeOwnerProvider ownerProvider;

    public KeyboardHomeStoreProvider(KeyboardHomeOwnerProvider ownerProvider) {
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.ownerProvider.invoke().getViewModelStore();
    }
}
