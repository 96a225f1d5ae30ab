/*
 * A Function0 that always returns the ViewModelStoreOwner it was built with, for
 * KeyboardHomeStoreProvider to read the store from.
 */
package home;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public class KeyboardHomeOwnerProvider implements Function0<ViewModelStoreOwner> {
    private final ViewModelStoreOwner owner;

    public KeyboardHomeOwnerProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return this.owner;
    }
}
