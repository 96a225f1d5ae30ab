/*
 * Static registry of the current KeyboardContainer and its open panels, keyed by BoardType.
 * showBoard inflates a panel, stores its holder in the view tag, appends it to the container's
 * boardArea and records it. closeBoard detaches the view and releases that holder. toggleBoard
 * picks between the two by whether the type is recorded. The input board is the container's own
 * BoardView and never enters the map.
 */
package ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.settings.ClipboardSettingsHolder;
import app.settings.MenuLayoutHolder;
import app.settings.ThemeSettingsHolder;

import base.BaseViewHolder;

import board.BoardType;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.neon.gothic.skull.R;

import java.util.EnumMap;

import settings.KeyboardSettings;

public final class UiManager {
    private static KeyboardContainer container;
    /**
     * A type is present here exactly while its panel is attached, and toggleBoard tests that
     * presence.
     */
    private static final EnumMap<BoardType, View> boards = new EnumMap<>(BoardType.class);

    public static KeyboardContainer getKeyboardContainer() {
        return container;
    }

    // Takes a new input view (null when the keyboard goes away); panels of the old one close.
    public static void attach(KeyboardContainer keyboardContainer) {
        // Panels live inside the old container's frame, so they are closed before it is swapped
        // out.
        for (BoardType type : BoardType.values()) {
            closeBoard(type);
        }
        if (container != null) {
            // Releases the old container's clipboard listener; attach(null) leaves no container,
            // and showBoard then does nothing.
            container.release();
        }
        container = keyboardContainer;
    }

    public static View getBoard(BoardType type) {
        if (type == BoardType.BOARD_INPUT) {
            return container == null ? null : container.board;
        }
        return boards.get(type);
    }

    public static void toggleBoard(BoardType type, Object extra) {
        if (boards.containsKey(type)) {
            closeBoard(type);
        } else {
            showBoard(type, extra);
        }
    }

    // A panel replaces the open ones, except the layout panel, which opens over the menu.
    public static void showBoard(BoardType type, Object extra) {
        if (container == null) {
            return;
        }
        // The input board is always shown.
        if (type == BoardType.BOARD_INPUT) {
            return;
        }
        // Every open type is closed, including the requested one, so showing an already open panel
        // rebuilds it fresh. For example, with the menu open, asking for the layout panel keeps
        // the menu under it.
        for (BoardType open : BoardType.values()) {
            if (open != BoardType.BOARD_MENU || type != BoardType.BOARD_LAYOUT) {
                closeBoard(open);
            }
        }
        Context context = container.getContext();
        // Any type other than menu, layout or clipboard gets the theme panel.
        int layout = type == BoardType.BOARD_MENU ? R.layout.keyboard_menu
                : type == BoardType.BOARD_LAYOUT ? R.layout.keyboard_layout_panel
                : type == BoardType.BOARD_CLIPBOARD ? R.layout.keyboard_clipboard_panel : R.layout.keyboard_theme_panel;
        View view = LayoutInflater.from(context).inflate(layout, container.boardArea, false);
        BaseViewHolder holder;
        if (type == BoardType.BOARD_MENU) {
            holder = new BaseViewHolder(view);
            // These call showBoard, not toggleBoard, so a tap always opens a panel; clipboard and
            // theme replace the menu, while layout opens over it.
            view.findViewById(R.id.menu_layout).setOnClickListener(v -> showBoard(BoardType.BOARD_LAYOUT, null));
            view.findViewById(R.id.menu_clipboard).setOnClickListener(v -> showBoard(BoardType.BOARD_CLIPBOARD, null));
            view.findViewById(R.id.menu_theme).setOnClickListener(v -> showBoard(BoardType.BOARD_THEME, "menu"));
        } else if (type == BoardType.BOARD_LAYOUT) {
            holder = new MenuLayoutHolder(context, view);
        } else if (type == BoardType.BOARD_CLIPBOARD) {
            holder = new ClipboardSettingsHolder(context, view);
        } else {
            ThemeSettingsHolder themeHolder = new ThemeSettingsHolder(context, view, LatinIME.instance);
            // extra is read only for the theme panel and must be a String or null.
            themeHolder.source = (String) extra;
            holder = themeHolder;
        }
        // The tag carries the holder so that closeBoard can release it.
        view.setTag(holder);
        container.boardArea.addView(view);
        boards.put(type, view);
    }

    public static void closeBoard(BoardType type) {
        View view = boards.remove(type);
        if (view == null) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        ((BaseViewHolder) view.getTag()).release();
    }

    // Split needs room: tablets, or any screen in landscape.
    public static boolean isSplitSupported() {
        Context context = App.getContext();
        // Example: a phone in portrait returns false, and the same phone in landscape returns
        // true.
        return KeyboardSettings.isTablet()
                || context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void showToast(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
