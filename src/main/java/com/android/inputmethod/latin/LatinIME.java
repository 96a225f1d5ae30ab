/*
 * Input method service that publishes itself in a static field, subscribes on create to EventBus,
 * clipboard watching and theme changes, and undoes each on destroy. Its input view is a
 * KeyboardContainer handed to UiManager, where the controller and the theme callback look it up.
 */
package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.ikeyboard.theme.neon.gothic.skull.R;

import event.ClipboardEvent;

import helper.ClipboardHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import theme.ThemeDataSource;
import theme.ThemeManager;

import ui.KeyboardContainer;
import ui.UiManager;

public class LatinIME extends InputMethodService implements ThemeDataSource.Listener {
    // The running keyboard, null when none runs.
    public static LatinIME instance;
    public Controller controller;

    public static final class Controller {
        // Rebuilds the input board.
        public void rebuildBoard() {
            KeyboardContainer container = UiManager.getKeyboardContainer();
            if (container != null) {
                // Does nothing while no container is attached, before the first input view or
                // after destroy.
                container.rebuildBoard();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        controller = new Controller();
        EventBus.getDefault().register(this);
        ClipboardHelper.getInstance().start(this);
        ThemeManager.Holder.INSTANCE.addListener(this);
    }

    @Override
    public View onCreateInputView() {
        // The theme wrapper makes the layout inflate with AppCompat attributes; the null root
        // leaves the view unattached for the framework to place.
        KeyboardContainer container = (KeyboardContainer) LayoutInflater.from(
                new ContextThemeWrapper(this, R.style.Theme_AppCompat_NoActionBar))
                .inflate(R.layout.keyboard_input_view, null);
        // Attaching comes first because rebuildBoard finds the container through UiManager and
        // would otherwise skip.
        UiManager.attach(container);
        controller.rebuildBoard();
        return container;
    }

    @Override
    public void onDataChanged() {
        KeyboardContainer container = UiManager.getKeyboardContainer();
        if (container != null) {
            container.applyTheme();
        }
    }

    @Subscribe
    public void onClipboardEvent(ClipboardEvent event) {
        InputConnection connection = getCurrentInputConnection();
        // Only type 17 events commit text, and only with a live input connection;
        // newCursorPosition 1 leaves the cursor after the inserted text.
        if (event.type == 17 && connection != null) {
            connection.commitText(event.content, 1);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ClipboardHelper.getInstance().stop();
        ThemeManager.Holder.INSTANCE.removeListener(this);
        UiManager.attach(null);
        // Clears the static reference only if no newer instance replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
