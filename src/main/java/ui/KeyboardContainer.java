/*
 * Input view that stacks a BoardView and any open panels inside the boardArea frame, with menu,
 * clipboard and theme buttons that toggle panels through UiManager. onFinishInflate must run
 * first, since it finds boardArea and the buttons that the other methods use. rebuildBoard swaps
 * in a new board and reapplies one-hand mode, theme and layout. release drops the clipboard
 * listener registered at inflate, and UiManager.attach calls it when this container is replaced.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import board.BoardType;

import boardview.BoardView;

import clipboard.ClipboardRepository;

import com.ikeyboard.theme.neon.gothic.skull.R;

import floating.FloatModeController;

import helper.ClipboardHelper;

import service.SettingKey;
import service.SettingsStore;
import settings.KeyboardSettings;
import theme.ThemeInfo;
import theme.ThemeManager;

public final class KeyboardContainer extends LinearLayout {
    public FrameLayout boardArea;
    public BoardView board;
    private TextView[] buttons;
    /**
     * Kept in a field so the very same Runnable goes to addListener and later to removeListener.
     */
    private final Runnable clipListener = this::updateClipboardButton;

    public KeyboardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boardArea = findViewById(R.id.kb_boards);
        // Index 1 must stay the clipboard button, because updateClipboardButton relies on it.
        buttons = new TextView[]{findViewById(R.id.kb_menu), findViewById(R.id.kb_clipboard), findViewById(R.id.kb_theme)};
        buttons[0].setOnClickListener(v -> UiManager.toggleBoard(BoardType.BOARD_MENU, null));
        buttons[1].setOnClickListener(v -> UiManager.toggleBoard(BoardType.BOARD_CLIPBOARD, null));
        // "toolbar" becomes the theme panel holder's source, as opposed to "menu" when the panel
        // is opened from the menu.
        buttons[2].setOnClickListener(v -> UiManager.toggleBoard(BoardType.BOARD_THEME, "toolbar"));
        ClipboardHelper.getInstance().addListener(clipListener);
        updateClipboardButton();
    }

    public void rebuildBoard() {
        if (board != null) {
            boardArea.removeView(board);
        }
        board = new BoardView(getContext());
        // Index 0 puts the board beneath the panels that UiManager appends to the same frame.
        boardArea.addView(board, 0);
        // One-hand mode is skipped while floating.
        if (KeyboardSettings.isOneHandMode() && !FloatModeController.getInstance().isFloatMode()) {
            board.enterOneHandMode();
        }
        applyTheme();
        relayout();
    }

    // Float: a narrower card, inset from the sides.
    public void relayout() {
        boolean floating = FloatModeController.getInstance().isFloatMode();
        // Worked example: a 1080 px wide screen gives a 135 px inset on the left, right and
        // bottom; the top is never padded.
        int inset = floating ? getResources().getDisplayMetrics().widthPixels / 8 : 0;
        setPadding(inset, 0, inset, inset);
        KeyboardSettings settings = (KeyboardSettings) SettingsStore.getService(SettingKey.SERVICE_SETTING);
        if (board != null) {
            board.setSplit(!floating && UiManager.isSplitSupported() && settings.isSplitMode());
        }
    }

    public void applyTheme() {
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        ThemeInfo theme = themeManager.getCurrentTheme(getContext());
        Drawable preview = theme.loadDrawable("keyboard_preview");
        // The cached drawable may be shown elsewhere too, so the board gets its own copy.
        Drawable.ConstantState state = preview == null ? null : preview.getConstantState();
        if (board != null) {
            // With no ConstantState the preview itself is set, and a null preview clears the
            // background.
            board.setBackground(state == null ? preview : state.newDrawable(getResources()));
        }
        for (TextView button : buttons) {
            button.setTextColor(themeManager.getThemeColor("colorSuggested", Color.WHITE));
        }
    }

    // The clipboard button is lit while the clip history holds something.
    public void updateClipboardButton() {
        buttons[1].setActivated(!ClipboardRepository.getInstance().getItems().isEmpty());
    }

    public void release() {
        ClipboardHelper.getInstance().removeListener(clipListener);
    }
}
