package android.support.v4.media;

import floating.FloatModeController;

public final class a_2 {

    public static boolean i() {
        return FloatModeController.getInstance().isFloatMode();
    }
}
