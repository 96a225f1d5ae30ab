/*
 * Builds the keyboard layout menu with four options (normal, split, one-handed and float), tints
 * their labels and icons with the theme accent color, marks the current mode and switches modes on
 * tap. The constructor reads the current state from KeyboardSettings, FloatModeController and
 * UiManager and shows the matching "selected" indicator with a margin. onClick clears every
 * option, activates the tapped one, turns off the modes that conflict with it and then turns on
 * the new one before calling reset. reset nulls the option groups and closes the menu and layout
 * boards, so a later onClick on the same holder only takes the early reset path.
 */
package app.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.event.app.AppEvents;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;


import base.BaseViewHolder;
import board.BoardType;
import boardview.BoardView;
import floating.FloatModeController;
import keyboardlayout.LayoutChangeNotifier;
import service.SettingKey;
import service.SettingsStore;
import settings.KeyboardSettings;
import theme.ThemeManager;
import ui.UiManager;
import util.DisplayUtils;

public final class MenuLayoutHolder extends BaseViewHolder
        implements View.OnClickListener {
    public Context context;
    public ViewGroup normalGroup;
    public ViewGroup splitGroup;
    public ViewGroup oneHandGroup;
    public ViewGroup floatGroup;
    public AppCompatTextView normalText;
    public AppCompatTextView splitText;
    public AppCompatTextView oneHandText;
    public AppCompatTextView floatText;
    public AppCompatImageView normalImg;
    public AppCompatImageView splitImg;
    public AppCompatImageView oneHandImg;
    public AppCompatImageView floatImg;
    public LatinIME inputMethod;
    /**
     * Read once in the constructor. When false, the split option is hidden and split mode is
     * ignored when choosing which option to mark as selected.
     */
    public boolean splitSupported;
    public int accentColor;

    public MenuLayoutHolder(Context context, View view) {
        super(view);
        this.context = context;
        inputMethod = LatinIME.instance;
        SettingsLinearLayout settingsLinearLayout = (SettingsLinearLayout) view;
        // The normal option's id comes from androidx.core's R, matching the case label used for it
        // in onClick.
        normalGroup = settingsLinearLayout.findViewById(androidx.core.R.id.normal);
        splitGroup = settingsLinearLayout.findViewById(R.id.split);
        oneHandGroup = settingsLinearLayout.findViewById(R.id.one_hand);
        floatGroup = settingsLinearLayout.findViewById(R.id.fl_float);
        normalText = settingsLinearLayout.findViewById(R.id.normal_text);
        splitText = settingsLinearLayout.findViewById(R.id.split_text);
        oneHandText = settingsLinearLayout.findViewById(R.id.one_hand_text);
        floatText = settingsLinearLayout.findViewById(R.id.float_text);
        normalImg = settingsLinearLayout.findViewById(R.id.normal_img);
        splitImg = settingsLinearLayout.findViewById(R.id.split_img);
        oneHandImg = settingsLinearLayout.findViewById(R.id.one_hand_img);
        floatImg = settingsLinearLayout.findViewById(R.id.float_img);
        normalGroup.setOnClickListener(this);
        splitGroup.setOnClickListener(this);
        oneHandGroup.setOnClickListener(this);
        floatGroup.setOnClickListener(this);
        splitSupported = UiManager.isSplitSupported();
        accentColor =
                ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0);
        normalText.setTextColor(accentColor);
        splitText.setTextColor(accentColor);
        oneHandText.setTextColor(accentColor);
        floatText.setTextColor(accentColor);
        // These calls need context and accentColor set first, because tintIcon reads both.
        tintIcon(normalImg, R.drawable.menu_layout_normal);
        tintIcon(splitImg, R.drawable.menu_layout_slip);
        tintIcon(oneHandImg, R.drawable.menu_layout_one_hand);
        tintIcon(floatImg, R.drawable.menu_layout_float);
        KeyboardSettings keyboardSettings =
                (KeyboardSettings) SettingsStore.getService(SettingKey.SERVICE_SETTING);
        // All four options are cleared so that exactly one is activated by the chain below.
        normalGroup.setActivated(false);
        splitGroup.setActivated(false);
        oneHandGroup.setActivated(false);
        floatGroup.setActivated(false);
        if (!splitSupported) {
            splitGroup.setVisibility(View.GONE);
        }
        boolean tablet = KeyboardSettings.isTablet();
        // The indicator margin is 35dp on tablets and 12dp elsewhere; for example, 12dp at a
        // density of 3.0 becomes 36px.
        float dp = tablet ? 35.0f : 12.0f;
        int px = DisplayUtils.dpToPx(context, dp);
        int layoutResId;
        // Precedence is one-handed, then split, then float, and otherwise
        // normal.
        if (KeyboardSettings.isOneHandMode()) {
            oneHandGroup.setActivated(true);
            layoutResId = R.id.one_hand_selected;
        } else if (splitSupported && keyboardSettings.isSplitMode()) {
            splitGroup.setActivated(true);
            layoutResId = R.id.split_selected;
        } else if (FloatModeController.getInstance().isFloatMode()) {
            floatGroup.setActivated(true);
            layoutResId = R.id.float_selected;
        } else {
            normalGroup.setActivated(true);
            layoutResId = R.id.normal_selected;
        }
        // Looks up the selected indicator of the chosen option. The cast assumes that its parent
        // layout supplies margin layout params.
        View selectedView = settingsLinearLayout.findViewById(layoutResId);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) selectedView.getLayoutParams();
        params.setMargins(px, px, px, px);
        selectedView.setLayoutParams(params);
        selectedView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        // Without a context, the menu is closed and no mode is changed.
        if (context == null) {
            reset();
            return;
        }
        // Null groups mean reset has already run, so the tap only closes the boards again.
        if (normalGroup == null || splitGroup == null || oneHandGroup == null ||
                floatGroup == null) {
            reset();
            return;
        }
        normalGroup.setActivated(false);
        splitGroup.setActivated(false);
        oneHandGroup.setActivated(false);
        floatGroup.setActivated(false);
        // Captured before any branch changes it, because several branches clear one-handed mode
        // and later test this value. The early returns below skip reset, which leaves the menu
        // open with its groups kept.
        boolean wasOneHand = KeyboardSettings.isOneHandMode();
        view.setActivated(true);
        KeyboardSettings keyboardSettings =
                (KeyboardSettings) SettingsStore.getService(SettingKey.SERVICE_SETTING);
        switch (view.getId()) {
            // Float option: nothing happens if float is already on. Otherwise split is turned off
            // with a layout notice, one-handed mode is cleared, and then float is enabled.
            case R.id.fl_float:
                if (FloatModeController.getInstance().isFloatMode()) {
                    return;
                }
                if (keyboardSettings.isSplitMode()) {
                    keyboardSettings.setSplitMode(false);
                    LayoutChangeNotifier.notifyLayoutChanged();
                }
                if (wasOneHand) {
                    KeyboardSettings.setOneHandMode(false);
                }
                FloatModeController.getInstance().setFloatMode(true);
                AppEvents.logEvent(inputMethod, "keyboard_menu_layout", "float", "item");
                break;
            case androidx.core.R.id.normal:
                // Logged before any state check, so the event is recorded even when the tap only
                // leaves float mode.
                AppEvents.logEvent(inputMethod, "keyboard_menu_layout", "normal", "item");
                // In float mode, float is switched off and the method returns before reset.
                if (FloatModeController.getInstance().isFloatMode()) {
                    FloatModeController.getInstance().setFloatMode(false);
                    return;
                }
                // Leaving one-handed mode: the setting is cleared, the board rebuilt, the input board
                // shown, and then exitOneHandMode is called on it.
                if (wasOneHand) {
                    KeyboardSettings.setOneHandMode(false);
                    LatinIME.instance.controller.rebuildBoard();
                    UiManager.showBoard(BoardType.BOARD_INPUT, null);
                    BoardView boardView =
                            (BoardView) UiManager.getBoard(BoardType.BOARD_INPUT);
                    if (boardView != null) {
                        boardView.exitOneHandMode();
                    }
                }
                // Unlike the float branch, leaving split here also relays out the keyboard
                // container.
                if (keyboardSettings.isSplitMode()) {
                    keyboardSettings.setSplitMode(false);
                    LayoutChangeNotifier.notifyLayoutChanged();
                    UiManager.getKeyboardContainer().relayout();
                }
                break;
            case R.id.one_hand:
                // One-handed option: nothing happens if it is already on. Coming from float mode,
                // the flag is set and float turned off, returning without rebuilding the board
                // here.
                if (wasOneHand) {
                    return;
                }
                AppEvents.logEvent(inputMethod, "keyboard_menu_layout", "one_hand", "item");
                if (FloatModeController.getInstance().isFloatMode()) {
                    KeyboardSettings.setOneHandMode(true);
                    FloatModeController.getInstance().setFloatMode(false);
                    return;
                }
                // Split is cleared before one-handed mode is set, so the two are never on
                // together.
                if (keyboardSettings.isSplitMode()) {
                    keyboardSettings.setSplitMode(false);
                    LayoutChangeNotifier.notifyLayoutChanged();
                }
                // Order here: set the flag, rebuild the board, show the input board, then
                // enterOneHandMode on it.
                KeyboardSettings.setOneHandMode(true);
                LatinIME.instance.controller.rebuildBoard();
                UiManager.showBoard(BoardType.BOARD_INPUT, null);
                BoardView oneHandBoard =
                        (BoardView) UiManager.getBoard(BoardType.BOARD_INPUT);
                if (oneHandBoard != null) {
                    oneHandBoard.enterOneHandMode();
                }
                break;
            case R.id.split:
                // Already in split mode, this breaks instead of returning, so reset still closes
                // the menu.
                if (keyboardSettings.isSplitMode()) {
                    break;
                }
                if (FloatModeController.getInstance().isFloatMode()) {
                    FloatModeController.getInstance().setFloatMode(false);
                }
                // Here the board is rebuilt and shown before the one-handed flag is cleared, which
                // is the reverse of the order used in the normal branch.
                if (wasOneHand) {
                    LatinIME.instance.controller.rebuildBoard();
                    UiManager.showBoard(BoardType.BOARD_INPUT, null);
                    KeyboardSettings.setOneHandMode(false);
                    BoardView baseBoard =
                            (BoardView) UiManager.getBoard(BoardType.BOARD_INPUT);
                    if (baseBoard != null) {
                        baseBoard.exitOneHandMode();
                    }
                }
                // Split is enabled, the layout change is announced and the container is relaid out
                // before the event is logged.
                keyboardSettings.setSplitMode(true);
                LayoutChangeNotifier.notifyLayoutChanged();
                UiManager.getKeyboardContainer().relayout();
                AppEvents.logEvent(inputMethod, "keyboard_menu_layout", "split", "item");
                break;
        }
        // Reached after every break; the early returns above skip it.
        reset();
    }

    /**
     * Nulls the option groups so that later clicks only close the boards, then closes both the
     * menu and layout boards.
     */
    public final void reset() {
        normalGroup = null;
        splitGroup = null;
        oneHandGroup = null;
        floatGroup = null;
        UiManager.closeBoard(BoardType.BOARD_MENU);
        UiManager.closeBoard(BoardType.BOARD_LAYOUT);
    }

    /**
     * Loads the drawable, applies a MULTIPLY color filter with accentColor and sets it on the
     * image. It skips a null image view or a drawable that fails to load.
     */
    public final void tintIcon(AppCompatImageView img, int resId) {
        if (img == null) {
            return;
        }
        Drawable icon =
                ResourcesCompat.getDrawable(context.getResources(), resId,
                        null);
        if (icon == null) {
            return;
        }
        icon.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
        img.setImageDrawable(icon);
    }
}
