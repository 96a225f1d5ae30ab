package thememanager;

/**
 * Re-reads the installed and downloaded themes.
 */
public interface ThemeSession {
    void refresh(Object callback);
}
