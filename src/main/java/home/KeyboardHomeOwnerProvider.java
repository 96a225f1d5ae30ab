package home;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class KeyboardHomeOwnerProvider implements Function0<ViewModelStoreOwner> {
    private final KeyboardHomeFragment fragment;

    public KeyboardHomeOwnerProvider(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return this.fragment;
    }
}
