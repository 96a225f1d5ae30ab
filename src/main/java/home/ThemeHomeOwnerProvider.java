/*
 * Gives a ThemeHomeFragment as the view model owner.
 */
package home;

public final class ThemeHomeOwnerProvider extends KeyboardHomeOwnerProvider {
    public ThemeHomeOwnerProvider(ThemeHomeFragment fragment) {
        super(fragment);
    }
}
