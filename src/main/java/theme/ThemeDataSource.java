/*
 * Source of theme data whose Listener hears when that data changes.
 */
package theme;

public interface ThemeDataSource {

    interface Listener {
        void onDataChanged();
    }
}
