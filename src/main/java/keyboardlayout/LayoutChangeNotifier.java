package keyboardlayout;

import ui.KeyboardContainer;
import ui.UiManager;

/**
 * Tells the keyboard that its layout settings (split) changed.
 */
public final class LayoutChangeNotifier {
    public static void notifyLayoutChanged() {
        KeyboardContainer container = UiManager.getKeyboardContainer();
        if (container != null) {
            container.relayout();
        }
    }
}
