package floating;

import android.content.Context;
import android.content.SharedPreferences;

import board.BoardType;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;

import ui.UiManager;

/**
 * Whether the keyboard floats (kept in the app's preferences); switching rebuilds the keyboard.
 */
public final class FloatModeController {
    private static final FloatModeController INSTANCE = new FloatModeController();

    public static FloatModeController getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("keyboard_float", Context.MODE_PRIVATE);
    }

    public boolean isFloatMode() {
        return prefs().getBoolean("float", false);
    }

    public void setFloatMode(boolean floating) {
        if (floating == isFloatMode()) {
            return;
        }
        prefs().edit().putBoolean("float", floating).apply();
        // The rebuilt board honours the one-hand setting when docked.
        if (LatinIME.j != null) {
            LatinIME.j.c.l();
        }
        if (!floating) {
            UiManager.closeBoard(BoardType.BOARD_MENU);
            UiManager.closeBoard(BoardType.BOARD_LAYOUT);
        }
    }
}
