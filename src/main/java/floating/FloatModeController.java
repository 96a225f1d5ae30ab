/*
 * Stores the keyboard's floating-mode flag in its own preferences file and, when it changes,
 * rebuilds the running keyboard and, on turning float off, closes the menu and layout panels.
 */
package floating;

import android.content.Context;
import android.content.SharedPreferences;

import board.BoardType;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;

import ui.UiManager;

public final class FloatModeController {
    private static final FloatModeController INSTANCE = new FloatModeController();

    public static FloatModeController getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("keyboard_float", Context.MODE_PRIVATE);
    }

    public boolean isFloatMode() {
        // False until setFloatMode has stored a value.
        return prefs().getBoolean("float", false);
    }

    public void setFloatMode(boolean floating) {
        // apply updates the in-memory value at once and writes to disk later, so isFloatMode
        // returns the new flag right after this line.
        prefs().edit().putBoolean("float", floating).apply();
        if (LatinIME.instance != null) {
            LatinIME.instance.controller.rebuildBoard();
        }
        // MenuLayoutHolder returns without closing the panels when it turns float off.
        if (!floating) {
            UiManager.closeBoard(BoardType.BOARD_MENU);
            UiManager.closeBoard(BoardType.BOARD_LAYOUT);
        }
    }
}
