/*
 * A Runnable that checks its type code on each run and acts on the object it was given only when
 * the code matches.
 */
package h0;

import com.bralerix.ui.settings.AboutActivity;

/** Merged-lambda Runnable: case 9 resets AboutActivity's version-row tap count. */
public final class ResetTapCountTask implements Runnable {
    private final Object owner;
    private final int type;

    public ResetTapCountTask(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        // owner must be an AboutActivity for type 9, or the cast throws; other types leave
        // everything unchanged.
        if (type == 9) {
            ((AboutActivity) owner).tapCount = AboutActivity.INITIAL_TAP_COUNT;
        }
    }
}
