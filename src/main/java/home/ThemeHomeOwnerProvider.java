package home;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class ThemeHomeOwnerProvider implements Function0<ViewModelStoreOwner> {
    private final ThemeHomeFragment fragment;

    public ThemeHomeOwnerProvider(ThemeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return this.fragment;
    }
}
