/*
 * Hides or shows the soft keyboard through InputMethodManager. hideKeyboard uses the focused
 * view's window token, or the decor view's when nothing has focus. tryShowKeyboard always focuses
 * the field first, then shows the keyboard only when KeyboardEnabledChecker.isEnabled reports
 * false.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import keyboardstate.KeyboardEnabledChecker;

public final class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Focuses editText and shows the soft keyboard; true only when it is this app's keyboard and it showed. */
    public static boolean tryShowKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        if (KeyboardEnabledChecker.isEnabled(activity)) {
            // In that case the field keeps focus but no keyboard is requested.
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
