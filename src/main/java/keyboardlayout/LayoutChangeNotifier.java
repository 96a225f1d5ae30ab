/*
 * Asks the keyboard container from UiManager to lay itself out again, and does nothing when there
 * is none.
 */
package keyboardlayout;

import ui.KeyboardContainer;
import ui.UiManager;

public final class LayoutChangeNotifier {
    public static void notifyLayoutChanged() {
        KeyboardContainer container = UiManager.getKeyboardContainer();
        if (container != null) {
            container.relayout();
        }
    }
}
