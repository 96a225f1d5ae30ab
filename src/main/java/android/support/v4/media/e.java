package android.support.v4.media;

import event.ClipboardEvent;

import org.greenrobot.eventbus.EventBus;

public final class e {

    /**
     * Posts an app event with its code.
     */
    public static void i(int code, Object data, EventBus bus) {
        bus.post(new ClipboardEvent(code, (String) data));
    }
}
