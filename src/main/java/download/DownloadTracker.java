/*
 * Keeps one process-wide set of package names in the order they were first recorded; recording a
 * name twice keeps one entry.
 */
package download;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers which theme packages were downloaded from the detail screen.
 */
public final class DownloadTracker {
    private static final DownloadTracker INSTANCE = new DownloadTracker();
    /**
     * Single add and contains calls are synchronized, but code iterating the set must hold its
     * lock.
     */
    public final Set<String> packages = Collections.synchronizedSet(new LinkedHashSet<>());

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public void record(String packageName) {
        packages.add(packageName);
    }
}
