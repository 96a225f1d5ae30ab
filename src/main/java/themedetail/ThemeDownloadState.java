package themedetail;

/**
 * Download state of the theme on the detail screen; ThemeDetailActivity switches on the ordinals.
 */
public enum ThemeDownloadState {
    DOWNLOADED,
    APPLIED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    PENDING,
    FAILED
}
