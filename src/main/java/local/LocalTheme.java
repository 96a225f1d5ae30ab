package local;

import downloaded.DownloadedTheme;

import java.io.File;

/**
 * A theme kept in local storage that did not come from the store.
 */
public class LocalTheme extends DownloadedTheme {

    public LocalTheme(String name, String packageName, File dir) {
        super(name, packageName, dir);
    }
}
