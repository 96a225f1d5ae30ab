/*
 * Wires an already inflated preview layout: it labels the 26 letter keys, gathers the function,
 * side and bottom key views into lists, and prepares one fade-in animation per edge of the
 * keyboard. After construction it only keeps references; bind recolours the background and key
 * text from a CustomTheme, setVolume moves the sound seek bar, and switchPreview toggles the
 * keyboard view and then tells the Listener.
 */
package xg;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.neon.gothic.skull.R;

import java.util.ArrayList;
import java.util.List;

import fe.PreviewCallback;
import fh.CustomTheme;

/** The DIY keyboard preview (layout theme_preview): its key groups, row animations and keyboard switch. */
public final class PreviewHolder {
    private static final String LETTERS = "qwertyuiopasdfghjklzxcvbnm";
    /**
     * Paired with LETTERS by index, so tv1 shows q and tv26 shows m; both must stay the same
     * length, or the label loop reads past the end of LETTERS.
     */
    private static final int[] KEY_IDS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7,
            R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15, R.id.tv16, R.id.tv17,
            R.id.tv18, R.id.tv19, R.id.tv20, R.id.tv21, R.id.tv22, R.id.tv23, R.id.tv24, R.id.tv25, R.id.tv26};

    private final View root;
    private final Listener listener;
    public final ViewBinding overlayBinding;
    public final Animation topAnimator;
    public final Animation bottomAnimator;
    public final Animation leftAnimator;
    public final Animation rightAnimator;
    public final List<View> keys = new ArrayList<>();
    public final List<View> functionKeys;
    public final List<View> leftKeys;
    public final List<View> rightKeys;
    public final List<View> bottomKeys;
    public final View space;
    private final View keyboard;

    public PreviewHolder(View root, FloatingActionButton switchButton, Listener listener, PreviewCallback callback) {
        this.root = root;
        this.listener = listener;
        for (int i = 0; i < KEY_IDS.length; i++) {
            TextView key = root.findViewById(KEY_IDS[i]);
            key.setText(String.valueOf(LETTERS.charAt(i)));
            keys.add(key);
        }
        functionKeys = views(R.id.function3, R.id.function4, R.id.function5, R.id.function6);
        leftKeys = views(R.id.icon_container4);
        rightKeys = views(R.id.icon_container5);
        bottomKeys = views(R.id.icon_container6, R.id.icon_container8);
        space = root.findViewById(R.id.tv27);
        keyboard = root.findViewById(R.id.preview_keyboard_1);
        // The adjustment panel lies over the preview in the creator.
        final View overlay = root.findViewById(R.id.layout_function);
        // ViewBinding has the single method getRoot, so a lambda returning the overlay view serves
        // as its binding.
        overlayBinding = () -> overlay;
        // The top and bottom fades go on the parent rows of the first tag container and of the
        // space key, so each whole row fades, not one key.
        topAnimator = fadeIn((View) root.findViewById(R.id.key_tag_container1).getParent());
        bottomAnimator = fadeIn((View) space.getParent());
        leftAnimator = fadeIn(leftKeys.get(0));
        rightAnimator = fadeIn(rightKeys.get(0));
        switchButton.setOnClickListener(callback);
    }

    private List<View> views(int... ids) {
        List<View> found = new ArrayList<>();
        for (int id : ids) found.add(root.findViewById(id));
        return found;
    }

    /**
     * Attaches a 300 ms transparent-to-opaque fade to the view and returns it, so callers can
     * restart it later through the public fields.
     */
    private static Animation fadeIn(View view) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.setAnimation(animation);
        return animation;
    }

    public final void showKeyboard(boolean show) {
        // INVISIBLE keeps the keyboard's space in the layout, so the preview does not shift when
        // it is hidden.
        keyboard.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public final void switchPreview() {
        showKeyboard(keyboard.getVisibility() != View.VISIBLE);
        // The listener hears of the switch only after visibility has flipped, so it can read the
        // new state.
        listener.onPreviewSwitched();
    }

    public final void bind(CustomTheme theme) {
        // Zero counts as unset, so a fully transparent black colour can never be applied and the
        // current look stays.
        if (theme.backgroundColor != 0) {
            root.findViewById(R.id.view_theme_preview).setBackgroundColor(theme.backgroundColor);
        }
        if (theme.textColor != 0) {
            for (View key : keys) {
                ((TextView) key).setTextColor(theme.textColor);
            }
        }
    }

    /**
     * Maps a 0-to-1 volume onto progress by truncation: 0.5 gives 50, 0.999 gives 99.
     */
    public final void setVolume(float volume) {
        ((SeekBar) root.findViewById(R.id.seek_bar_sound)).setProgress((int) (volume * 100));
    }

    public interface Listener {
        void onProgressChanged(float progress, boolean initiatedByUser);

        void onPreviewSwitched();

        void onItemSelected(int index);

        void onKeySelected(int index);
    }
}
