/*
 * While started, each text clip the system clipboard reports is added to the history and the
 * registered Runnables are run. start must be called with a Context before changes are heard.
 */
package helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import clipboard.ClipboardRepository;

/** Feeds text copied to the system clipboard into ClipboardRepository; listeners hear of history changes. */
public final class ClipboardHelper implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final ClipboardHelper INSTANCE = new ClipboardHelper();
    /**
     * Copy-on-write, so a listener may add or remove listeners while notifyChanged iterates.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private ClipboardManager manager;

    public static ClipboardHelper getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        // Unregisters any earlier manager first, so calling start twice never registers this
        // listener twice.
        stop();
        manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.addPrimaryClipChangedListener(this);
    }

    public void stop() {
        if (manager != null) {
            manager.removePrimaryClipChangedListener(this);
            manager = null;
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = manager.getPrimaryClip();
        // Only the first item is read; a null clip or a first item without text is skipped and no
        // listener runs.
        if (clip == null || clip.getItemAt(0).getText() == null) {
            return;
        }
        ClipboardRepository.getInstance().addItem(clip.getItemAt(0).getText().toString());
        notifyChanged();
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /**
     * Runs listeners on the calling thread, in the order they were added.
     */
    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
