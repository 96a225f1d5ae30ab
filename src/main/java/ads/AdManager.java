/*
 * Keeps one AdSlot per name in a static map, created on first request, so loadAd and showAd for
 * the same name share a slot and its ready state; loadAd ignores its extra argument.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import ads.network.AdNetwork;

import java.util.HashMap;

/**
 * The app's ad slots by name.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public static final AdManager instance = INSTANCE;
    private static final HashMap<String, AdSlot> SLOTS = new HashMap<>();

    public static AdSlot getSlot(String name) {
        AdSlot slot = SLOTS.get(name);
        if (slot == null) {
            slot = new AdSlot(name);
            SLOTS.put(name, slot);
        }
        return slot;
    }

    public static void loadAd(Activity activity, String name, Object extra) {
        getSlot(name).load(activity);
    }

    /**
     * Puts the slot's ad into the container when one is loaded.
     */
    public static void showAd(ViewGroup container, String name, Object extra, Activity activity) {
        AdSlot slot = getSlot(name);
        // show clears the slot's ready flag, so one loaded ad fills the container once until load
        // succeeds again.
        if (slot.isReady(extra) && slot.show(activity)) {
            container.removeAllViews();
            container.addView(AdNetwork.view(activity, name));
        }
    }
}
