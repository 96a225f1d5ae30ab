package home;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class ThemeHomeStoreProvider implements Function0<ViewModelStore> {
    private final ThemeHomeOwnerProvider ownerProvider;

    public ThemeHomeStoreProvider(ThemeHomeOwnerProvider ownerProvider) {
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.ownerProvider.invoke().getViewModelStore();
    }
}
