/*
 * Reads the ViewModelStore through a ThemeHomeOwnerProvider.
 */
package home;

public final class ThemeHomeStoreProvider extends KeyboardHomeStoreProvider {
    public ThemeHomeStoreProvider(ThemeHomeOwnerProvider ownerProvider) {
        super(ownerProvider);
    }
}
