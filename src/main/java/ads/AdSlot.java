package ads;

import android.app.Activity;

import ads.network.AdNetwork;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import of.AdEventListener;

/**
 * One ad placement: loads from the ad network, tells its listeners, and rewards after a rewarded
 * ad was shown.
 */
public final class AdSlot {
    public final String name;
    private final List<AdEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean ready;

    public AdSlot(String name) {
        this.name = name;
    }

    public void load(Activity activity) {
        if (!ready && AdNetwork.request(name)) {
            ready = true;
            for (AdEventListener listener : listeners) {
                listener.onLoaded(name);
            }
        }
    }

    public boolean isReady(Object extra) {
        return ready;
    }

    public boolean hasAd(Object extra) {
        return ready;
    }

    /**
     * Shows the loaded ad; a rewarded slot rewards once it was watched.
     */
    public boolean show(Activity activity) {
        if (!ready) {
            return false;
        }
        ready = false;
        if (AdNetwork.show(activity, name) && name.endsWith("rewarded")) {
            for (AdEventListener listener : listeners) {
                listener.onRewarded(name);
            }
        }
        return true;
    }

    public void addListener(AdEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AdEventListener listener) {
        listeners.remove(listener);
    }
}
