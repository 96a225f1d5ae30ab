/*
 * Multiple entry keeping only the time string; the type argument is discarded.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

public final class TryoutKeyboardTitle implements Multiple {
    public final String time;

    public TryoutKeyboardTitle(int type, String time) {
        this.time = time;
    }
}
