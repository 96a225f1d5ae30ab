package of;

/**
 * Callbacks of an ad slot.
 */
public class AdEventListener {

    public void onLoaded(String oid) {
    }

    public void onRewarded(String oid) {
    }
}
