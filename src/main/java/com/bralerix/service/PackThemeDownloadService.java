/*
 * start hands a url and a package name to onStartCommand, which runs on the main thread. It skips
 * requests that lack either value or whose url is already in running, and gives the rest a worker
 * thread. The worker streams the zip into the cache, unpacks it next to it and renames the result
 * into place, sending progress broadcasts as bytes arrive. It then posts back to the main thread
 * to drop the url, broadcast the status and stop the service once running is empty.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import theme.ThemeManager;

/**
 * Downloads a theme pack (a zip) and unzips it into ThemeManager's themes folder, reporting progress
 * and the result through LocalBroadcastManager with the pack's url.
 */
public final class PackThemeDownloadService extends Service {
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final int STATUS_INSTALLED = 1;
    public static final int STATUS_FAILED = 2;
    /** Urls being downloaded; touched on the main thread only. */
    private static final Set<String> running = new HashSet<>();

    public static void start(Context context, String name, String url, String packageName) {
        Intent intent = new Intent(context, PackThemeDownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("package_name", packageName);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent != null ? intent.getStringExtra("url") : null;
        String packageName = intent != null ? intent.getStringExtra("package_name") : null;
        // add returns false for a url that is already downloading, so a second request for it is
        // ignored; the service still stops here if nothing else is running.
        if (url == null || packageName == null || !running.add(url)) {
            if (running.isEmpty()) {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Each accepted url gets its own thread, so several packs can download at once; they share
        // only running, which changes only on the main thread.
        new Thread(() -> {
            boolean installed = download(url, packageName);
            main.post(() -> {
                running.remove(url);
                send(new Intent(ACTION_STATUS).putExtra("url", url)
                        .putExtra("status", installed ? STATUS_INSTALLED : STATUS_FAILED).putExtra("show_tip", false));
                // Stopping only when running is empty keeps the service alive while other packs
                // are still downloading.
                if (running.isEmpty()) {
                    stopSelf();
                }
            });
        }, "pack-download").start();
        return START_NOT_STICKY;
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private boolean download(String url, String packageName) {
        // The zip and the unpack folder live in the cache and are removed in finally whatever the
        // outcome; only target is kept.
        File zip = new File(getCacheDir(), "pack_" + packageName + ".zip");
        File unpacked = new File(getCacheDir(), "pack_" + packageName);
        File target = new File(ThemeManager.Holder.INSTANCE.getThemesDir(), packageName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength is -1 when the server sends no length, which keeps every progress
            // value at 0.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: total 200000 and done 50000 give 25; min caps the value at 100 if
                    // more bytes arrive than were announced.
                    int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                    // Only changes are broadcast, and progress never decreases, so a known length
                    // yields at most 101 progress broadcasts.
                    if (progress != last) {
                        last = progress;
                        send(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", progress));
                    }
                }
            }
            // A folder left over from an earlier run is cleared first, so stale files cannot mix
            // into the new theme.
            delete(unpacked);
            unzip(zip, unpacked);
            // The old theme is removed and the parent folder created so that renameTo can move the
            // folder into place; its boolean result becomes the outcome.
            delete(target);
            target.getParentFile().mkdirs();
            return unpacked.renameTo(target);
        } catch (IOException e) {
            // A non-200 status, stream errors and every IOException thrown by unzip all end as
            // false, and so as STATUS_FAILED.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename, unpacked no longer exists, so this cleanup only matters
            // after a failure.
            zip.delete();
            delete(unpacked);
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        // The trailing separator stops a sibling folder such as pack_ab from passing the prefix
        // test for pack_a.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            boolean any = false;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                // An entry such as ../x resolves outside dir and aborts the whole unpack with an
                // IOException.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A parent folder is made for every file, because a zip need not list its
                // directory entries.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // ZipInputStream.read stops at the end of the current entry, so this loop
                    // copies just one file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                any = true;
            }
            // Only file entries set any, so a zip that holds nothing, or only folders, is refused.
            if (!any) {
                throw new IOException("Empty pack");
            }
        }
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and missing paths, so the same call removes a
        // file, a folder tree or nothing; delete results are not checked.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
